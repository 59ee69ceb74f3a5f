/*
 * The tests move through activities one at a time, as a device would, without starting them for
 * real. openChild takes the intent a parent started last and passes it through a Parcel. It then
 * opens the named activity and records which intent started it. back hands the finished child's
 * result, also parcelled, to its parent under that same intent, and then resumes the parent. The
 * list's steps are rows 0 to 5: four checklist categories, then photos (4), then voice (5). Each
 * checklist page is a list whose last row holds its buttons. The server record of BK00005 is
 * checked at the end. Stopping the server and restarting the backend make an upload fail and then
 * succeed.
 */
package com.evrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evrivik.sa.view.CustomCamera;
import com.evrivik.sa.view.HomeActivity;
import com.evrivik.sa.view.InspectionListActivity;
import com.evrivik.sa.view.InspectionPhotoActivity;
import com.evrivik.sa.view.InspectionVoiceActivity;
import com.evrivik.sa.view.InspectionVoiceDetailActivity;
import com.evrivik.sa.view.inspection.InspectionDetailActivity;
import com.evrivik.ui.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/**
 * The mechanic's inspection of a certification booking (BK00005), from the In progress tab: the
 * checklist pages, the photo and voice steps, confirmation and upload. Intents and results cross
 * a Parcel, as between a device's activities.
 */
public class InspectionTest extends JobTestBase {
    /**
     * Maps each opened child to the intent that started it. back needs it to match the result to
     * its request, and one test reopens the list with it. Activities compare by identity, so each
     * entry belongs to one instance.
     */
    private final Map<Activity, Intent> startedBy = new HashMap<>();

