/*
 * Describes the answer choices for one inspection item: an id, a label and a status, the list of
 * InspectionChoice conditions, a declared condition count, and flags for a checkbox and an extra
 * field. Gson fills it from JSON, and it is parcelled nested inside InspectionItem. The Parcel
 * constructor and writeToParcel keep the same order, with the typed conditions list last.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InspectionOption implements Parcelable{
    @SerializedName("IO_ID")
    public String ioId;

    @SerializedName("IO_LABEL")
    public String ioLabel;

    @SerializedName("IO_STATUS")
    public String ioStatus;

    @SerializedName("TOTAL_CONDITIONS")
    public int totalConditions;

    @SerializedName("conditions")
    public List<InspectionChoice> conditions;

    @SerializedName("HAS_CHECKBOX")
    public boolean hasCheckbox;

    @SerializedName("HAS_ADDITIONAL_FIELD")
    public String hasAdditionalField;

    protected InspectionOption(Parcel in) {
        ioId = in.readString();
        ioLabel = in.readString();
        ioStatus = in.readString();
        totalConditions = in.readInt();
        hasCheckbox = in.readInt() == 1;
        hasAdditionalField = in.readString();
        // The typed list is read with InspectionChoice.CREATOR; a list that was null when
        // writeTypedList ran reads back as null.
        conditions = in.createTypedArrayList(InspectionChoice.CREATOR);
    }

    public static final Creator<InspectionOption> CREATOR = new Creator<InspectionOption>() {
        @Override
        public InspectionOption createFromParcel(Parcel in) {
            return new InspectionOption(in);
        }

        @Override
        public InspectionOption[] newArray(int size) {
            return new InspectionOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ioId);
        parcel.writeString(ioLabel);
        parcel.writeString(ioStatus);
        parcel.writeInt(totalConditions);
        parcel.writeInt(hasCheckbox ? 1 : 0);
        parcel.writeString(hasAdditionalField);
        parcel.writeTypedList(conditions);
    }

    public String getIoId() {
        return ioId;
    }

    /**
     * Returns the server's TOTAL_CONDITIONS number, not conditions.size(); the two are not checked
     * against each other here.
     */
    public int getChoiceCount() {
        return totalConditions;
    }

    public List<InspectionChoice> getChoices() {
        return conditions;
    }

    public boolean hasCheckBox() {
        return hasCheckbox;
    }

    /**
     * Returns the raw HAS_ADDITIONAL_FIELD string. Unlike hasCheckBox it is not a boolean, so
     * callers must interpret its text.
     */
    public String getAdditionalField() {
        return hasAdditionalField;
    }
}
