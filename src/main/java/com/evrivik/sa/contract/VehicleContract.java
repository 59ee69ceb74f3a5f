package com.evrivik.sa.contract;

import com.evrivik.sa.model.InspectionCategories;

public interface VehicleContract {
    interface VehicleLookupPresenter {
        void lookupVehicle(String bookingId);
    }

    /**
     * Implemented by VehicleDetailPresenter, which is also where VehicleLookupPresenter sends its
     * results.
     */
    interface VehicleDetailView {
        void showLoading();

        void showVehicleLookup(String bookingId);

        void showJobDetail(InspectionCategories detail);

        void showError(String message);
    }



    /**
     * The UI end of the chain; VehicleDetailPresenter forwards lookup results and errors here.
     */
    interface JobDetailView {
        void showNoJobs();

        void showMessage(String message);

        void showCertificationStep(int step);
        void showCategories(InspectionCategories categories);

        void hideCategories();

        void showCategoryDetail(InspectionCategories categories);

        void onCertificationDone();
    }

}
