/*
 * Fetches the inspection list for one booking through the Retrofit service and an ApiCaller bound
 * to the activity. It hands the outcome back to the vehicle detail view it was given at
 * construction.
 */
package com.evrivik.sa.presenter.impl;

import retrofit2.Call;
import retrofit2.Response;

import android.app.Activity;

import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.api.RequestParams;
import com.evrivik.sa.contract.VehicleContract.VehicleDetailView;
import com.evrivik.sa.contract.VehicleContract.VehicleLookupPresenter;
import com.evrivik.sa.model.InspectionResponse;


public class VehicleLookupPresenterImpl implements VehicleLookupPresenter {

    private Activity activity;
    private VehicleDetailView view;


    public VehicleLookupPresenterImpl(Activity activity, VehicleDetailView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadInspection(String bookingId) {
        // RequestParams turns the booking id into the request parameters. The three callbacks
        // below are the only way a result comes back, so loadInspection itself returns nothing.
        Call<InspectionResponse> call = ApiClient.getService().getInspectionList(RequestParams.bookingIdDetailParams(bookingId));
        new ApiCaller<InspectionResponse>(activity).enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                // Only the inspection list inside the response body reaches the view. A response
                // carrying a message goes to showError instead, just as a failure does.
                InspectionResponse detail = (InspectionResponse) response.body();
                view.showInspection(detail.getInspectionList());
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                view.showError(message);
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
            }
        });
    }
}
