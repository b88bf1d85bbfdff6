package org.cocos2dx.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravitia.gleesdk.GleeActivity;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Test helper: starts GleeActivity on a channel, plays the script's calls through GleeBridge, and
 * reads what reached the script stand-in.
 */
public class Script {
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public static GleeActivity start(String channelType) {
        GleeBridge.actions.clear();
        System.getProperties().remove("channelType");
        if (channelType != null) System.setProperty("channelType", channelType);
        System.setOut(new PrintStream(out, true));
        out.reset();
        return Robolectric.buildActivity(GleeActivity.class).setup().get();
    }

    /** Calls the action with callback id 7 and returns what reached the script. */
    public static String call(String name, String data) {
        GleeBridge.call(name, data, 7);
        return output();
    }

    /** What reached the script since last asked, once the main thread has run what was posted. */
    public static String output() {
        shadowOf(Looper.getMainLooper()).idle();
        String output = out.toString();
        out.reset();
        return output;
    }

    /** The data of the last statement in output, as JSON. */
    public static JSONObject data(String output) {
        String[] lines = output.trim().split("\n");
        String last = lines[lines.length - 1];
        return JSON.parseObject(JSON.parseArray("[" + last.substring(last.indexOf('(') + 1, last.length() - 1) + "]").getString(1));
    }

    /** The data of the one event that reached the script since last asked, which must be the named one. */
    public static JSONObject event(String name) {
        String output = output();
        assertTrue(output, output.startsWith("GleeBridge.onEvent(\"" + name + "\"") && output.indexOf('\n') == output.length() - 1);
        return data(output);
    }
}
