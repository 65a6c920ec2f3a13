/*
 * Posts the daily reminder notification and schedules the repeating alarm that triggers it.
 * SetAlarmR, which AutoStart calls after boot, registers a once-a-day inexact RTC_WAKEUP alarm
 * whose PendingIntent targets this receiver. Each delivery runs onReceive. If the
 * NOTIFICATION_ON_OFF preference is true, onReceive holds a partial wake lock while it builds and
 * posts the notification. The alarm keeps firing when the preference is false, and onReceive then
 * does nothing.
 */
package com.britenia.hollyquran.BrodcastReciver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.britenia.hollyquran.Activity.MainActivity;
import com.britenia.hollyquran.HellperClass.SaveSettings;
import com.britenia.hollyquran.R;

import java.util.Calendar;

public class MyScheduledReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The same ID names the channel created below and is passed to the builder. On Android O
        // and later a notification is not shown if its channel ID matches no created channel, so
        // the two uses must stay equal.
        String CHANNEL_ID = "holly_quran_01";

        String notification = context.getResources().getString(R.string.notification);

        // The default is false, so no notification is posted until something stores true under
        // this key.
        boolean isOpen = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("NOTIFICATION_ON_OFF",false);

        if(isOpen) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl;

            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myApp:wakeLockTag");
            // The wake lock keeps the CPU on while the notification is built. The 10-minute
            // timeout lets the system drop it even if the release below is never reached.
            wl.acquire(10 * 60 * 1000L /*10 minutes*/);

            final NotificationManager notif = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from Android O. Creating a channel that already exists with the
            // same ID keeps any settings the user changed for it, so repeating this on every alarm
            // does not reset them.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                CharSequence name = "Holly Quran Reminder";
                String description = context.getString(R.string.notification_des);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.setDescription(description);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                mChannel.enableVibration(true);
                notif.createNotificationChannel(mChannel);
            }

            // The expanded text and the collapsed content text are the same notification string.
            // The content intent opens MainActivity, and FLAG_UPDATE_CURRENT with request code
            // 12345 reuses one PendingIntent across days.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context, CHANNEL_ID)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)// Show this notification on a secure device.
                            .setCategory(NotificationCompat.CATEGORY_ALARM)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setSmallIcon(R.drawable.notification_bell)
                            .setAutoCancel(true)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(notification))
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setContentIntent(PendingIntent.getActivity(context, 12345,
                                    new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                            .setContentTitle(context.getResources().getString(R.string.isTheTime))
                            .setContentText(context.getResources().getString(R.string.notification));

            Notification notificationN = buildForJellyBean(mBuilder);

            // These per-notification fields take effect only below Android O. From O onward the
            // channel's vibration, light and sound settings apply instead.
            notificationN.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationN.vibrate = new long[]{1000, 1000, 1000};
            notificationN.defaults |= Notification.DEFAULT_SOUND;
            notificationN.ledARGB = 0xFF3B0422;
            notificationN.ledOnMS = 500;
            notificationN.ledOffMS = 500;
            notificationN.flags |= Notification.FLAG_SHOW_LIGHTS;

            // With the fixed ID 123, each new reminder replaces one still showing instead of
            // stacking beside it.
            notif.notify(123, notificationN);
            wl.release();
        }

    }

    @SuppressWarnings("deprecation")
    private Notification buildForJellyBean(NotificationCompat.Builder builder) {
        // Priority matters only below Android O; from O the channel's IMPORTANCE_HIGH decides how
        // the notification is ranked.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        return builder.build();
    }

    /**
     * Reads the saved hour and minute and schedules the next matching wall-clock time, then
     * repeats about daily. Example: with 07:30 saved and the time now 09:00, today's 07:30 is
     * already past, so the first trigger becomes tomorrow at 07:30. At 06:00 it stays today at
     * 07:30.
     */
    public static void SetAlarmR(Context context) {
        int hour = SaveSettings.getHour(context);
        int minute = SaveSettings.getMinute(context);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (Calendar.getInstance().after(calendar)) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        AlarmManager alarmManager;
        PendingIntent pendingIntent;

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, MyScheduledReceiver.class);

        // Request code 0 and an Intent naming only this receiver make every call produce a
        // matching PendingIntent. The cancel below therefore removes the alarm set by an earlier
        // call before the new one is registered, leaving a single schedule.
        pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // With setInexactRepeating(), you have to use one of the AlarmManager interval
        // constants--in this case, AlarmManager.INTERVAL_DAY.
        alarmManager.cancel(pendingIntent);
        // Inexact repeating lets the system shift delivery to batch alarms, so the reminder can
        // arrive somewhat after the chosen minute.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
