package com.quicksdk;

import android.app.Activity;

/**
 * Stand-in for the channel SDK's billing, which is not rebuilt: no store can be reached, so every
 * order ends unpaid.
 */
public class Payment {
    public interface Callback {
        void onResult(boolean paid, String message);
    }

    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, String order, Callback callback) {
        callback.onResult(false, "billing is not available");
    }
}
