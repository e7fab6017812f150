package com.ac.englishtotelugutranslator.utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class AlarmScheduler {

    public static void scheduleDaily(Context context, Class receiver, int hour, int minute) {
        scheduleDaily(context, receiver, null, hour, minute);
    }

    // Repeats every day from the next hour:minute; each time of day has its own request code, so
    // alarms at different times do not replace each other. The reminders' channel is made here,
    // while the app is on screen, so that Android 13 asks for the notification permission then.
    public static void scheduleDaily(Context context, Class receiver, String text, int hour, int minute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(AlarmReceiver.CHANNEL_ID, "Daily words", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        Intent intent = new Intent(context, receiver);
        intent.putExtra(AlarmReceiver.EXTRA_TEXT, text);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, hour * 60 + minute, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
