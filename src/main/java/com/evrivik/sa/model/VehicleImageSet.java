/*
 * Gson model for one image entry: an id, an image string, a description and an ITEMS list of
 * VehicleOption entries. Each option carries its own selected flag.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleImageSet extends BaseResponse {
    @SerializedName("VHC_IMAGE_ID")
    String vhcImageId;

    /**
     * Null when ITEMS is absent, so callers looping over getItems must check for that first.
     */
    @SerializedName("ITEMS")
    List<VehicleOption> items;

    @SerializedName("VHC_IMAGE")
    String vhcImage;

    @SerializedName("DESCRIPTION")
    String description;

    public String getVhcImageId() {
        return vhcImageId;
    }

    public String getVhcImage() {
        return vhcImage;
    }

    public String getDescription() {
        return description;
    }

    public List<VehicleOption> getItems() {
        return items;
    }
}
