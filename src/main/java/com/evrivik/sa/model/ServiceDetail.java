/*
 * One service type entry inside a ServiceDetailGroup. Gson fills the public fields from JSON, and
 * Parcelable carries them between Android components. The Parcel constructor reads back in the
 * same order that writeToParcel writes: two strings, the double fst, three strings, then three
 * ints. Apart from serviceTypeId, the fields are read directly because there are no getters.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceDetail implements Parcelable {
    @SerializedName("ST_ID")
    public String serviceTypeId;

    @SerializedName("VT_ID")
    public String vtId;

    /**
     * FST is a double here, while ServiceItem maps the same key to a String, so the JSON shape
     * decides which model can read it.
     */
    @SerializedName("FST")
    public double fst;

    @SerializedName("ST_NAME")
    public String serviceTypeName;

    @SerializedName("ST_DESC")
    public String serviceTypeDesc;

    @SerializedName("NOTE")
    public String note;

    /**
     * DEFAULT_PRICE is a whole int here but a String in ServiceItem; a missing key leaves 0.
     */
    @SerializedName("DEFAULT_PRICE")
    public int defaultPrice;

    /**
     * IS_ON_SITE and IS_CERTIFICATION are kept as ints, so the JSON must send numbers for them,
     * whereas VehicleBooking reads the same keys as Booleans.
     */
    @SerializedName("IS_ON_SITE")
    public int onSite;

    @SerializedName("IS_CERTIFICATION")
    public int certification;

    /**
     * Order matters: swapping any read here without the matching write in writeToParcel hands
     * values to the wrong fields, such as fst taking an int's bytes.
     */
    protected ServiceDetail(Parcel in) {
        serviceTypeId = in.readString();
        vtId = in.readString();
        fst = in.readDouble();
        serviceTypeName = in.readString();
        serviceTypeDesc = in.readString();
        note = in.readString();
        defaultPrice = in.readInt();
        onSite = in.readInt();
        certification = in.readInt();
    }
    public String getServiceTypeId(){
        return serviceTypeId;
    }

    public static final Creator<ServiceDetail> CREATOR = new Creator<ServiceDetail>() {
        @Override
        public ServiceDetail createFromParcel(Parcel in) {
            return new ServiceDetail(in);
        }

        @Override
        public ServiceDetail[] newArray(int size) {
            return new ServiceDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must keep its position and type, matching the constructor's read sequence.
        dest.writeString(serviceTypeId);
        dest.writeString(vtId);
        dest.writeDouble(fst);
        dest.writeString(serviceTypeName);
        dest.writeString(serviceTypeDesc);
        dest.writeString(note);
        dest.writeInt(defaultPrice);
        dest.writeInt(onSite);
        dest.writeInt(certification);
    }
}
