/*
 * Runs MainActivity under Robolectric, drives it through its menu and checks what each screen
 * shows. The static helpers start, open and text are shared with ReadingTest and SettingsTest.
 * Each idle() runs the main looper's pending work, so fragment transactions and posted callbacks
 * have finished before an assertion. reattach destroys and rebuilds the shown fragment's view to
 * check that the rebuilt view is filled again and not left empty.
 */
package com.britenia.hollyquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britenia.hollyquran.Activity.MainActivity;
import com.britenia.hollyquran.Activity.SettingsActivity;
import com.britenia.hollyquran.Adapter.AllSuraAdapter;
import com.britenia.hollyquran.DataModel.AllSuraModel;
import com.britenia.hollyquran.DataModel.MainModel;
import com.britenia.hollyquran.Fragments.ReadingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The app's start, the sura list and the screens of the main menu. startShowsSuraList is the
 * command that starts the app (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        // setup() takes the activity through create, start, postCreate, resume and visible; the
        // idle then runs the fragment commit made in onCreate.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static View open(MainActivity activity, int menuItem) {
        // clickMenuItem reaches onOptionsItemSelected, and the idle lets the replace transaction
        // run before the new fragment's view is read. requireView throws if the fragment has no
        // view.
        shadowOf(activity).clickMenuItem(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
    }

    /** Rebuilds the shown screen's view on the same fragment, as a return to it does. */
    static View reattach(MainActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.container);
        // commitNow runs each step at once, so the view is destroyed and rebuilt before this
        // method returns.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        return fragment.requireView();
    }

    static String text(View parent, int id) {
        // Throws if id is not found under parent or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsSuraList() {
        MainActivity activity = start();

        // With no saved preferences the light theme is used, and onCreate has already scheduled
        // the reminder alarm.
        assertEquals(R.style.AppThemeLight, activity.getThemeResId());
        assertNotNull(shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ReadingFragment);
        ListView listView = activity.findViewById(R.id.listView2);
        // The list has 114 rows, one per sura, and its first row shows the name and the number 1.
        assertEquals(114, listView.getCount());
        assertEquals("Al-Fatihah", text(listView.getChildAt(0), R.id.tvAyaName));
        assertEquals("1", text(listView.getChildAt(0), R.id.tvCounter));
        // The list must be full again after its view is rebuilt.
        assertEquals(114, ((ListView) reattach(activity).findViewById(R.id.listView2)).getCount());
    }

    @Test
    public void searchFiltersSurasByTitle() {
        MainActivity activity = start();
        SearchView searchView = activity.findViewById(R.id.mSearchView);
        ListView listView = activity.findViewById(R.id.listView2);

        // Matching ignores case: "AL-F" finds six titles, in list order, from "Al-Fatihah" to
        // "Al-Falaq".
        searchView.setQuery("AL-F", false);
        assertEquals(6, listView.getCount());
        assertEquals("Al-Fatihah", ((MainModel) listView.getItemAtPosition(0)).getTitle());
        assertEquals("Al-Falaq", ((MainModel) listView.getItemAtPosition(5)).getTitle());
        // An empty query restores the whole list.
        searchView.setQuery("", false);
        assertEquals(114, listView.getCount());
    }

    @Test
    public void menuOpensEveryScreenAndBackReturnsToSuras() {
        MainActivity activity = start();

        View hisn = open(activity, R.id.menu_hisn);
        RecyclerView rvHisn = hisn.findViewById(R.id.rv_hisn);
        // The hisn list has five rows, checked by the text of its first two, and still has five
        // after its view is rebuilt.
        assertEquals(5, rvHisn.getAdapter().getItemCount());
        assertEquals("الذكر عند الاستيقاظ من النوم", text(rvHisn.getChildAt(0), R.id.tv_aya_text));
        assertEquals("دعاء لبس الثوب", text(rvHisn.getChildAt(1), R.id.tv_aya_text));
        assertEquals(5, ((RecyclerView) reattach(activity).findViewById(R.id.rv_hisn)).getAdapter().getItemCount());

        View icons = open(activity, R.id.menu_icons);
        // The icons screen fills its texts from resources; tv_iv_5 is parsed as HTML, and tv_iv_8
        // repeats the text of tv_iv_3.
        assertEquals("Search: type a sura's name to find it.", text(icons, R.id.tv_iv_1));
        assertEquals(Html.fromHtml(activity.getString(R.string.iv_5)).toString(), text(icons, R.id.tv_iv_5));
        assertEquals(text(icons, R.id.tv_iv_3), text(icons, R.id.tv_iv_8));

        // The licences screen loads a license page in a WebView, and the shadow records the last
        // URL loaded.
        WebView webView = open(activity, R.id.menu_licences).findViewById(R.id.mWebView);
        assertEquals("https://raw.githubusercontent.com/bumptech/glide/master/LICENSE", shadowOf(webView).getLastLoadedUrl());

        // Settings is a separate activity, so the click only records the start intent.
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The history screen hides the shared search box; Back then puts the full sura list back
        // and shows the box again.
        open(activity, R.id.menu_history);
        assertEquals(View.GONE, activity.findViewById(R.id.mSearchView).getVisibility());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mSearchView).getVisibility());
        assertEquals(114, ((ListView) activity.findViewById(R.id.listView2)).getCount());
    }

    @Test
    public void duaTextGrowsWithPinch() {
        MainActivity activity = start();
        TextView tvDua = open(activity, R.id.menu_dua).findViewById(R.id.tv_dua);
        assertEquals(activity.getString(R.string.dua), tvDua.getText().toString());
        float before = tvDua.getTextSize();

        // The second finger goes down 100 px from the first, which stays at x 0, and the masked
        // action carries pointer index 1.
        pinch(tvDua, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100);
        pinch(tvDua, MotionEvent.ACTION_MOVE, 300);

        // 200 px wider doubles the ratio: 2 + 22 sp against 1 + 22 sp.
        assertEquals(before * 24 / 23, tvDua.getTextSize(), 0.5f);
    }

    /**
     * Builds a two-pointer event with pointer 0 at the origin and pointer 1 at x equal to
     * distance, and sends it straight to the view's touch handling.
     */
    private static void pinch(View view, int action, float distance) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[1].x = distance;
        long now = SystemClock.uptimeMillis();
        // Both precision values are 1, so the coordinates are kept as given; meta state, buttons,
        // device, edge flags, source and flags are all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void allSuraAdapterShowsNameAndBookName() {
        // The adapter is built directly, outside any activity; measuring and laying out a 480 by
        // 800 area makes the RecyclerView bind its rows so the children can be read.
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        recyclerView.setAdapter(new AllSuraAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(new AllSuraModel("Al-Fatihah", "Quran"), new AllSuraModel("Al-Ikhlas", "Juz 30"))));
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);

        // Both rows fit and are bound; the second row shows its name in tv_aya_text and its book
        // name in tv_sura_name.
        assertEquals(2, recyclerView.getChildCount());
        assertEquals("Al-Ikhlas", text(recyclerView.getChildAt(1), R.id.tv_aya_text));
        assertEquals("Juz 30", text(recyclerView.getChildAt(1), R.id.tv_sura_name));
    }
}
