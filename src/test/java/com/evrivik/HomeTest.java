/*
 * Robolectric tests of the Home screen. Its ViewPager holds three tabs: 0 Book, 1 In progress and
 * 2 Complete. The tests cover the card buttons that move a booking from BOOK to WORK to DONE on
 * the test server, and what the splash does with launch or notification extras. They also cover
 * the date picker, search and refresh, what a mechanic account may not do, and where other card
 * taps lead. The tab helper switches pages and reads the visible texts of that tab's list, while
 * status reads the server record. Lists are checked both on screen and on the server, since the
 * two update separately.
 */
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
import android.widget.TextView;

import com.evrivik.sa.view.BookingDetailActivity;
import com.evrivik.sa.view.HomeActivity;
import com.evrivik.sa.view.SplashActivity;
import com.evrivik.sa.view.qr_scanner.ScannerActivityKt;
import com.evrivik.ui.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A tall screen, so every card of a day's list is laid out. */
@Config(qualifiers = "h2000dp")
public class HomeTest extends JobTestBase {

    /** Shows a tab and returns the texts of its list. */
    private static String tab(HomeActivity home, int position) {
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(position);
        // Lets the page switch settle before its list is read.
        idleFor(100);
        // The tab position also indexes LISTS, the list view of that tab.
        return visibleTexts(home.findViewById(LISTS[position]));
    }

    private String status(String bookingId) {
        return server.booking(bookingId).get("STATUS").getAsString();
    }

    private static void confirmLatestDialog() {
        // Every confirmation these tests answer uses this OK button, so the latest dialog must be
        // one of them.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_dialog_OK).performClick();
    }

    @Test
    public void splashLeadsToHomeWithTodaysBookingsInTheirTabs() {
        // Signing in first means the splash below leads to Home rather than to sign-in.
        signIn("sa@bengkel.test");
        Context context = RuntimeEnvironment.getApplication();
        // Started with the package's launch intent, as a launcher would start it.
        SplashActivity splash = open(SplashActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Three seconds of idle time pass the splash's wait, so it starts its next activity.
        idleFor(3000);
        HomeActivity home = openHome(nextStarted(splash));

        String book = tab(home, 0);
        assertTrue(book.contains("#BK00001") && book.contains("#BK00002") && book.contains("#BK00003") && book.contains("#BK00004"));
        assertTrue(book.contains("Budi Santoso") && book.contains("B1234ABC"));
        String inProgress = tab(home, 1);
        assertTrue(inProgress.contains("#BK00005") && inProgress.contains("#BK00006") && !inProgress.contains("#BK00001"));
        String complete = tab(home, 2);
        // BK00008 belongs to another day; the date picker test finds it two days back.
        assertTrue(complete.contains("#BK00007") && !complete.contains("#BK00008") && !complete.contains("#BK00005"));

        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Bengkel Motor Sejahtera", ((TextView) header.findViewById(R.id.tvnav_workshop_name)).getText().toString());
        assertEquals("sa@bengkel.test", ((TextView) header.findViewById(R.id.tvnav_email)).getText().toString());
    }

    @Test
    public void walkInBookingGoesFromBookThroughInProgressToComplete() {
        HomeActivity home = signIn("sa@bengkel.test");

        // btn_card on a Book card checks the booking in once the dialog is confirmed.
        card(home, 0, "BK00001").findViewById(R.id.btn_card).performClick();
        confirmLatestDialog();
        // Both must hold: the server status has changed and the card has moved to the next tab.
        waitFor(() -> status("BK00001").equals("WORK") && tab(home, 1).contains("#BK00001"));
        assertFalse(tab(home, 0).contains("#BK00001"));

        card(home, 1, "BK00001").findViewById(R.id.btn_card).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The check-out confirmation names the vehicle's plate.
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("B1234ABC"));
        confirmLatestDialog();
        waitFor(() -> status("BK00001").equals("DONE") && tab(home, 2).contains("#BK00001"));
        assertFalse(tab(home, 1).contains("#BK00001"));
    }

    /** Home closes while a check-in, then a check-out, is on its way: the server takes both, the late answers break nothing. */
    @Test
    public void checkInAndCheckOutAnsweredAfterHomeCloses() {
        // This overload of signIn returns the intent that leads to Home. Each of the two Home
        // instances below is built from it.
        Intent toHome = signIn("sa@bengkel.test", "rahasia123");
        closeHomeWhilePending(toHome, 0, "BK00001");
        closeHomeWhilePending(toHome, 1, "BK00006");
        assertEquals("WORK", status("BK00001"));
        assertEquals("DONE", status("BK00006"));
    }

    /** Taps the booking's button in the tab, confirms, closes Home at once and lets the answer arrive. */
    private static void closeHomeWhilePending(Intent toHome, int tab, String bookingId) {
        // A controller is kept so that this Home can be torn down at once.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, toHome).setup();
        waitFor(() -> ((ViewPager) controller.get().findViewById(R.id.home_view_pager)).getAdapter() != null);
        card(controller.get(), tab, bookingId).findViewById(R.id.btn_card).performClick();
        confirmLatestDialog();
        // Home is destroyed right after confirming, before the server has answered.
        controller.pause().stop().destroy();
        // The answer arrives only after Home is gone; the status assertions in the caller show the
        // server took it.
        waitForCalls();
    }

