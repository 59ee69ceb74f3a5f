/*
 * Holds one booking as the server sends it. It carries contact, workshop, location, vehicle,
 * scheduling and status data, plus lists of service items and promos. Gson fills the fields by the
 * keys in the SerializedName annotations, and the same object can be written to and rebuilt from
 * an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel stores values by position and keeps no field names. Nearly every value,
 * including coordinates, km and times, is kept as the raw String from the JSON, so callers parse
 * them where they need numbers or dates.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields are public and many also have accessors, so other code may read or set them either way.
 * writeToParcel copies whatever values they hold at the moment it runs.
 */
public class BookingDetail implements Parcelable {

    /**
     * Gson leaves any field whose key is missing from the JSON at its default, which for these
     * String fields is null, so every String getter here can return null.
     */
    @SerializedName("BOOKING_ID")
    public String bookingId;

    @SerializedName("EMAIL")
    public String email;

    @SerializedName("WS_ID")
    public String workshopId;

    @SerializedName("WS_NAME")
    public String workshopName;

    @SerializedName("WS_ADDRESS")
    public String workshopAddress;

    @SerializedName("PIT_ID")
    public String pitId;

    @SerializedName("WSP_ID")
    public String wspId;

    @SerializedName("WSP_DATE")
    public String wspDate;

    @SerializedName("WSP_DESC")
    public String wspDesc;

    @SerializedName("WS_EMPLOYEE_NAME")
    public String employeeName;

    @SerializedName("WS_EMPLOYEE_ID")
    public String employeeId;

    @SerializedName("KTP")
    public String ktp;

    @SerializedName("NAME")
    public String name;

    /**
     * Coordinates arrive as strings; parse them, for example with Double.parseDouble, before any
     * arithmetic, where a null value throws NullPointerException and a blank one throws
     * NumberFormatException.
     */
    @SerializedName("USER_LATITUDE")
    public String userLatitude;

    @SerializedName("USER_LONGITUDE")
    public String userLongitude;

    @SerializedName("ADDRESS")
    public String address;

    /**
     * The on-site location is a second coordinate pair, separate from userLatitude and
     * userLongitude, with its own address and remarks fields.
     */
    @SerializedName("ON_SITE_LATITUDE")
    public String onSiteLatitude;

    @SerializedName("ON_SITE_LONGITUDE")
    public String onSiteLongitude;

    @SerializedName("ON_SITE_ADDRESS")
    public String onSiteAddress;

    @SerializedName("ON_SITE_ADDRESS_REMARKS")
    public String onSiteAddressRemarks;

    @SerializedName("DOB")
    public String dob;

    @SerializedName("PHONE")
    public String phone;

    // VEHICLE
    @SerializedName("UV_ID")
    public String vehicleId;

    @SerializedName("UV_NAME")
    public String vehicleName;

    @SerializedName("UV_LICENSE_PLATE")
    public String vehicleLicensePlate;

    @SerializedName("UV_ASSEMBLE_YEAR")
    public String vehicleAssembleYear;

    @SerializedName("VIN")
    public String vin;

    @SerializedName("VS_ID")
    public String vehicleServiceId;

    @SerializedName("VRS_ID")
    public String vrsId;

    @SerializedName("VRS_DESC")
    public String vrsDesc;

    @SerializedName("VS_DESC")
    public String vsDesc;

    @SerializedName("VM_ID")
    public String vmId;

    @SerializedName("VM_DESC")
    public String vmDesc;

    @SerializedName("VC_ID")
    public String vcId;

    @SerializedName("VC_DESC")
    public String vcDesc;

    @SerializedName("CC_ID")
    public String ccId;

    @SerializedName("CC_DESC")
    public String ccDesc;

    @SerializedName("VF_ID")
    public String vfId;

    @SerializedName("VF_DESC")
    public String vfDesc;

    @SerializedName("VTRANS_ID")
    public String vtransId;

    @SerializedName("VTRANS_DESC")
    public String vtransDesc;

    @SerializedName("VT_ID")
    public String vtId;

    @SerializedName("VT_DESC")
    public String vtDesc;

    @SerializedName("VB_ID")
    public String vbId;

    @SerializedName("VB_DESC")
    public String vbDesc;

    /**
     * The km value is kept unparsed; setKm replaces it, and the new text goes into the Parcel on
     * the next writeToParcel.
     */
    @SerializedName("KM")
    public String km;

