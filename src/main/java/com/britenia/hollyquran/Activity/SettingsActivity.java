/*
 * Shows the preference screen from R.xml.preferences in the activity's content view. The
 * preference library stores most keys itself, but two rows act on click. REMINDER_TIME opens a
 * 24-hour time picker set to the saved time; the chosen time is saved and the reminder alarm is
 * set again. CLEAR_HISTORY deletes all history rows in SQL_DB.
 */
package com.britenia.hollyquran.Activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.britenia.hollyquran.BrodcastReciver.MyScheduledReceiver;
import com.britenia.hollyquran.Database.SQL_DB;
import com.britenia.hollyquran.HellperClass.SaveSettings;
import com.britenia.hollyquran.R;

/**
 * Writes the preferences that the rest of the app reads, sets the reminder time and clears the
 * history.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the settings form of the theme, set before super.onCreate so that the first views
        // take it.
        SaveSettings.setThemeSettings(this);
        super.onCreate(savedInstanceState);
        // After a rotation the fragment manager restores the fragment, so one is added only on the
        // first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat implements TimePickerDialog.OnTimeSetListener {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);

            findPreference("REMINDER_TIME").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The fragment itself is the listener, so the chosen time arrives in
                    // onTimeSet; true asks for the 24-hour picker.
                    new TimePickerDialog(getActivity(), SettingsFragment.this, SaveSettings.getHour(getActivity()),
                            SaveSettings.getMinute(getActivity()), true).show();
                    return true;
                }
            });
            findPreference("CLEAR_HISTORY").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    new SQL_DB(getActivity()).deleteAll();
                    return true;
                }
            });
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            SaveSettings.saveTime(getActivity(), hourOfDay, minute);
            // SetAlarmR takes only the context, so the new time has to be saved first for the
            // alarm to use it.
            MyScheduledReceiver.SetAlarmR(getActivity());
        }
    }
}
