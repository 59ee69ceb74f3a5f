package com.evrivik.sa.presenter.impl;

import android.app.Activity;

import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.contract.ProfileContract.ProfilePresenter;
import com.evrivik.sa.contract.ProfileContract.ProfileView;
import com.evrivik.sa.model.ImageCategoryList;

import f.b_2;
import f.l;

/**
 * Fetches image categories and hands them to the view as the profile; nothing is cached between
 * calls.
 */
public class ProfilePresenterImpl implements ProfilePresenter {
    private ProfileView view;
    private Activity activity;

    public ProfilePresenterImpl(ProfileView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }


    @Override
    public void loadProfile() {
        b_2<ImageCategoryList> call = ApiClient.getService().getImageCategories();
        new ApiCaller<ImageCategoryList>(activity).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(b_2 call, l response) {
                // Same cast pattern as the other presenters: the call must have been built for
                // ImageCategoryList.
                ImageCategoryList list = (ImageCategoryList) response.e();
                view.showProfile(list);
            }

            @Override
            public void onSuccessMessage(b_2 call, l response, String message) {
                // A success that carries a message goes to showError, not showProfile.
                view.showError(message);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
}
