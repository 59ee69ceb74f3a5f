/*
 * One model inside a real series. It carries the option lists a user picks from: colours, fuels,
 * transmissions, CCs and years. Gson fills each list from its own key and leaves it null if that
 * key is missing.
 */
package com.evrivik.sa.model.vehicle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleModel {
    @SerializedName("VM_ID")
    public String modelId;

    @SerializedName("VM_DESC")
    public String modelDesc;

    @SerializedName("COLOR")
    public List<VehicleColor> colors;

    @SerializedName("FUEL")
    public List<FuelType> fuels;

    @SerializedName("TRANSMISSION")
    public List<Transmission> transmissions;

    @SerializedName("CC")
    public List<CcInfo> ccs;

    @SerializedName("YEAR")
    public List<VehicleYear> years;
}
