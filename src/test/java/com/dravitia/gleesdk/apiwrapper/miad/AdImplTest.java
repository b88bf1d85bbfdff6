/*
 * Checks the rewarded-video bridge actions under the "ironsrc:IronSource." prefix when the channel
 * type is "15", and that none are registered when no channel type is set. The main test takes one
 * ad through init, load, a single show and a failed second show, checking availability along the
 * way.
 */
package com.dravitia.gleesdk.apiwrapper.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.lib.Script;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdImplTest {
    private static final String PREFIX = "ironsrc:IronSource.";

    @Test
    public void rewardVideoLoadsShowsOnceAndRewards() {
        Script.start("15");
        // init answers its callback with an empty string and emits nothing.
        assertEquals("GleeBridge.onCallback(7,\"\")\n", Script.call(PREFIX + "init", ""));
        String loaded = Script.call(PREFIX + "loadRewardVideoAd", "{\"placementId\":\"p1\"}");
        // Loading answers with an availability-changed event whose params carry available true.
        assertTrue(loaded.startsWith("GleeBridge.onEvent(\"ironsrc:onRewardedVideoAvailabilityChanged\""));
        assertTrue(Script.data(loaded).getJSONObject("params").getBooleanValue("available"));
        assertTrue(available());

        String shown = Script.call(PREFIX + "showRewardedVideo", "");
        // A show prints four lines: the callback answer, then the started, rewarded and closed
        // events, in that order.
        assertEquals(4, shown.split("\n").length);
        assertTrue(shown.startsWith("GleeBridge.onCallback(7,\"\")\n"));
        assertTrue(shown.indexOf("onRewardedVideoAdStarted") < shown.indexOf("onRewardedVideoAdRewarded"));
        assertTrue(shown.indexOf("onRewardedVideoAdRewarded") < shown.indexOf("onRewardedVideoAdClosed"));
        assertFalse(available());

        // A shown ad is used up: a second show fails, and loading with empty data leaves it
        // unavailable.
        assertTrue(Script.call(PREFIX + "showRewardedVideo", "").contains("ironsrc:onRewardedVideoAdShowFailed"));
        Script.call(PREFIX + "loadRewardVideoAd", "");
        assertFalse(available());
    }

    @Test
    public void otherChannelHasNoAdActions() {
        Script.start(null);
        // Empty output means GleeBridge found no action under that name and only logged a warning.
        assertEquals("", Script.call(PREFIX + "init", ""));
    }

    private static boolean available() {
        return Script.data(Script.call(PREFIX + "isRewardedVideoAvailable", "")).getBooleanValue("available");
    }
}
