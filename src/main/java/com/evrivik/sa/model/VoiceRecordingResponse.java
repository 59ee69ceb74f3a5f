/*
 * Reply envelope holding a list of InspectionVoiceCategory entries, made Parcelable, plus static
 * helpers that inspect any such list by its category names. Only the category list goes into the
 * Parcel, so the inherited status, message and token come back null after unparcelling.
 * hasNamedCategories relies on countNamedCategories. getCategoryNames collects the names in list
 * order and hands them to StringListUtils.normalizeList.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evrivik.ui.StringListUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceRecordingResponse extends BaseResponse implements Parcelable {
    @SerializedName("VOICE_RECORDING_CATEGORIES")
    public List<InspectionVoiceCategory> voiceRecordingCategories;

    protected VoiceRecordingResponse(Parcel in) {
        voiceRecordingCategories = in.createTypedArrayList(InspectionVoiceCategory.CREATOR);
    }

    public List<InspectionVoiceCategory> getVoiceRecordingCategories() {
        return voiceRecordingCategories;
    }

    public void setVoiceRecordingCategories(ArrayList<InspectionVoiceCategory> voiceRecordingCategories) {
        this.voiceRecordingCategories = voiceRecordingCategories;
    }

    public static final Creator<VoiceRecordingResponse> CREATOR = new Creator<VoiceRecordingResponse>() {
        @Override
        public VoiceRecordingResponse createFromParcel(Parcel in) {
            return new VoiceRecordingResponse(in);
        }

        @Override
        public VoiceRecordingResponse[] newArray(int size) {
            return new VoiceRecordingResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(voiceRecordingCategories);
    }

    public static boolean hasNamedCategories(List<InspectionVoiceCategory> categories) {
        return countNamedCategories(categories) > 0;
    }

    /**
     * Counts the entries whose getName() is neither null nor empty according to TextUtils.isEmpty;
     * for example, names "A", "" and null give 1. A null list or a null element throws
     * NullPointerException.
     */
    public static int countNamedCategories(List<InspectionVoiceCategory> categories) {
        int namedCount = 0;
        for (int index = 0; index < categories.size(); index++) {
            if (!TextUtils.isEmpty(categories.get(index).getName())) {
                namedCount += 1;
            }
        }
        return namedCount;
    }

    /**
     * Names are added unfiltered, so null or empty names also reach normalizeList, whose handling
     * decides the returned array.
     */
    public static String[] getCategoryNames(List<InspectionVoiceCategory> categories) {
        ArrayList<String> categoryNames = new ArrayList<>();
        for (InspectionVoiceCategory category : categories) {
            categoryNames.add(category.getName());
        }
        return StringListUtils.normalizeList(categoryNames);
    }
}
