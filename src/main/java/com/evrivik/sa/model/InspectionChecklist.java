/*
 * Models one inspection checklist category. Gson fills its id, label, status and sub-categories,
 * while currentPage, notes and a flat item list are set through setters or the Parcel.
 * getItemListPerSubcategory walks the sub-categories, stamps paging, position and label data onto
 * each of their InspectionItem objects, and collects them into mItemList. Notes, the flat list and
 * the sub-category list cross a Parcel in a fixed order.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InspectionChecklist implements Parcelable {

    @SerializedName("IC_ID")
    private String icId;

    @SerializedName("IC_LABEL")
    private String icLabel;

    @SerializedName("IC_STATUS")
    private String icStatus;

    @SerializedName("sub_categories")
    private List<ItemSubCategory> subCategories;

    /**
     * Not written to the Parcel, so a copy rebuilt from one starts at 0.
     */
    private int currentPage;

    // === INSPECTION ITEM ===
    private List<InspectionItem> mItemList = new ArrayList<>();
    /**
     * Has no SerializedName key; it is set through setNotes and carried through the Parcel.
     */
    private String notes;

    public static final Creator<InspectionChecklist> CREATOR = new Creator<InspectionChecklist>() {
        @Override
        public InspectionChecklist createFromParcel(Parcel in) {
            return new InspectionChecklist(in);
        }

        @Override
        public InspectionChecklist[] newArray(int size) {
            return new InspectionChecklist[size];
        }
    };

    public InspectionChecklist() {
    }

    /**
     * Reads notes before the two lists, and mItemList before subCategories, the same order
     * writeToParcel uses.
     */
    protected InspectionChecklist(Parcel in) {
        icId = in.readString();
        icLabel = in.readString();
        icStatus = in.readString();
        notes = in.readString();
        mItemList = in.createTypedArrayList(InspectionItem.CREATOR);
        subCategories = in.createTypedArrayList(ItemSubCategory.CREATOR);
    }

    public String getIcId() {
        return icId;
    }

    public void setIcId(String icId) {
        this.icId = icId;
    }

    public String getIcLabel() {
        return icLabel;
    }

    public void setIcLabel(String icLabel) {
        this.icLabel = icLabel;
    }

    public String getIcStatus() {
        return icStatus;
    }

    public void setIcStatus(String icStatus) {
        this.icStatus = icStatus;
    }

    public List<ItemSubCategory> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(List<ItemSubCategory> subCategories) {
        this.subCategories = subCategories;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    // === INSPECTION ITEM ===
    public List<InspectionItem> getmItemList() {
        return mItemList;
    }

    public void setmItemList(List<InspectionItem> mItemList) {
        this.mItemList = mItemList;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    // each page holds at most 5 sub categories,
    // so the items of all sub categories are flattened into one list with their page set
    // e.g:
    // page 1 => category1(summary1, summary2, summary3), category2(summary1, summary2, summary3)
    public List<InspectionItem> getItemListPerSubcategory() {


        // Starts a fresh list on each call, so repeated calls do not duplicate entries; the items
        // are the same objects held in subCategories and are modified in place. A null
        // sub-category list throws on size().
        mItemList = new ArrayList<>();

        // subCategoryNo is a 1-based sub-category number, itemNo counts the sub-categories placed
        // on the current page, and pageNo starts at 1.
        int subCategoryNo = 0;
        int itemNo = 0;
        int pageNo = 1;
        for (int i=0; i<getSubCategories().size(); i++) {
            subCategoryNo++;
            itemNo++;

            for (int j=0; j<getSubCategories().get(i).getItems().size(); j++) {
                // When a sub-category's item count is 1, its items take the first item's own
                // label; otherwise every item gets the sub-category's label.
                if(getSubCategories().get(i).getItemCount() == 1) {
                    getSubCategories().get(i).getItems().get(j).setIscLabel(getSubCategories().get(i).getItems().get(0).getIiLabel());
                }  else {
                    getSubCategories().get(i).getItems().get(j).setIscLabel(getSubCategories().get(i).getIscLabel());
                }

                getSubCategories().get(i).getItems().get(j).setItemCount(getSubCategories().get(i).getItemCount());
                getSubCategories().get(i).getItems().get(j).setPage(pageNo);
                getSubCategories().get(i).getItems().get(j).setIndex(j);
                getSubCategories().get(i).getItems().get(j).setIndexSubCategory(subCategoryNo);
                // Marks as the end the item whose 1-based position equals the sub-category's item
                // count; with a count of 3, only j = 2 gets true.
                if(((j+1) == getSubCategories().get(i).getItemCount())) {
                    getSubCategories().get(i).getItems().get(j).setEnd(true);
                } else {
                    getSubCategories().get(i).getItems().get(j).setEnd(false);
                }
                mItemList.add(getSubCategories().get(i).getItems().get(j));
            }

            // Trace with 7 sub-categories: after the fifth, itemNo reaches 5, resets to 0 and
            // pageNo becomes 2, so sub-categories 6 and 7 land on page 2 whatever their item
            // counts.
            if(itemNo >= 5) {
                itemNo = 0;
                pageNo++;
            }
        }
        return mItemList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icId);
        dest.writeString(icLabel);
        dest.writeString(icStatus);
        dest.writeString(notes);
        dest.writeTypedList(mItemList);
        dest.writeTypedList(subCategories);
    }
}
