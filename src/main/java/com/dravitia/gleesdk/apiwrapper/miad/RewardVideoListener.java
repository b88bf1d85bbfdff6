/*
 * Turns mimo rewarded-video callbacks into ironsrc-named events for the script; AdImpl.loadAd
 * creates one instance per worker. Five callbacks emit through BridgeAPI.INSTANCE.emit, each as
 * "ironsrc:<method>" with a JSON body {"method":<method>,"params":{...}}, and the other four only
 * log. The mapping is: start to AdStarted, complete to AdRewarded, dismissed to AdClosed, failed
 * to AdShowFailed, and loaded to AvailabilityChanged.
 */
package com.dravitia.gleesdk.apiwrapper.miad;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dravitia.gleesdk.apiwrapper.bridgeapi.BridgeAPI;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;

/**
 * 激励视频广告回调，转发为 ironsrc 事件
 */

class RewardVideoListener implements MimoRewardVideoListener {
    private static final String TAG = "RewardVideoListener";

    /**
     * This is the worker this instance was registered on. It is only read, for isReady in
     * onAdLoaded and for log text.
     */
    private IRewardVideoAdWorker mAdWorker;

    RewardVideoListener(IRewardVideoAdWorker adWorker) {
        mAdWorker = adWorker;
    }

    @Override
    public void onVideoStart() {
        Log.i(TAG, "onVideoStart");

        JSONObject json = new JSONObject();
        json.put("method","onRewardedVideoAdStarted");
        // The empty params object still goes into the payload, so every event carries a params
        // key.
        JSONObject params = new JSONObject();
        json.put("params",params);
        BridgeAPI.INSTANCE.emit("ironsrc:onRewardedVideoAdStarted", json.toJSONString());
    }

    @Override
    public void onVideoPause() {
        Log.i(TAG, "onVideoPause");
    }

    /**
     * Finishing the video is what grants the reward to the script; onStimulateSuccess further down
     * only logs.
     */
    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete" + mAdWorker.getVideoStatus());
        JSONObject json = new JSONObject();
        json.put("method","onRewardedVideoAdRewarded");
        JSONObject params = new JSONObject();
        json.put("params",params);
        BridgeAPI.INSTANCE.emit("ironsrc:onRewardedVideoAdRewarded", json.toJSONString());
    }

    @Override
    public void onAdPresent() {
        Log.i(TAG, "onAdPresent" + " isReady = " + mAdWorker.isReady());
    }

    @Override
    public void onAdClick() {
        Log.i(TAG, "onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i(TAG, "onAdDismissed");
        JSONObject json = new JSONObject();
        json.put("method","onRewardedVideoAdClosed");
        JSONObject params = new JSONObject();
        json.put("params",params);
        BridgeAPI.INSTANCE.emit("ironsrc:onRewardedVideoAdClosed", json.toJSONString());
    }

    @Override
    public void onAdFailed(String message) {
        Log.e(TAG, "onAdFailed : " + message);
        JSONObject json = new JSONObject();
        json.put("method","onRewardedVideoAdShowFailed");
        JSONObject params = new JSONObject();
        json.put("params",params);
        // Every onAdFailed is forwarded as ShowFailed. The message is only logged.
        BridgeAPI.INSTANCE.emit("ironsrc:onRewardedVideoAdShowFailed", json.toJSONString());
    }

    /**
     * size is only logged. available is the worker's isReady at this moment, so a load that ends
     * not ready reports false.
     */
    @Override
    public void onAdLoaded(int size) {
        Log.i(TAG, "onAdLoaded" + " isReady = " + mAdWorker.isReady() + " size: " + size);

        JSONObject json = new JSONObject();
        json.put("method","onRewardedVideoAvailabilityChanged");
        JSONObject params = new JSONObject();
        params.put("available",mAdWorker.isReady());
        json.put("params",params);
        BridgeAPI.INSTANCE.emit("ironsrc:onRewardedVideoAvailabilityChanged", json.toJSONString());
    }

    @Override
    public void onStimulateSuccess() {
        Log.i(TAG, "onStimulateSuccess");
    }
}
