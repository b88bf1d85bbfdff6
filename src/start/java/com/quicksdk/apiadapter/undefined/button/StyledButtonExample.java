/*
 * Shows StyledButton's pressed and released look on a Robolectric activity. The button gets back
 * and pressed colours, each set either by name or by value, and a click listener. It is then sent
 * a down touch and an up touch. After each touch the background and text colours are printed in
 * ARGB hex, and finally whether the listener ran.
 */
package com.quicksdk.apiadapter.undefined.button;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example of StyledButton on an activity: pressed and released with touch events, printing its
 * colours after each and whether its click listener ran. Run by Start's main under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class StyledButtonExample {
    private boolean clicked;

    @Test
    public void run() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        StyledButton button = new StyledButton(activity, ' ');
        button.setText("Play");
        button.setBackColorName("#2E7D32");
        button.setTextColorValue(Color.WHITE);
        button.setBackColorSelectedValue(0xFF1B5E20);
        button.setTextColorSelectedName("#FFEB3B");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked = true;
            }
        });
        activity.setContentView(button);
        // Idling the main looper lets what setContentView posted run before the first touch.
        shadowOf(Looper.getMainLooper()).idle();

        touch(button, MotionEvent.ACTION_DOWN);
        print("pressed", button);
        touch(button, MotionEvent.ACTION_UP);
        print("released", button);
        System.out.println("click listener ran: " + clicked);
    }

    private static void touch(StyledButton button, int action) {
        long now = SystemClock.uptimeMillis();
        // Down and up both land at (10,10), inside the full-screen button, so the pair forms a
        // tap.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(String state, StyledButton button) {
        // The cast needs a ColorDrawable background, which StyledButtonTest shows holds while no
        // pressed image or fillet is set; Color.WHITE text prints as FFFFFFFF.
        System.out.printf("%s: background #%08X, text #%08X%n", state,
                ((ColorDrawable) button.getBackground()).getColor(), button.getCurrentTextColor());
    }
}
