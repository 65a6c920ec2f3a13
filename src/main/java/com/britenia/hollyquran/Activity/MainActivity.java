/*
 * Sets the theme and records the theme and language the screen was built with. It then sets the
 * daily reminder alarm and puts ReadingFragment in the container on the first start. Menu items
 * either swap the container's fragment or start SoundActivity or SettingsActivity. On return from
 * another screen, onRestart compares the recorded theme and language with the preferences and
 * rebuilds the activity if either changed. Back goes to the system only when the sura list is
 * showing.
 */
package com.britenia.hollyquran.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.britenia.hollyquran.BrodcastReciver.MyScheduledReceiver;
import com.britenia.hollyquran.Fragments.BookmarkFragment;
import com.britenia.hollyquran.Fragments.HisnFragment;
import com.britenia.hollyquran.Fragments.IconFragment;
import com.britenia.hollyquran.Fragments.MenuFragment;
import com.britenia.hollyquran.Fragments.OpenFragment;
import com.britenia.hollyquran.Fragments.ReadingFragment;
import com.britenia.hollyquran.HellperClass.SaveSettings;
import com.britenia.hollyquran.R;

/**
 * Hosts the sura list and the menu screens in one container under the shared search box. Back
 * from a menu screen returns to the sura list.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Holds the theme and language string that the current views were built from, as made by
     * themeAndLanguage.
     */
    private String shownSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before any view is made.
        SaveSettings.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        shownSettings = themeAndLanguage();
        // The alarm is set again on every creation, including after recreate.
        MyScheduledReceiver.SetAlarmR(this);
        // After a rotation or recreate, the fragment manager restores the shown fragment, so a new
        // one is added only on the first creation.
        if (savedInstanceState == null) {
            show(new ReadingFragment());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A theme or language chosen in settings shows once the screen is built again.
        if (!themeAndLanguage().equals(shownSettings)) {
            recreate();
        }
    }

    /**
     * Joins both preferences into one string; for example, theme "2" and language "en" give "2en",
     * and unset keys give "1--". A change in either preference changes the string.
     */
    private String themeAndLanguage() {
        return PreferenceManager.getDefaultSharedPreferences(this).getString("THEME_KEY", "1")
                + PreferenceManager.getDefaultSharedPreferences(this).getString("LANGUAGE_KEY", "--");
    }

    /**
     * The transaction is never added to the back stack, so Back is handled by onBackPressed and
     * not by the fragment manager.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Only the sura list lets Back finish the activity; any other screen is replaced by a new
        // sura list.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ReadingFragment) {
            super.onBackPressed();
        } else {
            show(new ReadingFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_history) {
            show(new BookmarkFragment());
        } else if (id == R.id.menu_hisn) {
            show(new HisnFragment());
        } else if (id == R.id.menu_dua) {
            show(new MenuFragment());
        } else if (id == R.id.menu_icons) {
            show(new IconFragment());
        } else if (id == R.id.menu_licences) {
            show(new OpenFragment());
        } else if (id == R.id.menu_player) {
            // The player and settings are separate activities, so the fragment now shown stays in
            // place under them.
            startActivity(new Intent(this, SoundActivity.class));
        } else if (id == R.id.menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else {
            // Items not listed here go to the superclass, and its result is returned.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
