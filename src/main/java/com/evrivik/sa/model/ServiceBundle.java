/*
 * Response model holding the SERVICE list of ServiceItem entries. Gson fills it from JSON, and
 * Parcelable lets the whole list, with its nested groups and details, pass between Android
 * components.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceBundle extends BaseResponse implements Parcelable {
    @SerializedName("SERVICE")
    public List<ServiceItem> services;

    /**
     * Rebuilds only services; anything inherited from BaseResponse is not written by
     * writeToParcel, so it does not survive a parcel round trip.
     */
    protected ServiceBundle(Parcel in) {
        services = in.createTypedArrayList(ServiceItem.CREATOR);
    }

    public ServiceBundle(){

    }

    public List<ServiceItem> getServices() {
        return services;
    }
    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here.
     */
    public void setServices(List<ServiceItem> serviceItems) { this.services = serviceItems; }

    public static final Creator<ServiceBundle> CREATOR = new Creator<ServiceBundle>() {
        @Override
        public ServiceBundle createFromParcel(Parcel in) {
            return new ServiceBundle(in);
        }

        @Override
        public ServiceBundle[] newArray(int size) {
            return new ServiceBundle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each ServiceItem through its own writeToParcel, so the nested order rules of
        // ServiceItem apply here too.
        dest.writeTypedList(services);
    }
}
