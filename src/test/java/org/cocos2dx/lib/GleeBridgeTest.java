/*
 * Registers an "echo" action that answers with its own data and then emits an event. It checks the
 * exact text that reaches the script, and that an unknown name produces nothing.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;

import com.dravitia.gleesdk.apiwrapper.bridgeapi.BridgeAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GleeBridgeTest {
    private String received;

    @Test
    public void callReachesItsActionAndAnswersReachTheScript() {
        Script.start(null);
        GleeBridge.registerAction("echo", new GleeBridgeAction() {
            public void logic(String data, GleeBridgeCallback callback) {
                received = data;
                BridgeAPI.INSTANCE.doCallback(callback, data);
                BridgeAPI.INSTANCE.emit("echoed", "{\"a\":\"b\"}");
            }
        });

        // The order follows the action: first the callback with id 7 and the data as a quoted
        // string, then the event, whose JSON data is quoted again with its inner quotes escaped.
        assertEquals("GleeBridge.onCallback(7,\"x y\")\nGleeBridge.onEvent(\"echoed\",\"{\\\"a\\\":\\\"b\\\"}\")\n",
                Script.call("echo", "x y"));
        assertEquals("x y", received);
        // An unregistered name only logs, so nothing reaches the script.
        assertEquals("", Script.call("noSuchAction", "{}"));
    }
}
