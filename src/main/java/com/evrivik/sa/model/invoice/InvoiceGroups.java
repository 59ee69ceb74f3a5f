/*
 * Splits bookings into open, in-progress and paid invoice lists, each read by Gson from its own
 * key in the response.
 */
package com.evrivik.sa.model.invoice;

import com.google.gson.annotations.SerializedName;
import com.evrivik.sa.model.BaseResponse;

import java.util.List;

public class InvoiceGroups extends BaseResponse {
    @SerializedName("OPEN")
    List<BookingSummary> openInvoices;

    /**
     * The key IN-PROGRESS contains a hyphen, which a Java field name cannot, so only this
     * annotation maps it.
     */
    @SerializedName("IN-PROGRESS")
    List<BookingSummary> inProgressInvoices;

    @SerializedName("PAID")
    List<BookingSummary> paidInvoices;

    public List<BookingSummary> getOpenInvoices() {
        return openInvoices;
    }

    public List<BookingSummary> getInProgressInvoices() {
        return inProgressInvoices;
    }

    public List<BookingSummary> getPaidInvoices() {
        return paidInvoices;
    }
}
