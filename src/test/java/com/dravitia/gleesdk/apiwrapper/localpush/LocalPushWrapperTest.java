/*
 * Drives local notifications end to end on Robolectric's alarm manager. It schedules two alarms,
 * cancels one by id, then fires the remaining alarm's PendingIntent and reads the notification
 * that gets posted.
 */
package com.dravitia.gleesdk.apiwrapper.localpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import org.cocos2dx.lib.Script;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalPushWrapperTest {
    @Test
    public void scheduledNotificationIsPostedAtItsTimeAndCancelledById() throws Exception {
        android.app.Activity activity = Script.start(null);
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        long now = System.currentTimeMillis();
        long at = Script.data(Script.call("localpush:schedule", "{\"id\":1,\"title\":\"Energy\",\"text\":\"Full\",\"delay\":60}")).getLongValue("at");
        // A delay of 60 gives at = now + 60000 ms; the 1000 ms upper bound allows for time passing
        // between reading now and the call.
        assertTrue(at - now >= 60000 && at - now < 61000);
        Script.call("localpush:schedule", "{\"id\":2,\"title\":\"Chest\",\"text\":\"Open\",\"delay\":90}");
        assertEquals(2, alarms.getScheduledAlarms().size());

        // The answer reaches the script as one quoted string, so the JSON's own quotes appear
        // escaped around cancelled.
        assertTrue(Script.call("localpush:cancel", "{\"id\":2}").contains("\\\"cancelled\\\":true"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(at, alarm.getTriggerAtMs());

        // send delivers the broadcast, and Script.output idles the main looper so
        // LocalPushReceiver runs and posts under id 1.
        alarm.operation.send();
        Script.output();
        Notification posted = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Energy", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Full", posted.extras.getString(Notification.EXTRA_TEXT));
    }
}
