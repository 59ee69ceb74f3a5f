/*
 * Robolectric tests that walk a service advisor through the walk-in screens: registering a
 * customer, adding a vehicle through catalogue dialogs, searching customers and booking a slot.
 * Each step opens an activity from the Intent the previous screen started; started and
 * waitForStart first check that the Intent targets the expected class. The tests drive the screens
 * by clicking views and picking rows of the latest dialog. They then check both what the screens
 * show and the records kept in server's store. Results that load in the background are awaited
 * with waitFor, and some tests stop or restart the server to reach the failure paths.
 */
package com.evrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrivik.sa.view.HomeActivity;
import com.evrivik.sa.view.UpdateServiceActivity;
import com.evrivik.sa.view.WalkInBookingActivity;
import com.evrivik.sa.view.WalkInCustomerActivity;
import com.evrivik.sa.view.WalkInCustomerDetailActivity;
import com.evrivik.sa.view.walkin_booking.AddVehicleActivity;
import com.evrivik.ui.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * signIn, open, waitFor, openHome, nextStarted, visibleTexts, restartBackend and server are not
 * declared here, so they come from JobTestBase.
 */
public class WalkInTest extends JobTestBase {

    /** A new customer: registered, given a vehicle from the catalogue, booked on a slot; Home lists the booking. */
    @Test
    public void newCustomerRegistersAddsVehicleAndBooksASlotThatHomeLists() {
        HomeActivity home = signIn("sa@bengkel.test");
        shadowOf(home).clickMenuItem(R.id.action_walk_in_booking);
        // started fails the test unless Home's latest launch targets WalkInCustomerActivity, and
        // that same Intent is used to build the search screen.
        WalkInCustomerActivity search = open(WalkInCustomerActivity.class, started(home, WalkInCustomerActivity.class));
        shadowOf(search).clickMenuItem(R.id.action_add_customer);

        // All three fields are filled, so the 12-digit phone is checked together with an email.
        WalkInBookingActivity register = open(WalkInBookingActivity.class, started(search, WalkInBookingActivity.class));
        type(register, R.id.et_walkin_username, "Rina Wijaya");
        type(register, R.id.et_walkin_phone, "081311112222");
        type(register, R.id.et_walkin_email, "rina@contoh.test");
        register.findViewById(R.id.submit_walkin_user_button).performClick();
        // The registration answer comes back asynchronously, so the test polls until a
        // SnackbarLayout appears somewhere in the window's view tree.
        waitFor(() -> snackbar(register) != null);
        // The next assertion shows that the snackbar's action is what launches AddVehicleActivity.
        snackbar(register).findViewById(R.id.snackbar_action).performClick();

        Intent toVehicle = started(register, AddVehicleActivity.class);
        // The phone travels as the PHONE extra, and later lookups in the store (customer,
        // bookings) match on this same number.
        assertEquals("081311112222", toVehicle.getStringExtra("PHONE"));
        AddVehicleActivity vehicle = open(AddVehicleActivity.class, toVehicle);
        // The click is retried inside waitFor until dialogShown sees a list dialog, because the
        // first clicks may come before the catalogue has loaded.
        waitFor(() -> { vehicle.findViewById(R.id.etVehicleBrand).performClick(); return dialogShown(); });
        choose(0);                                                 // Honda
        // Each field is clicked only after the previous pick, in brand, series, type order. choose
        // always works on the latest dialog, so a click that opened no dialog would pick from the
        // previous one.
        vehicle.findViewById(R.id.etVehicleSeries).performClick();
        choose(0);                                                 // Beat
        vehicle.findViewById(R.id.etVehicleMarketingType).performClick();
        choose(0);                                                 // Beat CBS: one CC, fuel, transmission
        vehicle.findViewById(R.id.etVehicleColor).performClick();
        choose(1);                                                 // Merah
        vehicle.findViewById(R.id.etProductionYear).performClick();
        choose(2);                                                 // 2021
        // The plate is typed in lower case without spaces, and the stored value is expected upper
        // case (B4321RW).
        type(vehicle, R.id.etLicensePlate, "b4321rw");
        // CC is filled without a pick, because the chosen marketing type offers only one CC.
        assertEquals("110 cc", text(vehicle, R.id.etVehicleCC));
        assertTrue(vehicle.findViewById(R.id.btn_save_vehicle).isEnabled());
        vehicle.findViewById(R.id.btn_save_vehicle).performClick();
        // waitForStart polls until the vehicle screen has started something, then requires it to
        // be the customer detail screen.
        Intent toDetail = waitForStart(vehicle, WalkInCustomerDetailActivity.class);

        // The record is read straight from the server store. A freshly registered customer has
        // only this vehicle, so index 0 is the one just saved, and the expected ids belong to the
        // rows picked above.
        JsonObject stored = customer("081311112222").getAsJsonArray("VEHICLE").get(0).getAsJsonObject();
        assertEquals("B4321RW", stored.get("UV_LICENSE_PLATE").getAsString());
        assertEquals("VM01", stored.get("VM_ID").getAsString());
        assertEquals("VC02", stored.get("VC_ID").getAsString());
        assertEquals("2021", stored.get("UV_ASSEMBLE_YEAR").getAsString());

        WalkInCustomerDetailActivity detail = open(WalkInCustomerDetailActivity.class, toDetail);
        // Date index 0 is the first date offered, and the booking is later expected on today's
        // date.
        prepareBooking(detail, 0);
        // Slot positions are adapter positions in the hour list, and they are bound only because
        // prepareBooking waited for position 6.
        slot(detail, 2).performClick();                           // 10:00
        type(detail, R.id.etOdometer, "12000");
        TextView submit = detail.findViewById(R.id.walkin_submit_vehicle_button);
        assertTrue(submit.isEnabled());
        submit.performClick();
        Intent back = waitForStart(detail, HomeActivity.class);

        String today = LocalDate.now().toString();
        JsonObject booking = null;
        // Every booking is scanned and the last one with this phone wins; a new customer has only
        // this one.
        for (JsonElement e : server.store("bookings").getAsJsonArray()) {
            if (e.getAsJsonObject().get("PHONE").getAsString().equals("081311112222")) booking = e.getAsJsonObject();
        }
        assertNotNull(booking);
        assertEquals(stored.get("UV_ID").getAsString(), booking.get("UV_ID").getAsString());
        assertEquals(today, booking.get("WSP_DATE").getAsString());
        assertEquals("10:00", booking.get("START_TIME").getAsString());
        assertEquals("12000", booking.get("KM").getAsString());
        // The service expected here is "Rem", the one prepareBooking ticks.
        assertEquals("ST06", booking.getAsJsonArray("SERVICE").get(0).getAsJsonObject().get("ST_ID").getAsString());

        // Home is rebuilt from the Intent the detail screen started after the booking succeeded.
        HomeActivity after = openHome(back);
        RecyclerView book = after.findViewById(R.id.recycle_view_book);
        waitFor(() -> book.getAdapter() != null && book.getAdapter().getItemCount() > 0);
        // Scrolling to the last position brings the newest booking's row into the bound views
        // before their texts are read.
        book.scrollToPosition(book.getAdapter().getItemCount() - 1);
        waitFor(() -> true);
        assertTrue(visibleTexts(book).contains("B4321RW"));
        assertTrue(visibleTexts(book).contains("Rina Wijaya"));
    }

