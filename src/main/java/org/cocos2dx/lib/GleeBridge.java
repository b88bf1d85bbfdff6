package org.cocos2dx.lib;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's bridge to the game's script: actions registered by name, which the script calls
 * through {@link #call}, and events sent back to the script.
 */
public class GleeBridge {
    private static final String TAG = "GleeBridge";

    static final Map<String, GleeBridgeAction> actions = new HashMap<String, GleeBridgeAction>();

    public static void registerAction(String name, GleeBridgeAction action) {
        actions.put(name, action);
    }

    /**
     * The script's entry, called as a static Java method: runs the named action with its data.
     * callbackId names the script function that the action's answer goes to.
     */
    public static void call(String name, String data, int callbackId) {
        GleeBridgeAction action = actions.get(name);
        if (action == null) {
            Log.w(TAG, "no action registered as " + name);
            return;
        }
        action.logic(data, new GleeBridgeCallback(callbackId));
    }

    public static void emit(String event, String data) {
        evaluate("GleeBridge.onEvent(" + JSON.toJSONString(event) + "," + JSON.toJSONString(data) + ")");
    }

    static void evaluate(String statement) {
        Cocos2dxJavascriptJavaBridge.evalString(statement);
    }
}
