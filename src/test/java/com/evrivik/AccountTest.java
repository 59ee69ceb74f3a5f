/*
 * Robolectric tests of the account flows: changing the password, logging out from Home and from
 * the reimburse drawer, and the forgot-password screen. Each test signs in or opens LoginActivity,
 * then drives the screens by clicking views and menu items. It follows each started activity with
 * nextStarted and open, and waits on asynchronous answers with waitFor before asserting on the
 * visible texts, the preferences or the employee record stored on the server.
 */
package com.evrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;

import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.view.ChangePasswordActivity;
import com.evrivik.sa.view.HomeActivity;
import com.evrivik.sa.view.login_register.ForgotPasswordActivity;
import com.evrivik.sa.view.login_register.LoginActivity;
import com.evrivik.sa.view.reimburse.ReimburseActivity;
import com.evrivik.ui.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends JobTestBase {

    /**
     * Searches the whole decor view, so a message shown anywhere in the window, a snackbar
     * included, is found.
     */
    private static String texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private static ChangePasswordActivity fillChangePassword(Intent intent, String current, String fresh, String confirm) {
        // Checks that the intent targets ChangePasswordActivity before opening it, so a wrong
        // navigation fails here instead of at a later lookup.
        assertEquals(ChangePasswordActivity.class.getName(), intent.getComponent().getClassName());
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, intent);
        ((EditText) screen.findViewById(R.id.et_current_password)).setText(current);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText(confirm);
        // Submits the form and returns the screen, so callers can wait on its finishing or on the
        // text it shows.
        screen.findViewById(R.id.btn_change_password).performClick();
        return screen;
    }

    /** Logs out through the Home menu after confirming; returns the screen it opens. */
    private static Intent logOut(HomeActivity home) {
        shadowOf(home).clickMenuItem(R.id.action_logout);
        // Confirms the logout dialog; without this click the session stays.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_dialog_OK).performClick();
        // Logging out is asynchronous. An empty access token marks it done, and only then is the
        // next started activity read.
        waitFor(() -> AppPreferences.getInstance().getAccessToken().isEmpty());
        return nextStarted(home);
    }

    @Test
    public void changedPasswordIsTheOneTheNextSignInNeeds() {
        // The one-argument signIn uses the current password, which the second test shows is
        // rahasia123 on the server.
        HomeActivity home = signIn("sa@bengkel.test");
        shadowOf(home).clickMenuItem(R.id.action_change_password);
        ChangePasswordActivity screen = fillChangePassword(nextStarted(home), "rahasia123", "baru45678", "baru45678");
        // The screen finishes only after a successful answer, so this waits for the server's
        // reply.
        waitFor(screen::isFinishing);
        assertEquals("Password berhasil diubah", ShadowToast.getTextOfLatestToast());

        logOut(home);
        // signIn returns null on a rejected password. The old password must fail and the new one
        // pass, which shows the change reached the server.
        assertNull(signIn("sa@bengkel.test", "rahasia123"));
        assertNotNull(signIn("sa@bengkel.test", "baru45678"));
    }

    @Test
    public void wrongCurrentPasswordShowsServerMessageAndKeepsThePassword() {
        HomeActivity home = signIn("sa@bengkel.test");
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Uses the drawer item instead of the options menu, so both ways into the screen are
        // exercised.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_change_password));
        ChangePasswordActivity screen = fillChangePassword(nextStarted(home), "salah", "baru45678", "baru45678");
        waitFor(() -> texts(screen).contains("Password lama salah"));

        assertFalse(screen.isFinishing());
        // The stored password is read straight from the server, proving the rejected request
        // changed nothing.
        assertEquals("rahasia123", server.employee().get("PASSWORD").getAsString());
    }

    @Test
    public void logOutFromHomeMenuAndReimburseDrawerClearsSessionAndKeepsEmail() {
        HomeActivity home = signIn("sa@bengkel.test");
        Intent next = logOut(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each is set whatever other flags exist. CLEAR_TASK
        // removes the signed-in screens, so Back cannot return to them.
        assertEquals(cleared, next.getFlags() & cleared);
        assertNotEquals("LOGIN", AppPreferences.getInstance().getLoginStatus());
        LoginActivity login = open(LoginActivity.class, next);
        // The prefilled email shows that logging out kept the email while clearing the session.
        assertEquals("sa@bengkel.test", ((EditText) login.findViewById(R.id.etEmail)).getText().toString());

        HomeActivity again = signIn("sa@bengkel.test");
        NavigationView nav = again.findViewById(R.id.nav_view);
        // Second half: the same logout reached from the reimburse screen's drawer.
        again.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_reimburse));
        ReimburseActivity reimburse = open(ReimburseActivity.class, nextStarted(again));
        NavigationView drawer = reimburse.findViewById(R.id.nav_view);
        reimburse.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_logout));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_dialog_OK).performClick();
        waitFor(() -> AppPreferences.getInstance().getAccessToken().isEmpty());
        assertEquals(LoginActivity.class.getName(), nextStarted(reimburse).getComponent().getClassName());
        assertEquals("sa@bengkel.test", AppPreferences.getInstance().getEmail());
    }

    @Test
    public void forgotPasswordShowsTheAnswerAndGoesBack() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.forgot_password_button).performClick();
        ForgotPasswordActivity screen = open(ForgotPasswordActivity.class, nextStarted(login));
        EditText email = screen.findViewById(R.id.etForgotPasswordEmail);
        View send = screen.findViewById(R.id.send_forgot_password);

        // An address the server does not know must show its message and leave the screen open.
        email.setText("siapa@bengkel.test");
        send.performClick();
        waitFor(() -> texts(screen).contains("Email tidak terdaftar"));
        assertFalse(screen.isFinishing());

        email.setText("sa@bengkel.test");
        send.performClick();
        waitFor(() -> texts(screen).contains(screen.getString(R.string.forgot_password_success)));
        // Clicking the snackbar action should close the screen, which is checked after
        // idleFor(100).
        screen.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
        idleFor(100);
        assertTrue(screen.isFinishing());
    }
}
