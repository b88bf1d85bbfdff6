package com.dravitia.core;

import com.dravitia.gleesdk.apiwrapper.login.Login;

import java.util.UUID;

/**
 * Stand-in for the maker's Facebook and Google sign-in core, which is not rebuilt. It keeps a
 * login record (openId, token) for each platform: a sign-in gives the recorded account, or a new
 * one where there is none, and answers through Login.bind or Login.login as the platform would.
 */
public class GleeCore {
    private static final GleeCore instance = new GleeCore();

    private String[] facebookRecord;
    private String[] googleRecord;

    public static GleeCore getInstance() {
        return instance;
    }

    public void onFacebookLoginBtnClick(boolean readPermissions) {
        facebookRecord = signIn("facebook", facebookRecord);
    }

    public void onGoogleLoginBtnClick() {
        googleRecord = signIn("google", googleRecord);
    }

    public void clearFacebookLoginRecord() {
        facebookRecord = null;
    }

    public void clearGoogleLoginRecord() {
        googleRecord = null;
    }

    private static String[] signIn(String type, String[] record) {
        if (record == null) {
            record = new String[] {type + "-" + UUID.randomUUID(), UUID.randomUUID().toString()};
        }
        if (Login.isBind) {
            Login.bind(type, Login.visitorOpenId, record[0], record[1]);
        } else {
            Login.login(type, record[0], record[1], "", "", "");
        }
        return record;
    }
}
