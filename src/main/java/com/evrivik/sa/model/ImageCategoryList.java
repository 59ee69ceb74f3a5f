/*
 * A response that adds to BaseResponse the list of image categories from IMAGE_CATEGORIES, and
 * that can pass through a Parcel as that list.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageCategoryList extends BaseResponse implements Parcelable {

    @SerializedName("IMAGE_CATEGORIES")
    public List<ImageCategory> imageCategories;

    /**
     * Rebuilds each element through ImageCategory.CREATOR; a list written as null comes back null,
     * and an empty one stays empty.
     */
    protected ImageCategoryList(Parcel in) {
        imageCategories = in.createTypedArrayList(ImageCategory.CREATOR);
    }

    public List<ImageCategory> getImageCategories() {
        return imageCategories;
    }

    /**
     * Replaces the list reference; getImageCategories returns it without copying.
     */
    public void setImageCategories(List<ImageCategory> imageCategories) {
        this.imageCategories = imageCategories;
    }

    public static final Creator<ImageCategoryList> CREATOR = new Creator<ImageCategoryList>() {
        @Override
        public ImageCategoryList createFromParcel(Parcel in) {
            return new ImageCategoryList(in);
        }

        @Override
        public ImageCategoryList[] newArray(int size) {
            return new ImageCategoryList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(imageCategories);
    }
}
