/*
 * Holds one promotion banner record as Gson maps it from upper-case JSON keys, with every field
 * kept as a String, including the discount values and dates, and lets it move between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must read and write the
 * same twenty strings in the same order. CREATOR is what the platform calls to rebuild instances
 * from a Parcel.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BannerPromo implements Parcelable {
    @SerializedName("BANNER_PROMO_ID")
    public String bannerPromoId;
    @SerializedName("VT_ID")
    public String vtId;
    @SerializedName("PC_ID")
    public String pcId;
    @SerializedName("PROVIDER_NAME")
    public String providerName;
    @SerializedName("AUDIENCE")
    public String audience;
    @SerializedName("TITLE")
    public String title;
    @SerializedName("DESCRIPTION")
    public String description;
    @SerializedName("PROVINSI_ID")
    public String provinceId;
    @SerializedName("KABUPATEN_ID")
    public String regencyId;
    @SerializedName("KECAMATAN_ID")
    public String districtId;
    @SerializedName("KELURAHAN_ID")
    public String villageId;
    /**
     * Both discount fields arrive as text, so any arithmetic on them needs the caller to parse the
     * string first.
     */
    @SerializedName("DISC_PERCENTAGE")
    public String discPercentage;
    @SerializedName("DISC_AMOUNT")
    public String discAmount;
    @SerializedName("START_DATE")
    public String startDate;
    @SerializedName("END_DATE")
    public String endDate;
    @SerializedName("TNC")
    public String tnc;
    @SerializedName("BANNER_IMAGE")
    public String bannerImage;
    @SerializedName("STATUS")
    public String status;
    @SerializedName("PROMO_TYPE")
    public String promoType;
    @SerializedName("CODE")
    public String code;

    /**
     * Reads the fields by position. Swapping two lines here without the same swap in writeToParcel
     * would silently put one value into another field, for example the title into providerName,
     * and nothing would fail because every value is a string.
     */
    protected BannerPromo(Parcel in) {
        bannerPromoId = in.readString();
        vtId = in.readString();
        pcId = in.readString();
        providerName = in.readString();
        audience = in.readString();
        title = in.readString();
        description = in.readString();
        provinceId = in.readString();
        regencyId = in.readString();
        districtId = in.readString();
        villageId = in.readString();
        discPercentage = in.readString();
        discAmount = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        tnc = in.readString();
        bannerImage = in.readString();
        status = in.readString();
        promoType = in.readString();
        code = in.readString();
    }

    /**
     * The static field the Android framework looks up by name to recreate BannerPromo objects and
     * arrays from a Parcel.
     */
    public static final Creator<BannerPromo> CREATOR = new Creator<BannerPromo>() {
        @Override
        public BannerPromo createFromParcel(Parcel in) {
            return new BannerPromo(in);
        }

        @Override
        public BannerPromo[] newArray(int size) {
            return new BannerPromo[size];
        }
    };

    public String getProviderName() {
        return providerName;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order mirrors the Parcel constructor, so a new field must be appended at the same
     * position in both. Null strings are written and read back as null by Parcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bannerPromoId);
        parcel.writeString(vtId);
        parcel.writeString(pcId);
        parcel.writeString(providerName);
        parcel.writeString(audience);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(provinceId);
        parcel.writeString(regencyId);
        parcel.writeString(districtId);
        parcel.writeString(villageId);
        parcel.writeString(discPercentage);
        parcel.writeString(discAmount);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeString(tnc);
        parcel.writeString(bannerImage);
        parcel.writeString(status);
        parcel.writeString(promoType);
        parcel.writeString(code);
    }
}
