/*
 * Tests the sura player under Robolectric's shadow MediaPlayer. Each test registers a URL and its
 * duration through serve, then builds SoundActivity through play, which drains the main looper
 * before any assertion. One test opens the player from history extras, seeks, advances the clock,
 * and checks that the played sura reappears in the history list with the same extras. The other
 * opens the player from the menu, switches sura and pauses.
 */
package com.britenia.hollyquran;

import static com.britenia.hollyquran.MainActivityTest.open;
import static com.britenia.hollyquran.MainActivityTest.start;
import static com.britenia.hollyquran.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.britenia.hollyquran.Activity.MainActivity;
import com.britenia.hollyquran.Activity.SoundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The player, under Robolectric's MediaPlayer: a sura plays only from the URL registered here.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundActivityTest {

    /**
     * Prefix of every registered path, so it must match the URL the player requests.
     */
    private static final String SERVER = "https://download.quranicaudio.com/quran/";

    private static void serve(String path, int duration) {
        // The duration is in milliseconds, and a preparation delay of 0 lets prepare complete
        // without advancing the clock.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SERVER + path), new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    private static SoundActivity play(Intent intent) {
        SoundActivity activity = Robolectric.buildActivity(SoundActivity.class, intent).setup().get();
        // Runs the posted work, such as the preparation callbacks and the first label update,
        // before the test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void historyRowPlaysItsReciterAndSura() {
        serve("abdul_basit_murattal/018.mp3", 125000);
        // The extras are strings: "1" is the second reciter position and "17" is the zero-based
        // index of the eighteenth sura, which matches 018.mp3.
        SoundActivity activity = play(new Intent().putExtra("recites_name_extra", "1").putExtra("recites_aya", "17"));

        assertEquals(1, ((Spinner) activity.findViewById(R.id.sp_reciter)).getSelectedItemPosition());
        assertEquals(17, ((Spinner) activity.findViewById(R.id.sp_sura)).getSelectedItemPosition());
        assertEquals("Pause", text(activity.getWindow().getDecorView(), R.id.btn_play));
        assertEquals("0:00", text(activity.getWindow().getDecorView(), R.id.tv_elapsed));
        // 125000 ms is 125 s, shown as 2:05.
        assertEquals("2:05", text(activity.getWindow().getDecorView(), R.id.tv_total));

        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        seekBar.setProgress(50);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        // 50 of 125 s seeks to 62 s; three ticks later the labels and the bar show 65 s.
        assertEquals("1:02", text(activity.getWindow().getDecorView(), R.id.tv_elapsed));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("1:05", text(activity.getWindow().getDecorView(), R.id.tv_elapsed));
        // 65 s of 125 s is 52 percent, and the bar reads progress on a scale of 0 to 100.
        assertEquals(52, seekBar.getProgress());

        MainActivity main = start();
        RecyclerView history = open(main, R.id.menu_history).findViewById(R.id.m_recycler_view);
        // Child 0 is a heading row, so the played sura sits at child 1.
        assertEquals("Last listening", text(history.getChildAt(0), R.id.tv_title));
        assertEquals("Al-Kahf", text(history.getChildAt(1), R.id.tv_name));
        assertEquals("Abdul Basit Abdul Samad", text(history.getChildAt(1), R.id.tv_author));
        history.getChildAt(1).performClick();
        // Clicking the row restarts the player with the same extras that first opened it.
        Intent reopened = shadowOf(main).getNextStartedActivity();
        assertEquals("1", reopened.getStringExtra("recites_name_extra"));
        assertEquals("17", reopened.getStringExtra("recites_aya"));
    }

    @Test
    public void menuOpensFirstReciterAndSuraAndAnotherChoicePlays() {
        // Two files are served because selecting the second sura loads 002.mp3.
        serve("mishaari_raashid_al_3afaasee/001.mp3", 60000);
        serve("mishaari_raashid_al_3afaasee/002.mp3", 30000);
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.menu_player);
        // The menu intent carries no sura extras, so the first sura plays, and its 60000 ms shows
        // as 1:00.
        SoundActivity activity = play(shadowOf(main).getNextStartedActivity());
        assertEquals("1:00", text(activity.getWindow().getDecorView(), R.id.tv_total));

        ((Spinner) activity.findViewById(R.id.sp_sura)).setSelection(1);
        // Lets the selection listener run and the new source prepare.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0:30", text(activity.getWindow().getDecorView(), R.id.tv_total));

        // Playback is already running, so this click pauses it and the button is relabelled Play.
        activity.findViewById(R.id.btn_play).performClick();
        assertEquals("Play", text(activity.getWindow().getDecorView(), R.id.btn_play));
    }
}
