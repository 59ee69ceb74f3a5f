/*
 * Sits between the job detail view and a lookup presenter that it creates itself. loadInspection
 * is forwarded to the lookup, and the lookup calls back into showInspection or showError, which
 * turn the result into job view calls.
 */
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
        lookupPresenter = new VehicleLookupPresenterImpl(activity, this);
    }

    @Override
    public void showConfirmation() {
        // Done goes straight on to the job view's confirmation.
        jobDetailView.showConfirmation();
    }

    @Override
    public void loadInspection(String bookingId) {
        lookupPresenter.loadInspection(bookingId);
    }

    @Override
    public void showInspection(InspectionCategories detail) {
        // A null or empty category list shows the empty state. Otherwise the detail is shown
        // before the category list, and the certification callback runs only when the flag is
        // true.
        if (detail.getCategories() != null && detail.getCategories().size() > 0) {
            jobDetailView.showCategoryDetail(detail);
            jobDetailView.showCategories(detail);
            if (detail.getCertificationDone()) {
                jobDetailView.onCertificationDone();
            }
        } else {
            jobDetailView.showNoCategories();
        }

    }


    @Override
    public void showError(String message) {
        // Both server messages and failures from the lookup arrive here and reach the job view as
        // a plain message.
        jobDetailView.showMessage(message);
    }
}
