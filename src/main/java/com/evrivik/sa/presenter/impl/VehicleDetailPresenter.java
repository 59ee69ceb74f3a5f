package com.evrivik.sa.presenter.impl;

import android.app.Activity;

import com.evrivik.sa.contract.VehicleContract.JobDetailView;
import com.evrivik.sa.contract.VehicleContract.VehicleDetailView;
import com.evrivik.sa.contract.VehicleContract.VehicleLookupPresenter;
import com.evrivik.sa.model.InspectionCategories;

public class VehicleDetailPresenter implements VehicleDetailView {
    Activity activity;
    private JobDetailView jobDetailView;
    private VehicleLookupPresenter lookupPresenter;

    public VehicleDetailPresenter(JobDetailView jobDetailView, Activity activity) {
        this.jobDetailView = jobDetailView;
        this.activity = activity;
        // The lookup presenter reports back through this object, so its results and errors reach
        // jobDetailView.
        lookupPresenter = new VehicleLookupPresenterImpl(activity, this);
    }

    @Override
    public void showLoading() {
        // Loading is represented by the job view's no-jobs state.
        jobDetailView.showNoJobs();
    }

    @Override
    public void showVehicleLookup(String bookingId) {
        lookupPresenter.lookupVehicle(bookingId);
    }

    @Override
    public void showJobDetail(InspectionCategories detail) {
        // A null or empty category list hides the categories instead of showing an empty detail.
        if (detail.getCategories() != null && detail.getCategories().size() > 0) {
            jobDetailView.showCategoryDetail(detail);
            jobDetailView.showCategories(detail);
            // Certification is checked only when categories exist, and only after they have been
            // shown.
            if (detail.getCertificationDone()) {
                jobDetailView.onCertificationDone();
            }
        } else {
            jobDetailView.hideCategories();
        }

    }


    @Override
    public void showError(String message) {
        jobDetailView.showMessage(message);
    }
}
