/*
 * Pairs a URL string with a BookingRef request object, read by Gson from the URL and REQUEST keys;
 * the class adds nothing beyond the two getters.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

public class RedirectInfo {
    @SerializedName("URL")
    public String url;

    @SerializedName("REQUEST")
    public BookingRef request;

    public String getUrl() {
        return url;
    }

    public BookingRef getRequest() {
        return request;
    }
}
