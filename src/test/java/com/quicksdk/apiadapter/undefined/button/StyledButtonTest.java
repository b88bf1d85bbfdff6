/*
 * Checks StyledButton's colours through touches. A default button stays transparent with black
 * text, and a back colour shows until a pressed colour replaces it, only while pressed. A pressed
 * image or a fillet swaps the background for another kind of drawable. A down-up pair must reach
 * the click listener. Each button sits alone in a fresh Robolectric activity, and each touch idles
 * the main looper before anything is checked.
 */
package com.quicksdk.apiadapter.undefined.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyledButtonTest {
    @Test
    public void pressAndReleaseColours() {
        StyledButton plain = button();
        touch(plain, MotionEvent.ACTION_DOWN);
        touch(plain, MotionEvent.ACTION_UP);
        // With no colours set, a full press and release leaves the background transparent and the
        // text black.
        assertEquals(Color.TRANSPARENT, color(plain));
        assertEquals(Color.BLACK, plain.getCurrentTextColor());

        StyledButton styled = button();
        styled.setBackColorValue(Color.GREEN);
        touch(styled, MotionEvent.ACTION_DOWN);
        // Without a pressed colour, pressing keeps the back colour.
        assertEquals(Color.GREEN, color(styled));
        styled.setBackColorSelectedName("#FF0000");
        // When the pressed colour is set by name and then by value, the later value is the one
        // shown.
        styled.setBackColorSelectedValue(Color.BLUE);
        touch(styled, MotionEvent.ACTION_DOWN);
        assertEquals(Color.BLUE, color(styled));
        touch(styled, MotionEvent.ACTION_UP);
        // Releasing brings the back colour back.
        assertEquals(Color.GREEN, color(styled));
    }

    @Test
    public void imageAndFilletTakeTheBackground() {
        StyledButton image = button();
        image.setBackColorSelectedValue(Color.BLUE);
        image.setBackImageSelected(android.R.drawable.star_on);
        touch(image, MotionEvent.ACTION_DOWN);
        // A pressed image wins over the pressed colour, so the background is no longer a
        // ColorDrawable.
        assertFalse(image.getBackground() instanceof ColorDrawable);

        // With a fillet, pressing gives a GradientDrawable in the pressed colour with the set
        // radius, here 20, whichever of radius or fillet is set first.
        StyledButton radiusFirst = button();
        radiusFirst.setCornerRadius(20);
        radiusFirst.setFillet(true);
        radiusFirst.setBackColorSelectedValue(Color.RED);
        touch(radiusFirst, MotionEvent.ACTION_DOWN);
        GradientDrawable background = (GradientDrawable) radiusFirst.getBackground();
        assertEquals(Color.RED, background.getColor().getDefaultColor());
        assertEquals(20, background.getCornerRadius(), 0);

        StyledButton filletFirst = button();
        filletFirst.setFillet(true);
        filletFirst.setCornerRadius(20);
        // Setting the radius after the fillet reshapes the background even without a touch.
        assertEquals(20, ((GradientDrawable) filletFirst.getBackground()).getCornerRadius(), 0);
    }

    @Test
    public void tapReachesClickListener() {
        StyledButton button = button();
        final boolean[] clicked = {false};
        button.setOnClickListener(v -> clicked[0] = true);
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        assertTrue(clicked[0]);
    }

    private static StyledButton button() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        StyledButton button = new StyledButton(activity, ' ');
        activity.setContentView(button);
        return button;
    }

    private static void touch(StyledButton button, int action) {
        // Every touch uses time 0 and point (1,1); only the action differs.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int color(StyledButton button) {
        return ((ColorDrawable) button.getBackground()).getColor();
    }
}
