/*
 * Declares the vehicle inspection contracts: a lookup presenter that loads by booking id, a detail
 * view that receives the loaded inspection or an error, and a job view that shows categories,
 * messages, certification steps and confirmation.
 */
package com.evrivik.sa.contract;

import com.evrivik.sa.model.InspectionCategories;

public interface VehicleContract {
    interface VehicleLookupPresenter {
        void loadInspection(String bookingId);
    }

    interface VehicleDetailView {
        void showConfirmation();

        void loadInspection(String bookingId);

        void showInspection(InspectionCategories inspection);

        void showError(String message);
    }



    interface JobDetailView {
        void showConfirmation();

        void showMessage(String message);

        void showCertificationStep(int step);
        void showCategories(InspectionCategories categories);

        void showNoCategories();

        void showCategoryDetail(InspectionCategories categories);

        void onCertificationDone();
    }

}
