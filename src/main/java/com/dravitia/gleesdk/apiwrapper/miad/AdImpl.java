/*
 * Connects script-side "ironsrc:IronSource.*" bridge actions to one rewarded video ad worker from
 * the mimo SDK, so the game can keep calling an IronSource-style API. registerAction registers
 * five named actions with GleeBridge. Each handler moves its work onto the activity's UI thread
 * and, except the load action, answers through BridgeAPI.INSTANCE.doCallback. The static worker is
 * shared state: the load action replaces it through loadAd, while the availability and show
 * actions only read it. Load and playback outcomes reach the script later as events emitted by
 * RewardVideoListener, not through these callbacks.
 */
package com.dravitia.gleesdk.apiwrapper.miad;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravitia.gleesdk.apiwrapper.bridgeapi.BridgeAPI;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.xiaomi.ad.common.pojo.AdType;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.GleeBridge;
import org.cocos2dx.lib.GleeBridgeAction;
import org.cocos2dx.lib.GleeBridgeCallback;

public class AdImpl {

    /**
     * 初始化
     */
    private static void doInit(){
        // 这里暂时不用做任何事
        return;
    }

    /**
     * Null until the first load and replaced by each later one; the action handlers read and write
     * it inside their UI-thread runnables.
     */
    private static IRewardVideoAdWorker mRewardVideoAdWorker = null;

    /**
     * posId names the ad placement. A successful load is reported through the new listener, and a
     * thrown failure is reported by the event built in the catch block.
     */
    static void loadAd(String posId){
        try{
            // The previous worker is recycled before the reference is overwritten, so repeated
            // loads do not leave earlier workers unrecycled.
            if (mRewardVideoAdWorker != null) mRewardVideoAdWorker.recycle();
            // A failure in create, listen or load is reported as availability false.
            mRewardVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(Cocos2dxHelper.getActivity().getApplicationContext(), posId, AdType.AD_REWARDED_VIDEO);
            // Each listener is bound to the worker it listens to, so its isReady checks query that
            // same instance.
            mRewardVideoAdWorker.setListener(new RewardVideoListener(mRewardVideoAdWorker));
            mRewardVideoAdWorker.load();
        }
        catch (Exception e){
            e.printStackTrace();
            // This uses the same event name and {"method", "params":{"available"}} shape as
            // RewardVideoListener.onAdLoaded, so the script handles load success and failure on
            // one channel.
            JSONObject json = new JSONObject();
            json.put("method","onRewardedVideoAvailabilityChanged");
            JSONObject params = new JSONObject();
            params.put("available",false);
            json.put("params",params);
            BridgeAPI.INSTANCE.emit("ironsrc:onRewardedVideoAvailabilityChanged", json.toJSONString());
        }
    }

    /**
     * Registers each handler under the action name the script sends. Each logic call only
     * schedules its work on the UI thread through runOnUiThreadSafe.
     */
    public static void registerAction() {

        GleeBridge.registerAction("ironsrc:IronSource.init", new GleeBridgeAction() {
            public void logic(String data, final GleeBridgeCallback callback) {
                Log.d("ironsrc", "ironsrc:IronSource.init");

                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        doInit();
                        BridgeAPI.INSTANCE.doCallback(callback, "");
                    }
                });
            }
        });

        GleeBridge.registerAction("ironsrc:IronSource.setRewardedVideoListener", new GleeBridgeAction() {
            public void logic(String data, final GleeBridgeCallback callback) {
                Log.d("ironsrc", "ironsrc:IronSource.setRewardedVideoListener");

                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        // 监听器在加载广告时设置，这里直接回调
                        BridgeAPI.INSTANCE.doCallback(callback, "");
                    }
                });
            }
        });

        GleeBridge.registerAction("ironsrc:IronSource.isRewardedVideoAvailable", new GleeBridgeAction() {
            public void logic(String data, final GleeBridgeCallback callback) {
                Log.d("ironsrc", "ironsrc:IronSource.isRewardedVideoAvailable");

                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject json = new JSONObject();
                        // This is false when nothing has been loaded yet; with a ready worker the
                        // reply is {"available":true}.
                        json.put("available", mRewardVideoAdWorker != null && mRewardVideoAdWorker.isReady());
                        BridgeAPI.INSTANCE.doCallback(callback, json.toJSONString());
                    }
                });
            }
        });

        GleeBridge.registerAction("ironsrc:IronSource.loadRewardVideoAd", new GleeBridgeAction() {
            // This action never invokes its callback; the script learns the result only from the
            // onRewardedVideoAvailabilityChanged event.
            public void logic(final String data, GleeBridgeCallback callback) {

                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // data must be a JSON object such as {"placementId":"..."}. A string
                            // that fails to parse throws here and is only printed, so no
                            // availability event follows.
                            JSONObject jsonObject = JSON.parseObject(data);
                            String placementId = jsonObject.getString("placementId");
                            loadAd(placementId);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        GleeBridge.registerAction("ironsrc:IronSource.showRewardedVideo", new GleeBridgeAction() {
            public void logic(String data, final GleeBridgeCallback callback) {
                Log.d("ironsrc", "ironsrc:IronSource.showRewardedVideo");

                Cocos2dxHelper.getActivity().runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Without a loaded worker nothing is shown, yet the callback below
                            // still fires.
                            if( mRewardVideoAdWorker != null ) {
                                mRewardVideoAdWorker.show();
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        // 这里返回是指的动作执行完，广告结果由 RewardVideoListener 另行发送
                        BridgeAPI.INSTANCE.doCallback(callback, "");
                    }
                });
            }
        });

    }
}
