/*
 * Robolectric tests of checking a booking in, either by typing the verification code or by
 * scanning a QR code that leads through the four-step review (customer, service, mechanic, vehicle
 * photos). The tests drive the screens as a user would and wait for asynchronous answers with
 * waitFor. They then check both the screen that was started and the booking stored on the server,
 * whose STATUS moves from BOOK to WORK. Two tests hold the server's lock to keep answers back, so
 * that they can leave or rotate the review while it is still loading.
 */
package com.evrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evrivik.sa.view.HomeActivity;
import com.evrivik.sa.view.checkin_review.CheckInReviewActivity;
import com.evrivik.sa.view.checkin_review.CheckInVerificationCode;
import com.evrivik.sa.view.qr_scanner.ScannerActivityKt;
import com.evrivik.ui.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CheckInTest extends JobTestBase {

    @Test
    public void codeOfReviewedBookingChecksInAndReturnsHome() {
        // BK00004 has already been reviewed, so the right code goes straight to Home without the
        // review steps.
        CheckInVerificationCode code = codeScreen("BK00004");
        Intent next = submit(code, "175320");

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // STATUS WORK on the server shows the check-in took effect, and the toast names the
        // booking.
        assertEquals("WORK", server.booking("BK00004").get("STATUS").getAsString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("BK00004"));
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() {
        CheckInVerificationCode code = codeScreen("BK00003");
        EditText pin = code.findViewById(R.id.etVerificationCode);
        pin.setText("48291");
        // Five digits leave the submit button disabled; the six digits that submit types are
        // needed.
        assertFalse(code.findViewById(R.id.tvSubmitCode).isEnabled());

        // submit returns null here because a toast appeared and no screen was started.
        assertNull(submit(code, "000000"));
        assertEquals("Kode verifikasi salah", ShadowToast.getTextOfLatestToast());
        // The booking stays at BOOK after the wrong code.
        assertEquals("BOOK", server.booking("BK00003").get("STATUS").getAsString());
    }

    /**
     * Home's scan button asks for the camera and, once allowed, opens the scanner; the scan
     * redirects to the review, whose four steps end in a check-in.
     */
    @Test
    public void scannedCodeOfUnreviewedBookingGoesThroughReviewToCheckIn() {
        HomeActivity home = signIn("sa@bengkel.test");
        home.findViewById(R.id.fab_checkin).performClick();
        Intent ask = nextStarted(home);
        // Under Robolectric the permission request appears as a started activity with this action.
        // The test grants the permissions and delivers the answer the system dialog would, which
        // makes Home open the scanner.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        Intent toScanner = nextStarted(home);
        assertEquals(ScannerActivityKt.class.getName(), toScanner.getComponent().getClassName());
        ScannerActivityKt scanner = open(ScannerActivityKt.class, toScanner);
        // The review is opened with the booking that matches the scanned code and with the code
        // itself, as the extras below show.
        scan(scanner, "https://bengkel.test/checkin?verification_code=482913");
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent review = nextStarted(scanner);
        assertEquals("BK00003", review.getStringExtra("BOOKING_ID"));
        assertEquals("482913", review.getStringExtra("VERIFICATION_ID"));

        CheckInReviewActivity wizard = open(CheckInReviewActivity.class, review);
        // Waits until every asynchronous part is in: the steps are built, the mechanic list has
        // rows, and the mandatory photo list has its adapter.
        waitFor(() -> wizard.findViewById(R.id.btn_next_customer) != null
                && ((ViewGroup) wizard.findViewById(R.id.ll_mechanic_list)).getChildCount() > 0
                && ((RecyclerView) wizard.findViewById(R.id.rv_review_mandatory_vhc_image)).getAdapter() != null);
        assertTrue(visibleTexts(wizard.getWindow().getDecorView()).contains("Siti Aminah"));
        toMechanicStep(wizard);

        wizard.findViewById(1).performClick(); // the first mechanic's check box
        wizard.findViewById(R.id.btn_next_mechanic).performClick();
        waitFor(() -> wizard.findViewById(R.id.btn_save_vhc).isShown());
        // Saving the mechanic step stores the chosen mechanic's id on the server as a JSON array.
        assertEquals("[\"EMP-M01\"]", server.booking("BK00003").get("MECHANIC").toString());

        assertTrue(visibleTexts(wizard.getWindow().getDecorView()).contains("B5678DEF"));
        RecyclerView photos = wizard.findViewById(R.id.rv_review_mandatory_vhc_image);
        // Takes every mandatory photo, and the number of stored VHC_FILES must match their count.
        for (int i = 0; i < photos.getAdapter().getItemCount(); i++) {
            VhcTest.takePhoto(wizard, photos, i);
        }
        wizard.findViewById(R.id.btn_save_vhc).performClick();
        waitFor(() -> shadowOf(wizard).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), nextStarted(wizard).getComponent().getClassName());
        JsonObject stored = server.booking("BK00003");
        assertEquals("WORK", stored.get("STATUS").getAsString());
        assertEquals(photos.getAdapter().getItemCount(), stored.getAsJsonObject("VHC_FILES").size());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("BK00003"));
    }

    /**
     * A detail that failed to load is reported; Next on the mechanic step after its list failed to
     * load does nothing; back before the booking detail has come leaves the review, which lets the
     * detail go when it comes.
     */
    @Test
    public void reviewWithNoDetailOrMechanicListOrLeftWhileLoading() {
        signIn("sa@bengkel.test", "rahasia123");
        // Makes the booking detail request fail, so this review shows the internal server error
        // text.
        server.failOnce.add("getBookingDetail");
        CheckInReviewActivity failed = open(CheckInReviewActivity.class, review());
        waitFor(() -> visibleTexts(failed.getWindow().getDecorView()).contains(failed.getString(R.string.internal_server_error)));

        // This time the mechanic list request fails, while the detail loads normally.
        server.failOnce.add("getMechanic");
        CheckInReviewActivity wizard = open(CheckInReviewActivity.class, review());
        waitFor(() -> wizard.findViewById(R.id.btn_next_customer) != null
                && ((RecyclerView) wizard.findViewById(R.id.rv_review_mandatory_vhc_image)).getAdapter() != null);
        toMechanicStep(wizard);
        wizard.findViewById(R.id.btn_next_mechanic).performClick();
        waitFor(() -> true);
        // Still on the mechanic step: without a mechanic list, Next does not move on.
        assertTrue(wizard.findViewById(R.id.btn_next_mechanic).isShown());

        synchronized (server) { // the stand-in answers nothing while this is held
            // Built and left while its requests are held. It is destroyed before any answer comes,
            // so the answers arrive for a finished activity.
            ActivityController<CheckInReviewActivity> left = Robolectric.buildActivity(CheckInReviewActivity.class, review()).setup();
            left.get().onBackPressed();
            assertTrue(left.get().isFinishing());
            left.pause().stop().destroy();
        }
        // Waits, outside the lock, for the held calls to complete, so their late answers arrive
        // within this test.
        waitForCalls();
    }

    /**
     * Turned once its steps are built but still loading, the review builds them again in place of
     * the old ones and lets the old ones' late answers go; with no photo to take, save checks the
     * booking in.
     */
    @Test
    public void rotatedReviewWithNoPhotoToTakeChecksIn() {
        signIn("sa@bengkel.test", "rahasia123");
        // An empty image category list means no mandatory photos, so save can check in without
        // taking any.
        server.store("imageCategories", new JsonArray());
        ActivityController<CheckInReviewActivity> controller;
        synchronized (server) { // the stand-in answers nothing while this is held
            controller = Robolectric.buildActivity(CheckInReviewActivity.class, review()).setup();
        }
        // Until the detail's answer is in, not yet shown; shown under the lock, it builds the steps.
        for (long end = System.currentTimeMillis() + 15000; shadowOf(Looper.getMainLooper()).isIdle()
                && System.currentTimeMillis() < end; ) Thread.yield();
        synchronized (server) {
            // Runs the detail's answer while the other answers are still held, so recreate happens
            // with the steps built but still loading.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(controller.get().findViewById(R.id.btn_next_customer));
            // The old instance's remaining answers arrive after this, for steps that have been
            // replaced.
            controller.recreate();
        }
        CheckInReviewActivity wizard = controller.get();
        waitFor(() -> wizard.getSupportActionBar() != null
                && ((ViewGroup) wizard.findViewById(R.id.ll_mechanic_list)).getChildCount() > 0
                && ((RecyclerView) wizard.findViewById(R.id.rv_review_mandatory_vhc_image)).getAdapter() != null);
        // Exactly four step views after recreation shows that the rebuilt steps replaced the old
        // ones instead of being added next to them.
        assertEquals(4, ((ViewGroup) wizard.findViewById(R.id.checkin_review_approval_frame)).getChildCount());

        toMechanicStep(wizard);
        wizard.findViewById(R.id.btn_next_mechanic).performClick(); // no mechanic: allowed here
        waitFor(() -> wizard.findViewById(R.id.btn_save_vhc).isShown());
        wizard.findViewById(R.id.btn_save_vhc).performClick();
        waitFor(() -> shadowOf(wizard).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), nextStarted(wizard).getComponent().getClassName());
        assertEquals("WORK", server.booking("BK00003").get("STATUS").getAsString());
    }

    /** Next on the customer step, then on the service step with its confirmation. */
    private static void toMechanicStep(CheckInReviewActivity wizard) {
        wizard.findViewById(R.id.btn_next_customer).performClick();
        waitFor(() -> true);
        wizard.findViewById(R.id.btn_next_service).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> wizard.findViewById(R.id.btn_next_mechanic).isShown());
    }

    /** What the scanner opens the review with for BK00003. */
    private static Intent review() {
        return new Intent().putExtra("BOOKING_ID", "BK00003").putExtra("VERIFICATION_ID", "482913");
    }

    /** Signs in, taps the booking's check-in on Home, then "input code" on the scanner. */
    private CheckInVerificationCode codeScreen(String bookingId) {
        HomeActivity home = signIn("sa@bengkel.test");
        // Uses the check-in button on the booking's card. The scanner intent must carry that
        // booking's id.
        card(home, 0, bookingId).findViewById(R.id.btn_card).performClick();
        Intent toScanner = nextStarted(home);
        assertEquals(bookingId, toScanner.getStringExtra("BOOKING_ID"));
        ScannerActivityKt scanner = open(ScannerActivityKt.class, toScanner);
        scanner.findViewById(R.id.tvInputCode).performClick();
        return open(CheckInVerificationCode.class, nextStarted(scanner));
    }

    /** Types the six digits and confirms; the screen the answer opens, or null. */
    private static Intent submit(CheckInVerificationCode code, String digits) {
        ((EditText) code.findViewById(R.id.etVerificationCode)).setText(digits);
        code.findViewById(R.id.tvSubmitCode).performClick();
        // Either outcome ends the wait: a started screen on success, or a toast on failure.
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        return nextStarted(code);
    }

    /** Hands the scanner view's result handler a decoded QR code, as the library does. */
    private static void scan(Activity scanner, String text) {
        // Takes the scanner view as the first child of content_frame.
        ZXingScannerView view = (ZXingScannerView) ((ViewGroup) scanner.findViewById(R.id.content_frame)).getChildAt(0);
        ZXingScannerView.ResultHandler handler = ReflectionHelpers.getField(view, "mResultHandler");
        // Clearing the handler field and stopping the preview keeps the camera from delivering its
        // own result. The test then calls the saved handler directly with a QR result.
        ReflectionHelpers.setField(view, "mResultHandler", null);
        view.stopCameraPreview();
        handler.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }
}
