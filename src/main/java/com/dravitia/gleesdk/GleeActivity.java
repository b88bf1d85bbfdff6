/*
 * Runs the game's Cocos2d-x activity and gives its script a launching screen, a login dialog and
 * payment. onCreate stores the activity in instance and runs Login.init. It then lays a
 * full-screen TextView showing the activity title over the game, and hideLaunchingView takes that
 * view off once. doQuickLogin shows a two-row dialog that hands the pick to Login. pay passes
 * order data to Payment and answers the script's callback with a paid flag and a message.
 */
package com.dravitia.gleesdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dravitia.gleesdk.apiwrapper.bridgeapi.BridgeAPI;
import com.dravitia.gleesdk.apiwrapper.login.Login;
import com.quicksdk.Payment;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.GleeBridgeCallback;

/**
 * The game's activity: registers every bridge action, and shows a launching view over the game
 * until the script hides it.
 */
public class GleeActivity extends Cocos2dxActivity {
    /**
     * Set to each new activity in onCreate, so it refers to the most recently created one.
     */
    public static GleeActivity instance;

    /**
     * Non-null only while the launching view is attached; hideLaunchingView nulls it, so a second
     * call does nothing.
     */
    private TextView launchingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Login.init();

        launchingView = new TextView(this);
        launchingView.setText(getTitle());
        launchingView.setTextSize(48);
        launchingView.setTextColor(Color.WHITE);
        launchingView.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F));
        launchingView.setGravity(Gravity.CENTER);
        // Full size on both axes and added through addContentView, so it sits on top of whatever
        // super.onCreate put in the content view.
        addContentView(launchingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hideLaunchingView() {
        if (launchingView != null) {
            ((ViewGroup) launchingView.getParent()).removeView(launchingView);
            launchingView = null;
        }
    }

    /**
     * Opens the login dialog: a pick signs in with Facebook or Google.
     */
    public void doQuickLogin() {
        new AlertDialog.Builder(this)
                .setTitle("Login")
                .setItems(new String[] {"Facebook", "Google"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index: 0 is Facebook, and any other index
                        // (only 1 here) is Google.
                        if (which == 0) {
                            Login.facebookLogin();
                        } else {
                            Login.googleLogin();
                        }
                    }
                })
                .show();
    }

    /**
     * Hands the script's order to the channel's billing and answers the callback with its outcome.
     */
    public void pay(String data, final GleeBridgeCallback callback) {
        // The outcome arrives later in Payment's callback, so the script's callback stays
        // unanswered until onResult runs.
        Payment.getInstance().pay(this, data, new Payment.Callback() {
            @Override
            public void onResult(boolean paid, String message) {
                JSONObject json = new JSONObject();
                json.put("paid", paid);
                json.put("message", message);
                // For example, paid false with message "cancelled" answers
                // {"paid":false,"message":"cancelled"}, which reaches the script as one quoted
                // string through GleeBridgeCallback.answer.
                BridgeAPI.INSTANCE.doCallback(callback, json.toJSONString());
            }
        });
    }
}
