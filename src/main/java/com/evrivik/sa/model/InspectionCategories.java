/*
 * Wraps an inspection checklist, holding the list of InspectionChecklist categories plus two
 * completion flags from the response, and makes the bundle Parcelable. The list is written with
 * writeTypedList and read back with createTypedArrayList, so InspectionChecklist has to supply its
 * own CREATOR. The flags are nullable Booleans from JSON but travel through the Parcel as single
 * bytes.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InspectionCategories implements Parcelable {

    @SerializedName("categories")
    public List<InspectionChecklist> categories;

    /**
     * Boxed, so a missing JSON key leaves the flag null rather than false until the object is
     * parcelled.
     */
    @SerializedName("IS_CERTIFICATION_DONE")
    public Boolean isCertificationDone;

    @SerializedName("IS_INCOMPLETE")
    public Boolean isIncomplete;

    public List<InspectionChecklist> getCategories() {
        return categories;
    }

    public void setCategories(List<InspectionChecklist> categories) {
        this.categories = categories;
    }

    public Boolean getCertificationDone() {
        return isCertificationDone;
    }

    public void setCertificationDone(Boolean certificationDone) {
        isCertificationDone = certificationDone;
    }

    public Boolean getIncomplete() {
        return isIncomplete;
    }

    public void setIncomplete(Boolean incomplete) {
        isIncomplete = incomplete;
    }

    /**
     * After a round trip the flags are never null: a null was written as 0 and reads back as
     * false, so null and false can no longer be told apart.
     */
    protected InspectionCategories(Parcel in) {
        // Must stay first because writeToParcel writes the list before the two flag bytes.
        categories = in.createTypedArrayList(InspectionChecklist.CREATOR);
        isCertificationDone = in.readByte() != 0;
        isIncomplete = in.readByte() != 0;
    }

    public static final Creator<InspectionCategories> CREATOR = new Creator<InspectionCategories>() {
        @Override
        public InspectionCategories createFromParcel(Parcel in) {
            return new InspectionCategories(in);
        }

        @Override
        public InspectionCategories[] newArray(int size) {
            return new InspectionCategories[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(categories);
        // Flags missing from the response are written as false
        parcel.writeByte((byte) (Boolean.TRUE.equals(isCertificationDone) ? 1 : 0));
        parcel.writeByte((byte) (Boolean.TRUE.equals(isIncomplete) ? 1 : 0));
    }
}
