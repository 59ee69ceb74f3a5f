/*
 * A load runs from the screen through ImageCategoryView to ImageCategoryPresenter, and its result
 * or error comes back the same way to InspectionPhotoView.
 */
package com.evrivik.sa.contract;

import com.evrivik.sa.model.ImageCategoryList;

public interface InspectionPhotoContract {
    /**
     * Both starts the load and receives its result; ImageCategoryController implements it.
     */
    interface ImageCategoryView {
        void loadImageCategories();
        void showImageCategories(ImageCategoryList list);

        void showError(String message);
    }

    /**
     * The UI that ImageCategoryController forwards image categories and errors to.
     */
    interface InspectionPhotoView {
        void showError(String message);

        void onDocumentPhotoClick(int position);

        void onKerusakanPhotoClick(int position, String cameraFrame);

        void showImageCategories(ImageCategoryList list);

        void onVehiclePhotoClick(int position);

        void removeDocumentPhoto(int position);

        void removeVehiclePhoto(int position);

        void removeKerusakanPhoto(int position);
    }

    /**
     * Has one method, which ImageCategoryPresenterImpl implements by fetching the categories from
     * the API.
     */
    interface ImageCategoryPresenter {
        void loadImageCategories();
    }
}
