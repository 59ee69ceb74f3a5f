/*
 * Top-level service entry in a ServiceBundle. It holds booking and service type strings, SC
 * fields, FST_TOTAL and a list of ServiceDetailGroup, each of which holds ServiceDetail entries,
 * giving three parcelable levels. Gson fills the public fields from JSON. The Parcel constructor
 * and writeToParcel share one fixed order: sixteen strings, the double fstTotal, then the nested
 * list. Any new field must go into both at the same position.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceItem implements Parcelable {
    @SerializedName("BOOKING_ID")
    public String bookingId;

    @SerializedName("ST_ID")
    public String serviceTypeId;

    @SerializedName("ST_NAME")
    public String serviceTypeName;

    /**
     * FST is read as a String here, while ServiceDetail maps the same key to a double.
     */
    @SerializedName("FST")
    public String fstCode;

    /**
     * PRICE, DEFAULT_PRICE and VALUE are all Strings here, even though ServiceDetail and
     * ServiceDetailGroup hold DEFAULT_PRICE and VALUE as ints, so any arithmetic needs parsing
     * first.
     */
    @SerializedName("PRICE")
    public String price;

    @SerializedName("VT_ID")
    public String vtId;

    @SerializedName("ST_DESC")
    public String stDesc;

    @SerializedName("NOTE")
    public String note;

    @SerializedName("DEFAULT_PRICE")
    public String defaultPrice;

    @SerializedName("AUTHORIZED")
    public String authorized;

    @SerializedName("VB_ID")
    public String vbId;

    @SerializedName("VTRANS_ID")
    public String vtransId;

    @SerializedName("VALUE")
    public String value;

    @SerializedName("SC_ID")
    public String scId;

    @SerializedName("SC_NAME")
    public String scName;

    @SerializedName("SC_DESC")
    public String scDesc;

    /**
     * Primitive double, so a missing FST_TOTAL key leaves 0.0.
     */
    @SerializedName("FST_TOTAL")
    public double fstTotal;

    @SerializedName("SERVICE_LIST")
    public List<ServiceDetailGroup> serviceList;

    public ServiceItem(){

    }

    /**
     * Reads the sixteen strings in field-declaration order, from bookingId to scDesc, then
     * fstTotal, then the nested groups, mirroring writeToParcel line by line.
     */
    protected ServiceItem(Parcel in) {
        bookingId = in.readString();
        serviceTypeId = in.readString();
        serviceTypeName = in.readString();
        fstCode = in.readString();
        price = in.readString();
        vtId = in.readString();
        stDesc = in.readString();
        note = in.readString();
        defaultPrice = in.readString();
        authorized = in.readString();
        vbId = in.readString();
        vtransId = in.readString();
        value = in.readString();
        scId = in.readString();
        scName = in.readString();
        scDesc = in.readString();
        fstTotal = in.readDouble();
        // ServiceDetailGroup.CREATOR rebuilds each group along with its own ServiceDetail list, so
        // a change in either nested class's order breaks this read too.
        serviceList = in.createTypedArrayList(ServiceDetailGroup.CREATOR);
    }

    public static final Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {
        @Override
        public ServiceItem createFromParcel(Parcel in) {
            return new ServiceItem(in);
        }

        @Override
        public ServiceItem[] newArray(int size) {
            return new ServiceItem[size];
        }
    };

    /**
     * Returns the stored list itself, so edits by the caller change this item.
     */
    public List<ServiceDetailGroup> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceDetailGroup> serviceList) {
        this.serviceList = serviceList;
    }

    public String getScId() {
        return scId;
    }
    public void setScId(String scId) {
        this.scId = scId;
    }

    public String getScName() {
        return scName;
    }
    public void setScName(String scName) {
        this.scName = scName;
    }

    public String getScDesc() {
        return scDesc;
    }
    /**
     * Only some fields have accessors; the rest, such as price and note, are read and written
     * through the public fields.
     */
    public void setServiceTypeId(String serviceTypeId) {this.serviceTypeId = serviceTypeId; }
    public String getServiceTypeId() { return serviceTypeId; }

    public void setFstCode(String fstCode) {
        this.fstCode = fstCode;
    }
    public String getFstCode() { return fstCode;}
    public void setScDesc(String scDesc) {

        this.scDesc = scDesc;
    }

    public String getStDesc() {
        return stDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookingId);
        dest.writeString(serviceTypeId);
        dest.writeString(serviceTypeName);
        dest.writeString(fstCode);
        dest.writeString(price);
        dest.writeString(vtId);
        dest.writeString(stDesc);
        dest.writeString(note);
        dest.writeString(defaultPrice);
        dest.writeString(authorized);
        dest.writeString(vbId);
        dest.writeString(vtransId);
        dest.writeString(value);
        dest.writeString(scId);
        dest.writeString(scName);
        dest.writeString(scDesc);
        dest.writeDouble(fstTotal);
        // The nested list goes last, because the constructor reads it after fstTotal.
        dest.writeTypedList(serviceList);
    }
}
