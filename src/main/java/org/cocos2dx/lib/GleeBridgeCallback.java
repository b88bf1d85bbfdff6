package org.cocos2dx.lib;

import com.alibaba.fastjson.JSON;

/**
 * The script's callback for one call of an action: answer sends its data to that callback.
 */
public class GleeBridgeCallback {
    private final int callbackId;

    GleeBridgeCallback(int callbackId) {
        this.callbackId = callbackId;
    }

    public void answer(String data) {
        GleeBridge.evaluate("GleeBridge.onCallback(" + callbackId + "," + JSON.toJSONString(data) + ")");
    }
}
