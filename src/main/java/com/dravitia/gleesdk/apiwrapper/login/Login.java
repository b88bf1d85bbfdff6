/*
 * Exposes login, launch-view, payment, ad, local-push and screen-cutout actions to the script side
 * through GleeBridge. It also turns login, bind and account-removal results into JSON events sent
 * back over the same bridge. init registers the handlers, and each handler only posts its work to
 * the UI thread through the activity. The facebook and google entry points start the same platform
 * flows. The login variants clear the static isBind flag, while the bind variants set it and store
 * visitorOpenId before the flow starts, so both fields describe the request in progress.
 */
package com.dravitia.gleesdk.apiwrapper.login;

import com.alibaba.fastjson.JSONObject;
import com.dravitia.core.GleeCore;
import com.dravitia.gleesdk.GleeActivity;
import com.dravitia.gleesdk.apiwrapper.adaptive.DisplayCutout;
import com.dravitia.gleesdk.apiwrapper.localpush.LocalPushWrapper;
import com.dravitia.gleesdk.apiwrapper.miad.AdImpl;
import com.dravitia.gleesdk.model.UserInfo;
import com.quicksdk.Extend;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.GleeBridge;
import org.cocos2dx.lib.GleeBridgeAction;
import org.cocos2dx.lib.GleeBridgeCallback;

public class Login {
    /**
     * True only between a facebookBind or googleBind call and the next facebookLogin or
     * googleLogin call; being static, there is one flag for the whole process.
     */
    public static boolean isBind = false;
    /**
     * Holds the openId passed to the last bind call; the login methods leave it unchanged, so it
     * keeps that value after a later plain login.
     */
    public static String visitorOpenId = null;

    /**
     * Each handler only hops onto the UI thread, so the bridge call returns before the actual work
     * runs.
     */
    public static void init() {

        // 注册action
        GleeBridge.registerAction("showLoginDialog", new GleeBridgeAction() {
            public void logic(final String data, GleeBridgeCallback callback) {
                // Activity work goes through runOnUiThreadSafe so it runs on the UI thread
                // whatever thread the bridge calls logic on; the callback is ignored, so the
                // script side gets no reply to this action.
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        GleeActivity.instance.doQuickLogin();
                    }
                });
            }
        });

        GleeBridge.registerAction("hideLaunchingView", new GleeBridgeAction() {
            public void logic(final String data, GleeBridgeCallback callback) {
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        GleeActivity.instance.hideLaunchingView();
                    }
                });
            }
        });

        // The "ironsrc:" ad actions are registered only when the channel type equals 15; on every
        // other channel those action names get no handler from this method.
        if (Extend.getInstance().getChannelType() == 15) {
            AdImpl.registerAction();
        }

        GleeBridge.registerAction("paywrapper:requestPay", new GleeBridgeAction() {
            @Override
            public void logic(final String data, final GleeBridgeCallback callback) {
                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        // Both data and the callback are handed on unchanged, so pay is the one
                        // that must answer the script side.
                        GleeActivity.instance.pay(data, callback);
                    }
                });

            }
        });

        // 注册本地消息推送相关的提供者
        LocalPushWrapper.INSTANCE.registerActions();

        // 适配刘海屏
        DisplayCutout.registerActions();
    }

    public static void removeUser(UserInfo user) {
        // compareTo returning 0 means an exact, case-sensitive match; any other login type clears
        // no stored record but still emits removeUser.
        if (user.loginType.compareTo("facebook") == 0) {
            GleeCore.getInstance().clearFacebookLoginRecord();
        } else if (user.loginType.compareTo("google") == 0) {
            GleeCore.getInstance().clearGoogleLoginRecord();
        }
        // The event payload carries only the openId, for example {"openId":"abc"}.
        JSONObject obj = new JSONObject();
        obj.put("openId", user.openId);
        GleeBridge.emit("removeUser", obj.toJSONString());
    }

    public static void login(String type, String openId, String token, String nickName, String email, String head) {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("openId", openId);
        obj.put("token", token);
        obj.put("nickName", nickName);
        obj.put("email", email);
        obj.put("head", head);
        // The platform key is fixed to "android" in both login and bind payloads.
        obj.put("platform", "android");

        GleeBridge.emit("login", obj.toJSONString());
    }

    /**
     * Unlike login, the payload carries both visitorOpenId and the new openId and has no profile
     * fields; the caller passes visitorOpenId explicitly rather than it being read from the static
     * field.
     */
    public static void bind(String type, String visitorOpenId, String openId, String token) {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("visitorOpenId", visitorOpenId);
        obj.put("openId", openId);
        obj.put("token", token);
        obj.put("platform", "android");

        GleeBridge.emit("bind", obj.toJSONString());
    }

    public static void facebookLogin() {
        // Cleared first so the flag describes this request; visitorOpenId keeps whatever a
        // previous bind stored.
        isBind = false;
        GleeCore.getInstance().onFacebookLoginBtnClick(true);
    }

    public static void googleLogin() {
        isBind = false;
        GleeCore.getInstance().onGoogleLoginBtnClick();
    }

    public static void facebookBind(String openId) {
        // Flag and id are stored before the flow starts, because the flow only begins here and its
        // result comes later.
        isBind = true;
        visitorOpenId = openId;
        GleeCore.getInstance().onFacebookLoginBtnClick(true);
    }

    public static void googleBind(String openId) {
        isBind = true;
        visitorOpenId = openId;
        GleeCore.getInstance().onGoogleLoginBtnClick();
    }
}