    @SerializedName("OTHER_SERVICE")
    public String otherService;


    @SerializedName("REMARKS")
    public String remarks;

    @SerializedName("REMARKS_BY_SA")
    public String remarksBySa;

    /**
     * Status, booking type and notification status are raw strings; no enum or check here limits
     * which values they take.
     */
    @SerializedName("STATUS")
    public String status;

    @SerializedName("DURATION")
    public String duration;

    /**
     * Slot and time values are stored as received, with no check here that the end comes after the
     * start.
     */
    @SerializedName("START_SLOT")
    public String startSlot;

    @SerializedName("START_SLOT_LABEL")
    public String startSlotLabel;

    @SerializedName("END_SLOT")
    public String endSlot;

    @SerializedName("START_TIME")
    public String startTime;

    @SerializedName("END_TIME")
    public String endTime;

    @SerializedName("NOTIFICATION_STATUS")
    public String notificationStatus;

    @SerializedName("BOOKING_TYPE")
    public String bookingType;

    /**
     * Creation and update timestamps stay as the raw JSON strings and are not parsed into dates by
     * this class.
     */
    @SerializedName("CREATED_AT")
    public String createdAt;

    @SerializedName("UPDATED_AT")
    public String updatedAt;

    @SerializedName("UV_ENGINE_NO")
    public String vehicleEngineNo;

    @SerializedName("UV_STNK_EXP_DATE")
    public String vehicleStnkExpDate;

    /**
     * Both lists hold the objects Gson built from the SERVICE and PROMO arrays; either one is null
     * when its key is absent, and empty when the JSON array is empty.
     */
    @SerializedName("SERVICE")
    public List<ServiceItem> services;

    @SerializedName("PROMO")
    public List<BannerPromo> promos;

    /**
     * Region labels and postal code are display text as sent; no ids for these regions are kept in
     * this class.
     */
    @SerializedName("PROVINSI_LABEL")
    public String provinceLabel;

    @SerializedName("KABUPATEN_LABEL")
    public String regencyLabel;

    @SerializedName("KECAMATAN_LABEL")
    public String districtLabel;

    @SerializedName("KELURAHAN_LABEL")
    public String villageLabel;

    @SerializedName("POSTAL_CODE")
    public String postalCode;

    /**
     * A boxed Boolean, so three states survive: true, false, and null when IS_CERTIFICATION is
     * missing; auto-unboxing a null here throws NullPointerException.
     */
    @SerializedName("IS_CERTIFICATION")
    public Boolean certification;

    /**
     * Unlike the other fields, this one is private with a getter and no setter, yet Gson still
     * fills it and the Parcel still carries it.
     */
    @SerializedName("REIMBURSE_STATUS")
    private String reimburseStatus;


    /**
     * Android calls createFromParcel to rebuild a BookingDetail from a Parcel and newArray to
     * allocate arrays of them; newArray returns slots that are all null.
     */
    public static final Creator<BookingDetail> CREATOR = new Creator<BookingDetail>() {
        @Override
        public BookingDetail createFromParcel(Parcel in) {
            return new BookingDetail(in);
        }

        @Override
        public BookingDetail[] newArray(int size) {
            return new BookingDetail[size];
        }
    };

