/*
 * One selectable entry with an id and a description. Its selected flag comes from JSON and can
 * later be changed with setSelected.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

public class VehicleOption extends BaseResponse {
    @SerializedName("VHC_ID")
    String vhcId;

    @SerializedName("DESCRIPTION")
    String description;

    /**
     * Primitive boolean, so a missing SELECTED key leaves it false.
     */
    @SerializedName("SELECTED")
    boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getVhcId() {
        return vhcId;
    }

    public String getDescription() {
        return description;
    }
}
