/*
 * Holds three strings parsed by Gson from the WSPS_TIME, WSPS_TIME_LABEL and COUNTER keys, with
 * the counter kept as text, and is Parcelable so it can be passed between Android components. The
 * Parcel constructor reads the three strings in the same order writeToParcel writes them. Only
 * getters are declared, so callers cannot change an instance after it is created.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WspsTime implements Parcelable {

    @SerializedName("WSPS_TIME")
    private String wspsTime;

    @SerializedName("WSPS_TIME_LABEL")
    private String wspsTimeLabel;

    @SerializedName("COUNTER")
    private String counter;


    /**
     * The order wspsTime, wspsTimeLabel, counter must match writeToParcel; a swap would put values
     * in the wrong fields without any error, since all three are strings.
     */
    protected WspsTime(Parcel in) {
        wspsTime = in.readString();
        wspsTimeLabel = in.readString();
        counter = in.readString();
    }

    public static final Creator<WspsTime> CREATOR = new Creator<WspsTime>() {
        @Override
        public WspsTime createFromParcel(Parcel in) {
            return new WspsTime(in);
        }

        @Override
        public WspsTime[] newArray(int size) {
            return new WspsTime[size];
        }
    };

    public String getWspsTime() {
        return wspsTime;
    }

    public String getWspsTimeLabel() {
        return wspsTimeLabel;
    }

    public String getCounter() {
        return counter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(wspsTime);
        parcel.writeString(wspsTimeLabel);
        parcel.writeString(counter);
    }
}
