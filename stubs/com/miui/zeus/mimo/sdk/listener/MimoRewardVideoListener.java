/*
 * Receives a reward-video ad worker's load, playback, failure and reward events.
 */
package com.miui.zeus.mimo.sdk.listener;

/**
 * Stand-in for the ad SDK's reward-video listener.
 */
public interface MimoRewardVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String message);

    void onAdLoaded(int size);

    void onStimulateSuccess();
}
