/*
 * Gson response model for one customer record under CUSTOMER and that customer's available dates,
 * kept as plain strings under AVAILABLE_DATES; either stays null when its key is absent.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableSlot extends BaseResponse {
    @SerializedName("CUSTOMER")
    private CustomerInfo customer;

    @SerializedName("AVAILABLE_DATES")
    private List<String> availableDates;

    public CustomerInfo getCustomer() {
        return customer;
    }

    public List<String> getAvailableDates() {
        return availableDates;
    }
}