    @Test
    public void answeredChecklistWithPhotosAndVoiceNoteIsSubmitted() throws Exception {
        InspectionListActivity list = openInspectionList();
        RecyclerView steps = list.findViewById(R.id.global_recycler_view);
        // Done stays disabled until every step is complete.
        assertFalse(list.findViewById(R.id.tv_done).isEnabled());

        // Dokumen: STNK is there and asks for its expiry date.
        InspectionDetailActivity page = openStep(list, 0);
        // The first item takes an expiry date; the dialog's positive button accepts the date it
        // proposes, which is stored in yyyy-MM-dd form.
        tap(page, 0, R.id.iv_first_choice);
        tap(page, 0, R.id.ll_expiry_date);
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Items sit in rows 0 to 3; row 4 holds the page's buttons.
        for (int i = 1; i < 4; i++) tap(page, i, R.id.iv_first_choice);
        tap(page, 4, R.id.btn_done_inspection);
        back(page, list);
        assertTrue(visibleTexts(row(steps, 0)).contains("3 dari 3 penilaian"));

        // Mesin dan Kelistrikan: a note on the radiator and one for the category.
        page = openStep(list, 1);
        tap(page, 0, R.id.iv_first_choice);
        tap(page, 1, R.id.iv_first_choice);
        // The notes button is tapped once to open the item's note field and again after typing.
        // The note is stored as II06's ADDITIONAL_FIELD_VALUE.
        tap(page, 1, R.id.btn_inspection_item_notes);
        ((EditText) row(page, 1).findViewById(R.id.et_inspection_item_notes)).setText("Air kurang");
        tap(page, 1, R.id.btn_inspection_item_notes);
        tap(page, 2, R.id.iv_first_choice);
        tap(page, 3, R.id.iv_first_choice);
        ((EditText) row(page, 4).findViewById(R.id.et_inspection_notes)).setText("Mesin halus");
        tap(page, 4, R.id.btn_done_inspection);
        back(page, list);

        // Kaki-kaki: the rear tyre takes the checkbox choice.
        page = openStep(list, 2);
        for (int i = 0; i < 3; i++) tap(page, i, R.id.iv_first_choice);
        // The checkbox answers this item; its stored option ID is the one asserted for II12 below.
        tap(page, 3, R.id.cb_inspection);
        tap(page, 4, R.id.btn_done_inspection);
        back(page, list);

        // Rangka dan Bodi has two pages: Next, Prev, Next again, Done.
        page = openStep(list, 3);
        for (int i = 0; i < 5; i++) tap(page, i, R.id.iv_first_choice);
        // This category's first page has five items, so its buttons are in row 5.
        tap(page, 5, R.id.btn_next_inspection);
        InspectionDetailActivity second = openChild(page, InspectionDetailActivity.class);
        assertTrue(visibleTexts(row(second, 0)).contains("Standar samping"));
        tap(second, 0, R.id.iv_first_choice);
        // Prev returns to the first page. The item answered before Prev needs no new answer after
        // Next, since Done then succeeds.
        tap(second, 1, R.id.btn_prev_inspection);
        back(second, page);
        tap(page, 5, R.id.btn_next_inspection);
        second = openChild(page, InspectionDetailActivity.class);
        tap(second, 1, R.id.btn_done_inspection);
        back(second, page);
        back(page, list);

        // Five photos are mandatory: four of the vehicle and one document.
        takeMandatoryPhotos(list);
        assertTrue(visibleTexts(row(steps, 4)).contains("3 dari 3 penilaian"));
        recordVoiceNote(list);
        assertTrue(list.findViewById(R.id.tv_done).isEnabled());

        // Done shows a summary of the answers in fragment_container before the finish button.
        click(list.findViewById(R.id.tv_done));
        assertTrue(visibleTexts(list.findViewById(R.id.fragment_container)).contains("STNK dan masa berlaku"));
        // The server is stopped, so the first finish fails with the connection message. The
        // second, after the restart, succeeds.
        server.stop();
        click(list.findViewById(R.id.btn_finish_inspection));
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> visibleTexts(list.getWindow().getDecorView()).contains("Periksa koneksi internet Anda."));
        restartBackend("mekanik@bengkel.test");
        click(list.findViewById(R.id.btn_finish_inspection));
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> dialogShows("Sukses melakukan inspeksi"));
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog leads to Home.
        assertEquals(HomeActivity.class.getName(), nextStarted(list).getComponent().getClassName());

        JsonObject booking = server.booking("BK00005");
        assertTrue(booking.get("IS_CERTIFICATION_DONE").getAsBoolean());
        JsonObject answers = booking.getAsJsonObject("INSPECTION_ANSWERS");
        // 18 answers in all: 4 + 4 + 4 from the first three categories, plus 5 and 1 from the two
        // pages of the fourth.
        assertEquals(18, answers.size());
        assertTrue(answers.getAsJsonObject("II01").get("ADDITIONAL_FIELD_VALUE").getAsString().matches("\\d{4}-\\d\\d-\\d\\d"));
        assertEquals("Air kurang", answers.getAsJsonObject("II06").get("ADDITIONAL_FIELD_VALUE").getAsString());
        assertEquals("ICO10", answers.getAsJsonObject("II12").get("ICO_ID").getAsString());
        assertEquals("ICO01", answers.getAsJsonObject("II18").get("ICO_ID").getAsString());
        assertEquals("Mesin halus", booking.getAsJsonObject("INSPECTION_NOTES").get("IC02").getAsString());
        // One image category for each mandatory photo, five in all.
        assertEquals("[IMC01, IMC02, IMC03, IMC04, IMC08]", categories(booking.getAsJsonArray("INSPECTION_IMAGES")));
        assertEquals("[keluhan_pelanggan]", categories(booking.getAsJsonArray("VOICES")));
        String voiceFile = booking.getAsJsonArray("VOICES").get(0).getAsJsonObject().get("FILE").getAsString();
        // The four bytes the test wrote in place of the recorder reach the server unchanged.
        assertEquals(4, server.file(voiceFile).length);
    }

    @Test
    public void doneIsRefusedUntilEveryItemAndTheExpiryDateAreAnswered() {
        InspectionListActivity list = openInspectionList();
        InspectionDetailActivity page = openStep(list, 0);

        // Answering row 2 while row 1 is open is refused with a toast, so items must be answered
        // in order.
        tap(page, 0, R.id.iv_first_choice);
        tap(page, 2, R.id.iv_first_choice);
        assertEquals("Tolong isi field sebelumnya", ShadowToast.getTextOfLatestToast());
        assertFalse(row(page, 4).findViewById(R.id.btn_done_inspection).isEnabled());

        for (int i = 1; i < 4; i++) tap(page, i, R.id.iv_first_choice);
        assertTrue(row(page, 4).findViewById(R.id.btn_done_inspection).isEnabled());
        // With all four answered but no expiry date, Done is refused and the page stays open.
        tap(page, 4, R.id.btn_done_inspection);
        assertEquals("Tolong isi field tambahan", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        tap(page, 0, R.id.ll_expiry_date);
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        tap(page, 4, R.id.btn_done_inspection);
        back(page, list);
        assertTrue(visibleTexts(row(list.findViewById(R.id.global_recycler_view), 0)).contains("3 dari 3 penilaian"));
    }

    @Test
    public void tutorialShowsUntilItsHelpWasSeenOnce() {
        InspectionListActivity list = openInspectionList();
        InspectionDetailActivity page = openStep(list, 0);
        assertTrue(visibleTexts(page.getWindow().getDecorView()).contains("Ketahui cara penggunaan"));
        // The help dialog offers a checkbox. Once the help has been seen, later pages no longer
        // show the hint.
        click(page.findViewById(R.id.img_toolbar));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.findViewById(R.id.checkbox_dialog).isShown());
        click(help.findViewById(R.id.btn_ok_dialog));
        assertFalse(help.isShowing());

        page = openStep(list, 1);
        assertFalse(visibleTexts(page.getWindow().getDecorView()).contains("Ketahui cara penggunaan"));
    }

    /**
     * BPKB missing (ISC02 answered ICO02) ends the inspection at once: results and the voice note,
     * brought back when its step was opened again, go up.
     */
    @Test
    public void missingBpkbStopsTheInspectionAndUploadsItAtOnce() throws Exception {
        InspectionListActivity list = openInspectionList();
        // The voice note is recorded first. Opening its step again shows the saved 00:03 note, and
        // saving it keeps it for the upload.
        recordVoiceNote(list);
        InspectionVoiceActivity voices = openStep(list, 5);
        assertTrue(visibleTexts(row(voices.findViewById(R.id.rv_voice_inspection), 0)).contains("00:03"));
        click(voices.findViewById(R.id.ll_inspect_detail_voice_save));
        back(voices, list);

        // BPKB is answered first; the STNK answered last completes the page.
        InspectionDetailActivity page = openStep(list, 0);
        // Answering BPKB with its second choice brings up the grade dialog at once.
        tap(page, 1, R.id.iv_second_choice);
        assertTrue(dialogShows("Grade E"));
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        tap(page, 2, R.id.iv_first_choice);
        tap(page, 3, R.id.iv_first_choice);
        // STNK is answered last and completes the page, which enables Done.
        tap(page, 0, R.id.iv_second_choice);
        assertTrue(row(page, 4).findViewById(R.id.btn_done_inspection).isEnabled());
        tap(page, 4, R.id.btn_done_inspection);

        // The backend is unreachable for the upload: it may be retried once it is back.
        server.stop();
        back(page, list);
        waitFor(() -> dialogShows("Gagal upload data"));
        Dialog failed = ShadowDialog.getLatestDialog();
        restartBackend("mekanik@bengkel.test");
        // The failed dialog's positive button retries, now against the restarted backend.
        clickButton(failed, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> dialogShows("Sukses melakukan inspeksi"));
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(HomeActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        JsonObject booking = server.booking("BK00005");
        assertTrue(booking.get("IS_CERTIFICATION_DONE").getAsBoolean());
        JsonObject answers = booking.getAsJsonObject("INSPECTION_ANSWERS");
        // Only the four first-page answers go up, and no images, since the photo step was never
        // done.
        assertEquals(4, answers.size());
        assertEquals("ICO02", answers.getAsJsonObject("II02").get("ICO_ID").getAsString());
        assertEquals("[keluhan_pelanggan]", categories(booking.getAsJsonArray("VOICES")));
        assertNull(booking.get("INSPECTION_IMAGES"));
    }

    @Test
    public void photoStepIsRefusedWhileAMandatoryPhotoIsMissing() {
        InspectionListActivity list = openInspectionList();
        // Camera and storage must be granted before the photo step opens, or no slot can start the
        // camera.
        grantCameraAndStorage(list);
        InspectionPhotoActivity photos = openStep(list, 4);
        RecyclerView vehicle = photos.findViewById(R.id.rv_inspection_kendaraan);
        waitFor(() -> vehicle.getAdapter() != null);
        View finish = photos.findViewById(R.id.btn_finish_inspection);

        for (int i = 0; i < 4; i++) takePhoto(photos, row(vehicle, i));
        assertFalse(finish.isEnabled());
        takePhoto(photos, row(photos.findViewById(R.id.rv_inspection_dokumen), 0));
        assertTrue(finish.isEnabled());

        click(row(vehicle, 0).findViewById(R.id.remove_inspection_image));
        // The negative button keeps the photo; the positive one removes it and disables finish
        // again.
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(row(vehicle, 0).findViewById(R.id.remove_inspection_image).isShown());
        click(row(vehicle, 0).findViewById(R.id.remove_inspection_image));
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(row(vehicle, 0).findViewById(R.id.remove_inspection_image).isShown());
        assertFalse(finish.isEnabled());

        // Recreated (e.g. rotated) while the camera is open, the step keeps its photos and takes the new one.
        click(row(vehicle, 0).findViewById(R.id.inspection_image));
        CustomCamera camera = openChild(photos, CustomCamera.class);
        click(camera.findViewById(R.id.capture_image));
        click(camera.findViewById(R.id.confirm_photo));
        // State is saved after the camera's photo is confirmed but before its result is delivered.
        // The rebuilt instance uses the same intent, and the camera's result is handed to it.
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(photos, state);
        InspectionPhotoActivity again = Robolectric.buildActivity(InspectionPhotoActivity.class, photos.getIntent()).setup(state).get();
        back(camera, again);
        assertTrue(row(again.findViewById(R.id.rv_inspection_kendaraan), 0).findViewById(R.id.remove_inspection_image).isShown());
        assertTrue(again.findViewById(R.id.btn_finish_inspection).isEnabled());
    }

    /** A workshop without voice categories: the voice step opens empty, its save off. */
    @Test
    public void voiceStepOpensWithoutVoiceCategories() {
        // An empty list of voice categories is stored before the voice step loads.
        server.store("voiceCategories", new JsonArray());
        InspectionVoiceActivity voices = openStep(openInspectionList(), 5);
        RecyclerView notes = voices.findViewById(R.id.rv_voice_inspection);
        waitFor(() -> notes.getAdapter() != null);
        assertEquals(0, notes.getAdapter().getItemCount());
        assertFalse(voices.findViewById(R.id.ll_inspect_detail_voice_save).isEnabled());
    }

    /** The checklist or the photo categories the server fails to give: the screen says so. */
    @Test
    public void checklistAndPhotoCategoriesThatFailToLoadShowTheError() {
        InspectionListActivity list = openInspectionList();
        // failOnce names the call that answers with an error; the screen shows the server's error
        // text.
        server.failOnce.add("getInspectionImageCategories");
        InspectionPhotoActivity photos = openStep(list, 4);
        waitFor(() -> visibleTexts(photos.getWindow().getDecorView()).contains("Internal Server Error"));
        server.failOnce.add("getInspectionList");
        // The list is reopened with the intent recorded for the first one, now that its checklist
        // call fails.
        InspectionListActivity again = open(InspectionListActivity.class, startedBy.get(list));
        waitFor(() -> visibleTexts(again.getWindow().getDecorView()).contains("Internal Server Error"));
    }

    /** A step whose date item is listed last: its expiry date is picked; a row rebound to another item shows only that item's fields. */
    @Test
    public void expiryDateOfTheLastItemAndReboundRow() {
        InspectionListActivity list = openInspectionList();
        click(row(list.findViewById(R.id.global_recycler_view), 0));
        Intent started = nextStarted(list);
        // The category travels in the intent as a parcelable, so the test can reorder its items
        // before opening the page.
        com.evrivik.sa.model.InspectionChecklist dokumen = started.getParcelableExtra("CATEGORY");
        // Rotating by -1 moves the first item to the end: [STNK, BPKB, x, y] becomes [BPKB, x, y,
        // STNK].
        java.util.Collections.rotate(dokumen.getmItemList(), -1);             // STNK last
        // The edited category is put back and parcelled again before the page opens.
        InspectionDetailActivity page = open(InspectionDetailActivity.class, parcelled(started.putExtra("CATEGORY", dokumen)));
        for (int i = 0; i < 4; i++) tap(page, i, R.id.iv_first_choice);
        tap(page, 3, R.id.ll_expiry_date);
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(visibleTexts(row(page, 3)).contains("Berlaku sampai"));

        RecyclerView rows = page.findViewById(R.id.global_recycler_view);
        RecyclerView.ViewHolder stnk = rows.findViewHolderForAdapterPosition(3);
        // Rebinding row 3's holder to item 0 must hide the expiry field it showed for STNK.
        rows.getAdapter().onBindViewHolder(stnk, 0);                            // BPKB: no extra field
        assertFalse(stnk.itemView.findViewById(R.id.ll_expiry_date).isShown());
    }

    // ---------------------------------------------------------------- steps

    /** Signs in as the mechanic and opens the inspection of the certified booking on the In progress tab. */
    private InspectionListActivity openInspectionList() {
        HomeActivity home = signIn("mekanik@bengkel.test");
        click(card(home, 1, "BK00005").findViewById(R.id.btn_card_inspection));
        InspectionListActivity list = openChild(home, InspectionListActivity.class);
        RecyclerView steps = list.findViewById(R.id.global_recycler_view);
        // The list is usable only once all six steps have loaded.
        waitFor(() -> steps.getAdapter().getItemCount() == 6);
        return list;
    }

    /**
     * The type comes from the caller's assignment. null skips the class check, so a wrong
     * assignment fails with a ClassCastException at the call site.
     */
    private <T extends Activity> T openStep(InspectionListActivity list, int position) {
        click(row(list.findViewById(R.id.global_recycler_view), position));
        return openChild(list, null);
    }

    private void takeMandatoryPhotos(InspectionListActivity list) {
        grantCameraAndStorage(list);
        InspectionPhotoActivity photos = openStep(list, 4);
        RecyclerView vehicle = photos.findViewById(R.id.rv_inspection_kendaraan);
        waitFor(() -> vehicle.getAdapter() != null);
        // The four vehicle slots and the first document slot are the mandatory photos.
        for (int i = 0; i < 4; i++) takePhoto(photos, row(vehicle, i));
        takePhoto(photos, row(photos.findViewById(R.id.rv_inspection_dokumen), 0));
        click(photos.findViewById(R.id.btn_finish_inspection));
        back(photos, list);
    }

    private void takePhoto(InspectionPhotoActivity photos, View slot) {
        click(slot.findViewById(R.id.inspection_image));
        CustomCamera camera = openChild(photos, CustomCamera.class);
        click(camera.findViewById(R.id.capture_image));
        click(camera.findViewById(R.id.confirm_photo));
        back(camera, photos);
        assertTrue(slot.findViewById(R.id.remove_inspection_image).isShown());
    }

    /** Records a note for the first voice category; the shadow recorder writes no file, so the test writes it. */
    private void recordVoiceNote(InspectionListActivity list) throws Exception {
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        InspectionVoiceActivity voices = openStep(list, 5);
        RecyclerView notes = voices.findViewById(R.id.rv_voice_inspection);
        waitFor(() -> notes.getAdapter() != null);
        click(row(notes, 0).findViewById(R.id.cv_inspect_voice));

        InspectionVoiceDetailActivity recording = openChild(voices, InspectionVoiceDetailActivity.class);
        View record = recording.findViewById(R.id.tv_inspect_detail_voice_info_button);
        click(record);
        // The recorder is read from a private field named recorder through reflection, so that the
        // test can find its output path.
        Field field = InspectionVoiceDetailActivity.class.getDeclaredField("recorder");
        field.setAccessible(true);
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) field.get(recording));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // Four bytes are written at the recorder's output path, so a file exists to be uploaded.
        Files.write(Paths.get(recorder.getOutputPath()), new byte[]{1, 2, 3, 4});
        // Three seconds of recording show as 00:03.
        idleFor(3000);
        click(record);
        click(recording.findViewById(R.id.tv_inspect_detail_voice_save));
        back(recording, voices);
        assertTrue(visibleTexts(row(notes, 0)).contains("00:03"));

        click(voices.findViewById(R.id.ll_inspect_detail_voice_save));
        back(voices, list);
    }

    // ---------------------------------------------------------------- helpers

    private void grantCameraAndStorage(Activity activity) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the activity the parent started last, its intent read back from a Parcel. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T openChild(Activity parent, Class<T> type) {
        Intent started = nextStarted(parent);
        // With a type given, the started activity must be that class; with null, any activity is
        // opened.
        if (type != null) assertEquals(type.getName(), started.getComponent().getClassName());
        T child;
        try {
            child = (T) open(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class),
                    parcelled(started));
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test as an assertion.
            throw new AssertionError(e);
        }
        startedBy.put(child, started);
        return child;
    }

    /** Hands the finished child's result, read back from a Parcel, to the parent that started it, which resumes. */
    private void back(Activity child, Activity parent) {
        // A child that has not finished has no result to hand back.
        assertTrue(child.isFinishing());
        Intent result = shadowOf(child).getResultIntent();
        // The started intent is the key that matches the result to its request; a missing result
        // intent is passed as null.
        shadowOf(parent).receiveResult(startedBy.get(child), shadowOf(child).getResultCode(),
                result == null ? null : parcelled(result));
        // receiveResult does not resume the parent, so onResume is called here, where the parent's
        // refresh on return runs.
        new Instrumentation().callActivityOnResume(parent);
        idleFor(100);
    }

    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The Parcel is rewound to 0 before reading; without that, reading would start at the end
        // of what was written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static void tap(Activity page, int position, int id) {
        click(row(page, position).findViewById(id));
    }

    private static View row(Activity page, int position) {
        return row(page.findViewById(R.id.global_recycler_view), position);
    }

    private static void clickButton(Dialog dialog, int which) {
        // Dialogs here are either support or platform AlertDialogs, and each needs its own cast to
        // reach getButton.
        click(dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which));
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // false if no dialog exists yet or the latest is closed, so it can be polled before any
        // dialog appears.
        return dialog != null && dialog.isShowing() && visibleTexts(dialog.getWindow().getDecorView()).contains(text);
    }

    private static String categories(JsonArray files) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // The categories are collected in array order, e.g. "[IMC01, IMC02]", so the assertion
        // also checks their order.
        files.forEach(f -> out.add(f.getAsJsonObject().get("CATEGORY").getAsString()));
        return out.toString();
    }
}
