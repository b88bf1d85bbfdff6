/*
 * Checks Login as the script sees it: the login dialog, binding, removing a user and the payment
 * answer. A fresh GleeActivity starts before each test. signIn triggers a Facebook or Google
 * sign-in, reads the single "login" event it must send, and returns that event's openId.
 */
package com.dravitia.gleesdk.apiwrapper.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.dravitia.gleesdk.model.UserInfo;

import org.cocos2dx.lib.Script;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void start() {
        Script.start(null);
    }

    @Test
    public void loginDialogPickSignsIn() {
        Script.call("showLoginDialog", "{}");
        // Row 0 of the dialog is Facebook, so the event's type must be facebook.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("facebook", Script.event("login").getString("type"));
    }

    @Test
    public void bindSendsVisitorOpenId() {
        Login.facebookBind("v1");
        assertEquals("v1", Script.event("bind").getString("visitorOpenId"));
    }

    @Test
    public void removeUserClearsOnlyItsPlatformsRecord() {
        UserInfo user = new UserInfo();
        user.loginType = "google";
        // Google signs in first and then Facebook, so each platform holds its own record.
        user.openId = signIn(false);
        String facebookOpenId = signIn(true);

        // Removing the Google user must send its openId and give Google a new openId on the next
        // sign-in, while Facebook's stays the same.
        Login.removeUser(user);
        assertEquals(user.openId, Script.event("removeUser").getString("openId"));
        assertNotEquals(user.openId, signIn(false));
        assertEquals(facebookOpenId, signIn(true));
    }

    @Test
    public void payAnswersUnpaid() {
        String answer = Script.call("paywrapper:requestPay", "{\"orderId\":\"o1\"}");
        // Script.call always uses callback id 7, so the answer must open with that id.
        assertTrue(answer.startsWith("GleeBridge.onCallback(7,"));
        assertFalse(Script.data(answer).getBooleanValue("paid"));
    }

    private static String signIn(boolean facebook) {
        if (facebook) Login.facebookLogin(); else Login.googleLogin();
        JSONObject login = Script.event("login");
        assertEquals(facebook ? "facebook" : "google", login.getString("type"));
        return login.getString("openId");
    }
}
