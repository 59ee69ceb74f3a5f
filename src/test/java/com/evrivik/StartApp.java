/*
 * Runs the app from its launcher intent and prints the class and visible texts of the screen it
 * ends on. follow opens one activity after another until one starts nothing. When the shown screen
 * has the email field and a login property was given, start fills in the form, waits for login and
 * follows again from the next screen.
 */
package com.evrivik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.evrivik.ui.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): opens the LAUNCHER activity as Android finds it, against the stand-in
 * backend, follows the screens it opens and prints the one that shows with its visible texts.
 * With -Dlogin=email:password it also signs in on the login screen. Not part of the test run.
 */
public class StartApp extends JobTestBase {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = follow(intent);
        // The property is split at its first colon, so the email part cannot hold a colon while
        // the password can. Without a colon nothing is typed.
        String login = System.getProperty("login", "");
        if (screen.findViewById(R.id.etEmail) != null && login.contains(":")) {
            ((EditText) screen.findViewById(R.id.etEmail)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) screen.findViewById(R.id.etPassword)).setText(login.substring(login.indexOf(':') + 1));
            screen.findViewById(R.id.login_home_button).performClick();
            Activity from = screen;
            // Login gets at most five seconds of wall time. If it has not finished by then,
            // nextStarted may return null and the login screen is printed.
            long end = System.currentTimeMillis() + 5000;
            waitFor(() -> from.isFinishing() || System.currentTimeMillis() > end);
            Intent next = nextStarted(from);
            if (next != null) screen = follow(next);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println(visibleTexts(screen.getWindow().getDecorView()));
    }

    /** Opens the activity of the intent and each one it starts in turn, as Android would. */
    private static Activity follow(Intent intent) throws Exception {
        // Each pass idles the looper for 3000 ms, enough for a splash delay, then waits another
        // 1500 ms of real time so background calls can start the next screen.
        while (true) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity screen = open(type, intent);
            idleFor(3000);
            long end = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > end);
            Intent next = nextStarted(screen);
            // A screen that starts nothing within the wait counts as the final one.
            if (next == null) return screen;
            intent = next;
        }
    }
}
