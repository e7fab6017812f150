/*
 * Turns an alarm broadcast into a notification. The message comes from the intent's text extra,
 * and tapping the notification opens the splash screen. AlarmScheduler creates the channel this
 * receiver posts to and supplies the extra, so on Android 8 and later that channel has to exist
 * before the first alarm fires.
 */
package com.ac.englishtotelugutranslator.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.ui.TeluguSplashActivity;

public class AlarmReceiver extends BroadcastReceiver {
    public static final String EXTRA_TEXT = "text";
    static final String CHANNEL_ID = "daily_words";

    @Override
    public void onReceive(Context context, Intent intent) {
        String text = intent.getStringExtra(EXTRA_TEXT);
        // Alarms set through the four-argument scheduleDaily store a null extra, so they get this
        // default message.
        if (text == null) {
            text = "Learn a new English word today";
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, TeluguSplashActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Because the id is always 1, each new reminder replaces the one still on screen instead
        // of stacking.
        manager.notify(1, builder.build());
    }
}
