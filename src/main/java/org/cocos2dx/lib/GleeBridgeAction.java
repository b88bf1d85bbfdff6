package org.cocos2dx.lib;

/**
 * An action that the game's script calls by name through GleeBridge.
 */
public interface GleeBridgeAction {
    void logic(String data, GleeBridgeCallback callback);
}
