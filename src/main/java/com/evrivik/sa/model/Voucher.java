/*
 * Gson maps the voucher's IMAGE_URL, TITLE and END_DATE keys to read-only fields. END_DATE stays a
 * String, so no date is parsed here.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

/**
 * The voucher of a reimbursed booking, as the reimburse detail's VOUCHER object.
 */
public class Voucher {
    @SerializedName("IMAGE_URL")
    private String imageUrl;

    @SerializedName("TITLE")
    private String title;

    @SerializedName("END_DATE")
    private String endDate;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getEndDate() {
        return endDate;
    }
}