    /** The 11:00 slot has no free pit (COUNTER "0"): it cannot be chosen, a free one can; a new date drops it. */
    @Test
    public void fullSlotCannotBeChosen() {
        // The customer is a seeded one (the same phone is described as Budi's in the registration
        // test), so the detail screen is opened directly with its PHONE.
        signIn("sa@bengkel.test", "rahasia123");
        Intent intent = new Intent().putExtra("PHONE", "081234567890");
        WalkInCustomerDetailActivity detail = open(WalkInCustomerDetailActivity.class, intent);
        // Date index 1 is the date whose 11:00 slot has no free pit.
        prepareBooking(detail, 1);
        // The odometer is filled first, so the slot choice alone decides whether submit is
        // enabled.
        type(detail, R.id.etOdometer, "5000");
        TextView submit = detail.findViewById(R.id.walkin_submit_vehicle_button);

        slot(detail, 3).performClick();                           // 11:00, full
        assertFalse(submit.isEnabled());
        slot(detail, 4).performClick();                           // 13:00
        assertTrue(submit.isEnabled());

        // With the server stopped, the slot request for the newly picked date fails. The test
        // checks that the earlier 13:00 choice is still dropped.
        server.stop();                                            // another date whose slots fail to load
        detail.findViewById(R.id.et_booking_date).performClick();
        choose(0);
        // The test waits for the date dialog to close, so the check runs after the date change has
        // been handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(submit.isEnabled());
    }

