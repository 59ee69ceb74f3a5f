/*
 * Drives the reimbursement screens against the backend's seeded bookings. The list screen is
 * opened from Home's drawer and shows three tabs of bookings. One test walks a booking through
 * detail, permission requests, the custom camera and invoice upload, then checks the stored file
 * and the list after a refresh. Other tests cover search filtering across all tabs, a refused
 * upload with its retry and retake choices, and a list load that fails and is retried after a
 * backend restart. Results between screens are handed back by hand through Robolectric's
 * receiveResult, in the order the app requests them.
 */
package com.evrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evrivik.sa.view.CustomCamera;
import com.evrivik.sa.view.HomeActivity;
import com.evrivik.sa.view.reimburse.ReimburseActivity;
import com.evrivik.sa.view.reimburse.ReimburseDetailActivity;
import com.evrivik.sa.view.reimburse.ReimburseInvoiceActivity;
import com.evrivik.ui.R;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ReimburseTest extends JobTestBase {

    /** The intent Home's drawer entry starts the reimbursement list with, signed in as the SA. */
    private static Intent reimburseFromHome() {
        // Signs in as the SA first, since the list needs a session.
        HomeActivity home = signIn("sa@bengkel.test");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_reimburse, 0);
        // The drawer item's action starts the list screen, and that intent is returned without
        // opening it.
        return nextStarted(home);
    }

    private static ReimburseActivity openReimburse() {
        ReimburseActivity list = open(ReimburseActivity.class, reimburseFromHome());
        // The pager gets its adapter once the list has loaded.
        waitFor(() -> ((ViewPager) list.findViewById(R.id.reimburse_view_pager)).getAdapter() != null);
        return list;
    }

    /** The texts shown on one tab of the list. */
    private static String tab(ReimburseActivity list, int position) {
        ViewPager pager = list.findViewById(R.id.reimburse_view_pager);
        pager.setCurrentItem(position);
        // Runs the page change so the tab's fragment view exists.
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        // Every tab's page reuses the same RecyclerView id.
        RecyclerView rows = page.findViewById(R.id.recycle_view_progress);
        // A fixed 1080 by 5000 layout makes the list bind enough rows for the seeded bookings to
        // show as text.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        return visibleTexts(page);
    }

    /** Pulling the list down ends in the listener the screen set on its SwipeRefreshLayout. */
    private static void pullToRefresh(ReimburseActivity list) throws Exception {
        // The listener field is private to the support library's SwipeRefreshLayout, so reflection
        // reads the one the screen set.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.swipe_refresh))).onRefresh();
    }

    /** Takes a photo in the CustomCamera the invoice screen opened and hands its result back. */
    private static void takePhoto(ReimburseInvoiceActivity invoice) {
        // The invoice screen started the camera for a result, and this takes that request off the
        // queue.
        Intent cameraIntent = shadowOf(invoice).getNextStartedActivityForResult().intent;
        CustomCamera camera = open(CustomCamera.class, cameraIntent);
        camera.findViewById(R.id.capture_image).performClick();
        // Lets the capture finish before the confirm button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.confirm_photo).performClick();
        assertTrue(camera.isFinishing());
        // Feeds the camera's result code and intent back under the invoice screen's original
        // request, as the platform would.
        shadowOf(invoice).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    private static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields null unless the newest dialog is an AlertDialog that is still showing, so waits
        // ignore other dialogs and dismissed ones.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void uploadedInvoiceMovesBookingToInProgress() throws Exception {
        ReimburseActivity list = openReimburse();
        // The seed has B1234ABC waiting on tab 0, D4321JKL and B2468PQR in progress on tab 1, and
        // a paid booking on tab 2.
        assertTrue(tab(list, 0).contains("B1234ABC"));
        assertTrue(tab(list, 1).contains("D4321JKL") && tab(list, 1).contains("B2468PQR"));
        assertTrue(tab(list, 2).contains("PAID"));

        Application app = RuntimeEnvironment.getApplication();
        ViewPager pager = list.findViewById(R.id.reimburse_view_pager);
        // Selects and lays out tab 0 so its first row has a holder to click.
        tab(list, 0);
        RecyclerView rows = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.recycle_view_progress);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row's click started detail through the application, so the intent is taken from the
        // application's queue.
        ReimburseDetailActivity detail = open(ReimburseDetailActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(() -> ((ViewPager) detail.findViewById(R.id.reimburse_detail_view_pager)).getAdapter() != null);
        String customer = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(customer.contains("Voucher Servis Gratis") && customer.contains("NEW") && customer.contains("Budi Santoso"));

        detail.findViewById(R.id.btn_reimburse).performClick();
        for (String permission : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}) { // asked one at a time
            Intent ask = shadowOf(detail).getNextStartedActivityForResult().intent;
            // Robolectric models each permission request as an activity started for a result with
            // this action.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
            shadowOf(app).grantPermissions(permission);
            // The result names the one permission and marks it granted, so the app moves on to the
            // next request.
            shadowOf(detail).receiveResult(ask, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        }
        // Once the last permission is granted, detail starts the invoice screen for a result.
        Intent invoiceIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ReimburseInvoiceActivity invoice = open(ReimburseInvoiceActivity.class, invoiceIntent);
        takePhoto(invoice);
        invoice.findViewById(R.id.btn_next_invoice_photo).performClick();
        // The positive button exists only once the upload has answered, so the wait covers the
        // network call.
        waitFor(() -> latestDialog() != null && latestDialog().getButton(DialogInterface.BUTTON_POSITIVE) != null);
        assertTrue(visibleTexts(latestDialog().getWindow().getDecorView()).contains("Foto Invoice berhasil di unggah"));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the success dialog finishes the invoice screen.
        assertTrue(invoice.isFinishing());

        JsonObject stored = server.booking("BK00008");
        assertEquals("REQUESTED", stored.get("REIMBURSE_STATUS").getAsString());
        byte[] photo = server.file(stored.get("INVOICE_FILE").getAsString());
        // The stored file must be more than 100 bytes and start with the JPEG start-of-image
        // bytes, so a real photo was sent.
        assertTrue(photo.length > 100 && (photo[0] & 0xff) == 0xFF && (photo[1] & 0xff) == 0xD8);

        // Returning the invoice result moves detail to its third page, shows the invoice image and
        // disables the reimburse button.
        shadowOf(detail).receiveResult(invoiceIntent, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        ViewPager detailPager = detail.findViewById(R.id.reimburse_detail_view_pager);
        waitFor(() -> detailPager.getCurrentItem() == 2);
        View vhc = ((FragmentPagerAdapter) detailPager.getAdapter()).getItem(2).getView();
        assertEquals(View.VISIBLE, vhc.findViewById(R.id.ll_invoice_image).getVisibility());
        assertFalse(detail.findViewById(R.id.btn_reimburse).isEnabled());

        // The list does not reload by itself after the upload. Only a refresh shows the new
        // status.
        pullToRefresh(list);
        // After the reload the booking has left tab 0 for tab 1.
        waitFor(() -> tab(list, 1).contains("B1234ABC"));
        assertFalse(tab(list, 0).contains("B1234ABC"));
    }

    @Test
    public void searchFiltersEveryTabByPlateAndClearingRestoresThem() {
        ReimburseActivity list = openReimburse();
        SearchView search = (SearchView) ((Toolbar) list.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();

        // Submit is false, so filtering runs on the text change alone. The lowercase part "d4321"
        // matches D4321JKL, so matching is case-insensitive and partial.
        search.setQuery("d4321", false);
        assertFalse(tab(list, 0).contains("B1234ABC"));
        assertTrue(tab(list, 1).contains("D4321JKL"));
        assertFalse(tab(list, 1).contains("B2468PQR"));
        // No row on the third tab matches, so the tab shows none of its bookings.
        assertFalse(tab(list, 2).contains("Motor "));

        // An empty query brings back every row on every tab.
        search.setQuery("", false);
        assertTrue(tab(list, 0).contains("B1234ABC"));
        assertTrue(tab(list, 1).contains("D4321JKL") && tab(list, 1).contains("B2468PQR"));
    }

    @Test
    public void refusedUploadOffersRetryOfTheSamePhotoOrARetake() {
        signIn("sa@bengkel.test");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReimburseInvoiceActivity invoice = open(ReimburseInvoiceActivity.class,
                new Intent().putExtra("BOOKING_ID", "BK00011")); // already PAID: the stand-in refuses it
        // Cancels the camera the screen opened on start, so no photo is held.
        shadowOf(invoice).receiveResult(shadowOf(invoice).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        invoice.findViewById(R.id.btn_next_invoice_photo).performClick(); // no photo yet: nothing is sent
        // Asks for a new photo, which starts the camera that takePhoto completes.
        invoice.findViewById(R.id.btn_retry_invoice_photo).performClick();
        takePhoto(invoice);
        invoice.findViewById(R.id.btn_next_invoice_photo).performClick();
        // The backend refuses the booking, so the newest dialog is the failure one.
        waitFor(() -> latestDialog() != null);
        AlertDialog refused = latestDialog();
        assertTrue(visibleTexts(refused.getWindow().getDecorView()).contains("Gagal mengunggah foto"));

        refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // UPLOAD ULANG
        // Runs the re-upload of the same photo.
        shadowOf(Looper.getMainLooper()).idle();
        // The re-upload is refused too, and a new dialog instance replaces the first.
        waitFor(() -> latestDialog() != null && latestDialog() != refused);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // FOTO ULANG
        // Runs the retake, which starts the camera for a result.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CustomCamera.class.getName(),
                shadowOf(invoice).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Neither choice closes the invoice screen.
        assertFalse(invoice.isFinishing());
        assertEquals("PAID", server.booking("BK00011").get("REIMBURSE_STATUS").getAsString());
        // The refused uploads left the booking's status and files unchanged.
        assertFalse(server.booking("BK00011").has("INVOICE_FILE"));
    }

    @Test
    public void listThatFailedToLoadIsSentAgainOnRetry() {
        Intent reimburse = reimburseFromHome();
        // Stopped before the list opens, so its first load cannot connect.
        server.stop();
        ReimburseActivity list = open(ReimburseActivity.class, reimburse);
        // The failure shows as a dialog once the connection error comes back.
        waitFor(() -> latestDialog() != null);
        assertTrue(visibleTexts(latestDialog().getWindow().getDecorView()).contains("Gagal terhubung"));

        // The backend comes back without the sessions it held, and says so to the retried call.
        restartBackend();
        // Closing the dialog sends the list request again, now to the restarted backend.
        latestDialog().findViewById(R.id.btn_close_dialog).performClick();
        // The new backend does not know the old session, so the retried call is answered with the
        // invalid-token message.
        waitFor(() -> visibleTexts(list.getWindow().getDecorView()).contains("Token tidak valid"));
    }
}
