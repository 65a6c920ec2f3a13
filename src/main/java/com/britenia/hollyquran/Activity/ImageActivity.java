/*
 * Reads the sura's name, rank, first and last index, page list and starting page from the
 * launching intent. It shows the pages in a ViewPager through CustomPagerAdapter, and on every
 * pause it writes the page in view to SQL_DB. rank, first and last are not used for display; they
 * are only carried into that history row, so the row holds the values the screen was opened with.
 */
package com.britenia.hollyquran.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.britenia.hollyquran.Adapter.CustomPagerAdapter;
import com.britenia.hollyquran.Database.SQL_DB;
import com.britenia.hollyquran.HellperClass.SaveSettings;
import com.britenia.hollyquran.R;

/**
 * Shows a sura's pages, from the extras that ListViewAdapter and BookmarkAdapter put, and keeps
 * the page in view in the reading history when the user leaves.
 */
public class ImageActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private String name;
    private int rank, first, last;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that the views built from the layout take
        // it.
        SaveSettings.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        Intent intent = getIntent();
        name = intent.getStringExtra("aya_name_extra");
        // Any missing int extra falls back to 0, so an intent holding only the page list opens at
        // the first page.
        rank = intent.getIntExtra("aya_position_extra", 0);
        first = intent.getIntExtra("first_index_extra", 0);
        last = intent.getIntExtra("last_index_extra", 0);
        setTitle(name);

        if (SaveSettings.keepScreenOn(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        viewPager = findViewById(R.id.viewPager);
        // Each entry of the string array is one page image path, and the pager shows one page per
        // entry.
        viewPager.setAdapter(new CustomPagerAdapter(this, intent.getStringArrayExtra("aya_list_extra_key")));
        // The sura list opens the first page; a history row opens the page it saved.
        viewPager.setCurrentItem(intent.getIntExtra("image_index_extra", 0));
    }

    @Override
    protected void onPause() {
        // Because this runs on every pause and not only on finish, the row is updated whenever the
        // screen leaves the foreground.
        super.onPause();
        // The name is the id, so the sura keeps one history row with its last page.
        new SQL_DB(this).insertHistoryEvent(name, name, rank, viewPager.getCurrentItem(), first, last);
    }
}
