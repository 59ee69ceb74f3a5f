/*
 * Drives the booking detail's service tab under Robolectric against the test backend held in
 * server, checking what the screen lists, what taps start and what the backend stores. Every test
 * reaches the detail through openDetail, which waits until both the service and the mechanic list
 * have adapters, because the tab fills them only after its calls return. Mechanic picks go through
 * openMechanicDialog and the button helpers, which find a check box or radio button by its text
 * anywhere under a view. Service edits start UpdateServiceActivity from the detail, and its result
 * is handed back by hand, since Robolectric does not deliver it.
 */
package com.evrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.evrivik.sa.view.BookingDetailActivity;
import com.evrivik.sa.view.UpdateServiceActivity;
import com.evrivik.ui.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ServiceTabTest extends JobTestBase {

    /** An on-site booking shows its note, address and services; the map button asks a maps app; the SA note is kept. */
    @Test
    public void bookingShowsAndSaNoteIsSaved() {
        // The intent is kept so the same booking can be reopened later, which shows that the saved
        // values come back from the backend.
        Intent card = CustomerTabTest.cardIntent(0, "BK00003");
        BookingDetailActivity detail = openDetail(card);
        // Texts are gathered from the root view, because the note, the address and the promo line
        // sit outside the service list.
        String texts = visibleTexts(detail.findViewById(R.id.recycle_view_service).getRootView());
        assertTrue(texts, texts.contains("Tolong datang ke kantor") && texts.contains("Jl. Kemang Raya No. 5")
                && texts.contains("Tidak ada promo") && texts.contains("Servis CVT") && texts.contains("Ganti Oli Gardan"));

        // The maps button must start an intent pinned to the maps app package, carrying the
        // booking's coordinates as a navigation query with an empty mode.
        click(detail.findViewById(R.id.btn_maps));
        Intent maps = nextStarted(detail);
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        assertEquals("google.navigation:q=-6.2441,106.8412&mode=", maps.getDataString());

        // The note field is written only after the write-note button is tapped, and only the save
        // button sends it.
        click(detail.findViewById(R.id.btn_write_note));
        ((EditText) detail.findViewById(R.id.et_sa_note)).setText("Cek rem juga");
        click(detail.findViewById(R.id.btn_save_note));
        // The save answers after the click returns, so the test polls until the stored booking
        // gains the remarks key.
        waitFor(() -> server.booking("BK00003").has("REMARKS_BY_SA"));
        assertEquals("Cek rem juga", server.booking("BK00003").get("REMARKS_BY_SA").getAsString());

        // A fresh activity must load the note from the backend, because it has none of the first
        // activity's field state.
        BookingDetailActivity again = openDetail(card);
        assertEquals("Cek rem juga", ((EditText) again.findViewById(R.id.et_sa_note)).getText().toString());
    }

    /**
     * A mechanic already on the booking comes in checked. A newly ticked one appears in the list
     * as soon as the dialog is confirmed, but only the save button writes both to the backend as
     * an array of employee ids.
     */
    @Test
    public void chosenMechanicsAreStoredAndShown() {
        Intent card = CustomerTabTest.cardIntent(0, "BK00004");
        BookingDetailActivity detail = openDetail(card);
        AlertDialog dialog = openMechanicDialog(detail);
        assertTrue(button(dialog, "Bambang Irawan").isChecked());
        button(dialog, "Agus Setiawan").performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A valid pick closes the dialog, and the list is redrawn after the click, so the new row
        // is awaited rather than asserted at once.
        assertFalse(dialog.isShowing());
        waitFor(() -> visibleTexts(detail.findViewById(R.id.recycle_view_mechanic)).contains("Agus Setiawan"));
        assertTrue(visibleTexts(detail.findViewById(R.id.recycle_view_mechanic)).contains("Bambang Irawan"));

        click(detail.findViewById(R.id.btn_save_mechanic));
        // Waiting on the array size keeps the booking from being read before the save lands.
        waitFor(() -> server.booking("BK00004").getAsJsonArray("MECHANIC").size() == 2);
        assertEquals("[\"EMP-M01\",\"EMP-M02\"]", server.booking("BK00004").get("MECHANIC").toString());

        // Reopening must list the added mechanic again, loaded from what was stored.
        BookingDetailActivity again = openDetail(card);
        waitFor(() -> visibleTexts(again.findViewById(R.id.recycle_view_mechanic)).contains("Agus Setiawan"));
    }

    /** Four mechanics are more than a booking takes, and none is too few: the dialog stays open. */
    @Test
    public void tooManyOrNoMechanicsAreRefused() {
        // This booking starts with no mechanics, so confirming with nothing ticked must trigger
        // the minimum-count toast.
        BookingDetailActivity detail = openDetail(CustomerTabTest.cardIntent(0, "BK00003"));
        AlertDialog dialog = openMechanicDialog(detail);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Pilih minimal 1 mekanik.", ShadowToast.getTextOfLatestToast());

        // Ticking four names gives a count of 4, above the limit of 3, so the confirm must give
        // the maximum-count toast instead.
        for (String name : new String[]{"Agus Setiawan", "Bambang Irawan", "Cahyo Nugroho", "Dedi Kurniawan"}) {
            button(dialog, name).performClick();
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Maksimal 3 mekanik.", ShadowToast.getTextOfLatestToast());
        // A refused confirm leaves the dialog open, so the user can change the pick.
        assertTrue(dialog.isShowing());
        // The stored list is still empty, which shows that neither refused confirm reached the
        // backend.
        assertEquals(0, server.booking("BK00003").getAsJsonArray("MECHANIC").size());
    }

    /** The edit screen lists the groups ticked from the booking; the new choice is stored and shown. */
    @Test
    public void changedServicesAreSavedAndShown() {
        BookingDetailActivity detail = openDetail(CustomerTabTest.cardIntent(0, "BK00003"));
        // The edit button starts the update screen. The started intent is kept, because the result
        // must later be delivered against it.
        detail.findViewById(R.id.btn_edit_service).performClick();
        Intent edit = nextStarted(detail);
        UpdateServiceActivity update = open(UpdateServiceActivity.class, edit);
        // The list loads asynchronously, so a known service button showing marks the end of
        // loading.
        waitFor(() -> button(update.getWindow().getDecorView(), "Ganti Oli") != null);
        View screen = update.getWindow().getDecorView();
        // Cutting from the section heading drops the screen's other texts. The expected string
        // fixes every visible text in screen order, from that heading down to the save button.
        assertEquals("Paket Servis\nServis Ringan\nServis CVT\nPerbaikan\nGanti Oli\nSimpan\n",
                visibleTexts(screen).substring(visibleTexts(screen).indexOf("Paket Servis")));
        // Services already on the booking come in ticked.
        assertTrue(button(screen, "Servis CVT").isChecked() && button(screen, "Ganti Oli").isChecked());

        // One service is ticked and another unticked, which leaves a single SC_ID/ST_ID pair as
        // the stored choice.
        button(screen, "Servis Ringan").performClick();
        button(screen, "Ganti Oli").performClick();
        update.findViewById(R.id.btn_save).performClick();
        // The save finishes the activity only after the backend answers, so finishing marks that
        // the write is done.
        waitFor(update::isFinishing);
        assertEquals("[{\"SC_ID\":\"SC01\",\"ST_ID\":\"ST01\"}]", server.booking("BK00003").get("SERVICE").toString());

        // The update's result code and intent are delivered to the detail by hand, and that makes
        // the detail reload its service list.
        shadowOf(detail).receiveResult(edit, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        // The old service disappearing shows the reload has run, after which the new choice must
        // be listed.
        waitFor(() -> !visibleTexts(detail.findViewById(R.id.recycle_view_service)).contains("Servis CVT"));
        assertTrue(visibleTexts(detail.findViewById(R.id.recycle_view_service)).contains("Servis Ringan"));
    }

    /** A service row rebound to another service, as on recycling, changes neither service. */
    @Test
    public void reboundServiceRowKeepsTheChoices() {
        BookingDetailActivity detail = openDetail(CustomerTabTest.cardIntent(0, "BK00002"));
        UpdateServiceActivity update = editServices(detail, "Rem");
        View oil = button(update.getWindow().getDecorView(), "Ganti Oli");
        // The two getParent calls climb from the check box past its row to the list. This holds
        // only while each check box sits directly in its row's root layout.
        RecyclerView rows = (RecyclerView) oil.getParent().getParent();
        // The brake row's adapter position is the position the oil row is then rebound to.
        int brake = rows.findContainingViewHolder(button(rows, "Rem")).getAdapterPosition();
        // Binding a holder to another position imitates recycling. The save must still store only
        // the brake service, so the rebind ticked or unticked nothing.
        rows.getAdapter().onBindViewHolder(rows.findContainingViewHolder(oil), brake);
        update.findViewById(R.id.btn_save).performClick();
        waitFor(update::isFinishing);
        assertEquals("[{\"SC_ID\":\"SC05\",\"ST_ID\":\"ST06\"}]", server.booking("BK00002").get("SERVICE").toString());
    }

    /** While the tab failed to load, map and mechanic buttons do nothing; a certification booking's edit still lists its groups. */
    @Test
    public void buttonsAreSafeAfterTheTabFailedToLoad() {
        // Card 1 carries the certification booking. The server is stopped before the detail opens,
        // so every call the tab makes fails.
        Intent card = CustomerTabTest.cardIntent(1, "BK00005");
        server.stop();
        BookingDetailActivity detail = open(BookingDetailActivity.class, card);
        // The failing calls are allowed to finish, so the buttons are tried on a tab that has
        // settled into its failed state.
        waitForCalls();
        click(detail.findViewById(R.id.btn_maps));
        click(detail.findViewById(R.id.btn_change_mechanic));
        // Neither the maps button nor the mechanic button may start anything, and neither may
        // crash.
        assertNull(nextStarted(detail));

        // The backend comes back without its sessions: sign in again.
        restartBackend("sa@bengkel.test");
        // Editing still lists the booking's groups although the tab's own load failed, and this
        // service comes in unticked.
        UpdateServiceActivity update = editServices(detail, "Servis Ringan");
        assertFalse(button(update.getWindow().getDecorView(), "Servis Ringan").isChecked());
    }

    /** A SUMO booking's edit lists each group once; a failed note save and a refused mechanic save are shown. */
    @Test
    public void failedSavesAreShown() {
        BookingDetailActivity detail = openDetail(CustomerTabTest.cardIntent(0, "BK00004"));
        UpdateServiceActivity update = editServices(detail, "Rem");
        // Each group of the SUMO booking must appear once, in this order, with no repeats.
        assertTrue(visibleTexts(update.getWindow().getDecorView()).contains("Perbaikan\nGanti Oli\nRem\n"));

        // The mechanic pick is confirmed while the backend is still up, so there is a choice to
        // save after it comes back.
        AlertDialog dialog = openMechanicDialog(detail);
        button(dialog, "Agus Setiawan").performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the backend stopped, the note save must put the connection error text on screen.
        server.stop();
        click(detail.findViewById(R.id.btn_write_note));
        click(detail.findViewById(R.id.btn_save_note));
        waitFor(() -> visibleTexts(detail.getWindow().getDecorView()).contains("Failed to connect"));

        // Back without the session it held: the save is refused.
        restartBackend();
        click(detail.findViewById(R.id.btn_save_mechanic));
        // The refused save shows the backend's token error text on screen.
        waitFor(() -> visibleTexts(detail.getWindow().getDecorView()).contains("Token tidak valid"));
    }

    /** Opens the detail and waits until the tab's services and mechanics have been listed. */
    private static BookingDetailActivity openDetail(Intent card) {
        // Both adapters are set only once the tab's load returns, so their presence marks loading
        // as done.
        BookingDetailActivity detail = open(BookingDetailActivity.class, card);
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.recycle_view_service)).getAdapter() != null
                && ((RecyclerView) detail.findViewById(R.id.recycle_view_mechanic)).getAdapter() != null);
        return detail;
    }

    /** The dialog's OK handler is set once it has shown. */
    /** Taps the services' edit button and opens the screen it starts, once that lists the service. */
    private static UpdateServiceActivity editServices(BookingDetailActivity detail, String listed) {
        detail.findViewById(R.id.btn_edit_service).performClick();
        UpdateServiceActivity update = open(UpdateServiceActivity.class, nextStarted(detail));
        // Waiting for the named button means the list has loaded, so the caller must pass a
        // service that the booking shows.
        waitFor(() -> button(update.getWindow().getDecorView(), listed) != null);
        return update;
    }

    /**
     * Taps the change-mechanic button and returns the dialog that Robolectric recorded last.
     * Callers must open it right after the tap, or an older dialog comes back.
     */
    private static AlertDialog openMechanicDialog(BookingDetailActivity detail) {
        detail.findViewById(R.id.btn_change_mechanic).performClick();
        // The looper runs briefly so the dialog is shown before it is fetched, which lets tests
        // press its positive button.
        idleFor(100);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static CompoundButton button(Dialog dialog, String text) {
        // The whole dialog window is searched, so buttons inside its list rows are found too.
        return button(dialog.getWindow().getDecorView(), text);
    }

    /** The check box or radio button showing the text. */
    private static CompoundButton button(View view, String text) {
        // contentEquals compares characters with the CharSequence, so styled text still matches
        // plain text.
        if (view instanceof CompoundButton && text.contentEquals(((CompoundButton) view).getText())) {
            return (CompoundButton) view;
        }
        // The search is depth-first over children in index order and the first match wins. With
        // duplicate texts the earliest in layout order comes back, and null means no button shows
        // that text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton hit = button(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
