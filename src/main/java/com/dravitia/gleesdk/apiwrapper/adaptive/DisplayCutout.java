/*
 * Registers the "adaptive:getSafeInsets" bridge action. When the action is called, it moves to the
 * UI thread and, on Android P or later, lets the window lay into short-edge cutouts. It then
 * answers the script's callback with the cutout's safe insets in pixels, or with zeros when there
 * is no cutout.
 */
package com.dravitia.gleesdk.apiwrapper.adaptive;

import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.dravitia.gleesdk.apiwrapper.bridgeapi.BridgeAPI;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.GleeBridge;
import org.cocos2dx.lib.GleeBridgeAction;
import org.cocos2dx.lib.GleeBridgeCallback;

/**
 * Notched screens: lets the game lay into the display cutout and tells the script its safe insets.
 */
public class DisplayCutout {

    /**
     * Must run before the script calls the action, because GleeBridge.call only logs a warning for
     * names it does not know.
     */
    public static void registerActions() {
        // Answers {"left":0,"top":0,"right":0,"bottom":0} in pixels; zeros where there is no cutout.
        GleeBridge.registerAction("adaptive:getSafeInsets", new GleeBridgeAction() {
            public void logic(String data, final GleeBridgeCallback callback) {
                // Window attributes and insets are touched on the UI thread, so the answer is sent
                // from there, after logic has already returned.
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        android.view.DisplayCutout cutout = null;
                        // DisplayCutout and layoutInDisplayCutoutMode exist only from API 28;
                        // below that, cutout stays null and all four insets answer 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            Window window = Cocos2dxHelper.getActivity().getWindow();
                            WindowManager.LayoutParams params = window.getAttributes();
                            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                            // The cutout mode is written on every call, before the insets are
                            // read.
                            window.setAttributes(params);
                            // getRootWindowInsets returns null while the decor view is not
                            // attached, and that case also answers zeros.
                            WindowInsets insets = window.getDecorView().getRootWindowInsets();
                            cutout = insets == null ? null : insets.getDisplayCutout();
                        }
                        JSONObject json = new JSONObject();
                        json.put("left", cutout == null ? 0 : cutout.getSafeInsetLeft());
                        json.put("top", cutout == null ? 0 : cutout.getSafeInsetTop());
                        json.put("right", cutout == null ? 0 : cutout.getSafeInsetRight());
                        json.put("bottom", cutout == null ? 0 : cutout.getSafeInsetBottom());
                        BridgeAPI.INSTANCE.doCallback(callback, json.toJSONString());
                    }
                });
            }
        });
    }
}
