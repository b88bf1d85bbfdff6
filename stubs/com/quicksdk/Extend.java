package com.quicksdk;

/**
 * Stand-in for the channel SDK, which can't be had: the channel type is read from the system
 * property channelType (unset is channel 0).
 */
public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return Integer.getInteger("channelType", 0);
    }
}
