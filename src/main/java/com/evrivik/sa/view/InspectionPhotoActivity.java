/*
 * Runs the photo step of an inspection. Image categories are loaded through
 * ImageCategoryController, or taken from the "PHOTO" extra or the saved state, and split by group
 * into vehicle, document and damage ("Kerusakan") sections. Each section has its own two-column
 * grid and InspectionImageAdapter. Tapping an empty slot records the section and index and
 * launches CustomCamera. The returned path is stored as that item's caption, and the section's
 * completion is recomputed from mandatory items whose caption is still null; deleting a photo
 * clears the caption and recomputes the same way. Finishing merges the sections back into one list
 * and returns it as the result.
 */
package com.evrivik.sa.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrivik.ui.AppUtils;
import com.evrivik.ui.R;
import com.evrivik.ui.SpacingItemDecoration;
import com.evrivik.sa.controller.Inspection.InspectionImageAdapter;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.model.ImageCategory;
import com.evrivik.sa.model.ImageCategoryList;
import com.evrivik.sa.presenter.impl.ImageCategoryController;
import com.evrivik.sa.contract.InspectionPhotoContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InspectionPhotoActivity extends AppCompatActivity implements InspectionPhotoContract.InspectionPhotoView {

    @BindView(R.id.btn_finish_inspection)
    TextView btnFinishInspection;
    @BindView(R.id.img_toolbar)
    ImageView imgToolbar;
    String photoPath;
    @BindView(R.id.rv_image_inspection)
    RecyclerView rvImageInspection;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_inspection_photo)
    LinearLayout llInspectionPhoto;
    @BindView(R.id.rv_inspection_kendaraan)
    RecyclerView rvInspectionKendaraan;
    @BindView(R.id.rv_inspection_dokumen)
    RecyclerView rvInspectionDokumen;
    @BindView(R.id.num_1)
    TextView kendaraanNumber;
    @BindView(R.id.kendaraan_completion)
    ImageView kendaraanCompletion;
    @BindView(R.id.num_2)
    TextView documentNumber;
    @BindView(R.id.document_completion)
    ImageView documentCompletion;
    @BindView(R.id.num_3)
    TextView kerusakanNumber;
    @BindView(R.id.kerusakan_completion)
    ImageView kerusakanCompletion;

    private InspectionPhotoContract.ImageCategoryView presenter;
    private InspectionImageAdapter vehicleAdapter;
    private InspectionImageAdapter kerusakanAdapter;
    private InspectionImageAdapter documentAdapter;
    private int vehicleCategoryCode = 11;
    private int documentCategoryCode = 12;
    private int kerusakanCategoryCode = 13;
    private int extraCategoryCode = 21;
    /**
     * Slot positions in the damage, document and vehicle lists from the last tap; onActivityResult
     * writes the photo path to the item at the selected section's index.
     */
    private int kerusakanIndex;
    private int documentIndex;
    private int vehicleIndex;
    /**
     * Request code that onActivityResult matches to recognise CustomCamera's result.
     */
    int REQUEST_CAMERA = 77;
    /**
     * These start true. showImageCategories clears a flag when its section has an unfilled mandatory item,
     * so an empty section, or one with no mandatory items, counts as complete.
     */
    boolean vehicleComplete = true, documentComplete = true, kerusakanComplete = true;
    /**
     * onDocumentPhotoClick, onVehiclePhotoClick and onKerusakanPhotoClick set all three together so that only one is true.
     * onActivityResult reads them to decide which section the returned photo belongs to; the saved
     * state keeps them.
     */
    Boolean vehicleSelected;
    Boolean documentSelected;
    Boolean kerusakanSelected;
    /**
     * Held in a field so the OK button's listener can dismiss the dialog that was just shown.
     */
    private AlertDialog tutorialDialog;
    /**
     * Set by showImageCategories; saveInspectionPhotos overwrites its items with the three
     * sections, and this object is what gets saved and returned.
     */
    private ImageCategoryList inspectionData;
    /**
     * Section lists filled by showImageCategories and handed to the adapters; an item's caption
     * holds its photo path, and null means the slot is empty.
     */
    private List<ImageCategory> vehicleItems = new ArrayList<ImageCategory>();
    private List<ImageCategory> kerusakanItems = new ArrayList<ImageCategory>();
    private List<ImageCategory> documentItems = new ArrayList<ImageCategory>();
    /**
     * When non-null, showImageCategories sorts these items into the sections instead of the
     * freshly loaded ones, so captions already taken are kept.
     */
    private ImageCategoryList savedInspectionData;
    /**
     * Gates opening the camera from a tap: set false once the camera is started, and true in
     * onResume.
     */
    private boolean isResumed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_inspection_photo);
        ButterKnife.bind(this);
        AppUtils.setupToolbarWithTitle(this, toolbar, "Foto kendaraan");
        loadPhotoExtras();
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        // Only a fresh start asks the presenter for categories; a restored instance rebuilds its
        // sections from the saved bundle below.
        presenter = new ImageCategoryController(this, this);
        // Recreated after onSaveInstanceState (e.g. while the camera is open): the sections and the
        // tapped slot come back from that state at once, so the camera's result finds them.
        boolean restored = savedInstanceState != null && savedInstanceState.containsKey("PHOTO");
        if (!restored)
            this.presenter.loadImageCategories();
        // Stays disabled until markSectionComplete sees all three completion flags true.
        btnFinishInspection.setEnabled(false);
        if (restored) {
            // Only the damage and document flags are read back; onActivityResult files a photo
            // under vehicles whenever both are false.
            kerusakanSelected = savedInstanceState.getBoolean("kerusakanSelected");
            documentSelected = savedInstanceState.getBoolean("documentSelected");
            kerusakanIndex = savedInstanceState.getInt("kerusakanIndex");
            documentIndex = savedInstanceState.getInt("documentIndex");
            vehicleIndex = savedInstanceState.getInt("vehicleIndex");
            // Replaces any intent extra, so the sections are rebuilt from the items saved at pause
            // time, including their captions.
            savedInspectionData = savedInstanceState.getParcelable("PHOTO");
            showImageCategories(savedInspectionData);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Until the image categories have loaded there are no sections, and no slot can have been tapped.
        if (inspectionData != null) {
            // Folds the current section lists into inspectionData first, so the parcel carries
            // every caption taken so far.
            saveInspectionPhotos();
            outState.putParcelable("PHOTO", inspectionData);
            // Boolean.TRUE.equals turns a flag that is still null, because no slot has been tapped
            // yet, into false instead of failing on unboxing.
            outState.putBoolean("kerusakanSelected", Boolean.TRUE.equals(kerusakanSelected));
            outState.putBoolean("documentSelected", Boolean.TRUE.equals(documentSelected));
            outState.putInt("kerusakanIndex", kerusakanIndex);
            outState.putInt("documentIndex", documentIndex);
            outState.putInt("vehicleIndex", vehicleIndex);
        }
    }

    private void loadPhotoExtras() {
        // Without extras, savedInspectionData stays null and showImageCategories builds the sections from
        // the freshly loaded image categories.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            savedInspectionData = bundle.getParcelable("PHOTO");
        }
    }

    /**
     * Asks for storage and camera permissions, then starts CustomCamera only if all three are
     * granted when checked. If any is still missing, the tap does nothing more, and the user has
     * to tap again after granting.
     */
    public void openCamera(String cameraFrame) {
        AppUtils.requestReadStoragePermission(this);
        AppUtils.requestWriteStoragePermission(this);
        AppUtils.requestCameraPermission(this);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent(this, CustomCamera.class);
            // The frame extra is added only when the tapped item has one, so CustomCamera can
            // receive no frame at all.
            if (cameraFrame != null)
                intent.putExtra("CAMERA_FRAME_EXTRA", cameraFrame);
            startActivityForResult(intent, REQUEST_CAMERA);
            // Blocks further taps from opening a second camera until onResume runs again.
            isResumed = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResult triggered");
        // Cancelled results and other request codes change nothing. A result without an intent
        // stores an empty path, which is not null, so that slot still counts as filled.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            photoPath = data != null ? data.getStringExtra("photoPath") : "";
            // Chooses the section from the flags set by the last tap; when neither damage nor
            // document is selected, the photo goes to the vehicle section.
            if (kerusakanSelected) {
                // The flag is reset and then recomputed over the whole section, because filling
                // one slot says nothing about the others.
                kerusakanComplete = true;
                kerusakanItems.get(kerusakanIndex).setCaption(photoPath);
                kerusakanAdapter.setImage(kerusakanIndex, photoPath);

                // Example: mandatory values "1","0","1" with captions null, null, path leave the
                // section incomplete, because item 0 is mandatory and empty; item 1 is empty but
                // optional and never blocks.
                for (int i = 0; i < kerusakanItems.size(); i++) {
                    if ((kerusakanItems.get(i).getCaption() == null) && (kerusakanItems.get(i).isMandatory().equals("1"))) {
                        kerusakanComplete = false;
                        break;
                    }
                }

                if (kerusakanComplete) {
                    markSectionComplete(kerusakanCompletion,kerusakanNumber);
                } else {
                    markSectionIncomplete(kerusakanCompletion,kerusakanNumber);
                }

            } else if (documentSelected) {
                documentComplete = true;
                documentItems.get(documentIndex).setCaption(photoPath);
                documentAdapter.setImage(documentIndex, photoPath);
                for (int i = 0; i < documentItems.size(); i++) {
                    if ((documentItems.get(i).getCaption() == null) && (documentItems.get(i).isMandatory().equals("1"))) {
                        documentComplete = false;
                        break;
                    }
                }
                if (documentComplete) {
                    markSectionComplete(documentCompletion,documentNumber);
                } else {
                    markSectionIncomplete(documentCompletion,documentNumber);
                }
            } else {
                vehicleComplete = true;
                vehicleItems.get(vehicleIndex).setCaption(photoPath);
                vehicleAdapter.setImage(vehicleIndex, photoPath);
                for (int i = 0; i < vehicleItems.size(); i++) {
                    if ((vehicleItems.get(i).getCaption() == null) && (vehicleItems.get(i).isMandatory().equals("1"))) {
                        vehicleComplete = false;
                        break;
                    }
                }

                if (vehicleComplete) {
                    markSectionComplete(kendaraanCompletion,kendaraanNumber);
                } else {
                    markSectionIncomplete(kendaraanCompletion,kendaraanNumber);
                }

            }
            // Re-enables all three grids once a photo has been handled.
            rvInspectionDokumen.setEnabled(true);
            rvImageInspection.setEnabled(true);
            rvInspectionKendaraan.setEnabled(true);
        }
    }


    /**
     * Each section gets a two-column grid with a SpacingItemDecoration and its own adapter; the
     * adapters differ only in their list and in the section number passed (3 here, 2 for
     * documents, 1 for vehicles).
     */
    public void setupKerusakanList(List<ImageCategory> inspectionIssuesList) {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvImageInspection.setLayoutManager(layoutManager);
        final SpacingItemDecoration galleryItemDecoration = new SpacingItemDecoration(80, "INSPECTION");
        rvImageInspection.addItemDecoration(galleryItemDecoration);
        // Passes kerusakanItems.size() as the count; showImageCategories calls this with
        // kerusakanItems itself, so it matches the list passed in.
        kerusakanAdapter = new InspectionImageAdapter(this, inspectionIssuesList, kerusakanItems.size(), 3, this);
        rvImageInspection.setAdapter(kerusakanAdapter);
    }

    public void setupDocumentList(List<ImageCategory> imageCategoryList) {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvInspectionDokumen.setLayoutManager(layoutManager);
        final SpacingItemDecoration galleryItemDecoration = new SpacingItemDecoration(80, "INSPECTION");
        rvInspectionDokumen.addItemDecoration(galleryItemDecoration);
        documentAdapter = new InspectionImageAdapter(this, imageCategoryList, imageCategoryList.size(), 2, this);
        rvInspectionDokumen.setAdapter(documentAdapter);


    }

    public void setupVehicleList(List<ImageCategory> inspectionIssuesList) {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvInspectionKendaraan.setLayoutManager(layoutManager);
        final SpacingItemDecoration galleryItemDecoration = new SpacingItemDecoration(80, "INSPECTION");
        rvInspectionKendaraan.addItemDecoration(galleryItemDecoration);

        vehicleAdapter = new InspectionImageAdapter(this, inspectionIssuesList, inspectionIssuesList.size(), 1, this);
        rvInspectionKendaraan.setAdapter(vehicleAdapter);
    }

    @OnClick({R.id.btn_finish_inspection,R.id.img_toolbar})
    public void onViewClicked(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.btn_finish_inspection:
                Log.i("kendaraanuploadstatus", "" + vehicleComplete);
                Log.i("kerusakanuploadstatus", "" + kerusakanComplete);
                Log.i("documentuploadstatus", "" + documentComplete);
                // Checks the flags again instead of relying on the button's enabled state.
                if (vehicleComplete && kerusakanComplete && documentComplete) {
                    // Merges the sections into inspectionData before it is placed in the result
                    // intent.
                    saveInspectionPhotos();
                    Intent intent = new Intent(this, InspectionListActivity.class);
                    // The three section lists are ArrayLists, which is what makes these casts to
                    // Serializable hold.
                    intent.putExtra("kendaraanmodel", (Serializable) vehicleItems);
                    intent.putExtra("documentmodel", (Serializable) documentItems);
                    intent.putExtra("kerusakanmodel", (Serializable) kerusakanItems);
                    intent.putExtra("CATEGORY_POSITION", 4);
                    intent.putExtra("PHOTO", inspectionData);
                    // Result code 2, together with the section lists, CATEGORY_POSITION and the
                    // merged data, is what the calling screen receives.
                    setResult(2, intent);
                    finish();

                } else {
                    AppUtils.showSnackbar(btnFinishInspection, "Anda belum mengisi data dengan lengkap");
                }
                break;

            case R.id.img_toolbar:
                // Both branches show the same layout in a dialog that cannot be cancelled, and the
                // checkbox is hidden only when isTutorialShowed() is true. Both then set the
                // preference to false, so every later tap shows the checkbox.
                if (AppPreferences.getInstance().isTutorialShowed()){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    View view = getLayoutInflater().inflate(R.layout.layout_custom_tutorial,null);
                    TextView btnOk = view.findViewById(R.id.btn_ok_dialog);
                    CheckBox checkboxDialog = view.findViewById(R.id.checkbox_dialog);
                    checkboxDialog.setVisibility(View.GONE);
                    builder.setView(view);

                    tutorialDialog = builder.create();
                    tutorialDialog.show();
                    AppPreferences.getInstance().setTutorialShowed(false);

                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tutorialDialog.dismiss();
                        }
                    });
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    View view = getLayoutInflater().inflate(R.layout.layout_custom_tutorial,null);
                    TextView btnOk = view.findViewById(R.id.btn_ok_dialog);
                    CheckBox checkboxDialog = view.findViewById(R.id.checkbox_dialog);
                    builder.setView(view);

                    tutorialDialog = builder.create();
                    tutorialDialog.show();
                    AppPreferences.getInstance().setTutorialShowed(false);

                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tutorialDialog.dismiss();
                        }
                    });
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always goes through the confirmation dialog.
        showExitConfirmation();
    }

    private void saveInspectionPhotos() {
        // The order is vehicle, kerusakan, then document. Items whose group matched none of the
        // three cases in showImageCategories are not included.
        List<ImageCategory> imageCategories = new ArrayList<>();
        imageCategories.addAll(vehicleItems);
        imageCategories.addAll(kerusakanItems);
        imageCategories.addAll(documentItems);
        // Requires inspectionData to have been set by showImageCategories.
        inspectionData.setImageCategories(imageCategories);
    }

    /**
     * Confirming finishes the activity without returning a result, so the photos taken here are
     * discarded; cancelling only closes the dialog.
     */
    private void showExitConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setTitle("Keluar Halaman ?");
        builder.setMessage("Dengan memilih kembali, Anda akan kehilangan data yang sudah Anda isi sebelumnya.");
        builder.setPositiveButton("KELUAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("BATAL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // AlertDialog creates its buttons only when shown, so the colouring has to follow show().
        final Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        final Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        positiveButton.setTextColor(getResources().getColor(R.color.color_green_alert_dialog));
        negativeButton.setTextColor(getResources().getColor(R.color.color_green_alert_dialog));
    }

    @Override
    public void showError(String message) {
        AppUtils.showSnackbar(llInspectionPhoto, message);
    }

    @Override
    public void showImageCategories(ImageCategoryList categories) {
        // Stored even when savedInspectionData supplies the items, because saveInspectionPhotos
        // later writes the sections into this object.
        this.inspectionData = categories;
        if (savedInspectionData == null) {
            // Sort the loaded items into the vehicle, document and damage sections by group name
            for (ImageCategory imageCategory : categories.getImageCategories()) {
                String group = imageCategory.getGroup();
                // Items whose group is not one of these three names go into no section.
                switch (group) {
                    case "Foto Kendaraan":
                        vehicleItems.add(imageCategory);
                        break;
                    case "Legal Dokumen":
                        documentItems.add(imageCategory);
                        break;
                    case "Kerusakan":
                        kerusakanItems.add(imageCategory);
                        break;
                }
            }
            // No item has a photo yet on a fresh load, so a single mandatory item is enough to
            // make its section incomplete.
            for (int i = 0; i < kerusakanItems.size(); i++) {
                if (kerusakanItems.get(i).isMandatory().equals("1")) {
                    kerusakanComplete = false;
                    break;
                }
            }

            for (int i = 0; i < documentItems.size(); i++) {
                if (documentItems.get(i).isMandatory().equals("1")) {
                    documentComplete = false;
                    break;
                }
            }

            for (int i = 0; i < vehicleItems.size(); i++) {
                if (vehicleItems.get(i).isMandatory().equals("1")) {
                    vehicleComplete = false;
                    break;
                }
            }

            // Only complete sections are restyled; incomplete ones keep their default appearance
            // from the layout.
            if (kerusakanComplete) {
                markSectionComplete(kerusakanCompletion,kerusakanNumber);
            }

            if (documentComplete) {
                markSectionComplete(documentCompletion,documentNumber);
            }

            if (vehicleComplete) {
                markSectionComplete(kendaraanCompletion,kendaraanNumber);
            }
        } else {
            // Restored or passed-in items keep their captions, so a mandatory item blocks
            // completion only while its caption is null.
            for (ImageCategory imageCategory : savedInspectionData.getImageCategories()) {
                String group = imageCategory.getGroup();
                switch (group) {
                    case "Foto Kendaraan":
                        vehicleItems.add(imageCategory);
                        break;
                    case "Legal Dokumen":
                        documentItems.add(imageCategory);
                        break;
                    case "Kerusakan":
                        kerusakanItems.add(imageCategory);
                        break;
                }
            }

            for (int i = 0; i < kerusakanItems.size(); i++) {
                if ((kerusakanItems.get(i).getCaption() == null) && (kerusakanItems.get(i).isMandatory().equals("1"))) {
                    kerusakanComplete = false;
                    break;
                }
            }

            for (int i = 0; i < documentItems.size(); i++) {
                if ((documentItems.get(i).getCaption() == null) && (documentItems.get(i).isMandatory().equals("1"))) {
                    documentComplete = false;
                    break;
                }
            }

            for (int i = 0; i < vehicleItems.size(); i++) {
                if ((vehicleItems.get(i).getCaption() == null) && (vehicleItems.get(i).isMandatory().equals("1"))) {
                    vehicleComplete = false;
                    break;
                }
            }

            if (kerusakanComplete) {
                markSectionComplete(kerusakanCompletion,kerusakanNumber);
            }

            if (documentComplete) {
                markSectionComplete(documentCompletion,documentNumber);
            }

            if (vehicleComplete) {
                markSectionComplete(kendaraanCompletion,kendaraanNumber);
            }
        }
        // The grids are built only after the lists are filled and completion has been marked.
        setupVehicleList(vehicleItems);
        setupKerusakanList(kerusakanItems);
        setupDocumentList(documentItems);

    }

    @Override
    public void onDocumentPhotoClick(int position) {
        // The section and slot are recorded even when the camera does not open, and
        // onActivityResult uses them to place the next photo.
        documentSelected = true;
        kerusakanSelected = false;
        vehicleSelected = false;
        documentIndex = position;
        // Only an empty slot, with a null caption, opens the camera, and only while no camera
        // launch is pending.
        if (documentItems.get(position).getCaption() == null && isResumed) {
            openCamera(documentItems.get(position).getCameraFrame());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables tap-to-camera, which openCamera disabled when it started CustomCamera.
        isResumed = true;

    }
    @Override
    public void onVehiclePhotoClick(int position) {
        documentSelected = false;
        kerusakanSelected = false;
        // Setting this is what leaves the other two flags false, which is the case
        // onActivityResult treats as a vehicle photo.
        vehicleSelected = true;
        vehicleIndex = position;

        if (vehicleItems.get(position).getCaption() == null && isResumed) {
            openCamera(vehicleItems.get(position).getCameraFrame());
        }
    }

    @Override
    public void onKerusakanPhotoClick(int position, String cameraFrame) {
        documentSelected = false;
        kerusakanSelected = true;
        vehicleSelected = false;
        kerusakanIndex = position;
        // The frame comes from the stored damage item at that position.
        if (kerusakanItems.get(position).getCaption() == null && isResumed) {
            openCamera(kerusakanItems.get(position).getCameraFrame());
        }
    }

    @Override
    public void removeDocumentPhoto(final int position) {
        // Nothing changes until the user confirms; declining does nothing.
        AppUtils.showYesNoDialog(this, "", getString(R.string.delete_confirmation), new AppUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // The section is recomputed from scratch after clearing. Removing a mandatory
                // photo makes it incomplete and disables finishing; removing an optional one
                // leaves it complete.
                documentComplete = true;
                documentAdapter.clearImage(position);
                documentItems.get(position).setCaption(null);
                for (int i = 0; i < documentItems.size(); i++) {
                    if ((documentItems.get(i).getCaption() == null) && (documentItems.get(i).isMandatory().equals("1"))) {
                        documentComplete = false;
                        break;
                    }
                }
                if (documentComplete) {
                    markSectionComplete(documentCompletion,documentNumber);
                } else {
                    markSectionIncomplete(documentCompletion,documentNumber);

                }
            }

        }, new AppUtils.DeclineCallback() {
            @Override
            public void onDecline() {

            }
        });
    }

    @Override
    public void removeVehiclePhoto(final int position) {
        AppUtils.showYesNoDialog(this, "", getString(R.string.delete_confirmation), new AppUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Same recompute as for documents, applied to the vehicle section.
                vehicleComplete = true;
                vehicleAdapter.clearImage(position);
                vehicleItems.get(position).setCaption(null);
                for (int i = 0; i < vehicleItems.size(); i++) {
                    if ((vehicleItems.get(i).getCaption() == null) && (vehicleItems.get(i).isMandatory().equals("1"))) {
                        vehicleComplete = false;
                        break;
                    }
                }

                if (vehicleComplete) {
                    markSectionComplete(kendaraanCompletion,kendaraanNumber);
                } else {
                    markSectionIncomplete(kendaraanCompletion,kendaraanNumber);
                }
            }

        }, new AppUtils.DeclineCallback() {
            @Override
            public void onDecline() {

            }
        });

    }

    @Override
    public void removeKerusakanPhoto(final int position) {
        AppUtils.showYesNoDialog(this, "", getString(R.string.delete_confirmation), new AppUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Same recompute as for documents, applied to the damage section.
                kerusakanComplete = true;
                kerusakanAdapter.clearImage(position);
                kerusakanItems.get(position).setCaption(null);
                for (int i = 0; i < kerusakanItems.size(); i++) {
                    if ((kerusakanItems.get(i).getCaption() == null) && (kerusakanItems.get(i).isMandatory().equals("1"))) {
                        kerusakanComplete = false;
                        break;
                    }
                }

                if (kerusakanComplete) {
                    markSectionComplete(kerusakanCompletion,kerusakanNumber);
                } else {
                    markSectionIncomplete(kerusakanCompletion,kerusakanNumber);
                }
            }

        }, new AppUtils.DeclineCallback() {
            @Override
            public void onDecline() {

            }
        });

    }



    // Enables the finish button once all three sections are complete
    private void markSectionComplete(ImageView completionView,TextView numberView) {
        // Restyles one section's badge. The button is enabled only if all three flags are already
        // true, so callers must update their section's flag before calling this.
        completionView.setBackgroundResource(R.drawable.circle_shape_gray);
        numberView.setTextColor(Color.WHITE);
        numberView.setBackgroundResource(R.drawable.completed_rounded_corner);
        if (kerusakanComplete && vehicleComplete && documentComplete) {
            btnFinishInspection.setEnabled(true);
        }
    }

    private void markSectionIncomplete(ImageView completionView,TextView numberView) {
        completionView.setBackgroundResource(R.drawable.circle_shape_white);
        numberView.setTextColor(Color.BLACK);
        numberView.setBackgroundResource(R.drawable.rounded_corner);
        // One incomplete section is enough to block finishing, whatever the state of the other
        // two.
        btnFinishInspection.setEnabled(false);
    }

}
