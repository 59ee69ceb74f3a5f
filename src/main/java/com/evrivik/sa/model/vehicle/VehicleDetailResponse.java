/*
 * Response wrapper whose VEHICLE_DETAIL key holds the brand list. That list is the entry point for
 * walking brand, real series, model and option lists.
 */
package com.evrivik.sa.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.evrivik.sa.model.BaseResponse;

import java.util.List;

public class VehicleDetailResponse extends BaseResponse {
    @SerializedName("VEHICLE_DETAIL")
    List<VehicleBrand> vehicleDetails;

    public List<VehicleBrand> getVehicleDetails() {
        return vehicleDetails;
    }
}
