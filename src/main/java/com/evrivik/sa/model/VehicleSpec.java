/*
 * Gson response model holding the choice lists for a vehicle: marketing types, series, years,
 * fuel, transmission, CC and color. The list getters return each list as parsed. The four
 * single-value getters read the id of the first entry in their list and also keep it in a field.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleSpec extends BaseResponse{

    @SerializedName("MARKETING_TYPES")
    private List<VendorInfo> marketingTypes;

    /**
     * The field is named seriesList, but the JSON key is SERIES and the getter is getSeries.
     */
    @SerializedName("SERIES")
    private List<VehicleSeries> seriesList;

    /**
     * Years arrive as strings and are not converted to numbers.
     */
    @SerializedName("YEAR")
    private List<String> years;

    @SerializedName("FUEL")
    private List<VehicleFeature> fuelList;

    @SerializedName("TRANSMISSION")
    private List<Transmission> transmissionList;

    @SerializedName("CC")
    private List<ComplaintCode> ccList;

    @SerializedName("COLOR")
    private List<VehicleCategory> colorList;

    public List<VehicleCategory> getColorList() {
        return colorList;
    }

    public List<VendorInfo> getMarketingTypes() {
        return marketingTypes;
    }

    public List<VehicleSeries> getSeries() {
        return seriesList;
    }

    public List<VehicleFeature> getFuelList() {
        return fuelList;
    }

    public List<Transmission> getTransmissionList() {
        return transmissionList;
    }

    public List<ComplaintCode> getCcList() {
        return ccList;
    }

    public List<String> getYears() {
        return years;
    }

    // Each getter below stores and returns the id of the first list entry.
    String fuel;
    String transmission;
    String cc;
    String color;

    /**
     * An empty FUEL list makes get(0) throw IndexOutOfBoundsException, and a missing key makes it
     * throw NullPointerException; the value is read again on every call rather than served from
     * the field.
     */
    public String getFuel() {
        fuel = fuelList.get(0).getVfId();
        return fuel;
    }

    /**
     * Same first-entry rule as getFuel: the CC list must hold at least one element.
     */
    public String getCc() {
        cc = ccList.get(0).getCcId();
        return cc;
    }

    /**
     * Returns the first Transmission's VTRANS_ID; for example, with entries A then M it returns
     * A's id.
     */
    public String getTransmission() {
        transmission = transmissionList.get(0).getVtransId();
        return transmission;
    }

    /**
     * Same first-entry rule: fails on an empty or missing COLOR list.
     */
    public String getColor() {
        color = colorList.get(0).getVcId();
        return color;
    }
}
