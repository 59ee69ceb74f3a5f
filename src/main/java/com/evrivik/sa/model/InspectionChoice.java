/*
 * Holds one choice that Gson reads from the id, value, label and additionalField keys, and that
 * can travel between components as a Parcelable. The parcel constructor reads the four strings in
 * the same order that writeToParcel writes them, and the two orders must stay matched.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of an InspectionOption (its conditions list).
 */
public class InspectionChoice implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("value")
    private String value;

    @SerializedName("label")
    private String label;

    @SerializedName("additionalField")
    private String additionalField;

    protected InspectionChoice(Parcel in) {
        id = in.readString();
        value = in.readString();
        label = in.readString();
        additionalField = in.readString();
    }

    public static final Creator<InspectionChoice> CREATOR = new Creator<InspectionChoice>() {
        @Override
        public InspectionChoice createFromParcel(Parcel in) {
            return new InspectionChoice(in);
        }

        @Override
        public InspectionChoice[] newArray(int size) {
            // Only sizes the array; its slots stay null until they are filled.
            return new InspectionChoice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Null fields are allowed, because Parcel writes a null string that readString later
        // returns as null.
        parcel.writeString(id);
        parcel.writeString(value);
        parcel.writeString(label);
        parcel.writeString(additionalField);
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getAdditionalField() {
        return additionalField;
    }
}