    /**
     * Gson can use this no-argument constructor and then set fields by reflection, so every field
     * starts null before the JSON is applied.
     */
    public BookingDetail() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or removing a field in
     * only one of the two methods shifts every later read onto the wrong value.
     */
    protected BookingDetail(Parcel in) {
        bookingId = in.readString();
        email = in.readString();
        workshopId = in.readString();
        workshopName = in.readString();
        workshopAddress = in.readString();
        pitId = in.readString();
        wspId = in.readString();
        wspDate = in.readString();
        wspDesc = in.readString();
        employeeName = in.readString();
        employeeId = in.readString();
        ktp = in.readString();
        name = in.readString();
        userLatitude = in.readString();
        userLongitude = in.readString();
        address = in.readString();
        onSiteLatitude = in.readString();
        onSiteLongitude = in.readString();
        onSiteAddress = in.readString();
        onSiteAddressRemarks = in.readString();
        dob = in.readString();
        phone = in.readString();
        vehicleId = in.readString();
        vehicleName = in.readString();
        vehicleLicensePlate = in.readString();
        vehicleAssembleYear = in.readString();
        vin = in.readString();
        vehicleServiceId = in.readString();
        vrsId = in.readString();
        vrsDesc = in.readString();
        vsDesc = in.readString();
        vmId = in.readString();
        vmDesc = in.readString();
        vcId = in.readString();
        vcDesc = in.readString();
        ccId = in.readString();
        ccDesc = in.readString();
        vfId = in.readString();
        vfDesc = in.readString();
        vtransId = in.readString();
        vtransDesc = in.readString();
        vtId = in.readString();
        vtDesc = in.readString();
        vbId = in.readString();
        vbDesc = in.readString();
        km = in.readString();
        otherService = in.readString();
        remarks = in.readString();
        remarksBySa = in.readString();
        status = in.readString();
        duration = in.readString();
        startSlot = in.readString();
        startSlotLabel = in.readString();
        endSlot = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        notificationStatus = in.readString();
        bookingType = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        vehicleEngineNo = in.readString();
        vehicleStnkExpDate = in.readString();
        // A list written as null by writeTypedList comes back null here, and an empty list comes
        // back as an empty ArrayList, so that distinction is kept.
        services = in.createTypedArrayList(ServiceItem.CREATOR);
        // Promos are read right after services, the same order in which they are written.
        promos = in.createTypedArrayList(BannerPromo.CREATOR);
        provinceLabel = in.readString();
        regencyLabel = in.readString();
        districtLabel = in.readString();
        villageLabel = in.readString();
        postalCode = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte tmpCertification = in.readByte();
        // Example: a stored byte of 2 is neither 0 nor 1, so certification becomes Boolean.FALSE;
        // a 0 gives null.
        certification = tmpCertification == 0 ? null : tmpCertification == 1;
        // This is the last value read, matching the last write in writeToParcel; a new field has
        // to go at the same position in both methods.
        reimburseStatus = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the written contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here defines the Parcel layout that the protected constructor reads
        // back.
        dest.writeString(bookingId);
        dest.writeString(email);
        dest.writeString(workshopId);
        dest.writeString(workshopName);
        dest.writeString(workshopAddress);
        dest.writeString(pitId);
        dest.writeString(wspId);
        dest.writeString(wspDate);
        dest.writeString(wspDesc);
        dest.writeString(employeeName);
        dest.writeString(employeeId);
        dest.writeString(ktp);
        dest.writeString(name);
        dest.writeString(userLatitude);
        dest.writeString(userLongitude);
        dest.writeString(address);
        dest.writeString(onSiteLatitude);
        dest.writeString(onSiteLongitude);
        dest.writeString(onSiteAddress);
        dest.writeString(onSiteAddressRemarks);
        dest.writeString(dob);
        dest.writeString(phone);
        dest.writeString(vehicleId);
        dest.writeString(vehicleName);
        dest.writeString(vehicleLicensePlate);
        dest.writeString(vehicleAssembleYear);
        dest.writeString(vin);
        dest.writeString(vehicleServiceId);
        dest.writeString(vrsId);
        dest.writeString(vrsDesc);
        dest.writeString(vsDesc);
        dest.writeString(vmId);
        dest.writeString(vmDesc);
        dest.writeString(vcId);
        dest.writeString(vcDesc);
        dest.writeString(ccId);
        dest.writeString(ccDesc);
        dest.writeString(vfId);
        dest.writeString(vfDesc);
        dest.writeString(vtransId);
        dest.writeString(vtransDesc);
        dest.writeString(vtId);
        dest.writeString(vtDesc);
        dest.writeString(vbId);
        dest.writeString(vbDesc);
        dest.writeString(km);
        dest.writeString(otherService);
        dest.writeString(remarks);
        dest.writeString(remarksBySa);
        dest.writeString(status);
        dest.writeString(duration);
        dest.writeString(startSlot);
        dest.writeString(startSlotLabel);
        dest.writeString(endSlot);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(notificationStatus);
        dest.writeString(bookingType);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(vehicleEngineNo);
        dest.writeString(vehicleStnkExpDate);
        // Each ServiceItem and BannerPromo is written through its own writeToParcel, after a
        // length prefix that the constructor uses to rebuild the list.
        dest.writeTypedList(services);
        dest.writeTypedList(promos);
        dest.writeString(provinceLabel);
        dest.writeString(regencyLabel);
        dest.writeString(districtLabel);
        dest.writeString(villageLabel);
        dest.writeString(postalCode);
        // Encodes the Boolean as one byte: null as 0, true as 1, false as 2. For example,
        // Boolean.TRUE writes 1 and reads back as true.
        dest.writeByte((byte) (certification == null ? 0 : certification.booleanValue() ? 1 : 2));
        dest.writeString(reimburseStatus);
    }

