/*
 * Wraps one YEAR string so that a model's available years come as a list of objects.
 */
package com.evrivik.sa.model.vehicle;

import com.google.gson.annotations.SerializedName;

public class VehicleYear {
    @SerializedName("YEAR")
    public String year;
}
