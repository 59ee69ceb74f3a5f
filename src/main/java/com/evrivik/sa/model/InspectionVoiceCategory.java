/*
 * Carries a voice-note category both as parsed from the server and as changed on the device, and
 * can move between components as a Parcelable. The seven strings are written and read in one fixed
 * order, server fields first. A new field must go in at the same place in both writeToParcel and
 * the parcel constructor. The class also implements Serializable.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A voice-note category of the inspection. The server sends title, name, imcId and link; voiceUri,
 * filePath and length describe the note recorded on the device.
 */
public class InspectionVoiceCategory implements Parcelable, Serializable {
    @SerializedName("title")
    private String title;

    @SerializedName("name")
    private String name;

    @SerializedName("imcId")
    private String imcId;

    @SerializedName("link")
    private String link;

    /**
     * Without SerializedName, Gson still maps these three fields by their own names if the JSON
     * has such keys. Otherwise they stay null until the setters fill them.
     */
    private String voiceUri;
    private String filePath;
    private String length;

    protected InspectionVoiceCategory(Parcel in) {
        title = in.readString();
        name = in.readString();
        imcId = in.readString();
        link = in.readString();
        voiceUri = in.readString();
        filePath = in.readString();
        length = in.readString();
    }

    public static final Creator<InspectionVoiceCategory> CREATOR = new Creator<InspectionVoiceCategory>() {
        @Override
        public InspectionVoiceCategory createFromParcel(Parcel in) {
            return new InspectionVoiceCategory(in);
        }

        @Override
        public InspectionVoiceCategory[] newArray(int size) {
            return new InspectionVoiceCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(name);
        parcel.writeString(imcId);
        parcel.writeString(link);
        // The device fields follow the server fields, in the order in which the parcel constructor
        // reads them.
        parcel.writeString(voiceUri);
        parcel.writeString(filePath);
        parcel.writeString(length);
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImcId() {
        return imcId;
    }

    public String getLink() {
        return link;
    }

    /**
     * link is the only server field with a setter, so it can be replaced after parsing.
     */
    public void setLink(String link) {
        this.link = link;
    }

    public String getVoiceUri() {
        return voiceUri;
    }

    public void setVoiceUri(String voiceUri) {
        this.voiceUri = voiceUri;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
