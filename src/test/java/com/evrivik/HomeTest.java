package com.evrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.evrivik.sa.view.BookingDetailActivity;
import com.evrivik.sa.view.HomeActivity;
import com.evrivik.sa.view.SplashActivity;
import com.evrivik.sa.view.login_register.LoginActivity;
import com.evrivik.sa.view.qr_scanner.ScannerActivityKt;
import com.evrivik.ui.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A tall screen, so every card of a day's list is laid out. */
@Config(qualifiers = "h2000dp")
public class HomeTest extends JobTestBase {
    private static final int[] LISTS = {R.id.recycle_view_book, R.id.recycle_view_progress, R.id.recycle_view_complete};

    /** Signs in on the login screen and opens the screen it starts (Home). */
    static HomeActivity signIn(String email) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText("rahasia123");
        login.findViewById(R.id.login_home_button).performClick();
        waitFor(login::isFinishing);
        return openHome(nextStarted(login));
    }

    static HomeActivity openHome(Intent intent) {
        HomeActivity home = open(HomeActivity.class, intent);
        waitFor(() -> ((ViewPager) home.findViewById(R.id.home_view_pager)).getAdapter() != null);
        return home;
    }

    /** Shows a tab and returns the texts of its list. */
    private static String tab(HomeActivity home, int position) {
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(position);
        idleFor(100);
        return visibleTexts(home.findViewById(LISTS[position]));
    }

    /** The card of one booking in a tab's list. */
    private static View card(HomeActivity home, int position, String bookingId) {
        tab(home, position);
        RecyclerView list = home.findViewById(LISTS[position]);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (((TextView) card.findViewById(R.id.tv_bookid)).getText().toString().equals("#" + bookingId)) return card;
        }
        throw new AssertionError(bookingId + " not in tab " + position);
    }

    private String status(String bookingId) {
        return server.booking(bookingId).get("STATUS").getAsString();
    }

    private static void confirmLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_dialog_OK).performClick();
    }

    @Test
    public void splashLeadsToHomeWithTodaysBookingsInTheirTabs() {
        signIn("sa@bengkel.test");
        Context context = RuntimeEnvironment.getApplication();
        SplashActivity splash = open(SplashActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        idleFor(3000);
        HomeActivity home = openHome(nextStarted(splash));

        String book = tab(home, 0);
        assertTrue(book.contains("#BK001") && book.contains("#BK002") && book.contains("#BK003") && book.contains("#BK004"));
        assertTrue(book.contains("Budi Santoso") && book.contains("B1234ABC"));
        String inProgress = tab(home, 1);
        assertTrue(inProgress.contains("#BK005") && inProgress.contains("#BK006") && !inProgress.contains("#BK001"));
        String complete = tab(home, 2);
        assertTrue(complete.contains("#BK007") && !complete.contains("#BK008") && !complete.contains("#BK005"));

        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Bengkel Motor Sejahtera", ((TextView) header.findViewById(R.id.tvnav_workshop_name)).getText().toString());
        assertEquals("sa@bengkel.test", ((TextView) header.findViewById(R.id.tvnav_email)).getText().toString());
    }

    @Test
    public void walkInBookingGoesFromBookThroughInProgressToComplete() {
        HomeActivity home = signIn("sa@bengkel.test");

        card(home, 0, "BK001").findViewById(R.id.btn_card).performClick();
        confirmLatestDialog();
        waitFor(() -> status("BK001").equals("WORK") && tab(home, 1).contains("#BK001"));
        assertFalse(tab(home, 0).contains("#BK001"));

        card(home, 1, "BK001").findViewById(R.id.btn_card).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("B1234ABC"));
        confirmLatestDialog();
        waitFor(() -> status("BK001").equals("DONE") && tab(home, 2).contains("#BK001"));
        assertFalse(tab(home, 1).contains("#BK001"));
    }

    @Test
    public void notificationExtrasChooseTheTabAndUnknownTypesStillOpenHome() {
        signIn("sa@bengkel.test");

        Intent reminder = new Intent().putExtra("id", "BK006").putExtra("type", "REMINDER_BOOKING");
        SplashActivity splash = open(SplashActivity.class, reminder);
        idleFor(3000);
        Intent next = nextStarted(splash);
        assertEquals("BK006", next.getStringExtra("id"));
        HomeActivity home = openHome(next);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.home_view_pager)).getCurrentItem());
        idleFor(100);
        assertEquals(View.VISIBLE, card(home, 1, "BK006").findViewById(R.id.iv_notification_indicator).getVisibility());
        assertEquals(View.GONE, card(home, 1, "BK005").findViewById(R.id.iv_notification_indicator).getVisibility());

        HomeActivity requested = openHome(new Intent().putExtra("id", "BK002").putExtra("type", "BOOKING_REQUEST"));
        assertEquals(0, ((ViewPager) requested.findViewById(R.id.home_view_pager)).getCurrentItem());

        SplashActivity unknown = open(SplashActivity.class, new Intent().putExtra("id", "X").putExtra("type", "PROMO"));
        idleFor(3000);
        assertEquals(HomeActivity.class.getName(), nextStarted(unknown).getComponent().getClassName());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void datePickerLoadsAnotherDay() {
        HomeActivity home = signIn("sa@bengkel.test");
        LocalDate day = LocalDate.now().minusDays(2);

        home.findViewById(R.id.tv_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> tab(home, 2).contains("#BK008"));

        assertFalse(tab(home, 2).contains("#BK007"));
        assertFalse(tab(home, 0).contains("#BK001"));
        assertTrue(((TextView) home.findViewById(R.id.tv_date)).getText().toString().startsWith(day.getDayOfMonth() + " "));
    }

    @Test
    public void searchFiltersByNameOrPlateAndRefreshShowsAllAgain() {
        HomeActivity home = signIn("sa@bengkel.test");
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        String plate = ((TextView) card(home, 1, "BK006").findViewById(R.id.tv_license_plate)).getText().toString();

        search.setQuery("budi", false);
        String book = tab(home, 0);
        assertTrue(book.contains("#BK001") && !book.contains("#BK002"));

        search.setQuery(plate.substring(0, plate.length() - 1).toLowerCase(), false);
        assertTrue(tab(home, 1).contains("#BK006") && !tab(home, 1).contains("#BK005"));

        shadowOf(home).clickMenuItem(R.id.action_refresh);
        waitFor(() -> tab(home, 1).contains("#BK005"));
        assertEquals("", search.getQuery().toString());
        assertTrue(tab(home, 0).contains("#BK002"));
    }

    @Test
    public void plainMechanicIsRefusedAndMissesWalkInAndReimburse() {
        HomeActivity home = signIn("mekanik@bengkel.test");
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.nav_walkin).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_reimburse).isVisible());

        card(home, 0, "BK001").findViewById(R.id.btn_card).performClick();
        String shown = visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.contains(home.getString(R.string.checkin_access_denied)));
        idleFor(500);
        assertEquals("BOOK", status("BK001"));
    }

    @Test
    public void otherBookingsGoToTheScannerTheDetailOrWaitForCertification() {
        HomeActivity home = signIn("sa@bengkel.test");

        card(home, 0, "BK004").findViewById(R.id.btn_card).performClick();
        Intent scanner = nextStarted(home);
        assertEquals(ScannerActivityKt.class.getName(), scanner.getComponent().getClassName());
        assertEquals("BK004", scanner.getStringExtra("BOOKING_ID"));

        card(home, 1, "BK005").findViewById(R.id.btn_card_checkout).performClick();
        String shown = visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.contains(home.getString(R.string.inspection_not_done)));
        idleFor(500);
        assertEquals("WORK", status("BK005"));

        View onSite = card(home, 0, "BK003");
        String plate = ((TextView) onSite.findViewById(R.id.tv_license_plate)).getText().toString();
        onSite.performClick();
        Intent detail = nextStarted(home);
        assertEquals(BookingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("BK003", detail.getStringExtra("booking_id"));
        assertTrue(detail.getBooleanExtra("is_on_site", false));
        BookingDetailActivity screen = open(BookingDetailActivity.class, detail);
        assertTrue(((TextView) screen.findViewById(R.id.tv_title_toolbar)).getText().toString().endsWith("; " + plate));
    }
}
