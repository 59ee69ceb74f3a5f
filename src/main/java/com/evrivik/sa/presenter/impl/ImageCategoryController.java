/*
 * Each controller creates its own presenter and passes itself as that presenter's view. A load
 * request goes down through this object, and its result comes back through it to the screen.
 */
package com.evrivik.sa.presenter.impl;

import android.app.Activity;

import com.evrivik.sa.contract.InspectionPhotoContract.ImageCategoryPresenter;
import com.evrivik.sa.contract.InspectionPhotoContract.InspectionPhotoView;
import com.evrivik.sa.contract.InspectionPhotoContract.ImageCategoryView;
import com.evrivik.sa.model.ImageCategoryList;

/**
 * Sits between screen and presenter: loads go down to ImageCategoryPresenterImpl, and results and errors
 * are passed to the screen unchanged.
 */
public class ImageCategoryController implements ImageCategoryView {
    private InspectionPhotoView screen;
    private ImageCategoryPresenter presenter;

    public ImageCategoryController(InspectionPhotoView screen, Activity activity) {
        this.screen = screen;
        // The presenter only stores the reference at this point and calls back after
        // loadImageCategories.
        presenter = new ImageCategoryPresenterImpl(this, activity);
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
        // Both server rejections and transport failures arrive here as text.
        screen.showError(message);
    }


}
