package com.dravitia.gleesdk.model;

/**
 * A signed-in user: the platform it signed in with ("facebook", "google") and its openId.
 */
public class UserInfo {
    public String loginType;
    public String openId;
}
