package com.evrivik.sa.contract;

import com.evrivik.sa.model.ImageCategoryList;

public interface ProfileContract {
    /**
     * Both starts the load and receives its result; ProfileController implements it.
     */
    interface ProfileView {
        void loadImageCategories();
        void showImageCategories(ImageCategoryList list);

        void showError(String message);
    }

    /**
     * The UI that ProfileController forwards profile data and errors to.
     */
    interface ProfileScreen {
        void showError(String message);

        void onDocumentPhotoClick(int position);

        void onKerusakanPhotoClick(int position, String cameraFrame);

        void showImageCategories(ImageCategoryList list);

        void onVehiclePhotoClick(int position);

        void removeDocumentPhoto(int position);

        void removeVehiclePhoto(int position);

        void removeKerusakanPhoto(int position);
    }

    interface ProfilePresenter {
        void loadImageCategories();
    }
}
