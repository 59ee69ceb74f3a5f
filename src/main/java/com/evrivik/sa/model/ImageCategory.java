/*
 * Describes one image category: its id, label, icon link, mandatory flag, group, camera frame and
 * vehicle image, plus a caption. The caption and vehicle image can be changed through setters. The
 * object can be passed as a Parcel or as a Java Serializable. In the Parcel form all eight strings
 * are written in a fixed order, which the protected constructor reads back in the same order.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageCategory implements Parcelable, Serializable {

    @SerializedName("IMC_ID")
    private String imcId;

    @SerializedName("LABEL")
    private String label;

    @SerializedName("ICON_LINK")
    private String iconLink;


    @SerializedName("IS_MANDATORY")
    private String mandatory;


    @SerializedName("GROUP")
    private String group;



    /**
     * Has no SerializedName and is changed through setCaption; the Parcel carries it along with
     * the other strings, including a null value.
     */
    private String caption= "";

    @SerializedName("VHC_IMAGE")
    private String vhcImage;

    @SerializedName("CAMERA_FRAME")
    private String cameraFrame;


    protected ImageCategory(Parcel in) {
        imcId = in.readString();
        label = in.readString();
        iconLink = in.readString();
        mandatory = in.readString();
        group = in.readString();
        caption = in.readString();
        vhcImage = in.readString();
        cameraFrame = in.readString();
    }

    public String getImcId() {
        return imcId;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the raw IS_MANDATORY string, not a boolean, so callers decide which values count as
     * mandatory.
     */
    public String isMandatory() {
        return mandatory;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getGroup() {
        return group;
    }

    public String getVhcImage() {
        return vhcImage;
    }

    public void setVhcImage(String vhcImage) {
        this.vhcImage = vhcImage;
    }

    public String getCameraFrame() {
        return cameraFrame;
    }

    public static final Creator<ImageCategory> CREATOR = new Creator<ImageCategory>() {
        @Override
        public ImageCategory createFromParcel(Parcel in) {
            return new ImageCategory(in);
        }

        @Override
        public ImageCategory[] newArray(int size) {
            return new ImageCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the protected constructor; iconLink has no getter but is still written and
        // read back.
        dest.writeString(imcId);
        dest.writeString(label);
        dest.writeString(iconLink);
        dest.writeString(mandatory);
        dest.writeString(group);
        dest.writeString(caption);
        dest.writeString(vhcImage);
        dest.writeString(cameraFrame);
    }
}
