/*
 * Drives a vehicle inspection for one booking. The presenter loads the checklist, and the list
 * shows its categories followed by one photo row and one voice row; each row opens a detail, photo
 * or voice screen with startActivityForResult. onActivityResult stores what comes back in shared
 * fields (the edited category, three photo lists, the voice list) and enables Done once categories
 * 0 to 3 and the photos have each returned. Done leads to a confirmation fragment built from those
 * same fields. Uploading is a callback chain: uploadInspection posts the checklist, then
 * addInspectionResultImages posts any photos, then uploadVoices posts the recordings; every error
 * response or failure offers a retry that restarts at uploadInspection.
 */
package com.evrivik.sa.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrivik.ui.AppUtils;
import com.evrivik.ui.R;
import com.evrivik.ui.RecorderUtils;
import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.api.RequestParams;
import com.evrivik.sa.contract.VehicleContract;
import com.evrivik.sa.controller.InspectionListAdapter;
import com.evrivik.sa.model.BaseResponse;
import com.evrivik.sa.model.ImageCategory;
import com.evrivik.sa.model.ImageCategoryList;
import com.evrivik.sa.model.InspectionCategories;
import com.evrivik.sa.model.InspectionChecklist;
import com.evrivik.sa.model.InspectionItem;
import com.evrivik.sa.model.InspectionResponse;
import com.evrivik.sa.model.InspectionVoiceCategory;
import com.evrivik.sa.model.ItemSubCategory;
import com.evrivik.sa.model.VoiceRecordingResponse;
import com.evrivik.sa.presenter.impl.VehicleDetailPresenter;
import com.evrivik.sa.view.inspection.InspectionConfirmationFragment;
import com.evrivik.sa.view.inspection.InspectionDetailActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InspectionListActivity extends AppCompatActivity implements VehicleContract.JobDetailView {

    /**
     * Hidden until showConfirmationFragment puts the confirmation fragment in it, and hidden again
     * when a back press pops that fragment.
     */
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * A single instance, reused for every confirmation; its arguments are replaced by
     * passDataToFragment before each show.
     */
    InspectionConfirmationFragment confirmationFragment = new InspectionConfirmationFragment();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.global_recycler_view)
    RecyclerView globalRecyclerView;
    @BindView(R.id.ll_inspection_list)
    LinearLayout llInspectionList;
    @BindView(R.id.ll_inspection_item)
    LinearLayout llInspectionItem;

    @BindView(R.id.tv_inspection_category)
    TextView tvInspectionCategory;

    @BindView(R.id.tv_done)
    TextView tvDone;

    /**
     * Created in onCreate with this activity as both context and view; its callbacks land in the
     * show* methods below.
     */
    private VehicleContract.VehicleDetailView presenter;

    /**
     * Last photo result from the photo screen, null until one returns; it decides which extras the
     * photo screen gets next time.
     */
    private ImageCategoryList photo;
    /**
     * Last voice result from the voice screen, null until one returns; it selects the voice
     * screen's extras the same way and is read on back press.
     */
    private VoiceRecordingResponse voice;
    private String licensePlate;
    private String bookingId;
    private InspectionListAdapter adapter;

    /**
     * Working copy of the checklist whose categories are replaced as detail screens return; it is
     * the object sent by uploadInspection.
     */
    private InspectionCategories inspection;
    /**
     * Points to the same object as inspection once showCategoryDetail runs, so edits through
     * either field are seen by both; its category count splits list positions into category, photo
     * and voice rows.
     */
    private InspectionCategories loadedInspection;
    private List<ItemSubCategory> subCategoryList = new ArrayList<>();
    /**
     * Same list object as inspection.getCategories() after showCategoryDetail, so categories.set
     * in onActivityResult edits the inspection directly.
     */
    private List<InspectionChecklist> categories = new ArrayList<>();
    /**
     * Multipart text body holding the booking id for the image and voice uploads; it starts with a
     * fixed value and readIntentExtras replaces it when the intent has extras.
     */
    RequestBody bookingIdBody = RequestBody.create(MediaType.parse("text/plain"), "1");

    /**
     * Photo lists returned by the photo screen, one per photo group; non-empty lists turn on the
     * photo flag of the inspection post and make uploadInspection go on to the image upload.
     */
    private List<ImageCategory> vehiclePhotos = new ArrayList<>();
    private List<ImageCategory> documentPhotos = new ArrayList<>();
    private List<ImageCategory> damagePhotos = new ArrayList<>();

    /**
     * Upload parts rebuilt from the photo lists on each successful inspection post; they are
     * cleared first so a retry does not send duplicates.
     */
    List<MultipartBody.Part> vehiclePhotoParts = new ArrayList<>();
    List<MultipartBody.Part> documentPhotoParts = new ArrayList<>();
    List<MultipartBody.Part> damagePhotoParts = new ArrayList<>();

    /**
     * Voice entries from the voice screen; entries with an empty link are skipped when building
     * voiceParts.
     */
    private List<InspectionVoiceCategory> voiceList = new ArrayList<>();
    List<MultipartBody.Part> voiceParts = new ArrayList<>();

    // "Done" is enabled only after each of these results has come back at least once
    int category0Visits = 0;
    int category1Visits = 0;
    int category2Visits = 0;
    int category3Visits = 0;

    /**
     * Counts photo results; it is part of the gate that enables Done at the end of
     * onActivityResult.
     */
    int photoResultCount = 0;
    int voiceResultCount = 0;

    /**
     * Order matters here: extras are read first because the toolbar title needs the license plate
     * and loadInspection needs the booking id, and the adapter is created before the presenter so
     * list callbacks have an adapter to fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_list);
        ButterKnife.bind(this);

        readIntentExtras();
        setupToolbar();
        setupRecyclerView();
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        // Done stays disabled until onActivityResult sees every required result.
        tvDone.setEnabled(false);

        presenter = new VehicleDetailPresenter(this, this);
        presenter.loadInspection(bookingId);
    }

    /**
     * Leaves licensePlate, bookingId and bookingIdBody unchanged when the intent carries no
     * extras.
     */
    private void readIntentExtras() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            licensePlate = extras.getString("LICENSE_PLATE");
            bookingId = extras.getString("BOOKING_ID");
            bookingIdBody = RequestBody.create(MediaType.parse("text/plain"), bookingId);
        }
    }

    private void setupToolbar() {
        AppUtils.setupToolbarWithTitle(this, toolbar, "Inspeksi " + licensePlate);
    }

    /**
     * The adapter gets this activity as its view; tapping a row is expected to come back through
     * showCertificationStep with that row's position.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        globalRecyclerView.setLayoutManager(layoutManager);
        adapter = new InspectionListAdapter(InspectionListActivity.this, this);
        globalRecyclerView.setAdapter(adapter);
    }

    /**
     * Adds the shared fragment to the back stack so a back press pops it; onBackPressed then hides
     * the container again. passDataToFragment must run first so the fragment gets current
     * arguments.
     */
    public void showConfirmationFragment() {
        fragmentContainer.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, confirmationFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Copies the current inspection, photo and voice results into the fragment's arguments. The
     * lists are cast to Serializable and stored under the same keys the photo screen uses, with
     * the voice list under its own key.
     */
    public void passDataToFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("BOOKING_ID", bookingId);
        bundle.putParcelable("USER_INSPECTION_LIST", inspection);
        bundle.putParcelable("PHOTO", photo);
        bundle.putParcelable("VOICE", voice);
        bundle.putSerializable("kendaraanmodel", (Serializable) vehiclePhotos);
        bundle.putSerializable("documentmodel", (Serializable) documentPhotos);
        bundle.putSerializable("kerusakanmodel", (Serializable) damagePhotos);
        bundle.putSerializable("kendaraanmodelvoice", (Serializable) voiceList);
        confirmationFragment.setArguments(bundle);
    }

    /**
     * Done only asks the presenter; the fragment is shown from showConfirmation or
     * onCertificationDone, both of which fill arguments and then show it.
     */
    @OnClick(R.id.tv_done)
    public void onViewClicked() {
        presenter.showConfirmation();
    }

    /**
     * Maps a list position to a screen. With n categories, positions 0 to n-1 open the detail
     * screen (request 1), n opens the photo screen (request 2) and n+1 the voice screen (request
     * 3); for example, with 4 categories, position 4 is photos and 5 is voice. Positions past n+1
     * do nothing.
     */
    @Override
    public void showCertificationStep(int selectedPosition) {
        System.out.println("inspection size : " + loadedInspection.getCategories().size());
        System.out.println("position item on click recycler view : " + selectedPosition);

        if (selectedPosition <= loadedInspection.getCategories().size() - 1) {

            // A category counts as unanswered when it has no items or its first item has no chosen
            // option. For such a category a fresh checklist is built from the loaded data's
            // per-subcategory items; otherwise the stored category is sent with its item count as
            // the current progress.
            if (inspection.getCategories().get(selectedPosition).getmItemList().isEmpty() || inspection.getCategories().get(selectedPosition).getmItemList().get(0).getUserIcoId() == null) {
                List<InspectionItem> inspectionItemList = loadedInspection.getCategories().get(selectedPosition).getItemListPerSubcategory();
                InspectionChecklist category = new InspectionChecklist();
                category.setmItemList(inspectionItemList);
                category.setIcLabel(loadedInspection.getCategories().get(selectedPosition).getIcLabel());
                category.setIcId(loadedInspection.getCategories().get(selectedPosition).getIcId());
                category.setSubCategories(loadedInspection.getCategories().get(selectedPosition).getSubCategories());
                Intent detailIntent = new Intent(this, InspectionDetailActivity.class);
                Bundle detailBundle = new Bundle();
                detailBundle.putParcelable("CATEGORY", category);
                // Both branches open the detail screen on page 1 and pass the position so the
                // result can be written back to the same slot.
                detailBundle.putInt("CURRENT_PAGE", 1);
                detailBundle.putInt("CATEGORY_POSITION", selectedPosition);
                detailBundle.putString("BOOKING_ID", bookingId);
                detailIntent.putExtras(detailBundle);
                startActivityForResult(detailIntent, 1);
            } else {

                Intent detailIntent = new Intent(this, InspectionDetailActivity.class);
                Bundle detailBundle = new Bundle();
                detailBundle.putParcelable("CATEGORY", inspection.getCategories().get(selectedPosition));
                detailBundle.putInt("CURRENT_PAGE", 1);
                detailBundle.putInt("CATEGORY_POSITION", selectedPosition);
                detailBundle.putInt("CURRENT_PROGRESS", inspection.getCategories().get(selectedPosition).getmItemList().size());
                detailBundle.putString("BOOKING_ID", bookingId);
                detailIntent.putExtras(detailBundle);
                startActivityForResult(detailIntent, 1);
            }

        } else if (selectedPosition == loadedInspection.getCategories().size()) {
            if (photo == null) {
                Intent photoIntent = new Intent(this, InspectionPhotoActivity.class);
                photoIntent.putExtra("list", (Serializable) vehiclePhotos);
                startActivityForResult(photoIntent, 2);
            } else {
                Intent photoIntent = new Intent(this, InspectionPhotoActivity.class);
                Bundle photoBundle = new Bundle();
                photoBundle.putParcelable("PHOTO", photo);
                photoIntent.putExtras(photoBundle);
                startActivityForResult(photoIntent, 2);
            }
        } else if (selectedPosition == loadedInspection.getCategories().size() + 1) {
            if (voice == null) {
                Intent voiceIntent = new Intent(this, InspectionVoiceActivity.class);
                voiceIntent.putExtra("list", (Serializable) voiceList);
                startActivityForResult(voiceIntent, 3);
            } else {
                Intent voiceIntent = new Intent(this, InspectionVoiceActivity.class);
                Bundle photoBundle = new Bundle();
                photoBundle.putParcelable("VOICE", voice);
                voiceIntent.putExtras(photoBundle);
                startActivityForResult(voiceIntent, 3);
            }
        }
    }

    /**
     * Prepares the checklist for editing. Both fields point to the given object, and each
     * category's items are flattened into one list. Subcategories are numbered from 1 and items
     * within each from 0: a category with subcategories of 2 and 3 items gets items (1,0), (1,1),
     * (2,0), (2,1), (2,2) and a flat list of 5. A category with no items is not given a list here.
     */
    @Override
    public void showCategoryDetail(InspectionCategories inspectionCategories) {
        loadedInspection = inspectionCategories;
        inspection = inspectionCategories;
        categories = inspection.getCategories();
        for (int h = 0; h < inspection.getCategories().size(); h++) {
            List<InspectionItem> itemList = new ArrayList<>();
            int subCategoryNumber = 0;
            for (int i = 0; i < inspection.getCategories().get(h).getSubCategories().size(); i++) {
                subCategoryNumber++;
                for (int j = 0; j < inspection.getCategories().get(h).getSubCategories().get(i).getItems().size(); j++) {

                    inspection.getCategories().get(h).getSubCategories().get(i).getItems().get(j).setIndexSubCategory(subCategoryNumber);
                    inspection.getCategories().get(h).getSubCategories().get(i).getItems().get(j).setIndex(j);

                    // Pre-fill the chosen option only for inspections that were already certified
                    if (inspection.getIncomplete() && inspection.getCertificationDone()) {
                        if (inspection.getCategories().get(h).getSubCategories().get(i).getItems().get(j).isSelected) {
                            String icoId = inspection.getCategories().get(h).getSubCategories().get(i).getItems().get(j).getOption().getChoices().get(0).getId();
                            inspection.getCategories().get(h).getSubCategories().get(i).getItems().get(j).setUserIcoId(icoId);
                        } else {
                            inspection.getCategories().get(h).getSubCategories().get(i).getItems().get(j).setUserIcoId(null);
                        }
                        System.out.println("Confirmation isCertification Done && InComplete");
                    } else {
                        if (inspection.getCertificationDone()) {
                            System.out.println("Confirmation isCertification Done");
                            String icoId = inspection.getCategories().get(h).getSubCategories().get(i).getItems().get(j).getOption().getChoices().get(0).getId();
                            inspection.getCategories().get(h).getSubCategories().get(i).getItems().get(j).setUserIcoId(icoId);
                        } else {
                            inspection.getCategories().get(h).getSubCategories().get(i).getItems().get(j).setUserIcoId(null);
                        }
                    }

                    itemList.add(inspectionCategories.getCategories().get(h).getSubCategories().get(i).getItems().get(j));
                    // The same list object is set on every pass, so after the inner loops the
                    // category holds all of its items in order.
                    categories.get(h).setmItemList(itemList);
                }

            }
        }

        inspection.setCategories(categories);
    }

    /**
     * Shows the list header and Done after categories arrive; showMessage hides the same three
     * views again.
     */
    @Override
    public void showCategories(InspectionCategories inspectionCategories) {
        adapter.setInspectionItems(inspectionCategories.getCategories());
        llInspectionItem.setVisibility(View.VISIBLE);
        tvInspectionCategory.setVisibility(View.VISIBLE);
        tvDone.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoCategories() {
        final String message = "Saat ini belum ada category sertifikasi";
        AppUtils.showEmptyLayout(llInspectionList, message);
    }

    @Override
    public void onCertificationDone() {
        passDataToFragment();
        showConfirmationFragment();
    }

    /**
     * Besides the snackbar, this hides the list header and Done, so a message from the presenter
     * leaves no way to confirm.
     */
    @Override
    public void showMessage(final String message) {
        AppUtils.showSnackbar(llInspectionList, message);
        llInspectionItem.setVisibility(View.GONE);
        tvInspectionCategory.setVisibility(View.GONE);
        tvDone.setVisibility(View.GONE);
    }

    @Override
    public void showConfirmation() {
        passDataToFragment();
        showConfirmationFragment();
    }

    /**
     * Handles the three request codes from showCertificationStep. Results without extras are
     * ignored, and the Done gate at the end is checked after every result, including ignored ones.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null && data.getExtras() != null) {
                // A result flagged as a swipe back is dropped, so the stored category and visit
                // counts stay as they were.
                boolean isSwipeBack = data.getBooleanExtra("TOP_BACK", false);
                if (!isSwipeBack) {
                    InspectionChecklist selectedCategory = data.getParcelableExtra("CATEGORY");
                    int categoryPosition = data.getIntExtra("CATEGORY_POSITION", 0);
                    System.out.println("CATEGORY USER NOTES : " + selectedCategory.getNotes());
                    System.out.println("CATEGORY POSITION : " + categoryPosition);
                    adapter.setSelectedIndex(categoryPosition);
                    // Replaces the category in place; inspection shares this list, so the
                    // inspection sent by uploadInspection holds the edited category.
                    categories.set(categoryPosition, selectedCategory);
                    System.out.println("onActivityResult User Categories List Size :" + categories.size());
                    inspection.setCategories(categories);

                    // Category 0 is checked for an item whose iscId is ISC02 and whose chosen
                    // option is ICO02. Each such item disables the list and starts
                    // uploadInspection right away, without waiting for Done.
                    if (categoryPosition == 0) {
                        for (int i = 0; i < selectedCategory.getmItemList().size(); i++) {
                            if (selectedCategory.getmItemList().get(i).getIscId().equals("ISC02") && "ICO02".equals(selectedCategory.getmItemList().get(i).getUserIcoId())) {
                                adapter.disableItems();
                                uploadInspection();
                            }
                        }
                        category0Visits++;
                    } if (categoryPosition == 1) {
                        category1Visits++;
                    } if (categoryPosition == 2) {
                        category2Visits++;
                    } if (categoryPosition == 3) {
                        category3Visits++;
                    }
                }

            }
        } else if (requestCode == 2) {

            if (data != null && data.getExtras() != null) {
                // The position extra defaults to -1 when missing and is passed to the adapter as
                // is.
                photo = data.getParcelableExtra("PHOTO");
                int position = data.getIntExtra("CATEGORY_POSITION", -1);
                adapter.setInspectionResult(photo);
                adapter.setSelectedIndex(position);
                // Lists are replaced from the returned extras only while all three current lists
                // are non-null, and only then is the photo result counted.
                if (vehiclePhotos != null && documentPhotos != null && damagePhotos != null) {
                    vehiclePhotos = (List<ImageCategory>) data.getSerializableExtra("kendaraanmodel");
                    documentPhotos = (List<ImageCategory>) data.getSerializableExtra("documentmodel");
                    damagePhotos = (List<ImageCategory>) data.getSerializableExtra("kerusakanmodel");
                    photoResultCount++;
                }

            }

        } else if (requestCode == 3) {
            if (data != null && data.getExtras() != null) {
                // The voice result comes inside a nested bundle under DATA rather than as a
                // top-level extra.
                Bundle voiceBundle = data.getBundleExtra("DATA");
                voice = voiceBundle.getParcelable("VOICE_CATEGORY");
                int position = data.getIntExtra("CATEGORY_POSITION", -1);

                adapter.setVoiceRecordings(voice);

                // The row is marked as done only when the recordings include named categories;
                // otherwise its check is cleared.
                if (VoiceRecordingResponse.hasNamedCategories(voice.getVoiceRecordingCategories()))
                    adapter.setSelectedIndex(position);
                else
                    adapter.clearChecked(position);
                // The voice list comes back under the same key the photo screen uses for its first
                // list.
                voiceList = (List<InspectionVoiceCategory>) data.getSerializableExtra("kendaraanmodel");
            }
        }
        // Voice results are not part of this gate; four categories and one photo result are
        // enough.
        if (category0Visits > 0 && category1Visits > 0 && category2Visits > 0 && category3Visits > 0 && photoResultCount > 0) {
            tvDone.setEnabled(true);
        }
    }

    /**
     * Posts the checklist together with a flag that is true when any photo list is non-empty. On
     * success it goes on to upload images, or, with no photos, uploads voices when named
     * categories exist, or otherwise goes straight home without a success dialog.
     */
    private void uploadInspection() {
        Call<InspectionResponse> call = ApiClient.getService()
                .addInspectionResult(RequestParams.inspectionParams(bookingId, inspection, ((vehiclePhotos.size() > 0 || damagePhotos.size() > 0 || documentPhotos.size() > 0) ? true : false)));
        new ApiCaller<InspectionResponse>(this).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {


                if (vehiclePhotos.isEmpty() && damagePhotos.isEmpty() && documentPhotos.isEmpty()) {
                    if (VoiceRecordingResponse.hasNamedCategories(voiceList))
                        uploadVoices(voiceList);
                    else
                        AppUtils.startActivityClearTop(InspectionListActivity.this, HomeActivity.class);
                } else {
                    // Clearing first keeps retries from adding the same files twice.
                    vehiclePhotoParts.clear();
                    documentPhotoParts.clear();
                    damagePhotoParts.clear();

                    for (int i = 0; i < vehiclePhotos.size(); i++) {
                        // Each photo's caption holds its content URI; photos without one are
                        // skipped. The form field is named by the photo's imcId and carries the
                        // file's own name.
                        if (vehiclePhotos.get(i).getCaption() != null) {
                            final Uri uri = Uri.parse(vehiclePhotos.get(i).getCaption());
                            String path = getFilePathFromUri(uri, InspectionListActivity.this);

                            File file = new File(path);
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                            vehiclePhotoParts.add(MultipartBody.Part.createFormData(vehiclePhotos.get(i).getImcId(), file.getName(), requestFile));
                            Log.i("imcKendaraan", "" + vehiclePhotoParts);
                            Log.i("imcKendaraanSize", "" + vehiclePhotoParts.size());
                        }
                    }

                    for (int i = 0; i < documentPhotos.size(); i++) {
                        if (documentPhotos.get(i).getCaption() != null) {
                            final Uri uri = Uri.parse(documentPhotos.get(i).getCaption());
                            String path = getFilePathFromUri(uri, InspectionListActivity.this);

                            File file = new File(path);
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                            documentPhotoParts.add(MultipartBody.Part.createFormData(documentPhotos.get(i).getImcId(), file.getName(), requestFile));
                            Log.i("imcDoc", "" + documentPhotoParts);
                            Log.i("imcDocSize", "" + documentPhotoParts.size());
                        }
                    }
                    for (int i = 0; i < damagePhotos.size(); i++) {
                        if (damagePhotos.get(i).getCaption() != null) {
                            final Uri uri = Uri.parse(damagePhotos.get(i).getCaption());
                            String path = getFilePathFromUri(uri, InspectionListActivity.this);

                            File file = new File(path);
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                            damagePhotoParts.add(MultipartBody.Part.createFormData(damagePhotos.get(i).getImcId(), file.getName(), requestFile));
                            Log.i("imcKerusakan", "" + damagePhotoParts);
                            Log.i("imcKerusakanSize", "" + damagePhotoParts.size());
                        }
                    }
                    // The three part lists are handed on in vehicle, damage, document order;
                    // addInspectionResultImages reorders them for the service call.
                    addInspectionResultImages(bookingIdBody, vehiclePhotoParts, damagePhotoParts, documentPhotoParts);

                }

            }

            // A successful call that carries a message is treated as a failed upload and offers
            // the retry.
            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                System.out.println("RESPONSE : " + message);

                showUploadError();
            }

            // A network failure offers the same retry.
            @Override
            public void onFailure(String message) {
                showUploadError();
            }
        });
    }

    /**
     * Non-cancelable, so the user can only retry. The retry calls uploadInspection, so the
     * checklist is posted again even when only the image or voice step failed.
     */
    private void showUploadError() {
        final String wordBold = "<b>PERINGATAN</b>";
        String boldText = wrapWithColor(wordBold, "#D50000");
        AlertDialog.Builder builder = new AlertDialog.Builder(InspectionListActivity.this);
        builder.setCancelable(false);
        builder.setTitle(Html.fromHtml(boldText));
        builder.setMessage("Gagal upload data");
        builder.setPositiveButton("Coba lagi", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                uploadInspection();
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Wraps the value in a font tag so Html.fromHtml renders the title in the given color.
     */
    private String wrapWithColor(String value, String color) {
        return "<font color=" + color + ">" + value + "</font>";
    }

    /**
     * A certified inspection always finishes. Otherwise, with no fragment on the back stack, the
     * activity finishes and logs the voice category names; with the confirmation fragment showing,
     * the fragment is popped and its container hidden. If anything here throws, for example while
     * reading voice, the activity still finishes.
     */
    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        System.out.println("backStackCount :" + count);

        try {
            if (loadedInspection.getCertificationDone()) {
                finish();
            } else if (count == 0) {
                finish();
                RecorderUtils.logCategoryNames(VoiceRecordingResponse.getCategoryNames(voice.getVoiceRecordingCategories()));
            } else {
                super.onBackPressed();
                fragmentContainer.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Second step of the chain, reached only from a successful checklist post with photos. On
     * success it uploads voices when named categories exist, and otherwise shows the success
     * dialog whose OK goes home.
     */
    public void addInspectionResultImages(RequestBody bookingId, List<MultipartBody.Part> vehiclePhotos, List<MultipartBody.Part> damagePhotos, List<MultipartBody.Part> documentPhotos) {
        System.out.println("Booking ID in addInspectionResultImages : " + bookingId);
        Call<BaseResponse> call = ApiClient.getService().addInspectionImages(bookingId, vehiclePhotos, documentPhotos, damagePhotos);
        new ApiCaller<BaseResponse>(InspectionListActivity.this).enqueue(call, new ApiCallback() {

            @Override
            public void onSuccess(Call call, Response response) {
                System.out.println("Add Inspection Result Images Success : ");
                if (VoiceRecordingResponse.hasNamedCategories(voiceList))
                    uploadVoices(voiceList);
                else
                    AppUtils.showConfirmDialog(InspectionListActivity.this, "", "Sukses melakukan inspeksi", "OK", new AppUtils.ConfirmCallback() {

                        @Override
                        public void onConfirm() {
                            AppUtils.startActivityClearTop(InspectionListActivity.this, HomeActivity.class);
                        }
                    });
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                System.out.println("Add Inspection Result Images Success Failed : " + message);

                showUploadError();
            }

            @Override
            public void onFailure(String message) {
                System.out.println("Add Inspection Result Images Success Failure : " + message);
                showUploadError();
            }
        });
    }

    /**
     * Builds one audio part per entry with a non-empty link, named by the entry's name. An empty
     * list sends nothing and shows no dialog, so the screen stays where it is.
     */
    public void uploadVoices(List<InspectionVoiceCategory> voiceList) {
        if (!voiceList.isEmpty()) {
            voiceParts.clear();
            for (int i = 0; i < voiceList.size(); i++) {
                if (!TextUtils.isEmpty(voiceList.get(i).getLink())) {

                    final Uri uri = Uri.parse(voiceList.get(i).getLink());
                    String path = getFilePathFromUri(uri, InspectionListActivity.this);

                    File file = new File(path);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("audio/*"), file);
                    voiceParts.add(MultipartBody.Part.createFormData(voiceList.get(i).getName(), file.getName(), requestFile));
                    Log.i("imcKendaraan", "" + voiceParts);
                    Log.i("imcKendaraanSize", "" + voiceParts.size());
                }
            }

            // Called even when every link was empty, in which case the request carries only the
            // booking id.
            addInspectionResultVoices(bookingIdBody, voiceParts);
        }
    }

    /**
     * Last step of the chain; success shows the confirmation dialog, and OK returns to home with
     * the activity stack cleared above it.
     */
    public void addInspectionResultVoices(RequestBody bookingId, List<MultipartBody.Part> voiceParts) {
        System.out.println("Booking ID in addInspectionResultVoices : " + bookingId);
        Call<BaseResponse> call = ApiClient.getService().addVoiceRecordingResult(bookingId, voiceParts);
        new ApiCaller<BaseResponse>(InspectionListActivity.this).enqueue(call, new ApiCallback() {

            @Override
            public void onSuccess(Call call, Response response) {
                System.out.println("Add Inspection Result Voices Success : ");
                AppUtils.showConfirmDialog(InspectionListActivity.this, "", "Sukses melakukan inspeksi", "OK", new AppUtils.ConfirmCallback() {

                    @Override
                    public void onConfirm() {
                        AppUtils.startActivityClearTop(InspectionListActivity.this, HomeActivity.class);
                    }
                });

            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                System.out.println("Add Inspection Result Voices Success Failed : " + message);

                showUploadError();
            }

            @Override
            public void onFailure(String message) {
                System.out.println("Add Inspection Result Voices Success Failure : " + message);
                showUploadError();
            }
        });
    }

    /**
     * Resolves a content URI to a file path by reading the media DATA column of the first row the
     * resolver returns; when the query gives no cursor, the URI's own path is used instead, which
     * suits plain file URIs.
     */
    private String getFilePathFromUri(Uri contentUri, Activity activity) {
        // Get the cursor
        Cursor cursor = activity.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor != null) {
            // Move to first row
            cursor.moveToFirst();
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
            return path;
        } else {
            // Fall back to the URI's own path
            return contentUri.getPath();
        }
    }
}
