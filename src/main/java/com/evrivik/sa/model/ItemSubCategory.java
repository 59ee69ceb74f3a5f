/*
 * Sub-category of inspection items. Gson fills the ISC, IC, status, count and items fields from
 * JSON, and Parcelable lets the whole object, nested InspectionItem list included, pass between
 * Android components. The Parcel constructor and writeToParcel must stay in step, because values
 * are read back by position and not by name. isAddProgress and userNotes are set through setters,
 * and only userNotes survives parceling.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemSubCategory implements Parcelable {

    @SerializedName("ISC_ID")
    private String iscId;

    @SerializedName("ISC_LABEL")
    private String iscLabel;

    @SerializedName("IC_ID")
    private String icId;

    @SerializedName("ISC_STATUS")
    private String iscStatus;

    /**
     * Primitive int, so a missing ITEM_COUNT key leaves it 0; nothing here keeps it equal to the
     * size of items.
     */
    @SerializedName("ITEM_COUNT")
    private int itemCount;

    @SerializedName("items")
    private List<InspectionItem> items;

    /**
     * Not written to the parcel, so a copy rebuilt through CREATOR always starts with false here.
     */
    private boolean isAddProgress;

    private String  userNotes;

    /**
     * Reads in exactly the order writeToParcel writes: four strings, the int count, userNotes,
     * then the typed item list; moving or adding a field on one side without the other shifts
     * every later value.
     */
    protected ItemSubCategory(Parcel in) {
        iscId = in.readString();
        iscLabel = in.readString();
        icId = in.readString();
        iscStatus = in.readString();
        itemCount = in.readInt();
        userNotes = in.readString();
        // Uses InspectionItem.CREATOR, so InspectionItem's own read and write order must also
        // match; a list written as null comes back as null, not as an empty list.
        items = in.createTypedArrayList(InspectionItem.CREATOR);
    }

    /**
     * Sets only the label; every other field stays null, 0 or false until a setter is called.
     */
    public ItemSubCategory(String iscLabel){
        this.iscLabel = iscLabel;
    }

    public ItemSubCategory(){

    }

    /**
     * Android looks this field up by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<ItemSubCategory> CREATOR = new Creator<ItemSubCategory>() {
        @Override
        public ItemSubCategory createFromParcel(Parcel in) {
            return new ItemSubCategory(in);
        }

        @Override
        public ItemSubCategory[] newArray(int size) {
            return new ItemSubCategory[size];
        }
    };

    public String getIscId() {
        return iscId;
    }

    public void setIscId(String iscId) {
        this.iscId = iscId;
    }

    public String getIscLabel() {
        return iscLabel;
    }

    public void setIscLabel(String iscLabel) {
        this.iscLabel = iscLabel;
    }

    public String getIcId() {
        return icId;
    }

    public void setIcId(String icId) {
        this.icId = icId;
    }

    public String getIscStatus() {
        return iscStatus;
    }

    public void setIscStatus(String iscStatus) {
        this.iscStatus = iscStatus;
    }

    public List<InspectionItem> getItems() {
        return items;
    }

    public void setItems(List<InspectionItem> items) {
        this.items = items;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public boolean isAddProgress() {
        return isAddProgress;
    }

    public void setAddProgress(boolean addProgress) {
        isAddProgress = addProgress;
    }

    public String getUserNotes() {
        return userNotes;
    }

    public void setUserNotes(String userNotes) {
        this.userNotes = userNotes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iscId);
        dest.writeString(iscLabel);
        dest.writeString(icId);
        dest.writeString(iscStatus);
        dest.writeInt(itemCount);
        // userNotes goes before items, matching the Parcel constructor; the nested list is written
        // last.
        dest.writeString(userNotes);
        dest.writeTypedList(items);
    }
}
