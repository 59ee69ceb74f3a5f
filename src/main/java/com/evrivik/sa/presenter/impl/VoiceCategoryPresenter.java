/*
 * Loads the voice recording categories from the API service and reports to the view given at
 * construction. A response body is logged and then goes to showVoiceCategory, a server message
 * goes to showMessage, and a failure goes to showError.
 */
package com.evrivik.sa.presenter.impl;

import retrofit2.Call;
import retrofit2.Response;

import android.app.Activity;

import com.evrivik.ui.AppUtils;
import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.contract.VoiceCategoryContract.VoiceCategoryView;
import com.evrivik.sa.model.VoiceRecordingResponse;


public class VoiceCategoryPresenter {
    private VoiceCategoryView view;
    private Activity activity;

    public VoiceCategoryPresenter(VoiceCategoryView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }


    /**
     * The category request takes no arguments. It runs through an ApiCaller bound to the activity,
     * and results come back only through the view callbacks.
     */
    public void loadVoiceCategory() {
        Call<VoiceRecordingResponse> call = ApiClient.getService().getVoiceRecordingCategories();
        new ApiCaller<VoiceRecordingResponse>(activity).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                VoiceRecordingResponse categories = (VoiceRecordingResponse) response.body();
                AppUtils.logJson("getVoiceCategory", categories);
                view.showVoiceCategory(categories);
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                // Unlike the vehicle lookup, which routes a server message to showError, this
                // presenter passes it to showMessage, so the view can treat it apart from
                // failures.
                view.showMessage(message);
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
            }
        });
    }
}
