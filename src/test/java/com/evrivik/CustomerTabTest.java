/*
 * Robolectric tests of the vehicle part of the booking detail screen. Each test reaches that
 * screen by signing in and tapping a booking card on Home. It changes vehicle fields through
 * picker dialogs or by typing, saves through a confirmation dialog, and then reads the booking
 * record the test server keeps. The helpers open the detail and wait until both its vehicle data
 * and its VHC grid have loaded. They drive a picker by finding the RadioButton whose text matches,
 * and they recognise the dialog that answers a save. Picks must run one after another, because a
 * choice can load the list the next field offers.
 */
package com.evrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.view.BookingDetailActivity;
import com.evrivik.sa.view.HomeActivity;
import com.evrivik.ui.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class CustomerTabTest extends JobTestBase {

    /** An on-site booking: new series, marketing type, colour and year from the pickers, new plate. */
    @Test
    public void editedVehicleIsSavedAndShownOnReopen() {
        // The same card intent is used again at the end, so the second screen reads back only what
        // the server stored.
        Intent card = cardIntent(0, "BK00003");
        BookingDetailActivity detail = openDetail(card);
        assertEquals("#PIT 01", text(detail, R.id.tv_booking_pit));
        assertEquals("Siti Aminah", text(detail, R.id.tv_booking_name));

        // The CC field is filled from the chosen series. Waiting for it shows the series answer
        // has arrived before the marketing type picker, whose options depend on it, is opened.
        pick(detail, R.id.et_vehicle_series, "Beat");
        waitFor(() -> text(detail, R.id.et_vehicle_cc).equals("110 cc"));
        pick(detail, R.id.et_marketing_type, "Beat CBS");
        pick(detail, R.id.et_vehicle_color, "Merah");
        pick(detail, R.id.et_vehicle_year, "2021");
        ((EditText) detail.findViewById(R.id.et_vehicle_plate)).setText("b5678xyz");
        ((EditText) detail.findViewById(R.id.et_vehicle_odometer)).setText("1250000");
        // A save first asks for confirmation; nothing is sent until confirm taps Yes, and answered
        // then waits for the result dialog.
        detail.findViewById(R.id.savebutton).performClick();
        confirm();
        waitFor(() -> answered());

        JsonObject booking = server.booking("BK00003");
        // The plate was typed in lower case and is stored in upper case. The seven IDs are joined
        // in one string, so a failure shows them all at once.
        assertEquals("VRS01 VM01 VC02 CC01 VTR02 2021 B5678XYZ", booking.get("VRS_ID").getAsString() + " "
                + booking.get("VM_ID").getAsString() + " " + booking.get("VC_ID").getAsString() + " "
                + booking.get("CC_ID").getAsString() + " " + booking.get("VTRANS_ID").getAsString() + " "
                + booking.get("UV_ASSEMBLE_YEAR").getAsString() + " " + booking.get("UV_LICENSE_PLATE").getAsString());
        // The odometer is stored as plain digits, without the grouping the field shows.
        assertEquals("1250000", booking.get("KM").getAsString());

        BookingDetailActivity again = openDetail(card);
        // Read back, the odometer is grouped with dots: 1250000 shows as 1.250.000.
        assertEquals("B5678XYZ Beat Beat CBS Merah 2021 1.250.000", text(again, R.id.et_vehicle_plate) + " "
                + text(again, R.id.et_vehicle_series) + " " + text(again, R.id.et_marketing_type) + " "
                + text(again, R.id.et_vehicle_color) + " " + text(again, R.id.et_vehicle_year) + " "
                + text(again, R.id.et_vehicle_odometer));
    }

    /** A walk-in booking takes its spec by series and its year from the number picker. */
    @Test
    public void walkInYearComesFromNumberPicker() {
        BookingDetailActivity detail = openDetail(cardIntent(0, "BK00001"));

        // For this walk-in booking, the year opens a plain Dialog holding a NumberPicker rather
        // than an AlertDialog list, so choose cannot be used here.
        detail.findViewById(R.id.et_vehicle_year).performClick();
        Dialog yearDialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = yearDialog.findViewById(R.id.numberPicker);
        // The value only reaches the field when button_set is clicked.
        picker.setValue(2018);
        yearDialog.findViewById(R.id.button_set).performClick();
        assertEquals("2018", text(detail, R.id.et_vehicle_year));

        detail.findViewById(R.id.savebutton).performClick();
        confirm();
        waitFor(() -> answered());
        assertEquals("2018", server.booking("BK00001").get("UV_ASSEMBLE_YEAR").getAsString());
    }

    /** A vehicle offered several CCs: a tap on the CC field opens their picker; the one chosen is saved. */
    @Test
    public void ccChosenInItsPickerIsSaved() {
        BookingDetailActivity detail = openDetail(cardIntent(1, "BK00006"));
        // This field is opened with click, whereas pick only sends a touch.
        click(detail.findViewById(R.id.et_vehicle_cc));
        // These texts also serve as the assertion message, so a failure shows what the picker
        // offered.
        String offered = visibleTexts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        assertTrue(offered, offered.contains("110 cc") && offered.contains("125 cc") && offered.contains("155 cc"));
        choose("125 cc");
        assertEquals("125 cc", text(detail, R.id.et_vehicle_cc));

        detail.findViewById(R.id.savebutton).performClick();
        confirm();
        waitFor(() -> answered());
        assertEquals("CC02", server.booking("BK00006").get("CC_ID").getAsString());
    }

    /** A spec with no colours or years and two fuels: colour and year open nothing, fuel opens its picker. */
    @Test
    public void fuelChosenInItsPickerIsSaved() {
        // The catalogue is edited and stored before the detail opens. The screen then loads the
        // edited copy: the first entry's second REAL_SERIES, and its first MARKETING_TYPE.
        JsonArray catalogue = server.store("catalogue").getAsJsonArray();
        JsonObject vario = catalogue.get(0).getAsJsonObject().getAsJsonArray("REAL_SERIES")
                .get(1).getAsJsonObject().getAsJsonArray("MARKETING_TYPE").get(0).getAsJsonObject();
        vario.remove("COLOR");
        vario.remove("YEAR");
        // A second fuel is added, so the fuel field has a choice to offer.
        vario.getAsJsonArray("FUEL").add(new JsonParser().parse("{\"VF_ID\":\"VF02\",\"VF_DESC\":\"Listrik\"}"));
        server.store("catalogue", catalogue);
        BookingDetailActivity detail = openDetail(cardIntent(0, "BK00003"));
        touch(detail, R.id.et_vehicle_color);
        touch(detail, R.id.et_vehicle_year);
        // Neither touch left a dialog showing: either no dialog was ever created, or the latest
        // one is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        pick(detail, R.id.et_vehicle_fuel, "Listrik");
        detail.findViewById(R.id.savebutton).performClick();
        confirm();
        waitFor(() -> answered());
        assertEquals("VF02", server.booking("BK00003").get("VF_ID").getAsString());
    }

    /** A plate off the pattern, and a certification booking without a frame number, are not sent. */
    @Test
    public void badPlateAndMissingCertificationNumbersAreRefused() {
        // This plate starts with digits and is refused before any confirmation dialog appears.
        BookingDetailActivity detail = openDetail(cardIntent(0, "BK00003"));
        ((EditText) detail.findViewById(R.id.et_vehicle_plate)).setText("1234ABC");
        detail.findViewById(R.id.savebutton).performClick();
        idleFor(100);
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains(detail.getString(R.string.plate_number_error)));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        BookingDetailActivity certification = openDetail(cardIntent(1, "BK00005"));
        ((EditText) certification.findViewById(R.id.et_vehicle_frame_number)).setText("");
        certification.findViewById(R.id.savebutton).performClick();
        idleFor(100);
        assertTrue(visibleTexts(certification.getWindow().getDecorView())
                .contains(certification.getString(R.string.form_incomplete_error)));
        // The preference flag stays false and neither record has UPDATED_AT, which shows that
        // neither refused save reached the server.
        assertFalse(AppPreferences.getInstance().isVehicleUpdated());
        assertFalse(server.booking("BK00003").has("UPDATED_AT") || server.booking("BK00005").has("UPDATED_AT"));
    }

    /**
     * Opens the detail from a card intent and returns it only after the wait below succeeds.
     */
    private static BookingDetailActivity openDetail(Intent card) {
        BookingDetailActivity detail = open(BookingDetailActivity.class, card);
        // The series field gets its arrow once getVehicleDetail has answered; the VHC tab's grid (and the
        // end of its loading dialog) comes with its own answer.
        waitFor(() -> ((TextView) detail.findViewById(R.id.et_vehicle_series)).getCompoundDrawables()[2] != null
                && ((RecyclerView) detail.findViewById(R.id.rv_mandatory_vhc_image)).getAdapter() != null);
        return detail;
    }

    /** Touches a picker field, then chooses the option in the dialog it shows. */
    private static void pick(BookingDetailActivity detail, int field, String option) {
        touch(detail, field);
        choose(option);
    }

    private static void touch(BookingDetailActivity detail, int field) {
        // Only an ACTION_DOWN is dispatched, at 0,0 with zero times, and no ACTION_UP follows. A
        // field handled this way has to open its picker on the touch itself for choose to find the
        // dialog.
        detail.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** Taps the option in the picker dialog that shows and waits for the answer it may load. */
    private static void choose(String option) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // A one-slot array lets the recursive find hand back what it matched. If nothing matches,
        // the slot stays null and the click below throws.
        RadioButton[] hit = new RadioButton[1];
        find(dialog.getWindow().getDecorView(), option, hit);
        hit[0].performClick();
        waitFor(() -> true);
        // The choice may load the next spec; its answer must be in before the next pick.
        waitForCalls();
        idleFor(200);
    }

    private static void find(View view, String text, RadioButton[] hit) {
        // contentEquals compares the CharSequence directly. The walk never stops early, so when
        // several buttons match, the last one in tree order wins.
        if (view instanceof RadioButton && text.contentEquals(((RadioButton) view).getText())) hit[0] = (RadioButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, hit);
        }
    }

    /** Taps Yes on the confirmation the save asks for. */
    private static void confirm() {
        // The cast assumes the save's confirmation is the latest dialog, and that it is a
        // support-library AlertDialog.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The answer of updateUserVehicle shows in a dialog. */
    private static boolean answered() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The result dialog is matched by its success text, so a dialog showing an error keeps
        // this false.
        return dialog.isShowing() && visibleTexts(dialog.getWindow().getDecorView()).contains("Data kendaraan berhasil diperbarui");
    }

    private static String text(BookingDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Signs in, and taps the booking's card in the Home tab: the intent it starts. */
    static Intent cardIntent(int tab, String bookingId) {
        // Package-visible and static, so other tests can reach a booking's detail the same way.
        HomeActivity home = signIn("sa@bengkel.test");
        card(home, tab, bookingId).performClick();
        return nextStarted(home);
    }
}