    /** From the drawer: a plate keyword finds its owner, whose row opens the detail by PHONE; no match shows the empty layout. */
    @Test
    public void searchFindsCustomerByPlateAndOpensDetail() {
        HomeActivity home = signIn("sa@bengkel.test");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_walkin, 0);
        WalkInCustomerActivity search = open(WalkInCustomerActivity.class, started(home, WalkInCustomerActivity.class));
        // The SearchView is the action view of the toolbar's search item, and setQuery with submit
        // true sends the query.
        SearchView field = (SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search_customer).getActionView();

        // "zzz" matches no customer, so the empty layout must show the empty_user text.
        field.setQuery("zzz", true);
        waitFor(() -> search.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE
                && text(search, R.id.tv_empty).equals(search.getString(R.string.empty_user)));

        // This query differs from the stored plate in case and spacing, so a single hit proves
        // both are ignored.
        field.setQuery("b 1234 abc", true);
        RecyclerView list = search.findViewById(R.id.recycle_view_customer);
        // A bound view holder at position 0 means the row exists and can be clicked.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(visibleTexts(list).contains("Budi Santoso"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the row must open the detail screen for that customer's PHONE.
        assertEquals("081234567890", started(search, WalkInCustomerDetailActivity.class).getStringExtra("PHONE"));
    }

    /** A customer registered with a KTP but no address is found with the KTP shown. */
    @Test
    public void searchShowsKtpOfCustomerWithoutAddress() {
        signIn("sa@bengkel.test", "rahasia123");
        // The form is opened directly with an empty Intent, not from the search screen.
        WalkInBookingActivity register = open(WalkInBookingActivity.class, new Intent());
        type(register, R.id.et_walkin_username, "Andi Pratama");
        type(register, R.id.et_walkin_phone, "081355556666");
        // A KTP is given with no email and no address, which is the case under test.
        type(register, R.id.et_walkin_ktp, "3171010101900009");
        register.findViewById(R.id.submit_walkin_user_button).performClick();
        // The snackbar only shows that an answer arrived; the search screen is then opened fresh.
        waitFor(() -> snackbar(register) != null);

        WalkInCustomerActivity search = open(WalkInCustomerActivity.class, new Intent());
        ((SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search_customer)
                .getActionView()).setQuery("081355556666", true);
        RecyclerView list = search.findViewById(R.id.recycle_view_customer);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(visibleTexts(list).contains("3171010101900009"));
    }

    /** Phone length depends on whether an email is given; a name is needed; a taken phone shows the server's message. */
    @Test
    public void registrationFormChecksAndTakenPhone() {
        signIn("sa@bengkel.test", "rahasia123");
        WalkInBookingActivity register = open(WalkInBookingActivity.class, new Intent());
        TextView button = register.findViewById(R.id.submit_walkin_user_button);
        int customers = server.store("customers").getAsJsonArray().size();
        type(register, R.id.et_walkin_phone, "08123456");
        type(register, R.id.et_walkin_username, "Andi");
        assertFalse(button.isEnabled());                          // 8 digits without email
        // A malformed email does not count as given, so the 8-digit phone is still too short.
        type(register, R.id.et_walkin_email, "andi@");
        assertFalse(button.isEnabled());
        type(register, R.id.et_walkin_email, "andi@contoh.test");
        assertTrue(button.isEnabled());                           // 8 digits with email
        // Emptying the name disables the button even though the phone and email are valid.
        type(register, R.id.et_walkin_username, "");
        assertFalse(button.isEnabled());

        type(register, R.id.et_walkin_username, "Andi");
        // With the email cleared, the 12-digit phone must pass on its own.
        type(register, R.id.et_walkin_email, "");
        type(register, R.id.et_walkin_phone, "081234567890");     // Budi's
        assertTrue(button.isEnabled());
        button.performClick();
        // The refusal text comes from the server's answer and is searched for across the whole
        // window.
        waitFor(() -> visibleTexts(register.getWindow().getDecorView()).contains("Nomor telepon sudah terdaftar"));
        // A refused registration must not start any screen.
        assertNull(nextStarted(register));
        assertEquals(customers, server.store("customers").getAsJsonArray().size());
    }

    /** A malformed plate is refused before anything is sent; a new brand clears the choices after it. */
    @Test
    public void plateCheckAndBrandChangeReset() {
        signIn("sa@bengkel.test", "rahasia123");
        AddVehicleActivity vehicle = open(AddVehicleActivity.class, new Intent().putExtra("PHONE", "081234567890"));
        waitFor(() -> { vehicle.findViewById(R.id.etVehicleBrand).performClick(); return dialogShown(); });
        choose(1);                                                 // Yamaha
        vehicle.findViewById(R.id.etVehicleSeries).performClick();
        choose(1);                                                 // Vixion: one colour, one year list
        vehicle.findViewById(R.id.etVehicleMarketingType).performClick();
        choose(0);
        vehicle.findViewById(R.id.etProductionYear).performClick();
        choose(0);
        // "B0123X" does not follow the plate format, yet save stays enabled, so the format is
        // checked only when save is clicked.
        type(vehicle, R.id.etLicensePlate, "B0123X");
        TextView save = vehicle.findViewById(R.id.btn_save_vehicle);
        assertTrue(save.isEnabled());
        save.performClick();
        waitFor(() -> visibleTexts(vehicle.getWindow().getDecorView()).contains(vehicle.getString(R.string.license_plate_error)));
        assertNull(nextStarted(vehicle));
        assertEquals(1, customer("081234567890").getAsJsonArray("VEHICLE").size());

        // Picking another brand must clear the series and colour, disable the marketing type and
        // disable save again.
        vehicle.findViewById(R.id.etVehicleBrand).performClick();
        choose(0);                                                 // Honda
        assertEquals("", text(vehicle, R.id.etVehicleSeries));
        assertEquals("", text(vehicle, R.id.etVehicleColor));
        assertFalse(vehicle.findViewById(R.id.etVehicleMarketingType).isEnabled());
        assertFalse(save.isEnabled());
    }

    /** The catalogue request fails on the network; Retry in the error dialog, once it is back, loads it. */
    @Test
    public void catalogueRetryAfterNetworkFailure() {
        // The server is stopped before the screen opens, so the very first catalogue request
        // fails.
        server.stop();
        AddVehicleActivity vehicle = open(AddVehicleActivity.class, new Intent().putExtra("PHONE", "081234567890"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_dialog) != null);
        // The error dialog is held here because the latest dialog changes once the brand list
        // opens.
        Dialog error = ShadowDialog.getLatestDialog();

        // The backend is restarted before the dialog button is clicked, so the retried request can
        // succeed.
        restartBackend("sa@bengkel.test");
        error.findViewById(R.id.btn_close_dialog).performClick();
        waitFor(() -> { vehicle.findViewById(R.id.etVehicleBrand).performClick(); return dialogShown(); });
        choose(0);
        assertEquals("Honda", text(vehicle, R.id.etVehicleBrand));
    }

    // ---------------------------------------------------------------- helpers

    /** Vehicle (the first), a service, the date of index dateIndex and its slots. */
    private void prepareBooking(WalkInCustomerDetailActivity detail, int dateIndex) {
        // The click is retried until the latest dialog holds the all_rg RadioGroup, meaning the
        // customer's vehicles have loaded.
        waitFor(() -> { detail.findViewById(R.id.et_vehicle).performClick(); return ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.all_rg) != null; });
        RadioGroup vehicles = ShadowDialog.getLatestDialog().findViewById(R.id.all_rg);
        // The first radio button is the first vehicle, the only one a new customer has.
        vehicles.getChildAt(0).performClick();

        detail.findViewById(R.id.etService).performClick();
        Intent toService = started(detail, UpdateServiceActivity.class);
        UpdateServiceActivity service = open(UpdateServiceActivity.class, toService);
        // The test waits for a CompoundButton labelled "Rem", which appears once the service list
        // has loaded.
        waitFor(() -> find(service.getWindow().getDecorView(), "Rem") != null);
        find(service.getWindow().getDecorView(), "Rem").performClick();
        service.findViewById(R.id.btn_save).performClick();
        // Saving must finish the service screen; its result is read from the shadow just below.
        assertTrue(service.isFinishing());
        // receiveResult pairs the result with the Intent that started the service screen, so the
        // detail screen gets it as the answer to that request.
        shadowOf(detail).receiveResult(toService, shadowOf(service).getResultCode(), shadowOf(service).getResultIntent());
        waitFor(() -> true);
        assertEquals("Rem", text(detail, R.id.etService));

        detail.findViewById(R.id.et_booking_date).performClick();
        choose(dateIndex);
        RecyclerView hours = detail.findViewById(R.id.rv_availability_hour);
        // Waiting until position 6 is bound ensures the rows the tests click (positions 2 to 4)
        // exist.
        waitFor(() -> hours.getAdapter() != null && hours.findViewHolderForAdapterPosition(6) != null);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not bound, so this throws
     * unless prepareBooking's wait came first.
     */
    private static View slot(Activity detail, int position) {
        RecyclerView hours = detail.findViewById(R.id.rv_availability_hour);
        return hours.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * This is a linear search of the store by exact PHONE; it returns the first match, or null
     * when none exists.
     */
    private JsonObject customer(String phone) {
        for (JsonElement e : server.store("customers").getAsJsonArray()) {
            if (e.getAsJsonObject().get("PHONE").getAsString().equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * setText on an EditText runs its TextWatchers, which is how the button-enabled checks react
     * to typing.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the latest dialog shows a list to choose from. */
    private static boolean dialogShown() {
        // The dialog must still be showing and be an AlertDialog with a list; any other dialog
        // gives false.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && list(d) != null;
    }

    /**
     * This covers both the framework and the support AlertDialog. Any other dialog class gives
     * null, and so does an alert without a list.
     */
    private static ListView list(Dialog d) {
        return d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getListView()
                : d instanceof android.support.v7.app.AlertDialog ? ((android.support.v7.app.AlertDialog) d).getListView() : null;
    }

    /** Picks a row of the latest (single-choice) dialog's list, as a tap does. */
    private static void choose(int index) {
        // This throws if the latest dialog has no list. The row view is built fresh by the
        // adapter, and the index is passed as both position and id.
        ListView list = list(ShadowDialog.getLatestDialog());
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        waitFor(() -> true);
    }

    private static Intent started(Activity from, Class<?> type) {
        // The failure message names the activity that started nothing, and the target is compared
        // by the component's class name.
        Intent next = nextStarted(from);
        assertNotNull("nothing started from " + from, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Intent waitForStart(Activity from, Class<?> type) {
        // peekNextStartedActivity leaves the Intent in place, so started can still read and check
        // it afterwards.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from, type);
    }

    private static View snackbar(Activity activity) {
        // Returns null while no snackbar is attached to the window.
        return findType(activity.getWindow().getDecorView(), Snackbar.SnackbarLayout.class);
    }

    private static View findType(View view, Class<?> type) {
        // This is a pre-order, depth-first walk that returns the first view of the type, the root
        // view included.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = findType(((ViewGroup) view).getChildAt(i), type);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Only a CompoundButton with exactly this text matches, so plain TextViews with the same
        // label are skipped.
        if (view instanceof CompoundButton && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
