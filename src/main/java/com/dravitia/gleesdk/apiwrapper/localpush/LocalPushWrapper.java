/*
 * Registers two bridge actions for local notifications. "localpush:schedule" builds a broadcast
 * intent to LocalPushReceiver carrying the id, title and text. It wraps that intent in a
 * PendingIntent keyed by the id and sets a wall-clock wakeup alarm. "localpush:cancel" looks up
 * the PendingIntent for the same id and cancels both the alarm and the intent. Each action answers
 * its callback with the id and its outcome.
 */
package com.dravitia.gleesdk.apiwrapper.localpush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravitia.gleesdk.apiwrapper.bridgeapi.BridgeAPI;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.GleeBridge;
import org.cocos2dx.lib.GleeBridgeAction;
import org.cocos2dx.lib.GleeBridgeCallback;

/**
 * Local notifications: the script schedules one by id with AlarmManager, and LocalPushReceiver
 * posts it when its time comes.
 */
public enum LocalPushWrapper {
    INSTANCE;

    public void registerActions() {
        // data: {"id":1,"title":"...","text":"...","delay":seconds}
        GleeBridge.registerAction("localpush:schedule", new GleeBridgeAction() {
            public void logic(String data, GleeBridgeCallback callback) {
                JSONObject json = JSON.parseObject(data);
                // getIntValue gives 0 when "id" is absent, so every call without an id shares one
                // slot.
                int id = json.getIntValue("id");
                Context context = Cocos2dxHelper.getActivity().getApplicationContext();
                Intent intent = new Intent(context, LocalPushReceiver.class)
                        .putExtra("id", id)
                        .putExtra("title", json.getString("title"))
                        .putExtra("text", json.getString("text"));
                // delay is in seconds: with delay 60 and a current time of 1000000 ms, at is
                // 1060000. A missing delay gives 0, which is the current time.
                long at = System.currentTimeMillis() + json.getLongValue("delay") * 1000;
                // The request code is the id, and PendingIntent matching ignores extras.
                // Scheduling the same id again therefore replaces the earlier alarm, and
                // FLAG_UPDATE_CURRENT puts in the new title and text.
                PendingIntent operation = PendingIntent.getBroadcast(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, at, operation);

                JSONObject answer = new JSONObject();
                answer.put("id", id);
                answer.put("at", at);
                BridgeAPI.INSTANCE.doCallback(callback, answer.toJSONString());
            }
        });

        // data: {"id":1}
        GleeBridge.registerAction("localpush:cancel", new GleeBridgeAction() {
            public void logic(String data, GleeBridgeCallback callback) {
                int id = JSON.parseObject(data).getIntValue("id");
                Context context = Cocos2dxHelper.getActivity().getApplicationContext();
                // An intent without extras still matches the scheduled one, since matching uses
                // the component and request code. FLAG_NO_CREATE returns null when nothing is
                // pending for this id.
                PendingIntent operation = PendingIntent.getBroadcast(context, id, new Intent(context, LocalPushReceiver.class),
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                if (operation != null) {
                    context.getSystemService(AlarmManager.class).cancel(operation);
                    // Cancelling the PendingIntent as well means a later cancel for this id finds
                    // nothing and answers cancelled false.
                    operation.cancel();
                }

                JSONObject answer = new JSONObject();
                answer.put("id", id);
                // For example, cancelling a scheduled id 2 answers {"id":2,"cancelled":true}.
                answer.put("cancelled", operation != null);
                BridgeAPI.INSTANCE.doCallback(callback, answer.toJSONString());
            }
        });
    }
}
