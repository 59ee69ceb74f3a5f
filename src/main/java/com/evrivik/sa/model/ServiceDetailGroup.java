/*
 * Group of ServiceDetail entries under one SC id, with transmission, value and FST_TOTAL figures.
 * Gson fills it from JSON, and ServiceItem nests a list of these groups. Parcelable carries it,
 * its nested details and a local enabled flag between Android components. The Parcel constructor
 * reads fields back in exactly the order writeToParcel writes them, so the two must be changed
 * together. The setters let code build or edit a group without JSON.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceDetailGroup implements Parcelable {
    @SerializedName("SC_ID")
    public String scId;

    @SerializedName("SC_NAME")
    public String scName;

    @SerializedName("SC_DESC")
    public String scDesc;

    /**
     * Kept as a String, not a Boolean, so its value is passed on as the JSON gave it.
     */
    @SerializedName("AUTHORIZED")
    public String authorized;

    @SerializedName("VT_ID")
    public String vtId;

    @SerializedName("VB_ID")
    public String vbId;

    @SerializedName("VTRANS_ID")
    public String vtransId;

    /**
     * VALUE is an int here but a String in ServiceItem; a missing key leaves 0.
     */
    @SerializedName("VALUE")
    public int value;

    /**
     * Has no getter or setter, but it is still parceled, between value and fstTotal.
     */
    @SerializedName("WS_ID")
    public String wsId;

    @SerializedName("FST_TOTAL")
    public double fstTotal;

    @SerializedName("VTRANS_DESC")
    public String vtransDesc;

    @SerializedName("SERVICE_DETAIL")
    public List<ServiceDetail> serviceDetails;

    /**
     * No SerializedName and package-private; it starts false and is changed only through
     * setEnabled or by parceling.
     */
    boolean enabled = false;

    public ServiceDetailGroup(){

    }
    /**
     * Sequence: three SC strings, authorized, vtId, vbId, vtransId, the int value, wsId, the
     * double fstTotal, vtransDesc, the nested detail list, then one byte for enabled.
     */
    protected ServiceDetailGroup(Parcel in) {
        scId = in.readString();
        scName = in.readString();
        scDesc = in.readString();
        authorized = in.readString();
        vtId = in.readString();
        vbId = in.readString();
        vtransId = in.readString();
        value = in.readInt();
        wsId = in.readString();
        fstTotal = in.readDouble();
        vtransDesc = in.readString();
        // Uses ServiceDetail.CREATOR, so ServiceDetail's own field order must also hold; a null
        // list comes back null.
        serviceDetails = in.createTypedArrayList(ServiceDetail.CREATOR);
        // Any nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false, so true
        // round-trips as 1 and back to true.
        enabled = in.readByte() != 0;
    }

    public static final Creator<ServiceDetailGroup> CREATOR = new Creator<ServiceDetailGroup>() {
        @Override
        public ServiceDetailGroup createFromParcel(Parcel in) {
            return new ServiceDetailGroup(in);
        }

        @Override
        public ServiceDetailGroup[] newArray(int size) {
            return new ServiceDetailGroup[size];
        }
    };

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

    public void setScDesc(String scDesc) {
        this.scDesc = scDesc;
    }

    public String getAuthorized() {
        return authorized;
    }

    public void setAuthorized(String authorized) {
        this.authorized = authorized;
    }

    public String getVtId() {
        return vtId;
    }

    public void setVtId(String vtId) {
        this.vtId = vtId;
    }

    public String getVbId() {
        return vbId;
    }

    public void setVbId(String vbId) {
        this.vbId = vbId;
    }

    public String getVtransId() {
        return vtransId;
    }

    public void setVtransId(String vtransId) {
        this.vtransId = vtransId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public double getFstTotal() {
        return fstTotal;
    }

    public void setFstTotal(double fstTotal) {
        this.fstTotal = fstTotal;
    }

    public List<ServiceDetail> getServiceDetails() {
        return serviceDetails;
    }

    /**
     * Keeps a reference to the caller's list and does not copy it.
     */
    public void setServiceDetails(List<ServiceDetail> serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scId);
        dest.writeString(scName);
        dest.writeString(scDesc);
        dest.writeString(authorized);
        dest.writeString(vtId);
        dest.writeString(vbId);
        dest.writeString(vtransId);
        dest.writeInt(value);
        dest.writeString(wsId);
        dest.writeDouble(fstTotal);
        dest.writeString(vtransDesc);
        dest.writeTypedList(serviceDetails);
        // Written last, after the nested list, because the constructor reads it last.
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
