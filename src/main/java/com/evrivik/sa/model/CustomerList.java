/*
 * Gson response model whose CUSTOMER array becomes the list of CustomerInfo entries that
 * getCustomers returns.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerList extends BaseResponse {
    @SerializedName("CUSTOMER")
    List<CustomerInfo> customers;

    public List<CustomerInfo> getCustomers() {
        return customers;
    }
}
