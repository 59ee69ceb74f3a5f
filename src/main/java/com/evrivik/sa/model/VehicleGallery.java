/*
 * Gson response model with three lists. VHC and IMAGES both map to VehicleImageSet entries, and
 * IMAGE_CATEGORIES maps to ImageCategory; any absent key leaves its list null.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleGallery extends BaseResponse {
    @SerializedName("VHC")
    public List<VehicleImageSet> vehicles;

    @SerializedName("IMAGE_CATEGORIES")
    public List<ImageCategory> imageCategories;

    @SerializedName("IMAGES")
    public List<VehicleImageSet> images;

    public List<VehicleImageSet> getImages() {
        return images;
    }

    public List<ImageCategory> getImageCategories() {
        return imageCategories;
    }

    public List<VehicleImageSet> getVehicles() {
        return vehicles;
    }
}
