/*
 * Tests the vehicle health check on the booking detail: photos in the mandatory slots, an extra
 * photo, ticked check items and the save. Each test signs in, then openBooking reaches the detail
 * from Home with camera and storage permissions granted. Slots are filled through takePhoto, which
 * drives CustomCamera and hands its result back to the detail. The tests then read what the
 * backend stored through server, and a reopened detail must show the same photos and ticks.
 */
package com.evrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.view.BookingDetailActivity;
import com.evrivik.sa.view.CustomCamera;
import com.evrivik.sa.view.HomeActivity;
import com.evrivik.ui.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class VhcTest extends JobTestBase {

    @Test
    public void photoInEveryMandatorySlotAndTickedItemAreSaved() {
        HomeActivity home = signIn("sa@bengkel.test");
        BookingDetailActivity detail = openBooking(home, "BK00002");
        TextView save = detail.findViewById(R.id.savevhc);
        RecyclerView mandatory = detail.findViewById(R.id.rv_mandatory_vhc_image);
        int slots = mandatory.getAdapter().getItemCount();
        for (int i = 0; i < slots; i++) {
            // Save is checked before each slot is filled, so it must stay disabled until the last
            // mandatory slot has a photo.
            assertFalse(save.isEnabled());
            takePhoto(detail, mandatory, i);
        }
        assertTrue(save.isEnabled());
        // One photo goes into the free grid, which is stored apart from the mandatory files.
        takePhoto(detail, detail.findViewById(R.id.rv_vhc_image), 0);

        RecyclerView heads = detail.findViewById(R.id.vhchead_recycler_view);
        View head = row(heads, 0);
        // Expanding the head creates its item list, and the item at position 1 is then ticked.
        head.findViewById(R.id.expandvhc).performClick();
        RecyclerView items = head.findViewById(R.id.vhcitem_recycler_view);
        ((CheckBox) row(items, 1).findViewById(R.id.vhcCheckBoxText)).performClick();
        // Rows rebound to each other's item, as on recycling, show its tick and leave the other item alone.
        RecyclerView.ViewHolder first = items.findViewHolderForAdapterPosition(0), ticked = items.findViewHolderForAdapterPosition(1);
        items.getAdapter().onBindViewHolder(first, 1);
        items.getAdapter().onBindViewHolder(ticked, 0);
        // After the two rows swap items, the row now showing position 0 must be unticked, so a
        // rebind shows its item's own tick and does not carry the other's.
        assertFalse(((CheckBox) ticked.itemView.findViewById(R.id.vhcCheckBoxText)).isChecked());

        // failOnce makes the first save fail, so the failure message must show before the retry.
        server.failOnce.add("updateVhc");
        save.performClick();
        waitFor(() -> visibleTexts(detail.getWindow().getDecorView()).contains("Gagal menyimpan data"));
        idleFor(3000); // the message goes, and the user saves again
        save.performClick();
        View decor = detail.getWindow().getDecorView();
        // The successful save shows a snackbar. Its action finishes the detail and marks the save
        // as done in preferences.
        waitFor(() -> decor.findViewById(android.support.design.R.id.snackbar_action) != null);
        decor.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertTrue(detail.isFinishing());
        assertEquals("DONE", AppPreferences.getInstance().getSaveVhcDone());

        JsonObject stored = server.booking("BK00002");
        // Ticking the item at position 1 stores the id "2" as the only selected item.
        assertEquals("[\"2\"]", stored.get("VHC_SELECTED").toString());
        JsonObject files = stored.getAsJsonObject("VHC_FILES");
        // There must be one file entry per mandatory slot.
        assertEquals(slots, files.size());
        byte[] photo = server.file(files.getAsJsonObject("IMC01").get("FILE").getAsString());
        // Only the bounds are decoded, which reads the width without building the bitmap. The
        // stored photo must be 1440 pixels wide.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(photo, 0, photo.length, size);
        assertEquals(1440, size.outWidth);
        // The single free-grid photo is stored as one image entry.
        assertEquals(1, stored.getAsJsonArray("VHC_IMAGES").size());

        BookingDetailActivity reloaded = openBooking(home, "BK00002");
        RecyclerView shown = reloaded.findViewById(R.id.rv_mandatory_vhc_image);
        // A remove button showing on a slot means the reopened detail loaded its photo from the
        // backend.
        assertEquals(View.VISIBLE, row(shown, 0).findViewById(R.id.remove_vhc_image).getVisibility());
        RecyclerView free = reloaded.findViewById(R.id.rv_vhc_image);
        assertEquals(View.VISIBLE, row(free, 0).findViewById(R.id.remove_vhc_image).getVisibility());
        RecyclerView reloadedHeads = reloaded.findViewById(R.id.vhchead_recycler_view);
        View reloadedHead = row(reloadedHeads, 0);
        reloadedHead.findViewById(R.id.expandvhc).performClick();
        RecyclerView reloadedItems = reloadedHead.findViewById(R.id.vhcitem_recycler_view);
        // The tick on item position 1 must come back after the reload.
        assertTrue(((CheckBox) row(reloadedItems, 1).findViewById(R.id.vhcCheckBoxText)).isChecked());
    }

    @Test
    public void removingMandatoryPhotoAfterConfirmRefusesSave() {
        HomeActivity home = signIn("sa@bengkel.test");
        BookingDetailActivity detail = openBooking(home, "BK00002");
        TextView save = detail.findViewById(R.id.savevhc);
        RecyclerView mandatory = detail.findViewById(R.id.rv_mandatory_vhc_image);
        for (int i = 0; i < mandatory.getAdapter().getItemCount(); i++) {
            takePhoto(detail, mandatory, i);
        }
        assertTrue(save.isEnabled());

        // Removing slot 1's photo asks for confirmation first. The checks below run only after the
        // dialog has closed.
        row(mandatory, 1).findViewById(R.id.remove_vhc_image).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !confirm.isShowing());

        // Save is disabled again, and only slot 1 loses its remove button.
        assertFalse(save.isEnabled());
        assertEquals(View.GONE, row(mandatory, 1).findViewById(R.id.remove_vhc_image).getVisibility());
        assertEquals(View.VISIBLE, row(mandatory, 0).findViewById(R.id.remove_vhc_image).getVisibility());
        // The backend's upload flag must be false, because the removal left a mandatory slot
        // empty.
        assertFalse(server.booking("BK00002").get("VHC_UPLOADED").getAsBoolean());
    }

    /** Taps the booking's card on Home, as the user reaches the booking detail. */
    private static BookingDetailActivity openBooking(HomeActivity home, String bookingId) {
        card(home, 0, bookingId).performClick();
        Intent next = nextStarted(home);
        // Permissions are granted before the detail opens, so it never stops to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BookingDetailActivity detail = open(BookingDetailActivity.class, next);
        RecyclerView mandatory = detail.findViewById(R.id.rv_mandatory_vhc_image);
        // The mandatory grid's adapter is set once the booking has loaded, so the test waits for
        // it before anything taps a slot.
        waitFor(() -> mandatory.getAdapter() != null);
        return detail;
    }

    /** Taps the slot, takes and confirms a picture in CustomCamera and hands its result back. */
    static void takePhoto(Activity detail, RecyclerView grid, int slot) {
        row(grid, slot).findViewById(R.id.vhc_image).performClick();
        Intent started = nextStarted(detail);
        // A slot tap must start CustomCamera.
        assertEquals(CustomCamera.class.getName(), started.getComponent().getClassName());
        // The camera is built as its own activity from the started intent.
        CustomCamera camera = Robolectric.buildActivity(CustomCamera.class, started).setup().get();
        camera.findViewById(R.id.capture_image).performClick();
        // The capture completes asynchronously, so the test waits for the post-capture controls to
        // show before confirming.
        waitFor(() -> camera.findViewById(R.id.post_take_control).getVisibility() == View.VISIBLE);
        camera.findViewById(R.id.confirm_photo).performClick();
        assertTrue(camera.isFinishing());
        // The camera's result is delivered to the detail by hand, which puts the photo into the
        // tapped slot.
        shadowOf(detail).receiveResult(started, shadowOf(camera).getResultCode(),
                shadowOf(camera).getResultIntent());
    }
}
