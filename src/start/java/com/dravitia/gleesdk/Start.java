/*
 * Runs GleeActivity under Robolectric as a command-line program. main runs a JUnit class, which is
 * Start itself unless args[0] names another. It prints each failure's trace and exits with 0 on
 * success or 1 otherwise. The play test reads stdin line by line. "tap X" clicks the dialog row
 * whose text matches X, ignoring case, and any other non-blank line calls the bridge action named
 * by its first word, with the rest as data. After each line the main looper runs what was posted,
 * so UI-thread answers print before the next line is read.
 */
package com.dravitia.gleesdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import org.cocos2dx.lib.GleeBridge;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The program's start: GleeActivity under Robolectric, with the game's script played on the
 * terminal. Each line "action data" is a script call through GleeBridge, and "tap choice" picks a
 * choice of the dialog that is showing. main runs the class that its argument names instead, if any.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) throws Exception {
        // Robolectric is told to instrument the Android classes at run time instead of using
        // pre-instrumented jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Class.forName(args.length > 0 ? args[0] : Start.class.getName()));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws IOException {
        ShadowLog.stream = System.err;
        Robolectric.buildActivity(GleeActivity.class).setup();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Calls get ids 1, 2, 3 and so on, so answers that reach the script can be told apart.
        int callbackId = 0;
        for (String line; (line = in.readLine()) != null; ) {
            // For example, "localpush:cancel {"id":2}" splits into the name and its JSON; a bare
            // word gets empty data.
            String[] words = line.trim().split(" ", 2);
            String data = words.length > 1 ? words[1] : "";
            if (words[0].equals("tap")) {
                tap(data);
            } else if (!words[0].isEmpty()) {
                GleeBridge.call(words[0], data, ++callbackId);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void tap(String choice) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            ListView list = dialog.getListView();
            for (int i = 0; i < list.getCount(); i++) {
                if (choice.equalsIgnoreCase(String.valueOf(list.getItemAtPosition(i)))) {
                    list.performItemClick(null, i, i);
                    return;
                }
            }
        }
        // Reached when no dialog is showing or no row matches; play reports it and goes on to the
        // next line.
        System.err.println("no dialog is showing a choice " + choice);
    }
}
