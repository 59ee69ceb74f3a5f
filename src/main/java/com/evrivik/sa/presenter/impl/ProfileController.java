package com.evrivik.sa.presenter.impl;

import android.app.Activity;

import com.evrivik.sa.contract.ProfileContract.ProfilePresenter;
import com.evrivik.sa.contract.ProfileContract.ProfileScreen;
import com.evrivik.sa.contract.ProfileContract.ProfileView;
import com.evrivik.sa.model.ImageCategoryList;

/**
 * Sits between screen and presenter: loads go down to ProfilePresenterImpl, and results and errors
 * are passed to the screen unchanged.
 */
public class ProfileController implements ProfileView {
    private ProfileScreen screen;
    private ProfilePresenter presenter;

    public ProfileController(ProfileScreen screen, Activity activity) {
        this.screen = screen;
        presenter = new ProfilePresenterImpl(this, activity);
    }

    @Override
    public void loadImageCategories() {
        presenter.loadImageCategories();
    }


    @Override
    public void showImageCategories(ImageCategoryList list) {
        screen.showImageCategories(list);
    }

    @Override
    public void showError(String message) {
        screen.showError(message);
    }


}
