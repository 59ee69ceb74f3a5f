/*
 * Builds the image category request and sends it through a new ApiCaller each time. It then maps
 * the three outcomes onto the view: categories on success, and the message text through showError
 * otherwise.
 */
package com.evrivik.sa.presenter.impl;

import retrofit2.Call;
import retrofit2.Response;

import android.app.Activity;

import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.contract.InspectionPhotoContract.ImageCategoryPresenter;
import com.evrivik.sa.contract.InspectionPhotoContract.ImageCategoryView;
import com.evrivik.sa.model.ImageCategoryList;


/**
 * Fetches image categories and hands them to the view; nothing is cached between
 * calls.
 */
public class ImageCategoryPresenterImpl implements ImageCategoryPresenter {
    private ImageCategoryView view;
    /**
     * Used only to build the ApiCaller.
     */
    private Activity activity;

    public ImageCategoryPresenterImpl(ImageCategoryView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }


    @Override
    public void loadImageCategories() {
        Call<ImageCategoryList> call = ApiClient.getService().getInspectionImageCategories();
        // This uses enqueue, not execute, so no progress dialog is shown for this load.
        new ApiCaller<ImageCategoryList>(activity).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                // Same cast pattern as the other presenters: the call must have been built for
                // ImageCategoryList.
                ImageCategoryList list = (ImageCategoryList) response.body();
                view.showImageCategories(list);
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                // A success that carries a message goes to showError, not showImageCategories.
                view.showError(message);
            }

            @Override
            public void onFailure(String message) {
                // A transport error arrives as the exception message, or as the text "null" when
                // there is none. An HTTP error arrives as the HTTP status message.
                view.showError(message);
            }
        });
    }
}
