/*
 * Receives the alarm broadcast that LocalPushWrapper schedules and posts a notification built from
 * the intent's "title" and "text" extras, under the id taken from its "id" extra.
 */
package com.dravitia.gleesdk.apiwrapper.localpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts a local notification that LocalPushWrapper scheduled, when its alarm goes off.
 */
public class LocalPushReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "localpush";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists updates it rather than adding another, so
        // this can run on every alarm.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("text"))
                .setAutoCancel(true)
                .build();
        // Reusing the schedule's id means a later alarm for the same id replaces the earlier
        // notification; a missing "id" extra gives 0.
        manager.notify(intent.getIntExtra("id", 0), notification);
    }
}
