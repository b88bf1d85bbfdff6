package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x engine's helper: it knows the game activity.
 */
public class Cocos2dxHelper {
    static Cocos2dxActivity activity;

    public static Cocos2dxActivity getActivity() {
        return activity;
    }
}
