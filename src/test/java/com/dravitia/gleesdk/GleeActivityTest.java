/*
 * Checks that starting GleeActivity leaves its title, "Glee", as the only child of the content
 * view, and that the script's "hideLaunchingView" call removes it.
 */
package com.dravitia.gleesdk;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.cocos2dx.lib.Script;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GleeActivityTest {
    @Test
    public void startShowsLaunchingViewUntilTheScriptHidesIt() {
        ViewGroup content = Script.start(null).findViewById(android.R.id.content);
        assertEquals("Glee", ((TextView) content.getChildAt(0)).getText().toString());

        // Script.call idles the main looper, so the removal has happened by the time the child
        // count is read.
        Script.call("hideLaunchingView", "{}");
        assertEquals(0, content.getChildCount());
    }
}
