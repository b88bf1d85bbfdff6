/*
 * Checks that "adaptive:getSafeInsets" answers all-zero insets under Robolectric's default device,
 * where no cutout is reported, and that the call leaves the window in short-edges cutout mode.
 */
package com.dravitia.gleesdk.apiwrapper.adaptive;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;

import org.cocos2dx.lib.Script;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayCutoutTest {
    @Test
    public void laysIntoCutoutAndAnswersSafeInsets() {
        Activity activity = Script.start(null);
        String answer = Script.call("adaptive:getSafeInsets", "{}");
        assertEquals(JSON.parseObject("{\"left\":0,\"top\":0,\"right\":0,\"bottom\":0}"), Script.data(answer));
        // The mode can be read right away because Script.call has already run the task posted to
        // the UI thread.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }
}
