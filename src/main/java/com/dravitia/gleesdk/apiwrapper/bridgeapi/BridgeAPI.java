package com.dravitia.gleesdk.apiwrapper.bridgeapi;

import org.cocos2dx.lib.GleeBridge;
import org.cocos2dx.lib.GleeBridgeCallback;

/**
 * Answers the script's calls and sends it events.
 */
public enum BridgeAPI {
    INSTANCE;

    public void doCallback(GleeBridgeCallback callback, String data) {
        callback.answer(data);
    }

    public void emit(String event, String data) {
        GleeBridge.emit(event, data);
    }
}
