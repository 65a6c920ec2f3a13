/*
 * Changes preferences through the real settings fragment and checks their effects on MainActivity,
 * the history screen, the reminder alarm and its notification. settings() builds SettingsActivity
 * and returns its fragment, and alarms() reads the scheduled alarms from the shadow AlarmManager.
 * Each test relies on Robolectric's fresh application, with empty preferences and database and the
 * default reminder hour of 22.
 */
package com.britenia.hollyquran;

import static com.britenia.hollyquran.MainActivityTest.open;
import static com.britenia.hollyquran.MainActivityTest.start;
import static com.britenia.hollyquran.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.britenia.hollyquran.Activity.MainActivity;
import com.britenia.hollyquran.Activity.SettingsActivity;
import com.britenia.hollyquran.Database.SQL_DB;
import com.britenia.hollyquran.HellperClass.SaveSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The settings screen, what its keys change elsewhere, the daily reminder and the boot receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    static SettingsActivity.SettingsFragment settings() {
        // The idle runs the activity's fragment commit, so the fragment can be found in the
        // content view.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    @Test
    public void themeAndLanguageChosenInSettingsShowOnReturn() {
        ((ListPreference) settings().findPreference("LANGUAGE_KEY")).setValue("ar");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("الفاتحة", text(((ListView) main.get().findViewById(R.id.listView2)).getChildAt(0), R.id.tvAyaName));

        SettingsActivity.SettingsFragment settings = settings();
        ((ListPreference) settings.findPreference("THEME_KEY")).setValue("2");
        ((ListPreference) settings.findPreference("LANGUAGE_KEY")).setValue("en");
        // Passing through restart runs MainActivity.onRestart, which sees the changed theme and
        // language and recreates the activity; the idle lets the rebuild finish.
        main.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // After the rebuild the activity uses the dark theme and English titles, and a new
        // settings screen takes the dark settings theme.
        assertEquals(R.style.AppThemeDark, main.get().getThemeResId());
        assertEquals("Al-Fatihah", text(((ListView) main.get().findViewById(R.id.listView2)).getChildAt(0), R.id.tvAyaName));
        assertEquals(R.style.SettingsDark, settings().requireActivity().getThemeResId());
    }

    @Test
    public void historyCountKeepsTheNewestRowsOfEachKind() {
        ((ListPreference) settings().findPreference("HISTORY_COUNT")).setValue("2");
        SQL_DB db = new SQL_DB(app);
        // An upgrade starts both tables again, empty.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        // Rows 1 to 3 of each kind go in, in order. With a limit of 2 the screen shows six items:
        // the reading heading, sura3, sura2, the listening heading, sound3 and sound2.
        for (int i = 1; i <= 3; i++) {
            db.insertHistoryEvent("sura" + i, "sura" + i, i, 0, i, i);
            db.insertSoundHistory("sound" + i, "sound" + i, "reciter", "0", String.valueOf(i));
        }

        RecyclerView history = open(start(), R.id.menu_history).findViewById(R.id.m_recycler_view);
        assertEquals(6, history.getAdapter().getItemCount());
        assertEquals("sura3", text(history.getChildAt(1), R.id.tv_name));
        assertEquals("sura2", text(history.getChildAt(2), R.id.tv_name));
        assertEquals("Last listening", text(history.getChildAt(3), R.id.tv_title));
        assertEquals("sound3", text(history.getChildAt(4), R.id.tv_name));
    }

    @Test
    public void clearingHistoryEmptiesTheHistoryScreen() {
        // One row of each kind goes in; after CLEAR_HISTORY not even the headings remain, so the
        // count is 0.
        new SQL_DB(app).insertHistoryEvent("sura", "sura", 1, 0, 1, 1);
        new SQL_DB(app).insertSoundHistory("sound", "sound", "reciter", "0", "0");
        settings().findPreference("CLEAR_HISTORY").performClick();

        RecyclerView history = open(start(), R.id.menu_history).findViewById(R.id.m_recycler_view);
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void reminderTimeIsSavedAndScheduledAtItsNextOccurrence() {
        // The picker opens at the default hour 22; updateTime followed by the positive button
        // calls onTimeSet with 7:15.
        settings().findPreference("REMINDER_TIME").performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(22, shadowOf(dialog).getHourOfDay());
        dialog.updateTime(7, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(7, SaveSettings.getHour(app));
        assertEquals(15, SaveSettings.getMinute(app));
        assertNextAlarmAt(7, 15);

        // A time already gone today is set for tomorrow.
        Calendar hourAgo = Calendar.getInstance();
        // Near midnight an hour back falls on the previous day, but only the hour and minute are
        // passed, so the check still holds.
        hourAgo.add(Calendar.HOUR_OF_DAY, -1);
        ((TimePickerDialog.OnTimeSetListener) settings()).onTimeSet(null, hourAgo.get(Calendar.HOUR_OF_DAY), hourAgo.get(Calendar.MINUTE));
        assertNextAlarmAt(hourAgo.get(Calendar.HOUR_OF_DAY), hourAgo.get(Calendar.MINUTE));
    }

    /**
     * Checks that the alarm fires at the given hour and minute within the next day and repeats
     * daily.
     */
    private void assertNextAlarmAt(int hour, int minute) {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        // Requiring ahead to lie in (0, one day] proves the next occurrence was chosen, not a past
        // one or one a day too late.
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    @Test
    public void reminderIsPostedOnlyWhenTurnedOn() {
        // Starting MainActivity schedules the alarm; fired while notifications are off, it posts
        // nothing.
        start();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());

        ((SwitchPreferenceCompat) settings().findPreference("NOTIFICATION_ON_OFF")).setChecked(true);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("It is time to read", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());
    }

    @Test
    public void bootSetsTheReminderAgain() {
        // The boot broadcast reaches the app's receiver, which schedules the alarm again at the
        // default hour 22.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22, alarmHour());
    }

    private int alarmHour() {
        Calendar at = Calendar.getInstance();
        // Only the hour is returned, since this test checks nothing finer.
        at.setTimeInMillis(alarms().getNextScheduledAlarm().getTriggerAtMs());
        return at.get(Calendar.HOUR_OF_DAY);
    }
}
