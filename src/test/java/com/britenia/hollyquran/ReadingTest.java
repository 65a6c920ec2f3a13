/*
 * Opens ImageActivity from a click on the sura list, using the intent MainActivity recorded, and
 * reads a page. It then checks that leaving the screen writes a history row that reopens the same
 * page. The second test turns on night mode and keep-screen-on through the real settings fragment,
 * then checks that the page image and the window take them. pageImage waits for the page drawable,
 * which arrives some time after setup.
 */
package com.britenia.hollyquran;

import static com.britenia.hollyquran.MainActivityTest.open;
import static com.britenia.hollyquran.MainActivityTest.start;
import static com.britenia.hollyquran.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.britenia.hollyquran.Activity.ImageActivity;
import com.britenia.hollyquran.Activity.MainActivity;
import com.britenia.hollyquran.Activity.SettingsActivity;
import com.jaredrummler.android.colorpicker.ColorPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Reading a sura's pages and the reading history.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /** Glide decodes on its own threads, then sets the drawable from the main looper. */
    private static ImageView pageImage(ViewPager viewPager) throws InterruptedException {
        // With the pager still at its first item, child 0 is the first page made.
        ImageView imageView = viewPager.getChildAt(0).findViewById(R.id.imageView);
        // Waits at most 200 rounds of 25 ms, 5 s in all: the sleep gives the loading threads time,
        // and idle runs what they posted. On timeout the drawable is still null, and the callers'
        // assertions fail.
        for (int i = 0; i < 200 && imageView.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return imageView;
    }

    @Test
    public void pageReadIsKeptInHistoryAndReopened() throws InterruptedException {
        MainActivity main = start();
        ((ListView) main.findViewById(R.id.listView2)).getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<ImageActivity> reading = Robolectric.buildActivity(ImageActivity.class, intent).setup();
        ViewPager viewPager = reading.get().findViewById(R.id.viewPager);

        assertEquals("Al-Baqarah", reading.get().getTitle());
        // The sura has 48 pages, and the first path in the array is the asset page2.png under
        // folder 2.
        assertEquals(48, viewPager.getAdapter().getCount());
        assertEquals("file:///android_asset/2/page2.png", intent.getStringArrayExtra("aya_list_extra_key")[0]);
        assertNotNull(pageImage(viewPager).getDrawable());
        // Item 2 is the third page; pause() reaches onPause, which stores it in the history row.
        viewPager.setCurrentItem(2);
        reading.pause().stop().destroy();

        RecyclerView history = open(main, R.id.menu_history).findViewById(R.id.m_recycler_view);
        // Two items appear: a "Last reading" heading and the Al-Baqarah row, whose page shows as
        // "Page: 3", one more than the stored index 2.
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("Last reading", text(history.getChildAt(0), R.id.tv_title));
        assertEquals("Al-Baqarah", text(history.getChildAt(1), R.id.tv_name));
        assertEquals("2", text(history.getChildAt(1), R.id.tv_count));
        assertEquals("Page: 3", text(history.getChildAt(1), R.id.tv_page));

        // Clicking the row starts ImageActivity with the stored page, and the pager opens on it.
        history.getChildAt(1).performClick();
        ImageActivity reopened = Robolectric.buildActivity(ImageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewPager) reopened.findViewById(R.id.viewPager)).getCurrentItem());
        // Keep-screen-on is off by default, so the flag stays clear.
        assertEquals(0, reopened.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void nightModeAndScreenOnFromSettingsReachThePages() throws InterruptedException {
        // The switches and colours are set through the real settings screen, so they are stored
        // where ImageActivity and the pager adapter look for them.
        SettingsActivity.SettingsFragment settings = SettingsTest.settings();
        ((SwitchPreferenceCompat) settings.findPreference("NIGHT_MODE")).setChecked(true);
        ((SwitchPreferenceCompat) settings.findPreference("SCREEN_ON")).setChecked(true);
        ((ColorPreferenceCompat) settings.findPreference("NIGHT_MODE_TEXT_COLOR")).saveValue(Color.YELLOW);
        ((ColorPreferenceCompat) settings.findPreference("NIGHT_MODE_BG")).saveValue(Color.BLUE);
        // Only the page list is given; the other extras fall back to their defaults.
        Intent intent = new Intent().putExtra("aya_list_extra_key", new String[]{"file:///android_asset/2/page1.png"});
        ImageActivity reading = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();

        ImageView imageView = pageImage((ViewPager) reading.findViewById(R.id.viewPager));
        // Night mode paints the chosen background behind the page and tints the page with the text
        // colour using SRC_ATOP.
        assertEquals(Color.BLUE, ((ColorDrawable) imageView.getBackground()).getColor());
        assertEquals(new PorterDuffColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP), imageView.getColorFilter());
        assertNotEquals(0, reading.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