    /**
     * The accessors below return and set fields directly, with no copying or validation; a value
     * given to a setter is what the next writeToParcel stores.
     */
    public String getVcId() {
        return vcId;
    }

    public void setVcId(String vcId) {
        this.vcId = vcId;
    }

    public String getVcDesc() {
        return vcDesc;
    }

    public void setVcDesc(String vcDesc) {
        this.vcDesc = vcDesc;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getEmail() {
        return email;
    }

    public String getWspDate() {
        return wspDate;
    }

    public String getWspDesc() {
        return wspDesc;
    }

    public String getName() {
        return name;
    }

    public String getOnSiteLatitude() {
        return onSiteLatitude;
    }

    public String getOnSiteLongitude() {
        return onSiteLongitude;
    }

    public String getOnSiteAddress() {
        return onSiteAddress;
    }

    public String getOnSiteAddressRemarks() {
        return onSiteAddressRemarks;
    }

    public String getPhone() {
        return phone;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleLicensePlate() {
        return vehicleLicensePlate;
    }

    public void setVehicleLicensePlate(String vehicleLicensePlate) {
        this.vehicleLicensePlate = vehicleLicensePlate;
    }

    public String getVehicleAssembleYear() {
        return vehicleAssembleYear;
    }

    public void setVehicleAssembleYear(String vehicleAssembleYear) {
        this.vehicleAssembleYear = vehicleAssembleYear;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleServiceId() {
        return vehicleServiceId;
    }

    public String getVsDesc() {
        return vsDesc;
    }

    public String getCcId() {
        return ccId;
    }

    public void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public String getCcDesc() {
        return ccDesc;
    }

    public void setCcDesc(String ccDesc) {
        this.ccDesc = ccDesc;
    }

    public String getVfId() {
        return vfId;
    }

    public void setVfId(String vfId) {
        this.vfId = vfId;
    }

    public String getVfDesc() {
        return vfDesc;
    }

    public void setVfDesc(String vfDesc) {
        this.vfDesc = vfDesc;
    }

    public String getVtransId() {
        return vtransId;
    }

    public void setVtransId(String vtransId) {
        this.vtransId = vtransId;
    }

    public String getVtransDesc() {
        return vtransDesc;
    }

    public void setVtransDesc(String vtransDesc) {
        this.vtransDesc = vtransDesc;
    }

    public String getVtDesc() {
        return vtDesc;
    }

    public String getVbDesc() {
        return vbDesc;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getOtherService() {
        return otherService;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRemarksBySa() {
        return remarksBySa;
    }

    public String getStartSlotLabel() {
        return startSlotLabel;
    }

    public String getBookingType() {
        return bookingType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getVehicleEngineNo() {
        return vehicleEngineNo;
    }

    public void setVehicleEngineNo(String vehicleEngineNo) {
        this.vehicleEngineNo = vehicleEngineNo;
    }

    /**
     * Returns the list itself, so adding or removing services through it changes this booking and
     * what it later writes to a Parcel.
     */
    public List<ServiceItem> getServices() {
        return services;
    }

    public List<BannerPromo> getPromos() {
        return promos;
    }

    public String getVrsId() {
        return vrsId;
    }

    public void setVrsId(String vrsId) {
        this.vrsId = vrsId;
    }

    public String getVrsDesc() {
        return vrsDesc;
    }

    public void setVrsDesc(String vrsDesc) {
        this.vrsDesc = vrsDesc;
    }

    public String getVmId() {
        return vmId;
    }

    public void setVmId(String vmId) {
        this.vmId = vmId;
    }

    public String getVmDesc() {
        return vmDesc;
    }

    public void setVmDesc(String vmDesc) {
        this.vmDesc = vmDesc;
    }

    /**
     * The only way to read reimburseStatus from outside this class, since the field is private.
     */
    public String getReimburseStatus() {
        return reimburseStatus;
    }
}
