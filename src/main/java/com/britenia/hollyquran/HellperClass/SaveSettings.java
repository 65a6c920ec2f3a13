/*
 * Static helpers that read and write app settings through two preference stores. The default
 * shared preferences hold the user's choices for language, theme, history size and keeping the
 * screen on. A private named store holds a token, an hour and minute, and a daily counter.
 * LoadData applies the chosen locale to the given context's resources and records the language as
 * a number in LanguageSelect, which other code in the package can read. The theme methods must run
 * on a context before it inflates views, or the chosen style has no effect on them.
 */
package com.britenia.hollyquran.HellperClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.britenia.hollyquran.R;

import java.util.Locale;
import java.util.Objects;

public class SaveSettings {
    /**
     * Language as a number: 1 for Arabic, 2 for English or any non-Arabic device default; it stays
     * 1 until LoadData runs.
     */
    static int LanguageSelect = 1;
   /**
    * Keys inside the private named store, used by the time and daily-count methods.
    */
   private static final String DAILY_COUNT = "daily_count_day";
   private static final String MINUTE_TIME = "minute_time";
   private static final String HOUR_TIME = "hour_time";
    /**
     * The stored value is "--" when no language was ever chosen. The locale is applied first, then
     * the switch maps the value; for example, a French device with no choice gives LanguageSelect
     * 2. A stored code other than "--", "ar" or "en" still changes the locale but leaves
     * LanguageSelect as it was.
     */
    public static void LoadData(Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String keyLanguage = prefs.getString("LANGUAGE_KEY", "--");
        setAppUiLanguage(keyLanguage,mContext);
        switch (Objects.requireNonNull(keyLanguage)) {
            case "--":
                //default
                if (Locale.getDefault().getLanguage().equalsIgnoreCase("ar"))
                {
                    LanguageSelect=1;
                }
                else {
                    LanguageSelect=2;
                }
                break;
            case "ar":
                //Arabic
                LanguageSelect = 1;
             break;
            case "en":
                //English
                LanguageSelect = 2;

                break;
        }
    }
    /**
     * Builds a fresh Configuration carrying only the locale and pushes it into the context's
     * resources. It also sets the JVM default locale, so later Locale.getDefault() calls agree;
     * "--" keeps whatever the current default is.
     */
    private static void setAppUiLanguage(String keyLanguage,Context mContext) {
        Locale locale;
        if (Objects.equals(keyLanguage, "--")) {
             locale =  Locale.getDefault();
        }
        else {
             locale =  new Locale(keyLanguage);

        }
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        mContext.getResources().updateConfiguration(config, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Maps THEME_KEY "1", "2" and "3" to the light, dark and black app styles; an unknown value
     * leaves the context's theme as it is.
     */
    public static void setTheme(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String keyTheme = prefs.getString("THEME_KEY", "1");
        if (Objects.equals(keyTheme, "1")) {
            // Light
            context.setTheme(R.style.AppThemeLight);
        } else if (Objects.equals(keyTheme, "2")) {
            // Dark
            context.setTheme(R.style.AppThemeDark);
        } else if (Objects.equals(keyTheme, "3")) {
            // Black
            context.setTheme(R.style.AppThemeBlack);
        }
    }

    /**
     * Uses the same key values as setTheme but maps them to the settings-screen styles, so both
     * must change together when a theme value is added.
     */
    public static void setThemeSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String keyTheme = prefs.getString("THEME_KEY", "1");
        if (Objects.equals(keyTheme, "1")) {
            // Light
            context.setTheme(R.style.SettingsLight);
        } else if (Objects.equals(keyTheme, "2")) {
            // Dark
            context.setTheme(R.style.SettingsDark);
        } else if (Objects.equals(keyTheme, "3")) {
            // Black
            context.setTheme(R.style.SettingsBlack);
        }
    }

    /**
     * The count is stored as a string, so it is parsed here; a non-numeric stored value makes
     * parseInt throw NumberFormatException.
     */
    public static int historyListSize(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return Integer.parseInt(Objects.requireNonNull(prefs.getString("HISTORY_COUNT", "5")));
    }

    public static boolean keepScreenOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SCREEN_ON", false);
    }

    /**
     * apply writes to disk in the background, but a getUserToken call in the same process sees the
     * new token at once.
     */
    public static void saveUserToken(Context context, String token) {
        SharedPreferences pref = context.getSharedPreferences("com.britenia.holly_q.shared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("user_token", token);
        editor.apply();
    }

    /**
     * Returns an empty string when no token was saved.
     */
    public static String getUserToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences("com.britenia.holly_q.shared", Context.MODE_PRIVATE);
        return pref.getString("user_token", "");
    }

    /**
     * Hour and minute are written in a single edit; with nothing saved, getHour and getMinute
     * return 22 and 30.
     */
    public static void saveTime(Context context, int hour, int minute) {
        SharedPreferences pref = context.getSharedPreferences("com.britenia.holly_q.shared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(HOUR_TIME, hour);
        editor.putInt(MINUTE_TIME, minute);
        editor.apply();
    }
    public static int getHour(Context context) {
        SharedPreferences pref = context.getSharedPreferences("com.britenia.holly_q.shared", Context.MODE_PRIVATE);
        return pref.getInt(HOUR_TIME, 22);
    }
    public static int getMinute(Context context) {
        SharedPreferences pref = context.getSharedPreferences("com.britenia.holly_q.shared", Context.MODE_PRIVATE);
        return pref.getInt(MINUTE_TIME, 30);
    }
    /**
     * Overwrites the stored counter with count rather than adding to it; getDailyCount returns 0
     * before the first write.
     */
    public static void upDateDailyCount(Context context,int count) {
        SharedPreferences pref = context.getSharedPreferences("com.britenia.holly_q.shared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(DAILY_COUNT, count);
        editor.apply();
    }
    public static int getDailyCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences("com.britenia.holly_q.shared", Context.MODE_PRIVATE);
        return pref.getInt(DAILY_COUNT, 0);
    }
}
