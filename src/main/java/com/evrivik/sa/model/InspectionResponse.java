/*
 * Reply envelope carrying the INSPECTION_LIST object, which Gson parses into one
 * InspectionCategories with its checklists and completion flags.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

public class InspectionResponse extends BaseResponse {

    @SerializedName("INSPECTION_LIST")
    public InspectionCategories inspectionList;

    public InspectionCategories getInspectionList() {
        return inspectionList;
    }
}
