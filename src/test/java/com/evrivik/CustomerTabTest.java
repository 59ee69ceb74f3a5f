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
import com.evrivik.sa.view.login_register.LoginActivity;
import com.evrivik.ui.R;
import com.google.gson.JsonObject;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class CustomerTabTest extends JobTestBase {

    /** An on-site booking: new series, marketing type, colour and year from the pickers, new plate. */
    @Test
    public void editedVehicleIsSavedAndShownOnReopen() {
        Intent card = cardIntent("BK003");
        BookingDetailActivity detail = openDetail(card);
        assertEquals("#PIT 01", text(detail, R.id.tv_booking_pit));
        assertEquals("Siti Aminah", text(detail, R.id.tv_booking_name));

        pick(detail, R.id.et_vehicle_series, "Beat");
        waitFor(() -> text(detail, R.id.et_vehicle_cc).equals("110 cc"));
        pick(detail, R.id.et_marketing_type, "Beat CBS");
        pick(detail, R.id.et_vehicle_color, "Merah");
        pick(detail, R.id.et_vehicle_year, "2021");
        ((EditText) detail.findViewById(R.id.et_vehicle_plate)).setText("b5678xyz");
        detail.findViewById(R.id.savebutton).performClick();
        confirm();
        waitFor(() -> answered());

        JsonObject booking = server.booking("BK003");
        assertEquals("VRS01 VM01 VC02 CC01 VTR02 2021 B5678XYZ", booking.get("VRS_ID").getAsString() + " "
                + booking.get("VM_ID").getAsString() + " " + booking.get("VC_ID").getAsString() + " "
                + booking.get("CC_ID").getAsString() + " " + booking.get("VTRANS_ID").getAsString() + " "
                + booking.get("UV_ASSEMBLE_YEAR").getAsString() + " " + booking.get("UV_LICENSE_PLATE").getAsString());
        assertEquals("8000", booking.get("KM").getAsString());

        BookingDetailActivity again = openDetail(card);
        assertEquals("B5678XYZ Beat Beat CBS Merah 2021", text(again, R.id.et_vehicle_plate) + " "
                + text(again, R.id.et_vehicle_series) + " " + text(again, R.id.et_marketing_type) + " "
                + text(again, R.id.et_vehicle_color) + " " + text(again, R.id.et_vehicle_year));
    }

    /** A walk-in booking takes its spec by series and its year from the number picker. */
    @Test
    public void walkInYearComesFromNumberPicker() {
        BookingDetailActivity detail = openDetail(cardIntent("BK001"));

        detail.findViewById(R.id.et_vehicle_year).performClick();
        Dialog yearDialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = yearDialog.findViewById(R.id.numberPicker);
        picker.setValue(2018);
        yearDialog.findViewById(R.id.button_set).performClick();
        assertEquals("2018", text(detail, R.id.et_vehicle_year));

        detail.findViewById(R.id.savebutton).performClick();
        confirm();
        waitFor(() -> answered());
        assertEquals("2018", server.booking("BK001").get("UV_ASSEMBLE_YEAR").getAsString());
    }

    /** A plate off the pattern, and a certification booking without a frame number, are not sent. */
    @Test
    public void badPlateAndMissingCertificationNumbersAreRefused() {
        BookingDetailActivity detail = openDetail(cardIntent("BK003"));
        ((EditText) detail.findViewById(R.id.et_vehicle_plate)).setText("1234ABC");
        detail.findViewById(R.id.savebutton).performClick();
        idleFor(100);
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains(detail.getString(R.string.plate_number_error)));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        BookingDetailActivity certification = openDetail(cardIntent("BK005"));
        ((EditText) certification.findViewById(R.id.et_vehicle_frame_number)).setText("");
        certification.findViewById(R.id.savebutton).performClick();
        idleFor(100);
        assertTrue(visibleTexts(certification.getWindow().getDecorView())
                .contains(certification.getString(R.string.form_incomplete_error)));
        assertFalse(AppPreferences.getInstance().isVehicleUpdated());
        assertFalse(server.booking("BK003").has("UPDATED_AT") || server.booking("BK005").has("UPDATED_AT"));
    }

    private static BookingDetailActivity openDetail(Intent card) {
        BookingDetailActivity detail = open(BookingDetailActivity.class, card);
        // The series field gets its arrow once getVehicleDetail has answered.
        waitFor(() -> ((TextView) detail.findViewById(R.id.et_vehicle_series)).getCompoundDrawables()[2] != null);
        return detail;
    }

    /** Touches a picker field, then taps the option in the dialog it shows and waits for the answer. */
    private static void pick(BookingDetailActivity detail, int field, String option) {
        detail.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        RadioButton[] hit = new RadioButton[1];
        find(dialog.getWindow().getDecorView(), option, hit);
        hit[0].performClick();
        waitFor(() -> true);
        idleFor(200);
    }

    private static void find(View view, String text, RadioButton[] hit) {
        if (view instanceof RadioButton && text.contentEquals(((RadioButton) view).getText())) hit[0] = (RadioButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, hit);
        }
    }

    /** Taps Yes on the confirmation the save asks for. */
    private static void confirm() {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The answer of updateUserVehicle shows in a dialog. */
    private static boolean answered() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.isShowing() && visibleTexts(dialog.getWindow().getDecorView()).contains("Data kendaraan berhasil diperbarui");
    }

    private static String text(BookingDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Signs in through LoginActivity, opens Home and taps the booking's card: the intent it starts. */
    static Intent cardIntent(String bookingId) {
        if (AppPreferences.getInstance().getAccessToken().isEmpty()) {
            LoginActivity login = open(LoginActivity.class, new Intent());
            ((EditText) login.findViewById(R.id.etEmail)).setText("sa@bengkel.test");
            ((EditText) login.findViewById(R.id.etPassword)).setText("rahasia123");
            login.findViewById(R.id.login_home_button).performClick();
            waitFor(login::isFinishing);
        }
        HomeActivity home = open(HomeActivity.class, new Intent());
        View[] card = new View[1];
        waitFor(() -> (card[0] = findCard(home.getWindow().getDecorView(), "#" + bookingId)) != null);
        card[0].performClick();
        return nextStarted(home);
    }

    /** The card of the booking in any of Home's lists, scrolled into view. */
    private static View findCard(View view, String bookingText) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idleFor(50);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                TextView id = holder == null ? null : holder.itemView.findViewById(R.id.tv_bookid);
                if (id != null && bookingText.contentEquals(id.getText())) return holder.itemView;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = findCard(((ViewGroup) view).getChildAt(i), bookingText);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
