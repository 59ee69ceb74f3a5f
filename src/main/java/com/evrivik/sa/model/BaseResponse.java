/*
 * Common envelope for server replies: Gson fills the STATUS, MESSAGE and TOKEN keys, and the
 * response classes extend it to add their own payload field.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("STATUS")
    String status;

    @SerializedName("MESSAGE")
    String message;

    @SerializedName("TOKEN")
    String token;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }
}
