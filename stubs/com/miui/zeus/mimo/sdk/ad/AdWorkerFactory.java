package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * Stand-in for the ad SDK, which is not rebuilt: its worker serves no real ad. It answers on the
 * main thread: load makes it ready; show on a ready worker plays a video's callbacks, after which
 * it is no longer ready, and on one that isn't ready fails; after recycle it reports nothing.
 */
public class AdWorkerFactory {
    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String posId, AdType adType) {
        return new IRewardVideoAdWorker() {
            private final Handler main = new Handler(Looper.getMainLooper());
            private MimoRewardVideoListener listener;
            private boolean ready;
            private boolean recycled;
            private int videoStatus;

            public void recycle() {
                recycled = true;
            }

            public void setListener(MimoRewardVideoListener listener) {
                this.listener = listener;
            }

            public void load() {
                main.post(new Runnable() {
                    public void run() {
                        if (recycled) return;
                        ready = true;
                        listener.onAdLoaded(1);
                    }
                });
            }

            public boolean isReady() {
                return ready;
            }

            public void show() {
                main.post(new Runnable() {
                    public void run() {
                        if (recycled) return;
                        if (!ready) {
                            listener.onAdFailed("no ad is loaded");
                            return;
                        }
                        listener.onAdPresent();
                        videoStatus = 1;
                        listener.onVideoStart();
                        videoStatus = 2;
                        listener.onVideoComplete();
                        listener.onStimulateSuccess();
                        ready = false;
                        listener.onAdDismissed();
                    }
                });
            }

            public int getVideoStatus() {
                return videoStatus;
            }
        };
    }
}
