package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Cocos2d-x engine's game activity, which is not rebuilt here: it draws no game,
 * and only makes itself Cocos2dxHelper's activity.
 */
public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.activity = this;
    }

    public void runOnUiThreadSafe(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