    /** A reminder's extras are PushTest's; a booking request opens the Book tab. */
    @Test
    public void bookingRequestOpensBookTabAndUnknownTypesStillOpenHome() {
        signIn("sa@bengkel.test");

        // A booking request with its id opens Home on page 0, the Book tab.
        HomeActivity requested = openHome(new Intent().putExtra("id", "BK00002").putExtra("type", "BOOKING_REQUEST"));
        assertEquals(0, ((ViewPager) requested.findViewById(R.id.home_view_pager)).getCurrentItem());

        // An unknown type still leads from the splash to Home, and the splash finishes.
        SplashActivity unknown = open(SplashActivity.class, new Intent().putExtra("id", "X").putExtra("type", "PROMO"));
        idleFor(3000);
        assertEquals(HomeActivity.class.getName(), nextStarted(unknown).getComponent().getClassName());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void datePickerLoadsAnotherDay() {
        HomeActivity home = signIn("sa@bengkel.test");
        // Two days back is where the test data keeps BK00008.
        LocalDate day = LocalDate.now().minusDays(2);

        home.findViewById(R.id.tv_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> tab(home, 2).contains("#BK00008"));

        assertFalse(tab(home, 2).contains("#BK00007"));
        assertFalse(tab(home, 0).contains("#BK00001"));
        // The label starts with the day of the month and a space: on day 5 it reads "5 ...".
        assertTrue(((TextView) home.findViewById(R.id.tv_date)).getText().toString().startsWith(day.getDayOfMonth() + " "));
    }

    @Test
    public void searchFiltersByNameOrPlateAndRefreshShowsAllAgain() {
        HomeActivity home = signIn("sa@bengkel.test");
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The plate is read from the card itself, so the search below follows whatever the data
        // holds.
        String plate = ((TextView) card(home, 1, "BK00006").findViewById(R.id.tv_license_plate)).getText().toString();

        // With submit false, the filter must react to the changing text. The lower-case query
        // still matches the name.
        search.setQuery("budi", false);
        String book = tab(home, 0);
        assertTrue(book.contains("#BK00001") && !book.contains("#BK00002"));

        // The plate is shortened by one character and lower-cased, so a plate "AB12CD" is searched
        // as "ab12c". The match is therefore by part and ignores case.
        search.setQuery(plate.substring(0, plate.length() - 1).toLowerCase(), false);
        assertTrue(tab(home, 1).contains("#BK00006") && !tab(home, 1).contains("#BK00005"));

        // Refresh clears the query and reloads, so the filtered-out bookings come back in both
        // tabs.
        shadowOf(home).clickMenuItem(R.id.action_refresh);
        waitFor(() -> tab(home, 1).contains("#BK00005"));
        assertEquals("", search.getQuery().toString());
        assertTrue(tab(home, 0).contains("#BK00002"));
    }

    @Test
    public void plainMechanicIsRefusedAndMissesWalkInAndReimburse() {
        // Signs in with the mechanic account, which lacks the walk-in and reimburse menu items.
        HomeActivity home = signIn("mekanik@bengkel.test");
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.nav_walkin).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_reimburse).isVisible());

        card(home, 0, "BK00001").findViewById(R.id.btn_card).performClick();
        String shown = visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.contains(home.getString(R.string.checkin_access_denied)));
        // Half a second passes, and the booking is still BOOK, which shows no check-in was sent
        // after the refusal.
        idleFor(500);
        assertEquals("BOOK", status("BK00001"));
    }

    @Test
    public void otherBookingsGoToTheScannerTheDetailOrWaitForCertification() {
        HomeActivity home = signIn("sa@bengkel.test");

        // BK00004's button starts the scanner rather than checking in, and passes the booking id
        // as BOOKING_ID.
        card(home, 0, "BK00004").findViewById(R.id.btn_card).performClick();
        Intent scanner = nextStarted(home);
        assertEquals(ScannerActivityKt.class.getName(), scanner.getComponent().getClassName());
        assertEquals("BK00004", scanner.getStringExtra("BOOKING_ID"));

        // Check-out of BK00005 is refused while its inspection is not done, and its status stays
        // WORK.
        card(home, 1, "BK00005").findViewById(R.id.btn_card_checkout).performClick();
        String shown = visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.contains(home.getString(R.string.inspection_not_done)));
        idleFor(500);
        assertEquals("WORK", status("BK00005"));
        // Its card's holder bound to a Book booking, as a recycled holder is, offers check-in alone.
        View certified = card(home, 1, "BK00005");
        ((RecyclerView) home.findViewById(R.id.recycle_view_book)).getAdapter().onBindViewHolder(
                ((RecyclerView) home.findViewById(R.id.recycle_view_progress)).getChildViewHolder(certified), 0);
        // Bound to a Book item, the holder shows the check-in button and hides the inspection one.
        // So a holder reused across lists does not keep In progress buttons.
        assertTrue(certified.findViewById(R.id.btn_card).isShown() && !certified.findViewById(R.id.btn_card_inspection).isShown());

        View onSite = card(home, 0, "BK00003");
        String plate = ((TextView) onSite.findViewById(R.id.tv_license_plate)).getText().toString();
        // A tap on the card itself, not on its button, opens the detail with the booking id and
        // the on-site flag.
        onSite.performClick();
        Intent detail = nextStarted(home);
        assertEquals(BookingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("BK00003", detail.getStringExtra("booking_id"));
        assertTrue(detail.getBooleanExtra("is_on_site", false));
        BookingDetailActivity screen = open(BookingDetailActivity.class, detail);
        // The detail title ends with "; " followed by the plate read from the card.
        assertTrue(((TextView) screen.findViewById(R.id.tv_title_toolbar)).getText().toString().endsWith("; " + plate));
    }
}
