/*
 * Shows a finished inspection's checklist categories in a list and, after the user confirms,
 * submits the result in up to three chained network steps. loadArguments reads the booking id, the
 * checklist and the image and voice model lists from the fragment arguments. It turns each
 * captured image or recording URI into a multipart part and enables the finish button only when
 * every checklist item has a user ico id. Confirming posts the checklist; on success the vehicle,
 * document and damage images are uploaded, then the voices only when
 * VoiceRecordingResponse.hasNamedCategories(voiceModels) is true, ending in a success dialog. The
 * part lists built once in loadArguments are shared state that the retry dialogs resend unchanged.
 */
package com.evrivik.sa.view.inspection;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evrivik.ui.AppUtils;
import com.evrivik.ui.R;
import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.api.RequestParams;
import com.evrivik.sa.model.BaseResponse;
import com.evrivik.sa.model.ImageCategory;
import com.evrivik.sa.model.InspectionCategories;
import com.evrivik.sa.model.InspectionChecklist;
import com.evrivik.sa.model.InspectionResponse;
import com.evrivik.sa.model.InspectionVoiceCategory;
import com.evrivik.sa.model.VoiceRecordingResponse;
import com.evrivik.sa.controller.Inspection.InspectionConfirmationCategoryAdapter;
import com.evrivik.sa.view.HomeActivity;
import com.evrivik.sa.view.InspectionListActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class InspectionConfirmationFragment extends Fragment {
    /**
     * Category list; ButterKnife binds it in onCreateView and unbind in onDestroyView sets it back
     * to null.
     */
    @BindView(R.id.rv_inspection_confirmation)
    RecyclerView rvInspectionConfirmation;
    /**
     * Handle from ButterKnife.bind; unbinding nulls both bound views, so they must not be used
     * after onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Set in onAttach and cleared in onDetach; it is the context for the adapter, dialogs, API
     * calls and the content resolver.
     */
    InspectionListActivity activity;
    /**
     * Its enabled state and visibility are set by updateFinishButton, and a click reaches
     * onViewClicked.
     */
    @BindView(R.id.btn_finish_inspection)
    TextView btnFinishInspection;


    /**
     * Sent as a plain string with the checklist result, while bookingIdBody carries the same value
     * for the uploads.
     */
    private String bookingId;

    private List<InspectionChecklist> categories;

    private InspectionConfirmationCategoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Sent whole by addInspectionResult; its categories fill the list and its certification flag
     * can hide the finish button.
     */
    private InspectionCategories userInspectionList;

    /**
     * Plain-text multipart field for the upload calls; holds "1" until loadArguments rebuilds it
     * from the BOOKING_ID argument.
     */
    RequestBody bookingIdBody = RequestBody.create(MediaType.parse("text/plain"), "1");
    private List<ImageCategory> vehicleModels = new ArrayList<>();
    private List<ImageCategory> damageModels = new ArrayList<>();
    private List<ImageCategory> documentModels = new ArrayList<>();
    /**
     * One part per model that has a caption, with the model's imc id as the form name; the retry
     * dialogs resend these same lists.
     */
    List<MultipartBody.Part> vehicleImageParts = new ArrayList<>();
    List<MultipartBody.Part> documentImageParts = new ArrayList<>();
    List<MultipartBody.Part> damageImageParts = new ArrayList<>();

    /**
     * Only entries with a non-empty voice URI become parts, and the whole list decides whether the
     * voice upload step runs at all.
     */
    private List<InspectionVoiceCategory> voiceModels = new ArrayList<>();
    List<MultipartBody.Part> voiceParts = new ArrayList<>();


    /**
     * Android recreates fragments through this constructor, so every input has to come in through
     * the arguments bundle.
     */
    public InspectionConfirmationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the host must be an InspectionListActivity; any other host makes onAttach
        // throw ClassCastException.
        activity = (InspectionListActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come before setupRecyclerView, which uses the bound list, and
        // setupRecyclerView before loadArguments, which hands the categories to the adapter.
        View rootView = inflater.inflate(R.layout.fragment_inspection_confirmation, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        loadArguments();

        activity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Vertical list whose dividers follow the layout manager's orientation.
     */
    public void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvInspectionConfirmation.setLayoutManager(layoutManager);

        adapter = new InspectionConfirmationCategoryAdapter(activity);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, layoutManager.getOrientation());
        rvInspectionConfirmation.addItemDecoration(dividerItemDecoration);
        rvInspectionConfirmation.setAdapter(adapter);
    }

    /**
     * When there are no arguments nothing is loaded: the part lists stay empty and the finish
     * button keeps its state from the layout.
     */
    public void loadArguments() {
        Bundle args = getArguments();

        if (args != null) {
            bookingId = args.getString("BOOKING_ID");
            bookingIdBody = RequestBody.create(MediaType.parse("text/plain"), bookingId);
            userInspectionList = args.getParcelable("USER_INSPECTION_LIST");
            // The arguments must carry USER_INSPECTION_LIST and the four model lists, because each
            // is dereferenced with no null check.
            categories = userInspectionList.getCategories();
            System.out.println("userInspectionList size from getting arguments :" + categories.size());
            adapter.setCategories(categories);
            // Unchecked casts: each serializable must be a List of the given type, and it replaces
            // the empty list set at declaration.
            vehicleModels = (List<ImageCategory>) args.getSerializable("kendaraanmodel");
            documentModels = (List<ImageCategory>) args.getSerializable("documentmodel");
            damageModels = (List<ImageCategory>) args.getSerializable("kerusakanmodel");
            voiceModels = (List<InspectionVoiceCategory>) args.getSerializable("kendaraanmodelvoice");

            // Clearing first means a recreated view rebuilds the parts instead of appending
            // duplicates to the previous ones.
            vehicleImageParts.clear();
            documentImageParts.clear();
            damageImageParts.clear();
            voiceParts.clear();

            String path = "";
            File file;
            RequestBody requestFile;

            // A caption counts as an image URI; for example a vehicle model with imc id "5" whose
            // caption resolves to a file named IMG_1.jpg becomes part "5" with filename IMG_1.jpg.
            for (int i = 0; i < vehicleModels.size(); i++) {

                if(vehicleModels.get(i).getCaption() != null) {
                    path = getFilePath(Uri.parse(vehicleModels.get(i).getCaption()), activity);

                    file = new File(path);

                    // OkHttp reads a File body only when the request is written, so the file must
                    // still exist at upload time and at every retry.
                    requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                    vehicleImageParts.add(MultipartBody.Part.createFormData(vehicleModels.get(i).getImcId(), file.getName(), requestFile));
                    Log.i("imcKendaraan", "" + vehicleImageParts);
                    Log.i("imcKendaraanSize", "" + vehicleImageParts.size());
                }
            }

            // Same conversion as the vehicle loop, for the document group.
            for (int j = 0; j < documentModels.size(); j++) {

                if(documentModels.get(j).getCaption() != null) {

                    path = getFilePath(Uri.parse(documentModels.get(j).getCaption()), activity);
                    file = new File(path);
                    requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                    documentImageParts.add(MultipartBody.Part.createFormData(documentModels.get(j).getImcId(), file.getName(), requestFile));
                    Log.i("imcDoc", "" + documentImageParts);
                    Log.i("imcDocSize", "" + documentImageParts.size());
                }

            }
            // Same conversion again, for the damage group.
            for (int k = 0; k < damageModels.size(); k++) {

                if(damageModels.get(k).getCaption() != null) {

                    path = getFilePath(Uri.parse(damageModels.get(k).getCaption()), activity);
                    file = new File(path);
                    requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                    damageImageParts.add(MultipartBody.Part.createFormData(damageModels.get(k).getImcId(), file.getName(), requestFile));
                    Log.i("imcKerusakan", "" + damageImageParts);
                    Log.i("imcKerusakanSize", "" + damageImageParts.size());
                }
            }

            for (int k = 0; k < voiceModels.size(); k++) {

                // Voices use TextUtils.isEmpty instead of a null check, so an empty URI is skipped
                // as well, and the parts are sent as audio.
                if(!TextUtils.isEmpty(voiceModels.get(k).getVoiceUri())) {

                    path = getFilePath(Uri.parse(voiceModels.get(k).getVoiceUri()), activity);
                    file = new File(path);
                    requestFile = RequestBody.create(MediaType.parse("audio/*"), file);
                    voiceParts.add(MultipartBody.Part.createFormData(voiceModels.get(k).getImcId(), file.getName(), requestFile));
                    Log.i("imcKendaraan", "" + voiceParts);
                    Log.i("imcKendaraanSize", "" + voiceParts.size());
                }
            }

            // Runs last, so the button state reflects the categories that were just loaded.
            updateFinishButton(categories);
        }


    }

    /**
     * Example: two categories with three and zero items where one of the three lacks a user ico id
     * gives a disabled button; with no categories or no items the loops never run and the button
     * is enabled.
     */
    public void updateFinishButton(List<InspectionChecklist> categories) {
        boolean isFinish = true;
        System.out.println("Category List Size : " + categories.size());

        for (int i = 0; i < categories.size(); i++) {
            for (int j = 0; j < categories.get(i).getmItemList().size(); j++) {
                // Once one id is missing the && stops further checks, but the loops still walk
                // every item.
                isFinish = isFinish && categories.get(i).getmItemList().get(j).getUserIcoId() != null;
            }
        }
        System.out.println("isFinish : " + isFinish);

        if (isFinish) {
            btnFinishInspection.setEnabled(true);
        } else {
            btnFinishInspection.setEnabled(false);
        }

        // A done certification hides the button whatever its enabled state; nothing here makes it
        // visible again.
        if (userInspectionList.getCertificationDone()) {
            btnFinishInspection.setVisibility(View.GONE);
        }
    }

    /**
     * Clicking only opens the confirmation; nothing is sent until the user confirms.
     */
    @OnClick(R.id.btn_finish_inspection)
    public void onViewClicked() {
        confirmFinish();
    }

    /**
     * First step, posting the checklist built by RequestParams.inspectionParams; only onSuccess
     * continues to the image upload.
     */
    public void addInspectionResult() {
        System.out.println("Booking ID in addInspectionResult : " + bookingId);
        Call<InspectionResponse> call = ApiClient.getService().addInspectionResult(RequestParams.inspectionParams(bookingId, userInspectionList, true));

        new ApiCaller<InspectionResponse>(activity).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response res) {
                System.out.println("Add Inspection Result Success");
                // The damage list is passed before the documents here, matching this method's own
                // parameter order.
                addInspectionResultImages(bookingIdBody, vehicleImageParts, damageImageParts, documentImageParts);
            }

            @Override
            public void onSuccessMessage(Call call, Response res, String message) {
                System.out.println("Add Inspection Failed : " + message);
                // A message response is only shown, with no retry at this step, as is a failure
                // below.
                AppUtils.showSnackbar(btnFinishInspection, message);
            }

            @Override
            public void onFailure(String errorMessage) {
                System.out.println("Add Inspection Failure : " + errorMessage);
                // The user sees a fixed connection warning, not the error text.
                AppUtils.showSnackbar(btnFinishInspection, getString(R.string.connection_warning));
            }
        });
    }

    /**
     * Second step: all three image groups go in one multipart call, and any non-success outcome
     * offers a retry of this step only.
     */
    public void addInspectionResultImages(RequestBody bookingIdBody, List<MultipartBody.Part> vehicles, List<MultipartBody.Part> damages, List<MultipartBody.Part> documents) {
        System.out.println("Booking ID in addInspectionResultImages : " + bookingIdBody);
        // The service receives the lists in the order vehicles, documents, damages.
        Call<BaseResponse> call = ApiClient.getService().addInspectionImages(bookingIdBody, vehicles, documents, damages);

        new ApiCaller<BaseResponse>(activity).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response res) {
                // Whether the voice step runs depends only on hasNamedCategories for the voice
                // models; otherwise the flow ends here.
                if(VoiceRecordingResponse.hasNamedCategories(voiceModels)){
                    addInspectionResultVoices(bookingIdBody, voiceParts);
                }else {
                    System.out.println("Add Inspection Result Images Success : ");
                    showSuccessDialog();
                }
            }

            @Override
            public void onSuccessMessage(Call call, Response res, String message) {
                System.out.println("Add Inspection Result Images Success Failed : " + message);
                // A message response or a failure below offers a retry.
                showImageUploadError();
            }

            @Override
            public void onFailure(String errorMessage) {
                System.out.println("Add Inspection Result Images Success Failure : " + errorMessage);
                showImageUploadError();
            }
        });
    }

    /**
     * Third step; success ends the flow and any other outcome offers a retry of just the voice
     * upload.
     */
    public void addInspectionResultVoices(RequestBody bookingIdBody, List<MultipartBody.Part> voices) {
        System.out.println("Booking ID in addInspectionResultVoices : " + bookingIdBody);
        Call<BaseResponse> call = ApiClient.getService().addVoiceRecordingResult(bookingIdBody, voices);

        new ApiCaller<BaseResponse>(activity).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response res) {

                System.out.println("Add Inspection Result Voices Success : ");
                showSuccessDialog();
            }

            @Override
            public void onSuccessMessage(Call call, Response res, String message) {
                System.out.println("Add Inspection Result Voices Success Failed : " + message);
                showVoiceUploadError();
            }

            @Override
            public void onFailure(String errorMessage) {
                System.out.println("Add Inspection Result Images Success Failure : " + errorMessage);
                showVoiceUploadError();
            }
        });
    }

    /**
     * Non-cancelable warning whose only button repeats the image upload with the fields built in
     * loadArguments; the checklist is not sent again.
     */
    private void showImageUploadError() {
        String color = "#D50000";
        String label = "PERINGATAN";
        String titleHtml = "<b>" + label + "</b>";
        String displayText = buildColoredHtml(titleHtml, color);


        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCancelable(false);
        // The title is bold and colored through the font tag from buildColoredHtml.
        dialog.setTitle(Html.fromHtml(displayText));
        dialog.setMessage("Gagal upload image");
        dialog.setPositiveButton("Coba lagi", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addInspectionResultImages(bookingIdBody, vehicleImageParts, damageImageParts, documentImageParts);
                dialog.dismiss();
            }
        });

        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * Same non-cancelable dialog as for images, but its retry resends voiceParts.
     */
    private void showVoiceUploadError() {
        String color = "#D50000";
        String label = "PERINGATAN";
        String titleHtml = "<b>" + label + "</b>";
        String displayText = buildColoredHtml(titleHtml, color);


        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCancelable(false);
        dialog.setTitle(Html.fromHtml(displayText));
        dialog.setMessage("Gagal upload voice");
        dialog.setPositiveButton("Coba lagi", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addInspectionResultVoices(bookingIdBody, voiceParts);
                dialog.dismiss();
            }
        });

        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * Non-cancelable, so OK, which starts HomeActivity with clear-top, is the only way out after a
     * completed submission.
     */
    private void showSuccessDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCancelable(false);
        dialog.setMessage("Sukses melakukan inspeksi");
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.startActivityClearTop(activity, HomeActivity.class);
            }
        });

        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * Example: ("<b>X</b>", "#D50000") gives "<font color=#D50000><b>X</b></font>".
     */
    private String buildColoredHtml(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    /**
     * Reads the "_data" column of the first row the content resolver returns for the URI; when the
     * query gives no cursor, the URI's own path is used instead.
     */
    private String getFilePath(Uri contentUri, Activity context) {
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex("_data");
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    /**
     * The dialog has an empty title; declining does nothing, so the button stays ready for another
     * attempt.
     */
    private void confirmFinish() {
        AppUtils.showYesNoDialog(activity, "", activity.getResources().getString(R.string.inspection_dialog_confirmation), new AppUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                addInspectionResult();
            }
        }, new AppUtils.DeclineCallback() {
            @Override
            public void onDecline() {

            }
        });
    }

}
