/*
 * Covers how the app is entered: the launcher intent from the manifest, the splash that hands over
 * to login after a delay, and sign-in against the test server. A successful sign-in is checked
 * through the session stored in AppPreferences and the home activity it starts. Failures are
 * checked through texts on screen, an empty token and no started activity. The forced-update test
 * sets a Remote Config default and clears it in finally, because the singleton would otherwise
 * carry it into later tests.
 */
package com.evrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.view.HomeActivity;
import com.evrivik.sa.view.SplashActivity;
import com.evrivik.sa.view.login_register.LoginActivity;
import com.evrivik.ui.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartAndLoginTest extends JobTestBase {

    /** The launcher, found through the manifest, leads a new user from the splash to login. */
    @Test
    public void launcherOpensSplashThenLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the launch intent from the manifest, so this fails if the
        // launcher filter moves off the splash.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = open(SplashActivity.class, launch);
        // The looper runs past the splash delay, so the delayed start fires before the next
        // activity is read.
        idleFor(3000);

        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Back during the splash leaves the app: nothing opens when the delay runs out.
        Activity left = open(SplashActivity.class, launch);
        // Back finishes the splash at once. Running the delay afterwards must start nothing, so
        // the pending start is dropped or skipped.
        left.onBackPressed();
        assertTrue(left.isFinishing());
        idleFor(3000);
        assertNull(nextStarted(left));
    }

    @Test
    public void loginWithRightPasswordStoresSessionAndOpensHome() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        TextView button = login.findViewById(R.id.login_home_button);
        ((EditText) login.findViewById(R.id.etEmail)).setText("bukan-email");
        ((EditText) login.findViewById(R.id.etPassword)).setText("rahasia123");
        assertFalse(button.isEnabled());

        ((EditText) login.findViewById(R.id.etEmail)).setText("sa@bengkel.test");
        assertTrue(button.isEnabled());
        button.performClick();
        // Sign-in answers asynchronously, so the activity finishing marks the end of the call.
        waitFor(() -> login.isFinishing());

        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        AppPreferences prefs = AppPreferences.getInstance();
        assertEquals("LOGIN", prefs.getLoginStatus());
        assertEquals("sa@bengkel.test", prefs.getEmail());
        // The token is checked only as non-empty, but the workshop name must equal the one in the
        // backend's employee record.
        assertFalse(prefs.getAccessToken().isEmpty());
        assertEquals(server.employee().get("WS_NAME").getAsString(), prefs.getWsName());
    }

    /** A wrong password shows the server's message; a sign-in the server answers with an error ends the wait. */
    @Test
    public void loginWithWrongPasswordOrServerErrorShowsWhy() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.etEmail)).setText("sa@bengkel.test");
        ((EditText) login.findViewById(R.id.etPassword)).setText("salah");
        TextView button = login.findViewById(R.id.login_home_button);
        button.performClick();
        // The button is enabled again after the failed attempt, so the user can retry.
        waitFor(() -> button.isEnabled() && visibleTexts(login.getWindow().getDecorView()).contains("Email atau password salah"));

        // failOnce makes only the next signin call fail, so this retry with the right password
        // gets an error answer.
        server.failOnce.add("signin");
        ((EditText) login.findViewById(R.id.etPassword)).setText("rahasia123");
        button.performClick();
        waitFor(() -> visibleTexts(login.getWindow().getDecorView()).contains(login.getString(R.string.connection_warning)));
        // The waiting dialog must have closed after the error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertNull(nextStarted(login));
        // The empty token shows that neither attempt stored a session.
        assertEquals("", AppPreferences.getInstance().getAccessToken());
    }

    /** Below the version Remote Config forces, sign-in stops at the update dialog, whose Update opens the store page. */
    @Test
    public void forcedUpdateStopsLoginAndOpensTheStore() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        int version = login.getPackageManager().getPackageInfo(login.getPackageName(), 0).versionCode;
        // Setting the forced version one above the installed versionCode makes the app treat
        // itself as outdated. For example, a versionCode of 4 gives a forced version of 5.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("force_update_version", version + 1));
        try {
            ((EditText) login.findViewById(R.id.etEmail)).setText("sa@bengkel.test");
            ((EditText) login.findViewById(R.id.etPassword)).setText("rahasia123");
            login.findViewById(R.id.login_home_button).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains(login.getString(R.string.force_update_title)));

            // The update button must start a view intent for the app's store page.
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            Intent store = nextStarted(login);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.evrivik.ui", store.getDataString());
            // The token is still empty after pending calls finish, so the update dialog stopped
            // sign-in before any session was stored.
            waitForCalls();
            assertEquals("", AppPreferences.getInstance().getAccessToken());
        } finally {
            // Resetting in finally keeps the forced version from leaking into other tests, even
            // when an assertion fails.
            FirebaseRemoteConfig.getInstance().setDefaults(Collections.emptyMap());
        }
    }
}
