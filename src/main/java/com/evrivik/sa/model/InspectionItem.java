/*
 * Represents one inspection question. Gson fills the upper-case keyed fields from the server,
 * including the nested InspectionOption, while the private fields hold screen state such as
 * position, page, chosen answer and progress flags. Both groups travel together through
 * writeToParcel and the Parcel constructor, which must agree field for field on order and type;
 * the nested option is parcelled last with writeParcelable. Most fields have a getter and setter,
 * so a caller can build a label-only item with the String constructor and fill in the rest.
 */
package com.evrivik.sa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InspectionItem implements Parcelable {
    @SerializedName("II_ID")
    public String iiId;
    @SerializedName("II_LABEL")
    public String iiLabel;
    @SerializedName("ISC_ID")
    public String iscId;
    @SerializedName("IO_ID")
    public String ioId;
    @SerializedName("MANDATORY")
    public String mandatory;
    @SerializedName("WEIGHT")
    public String weight;
    @SerializedName("II_STATUS")
    public String iiStatus;
    @SerializedName("ISC_LABEL")
    public String iscLabel;
    @SerializedName("ITEM_COUNT")
    public int itemCount;
    @SerializedName("IS_SELECTED")
    public boolean isSelected;
    @SerializedName("ADDITIONAL_FIELD_VALUE")
    public String addtionalFieldValue;

    @SerializedName("option")
    public InspectionOption option;

    /**
     * The fields from here down have no SerializedName but are not transient, so Gson still maps
     * them by their Java names and writes them out if this object is serialized with Gson. They
     * are mainly set by callers and survive only through the Parcel.
     */
    private int index;
    private int indexSubCategory;
    private int page = 0;
    private String userIcoId;
    private String userIoId;
    private String itemChecked;
    private int choice;
    private boolean isAddProgress;
    private boolean isPick;
    private boolean isCheckbox;
    private boolean isEnd;
    private boolean isStart;
    private boolean isAdditionalFieldRequired;
    private boolean isAdditionalFieldPick;

    /**
     * Sets only the label; every other field keeps its default of null, 0 or false, so option
     * stays null until setOption is called.
     */
    public InspectionItem(String iiLabel) {
        this.iiLabel = iiLabel;
    }

    public String getItemChecked() {
        return itemChecked;
    }

    public void setItemChecked(String itemChecked) {
        this.itemChecked = itemChecked;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public String getIiId() {
        return iiId;
    }

    public void setIiId(String iiId) {
        this.iiId = iiId;
    }

    public String getIiLabel() {
        return iiLabel;
    }

    public void setIiLabel(String iiLabel) {
        this.iiLabel = iiLabel;
    }

    public String getIscId() {
        return iscId;
    }

    public void setIscId(String iscId) {
        this.iscId = iscId;
    }

    public String getIoId() {
        return ioId;
    }

    public void setIoId(String ioId) {
        this.ioId = ioId;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getIiStatus() {
        return iiStatus;
    }

    public void setIiStatus(String iiStatus) {
        this.iiStatus = iiStatus;
    }

    public InspectionOption getOption() {
        return option;
    }

    public void setOption(InspectionOption option) {
        this.option = option;
    }

    public String getUserIcoId() {
        return userIcoId;
    }

    public void setUserIcoId(String userIcoId) {
        this.userIcoId = userIcoId;
    }

    public String getUserIoId() {
        return userIoId;
    }

    public void setUserIoId(String userIoId) {
        this.userIoId = userIoId;
    }

    public boolean isPick() {
        return isPick;
    }

    public void setPick(boolean pick) {
        isPick = pick;
    }

    public int getPage() {
        return page;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getIscLabel() {
        return iscLabel;
    }

    public void setIscLabel(String iscLabel) {
        this.iscLabel = iscLabel;
    }

    public boolean isAddProgress() {
        return isAddProgress;
    }

    public void setAddProgress(boolean addProgress) {
        isAddProgress = addProgress;
    }

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public int getIndexSubCategory() {
        return indexSubCategory;
    }

    public void setIndexSubCategory(int indexSubCategory) {
        this.indexSubCategory = indexSubCategory;
    }

    public boolean isCheckbox() {
        return isCheckbox;
    }

    public void setCheckbox(boolean checkbox) {
        isCheckbox = checkbox;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public String getAddtionalFieldValue() {
        return addtionalFieldValue;
    }

    public void setAddtionalFieldValue(String addtionalFieldValue) {
        this.addtionalFieldValue = addtionalFieldValue;
    }

    public boolean isAdditionalFieldRequired() {
        return isAdditionalFieldRequired;
    }

    public void setAdditionalFieldRequired(boolean additionalFieldRequired) {
        isAdditionalFieldRequired = additionalFieldRequired;
    }

    public boolean isAdditionalFieldPick() {
        return isAdditionalFieldPick;
    }

    public void setAdditionalFieldPick(boolean additionalFieldPick) {
        isAdditionalFieldPick = additionalFieldPick;
    }

    /**
     * Reads in exactly the order writeToParcel writes: eight strings, four ints, three strings,
     * the choice int, eight booleans stored as ints, the additional field value, and finally the
     * option.
     */
    protected InspectionItem(Parcel in) {
        iiId = in.readString();
        iiLabel = in.readString();
        iscId = in.readString();
        ioId = in.readString();
        mandatory = in.readString();
        weight = in.readString();
        iiStatus = in.readString();
        iscLabel = in.readString();
        itemCount = in.readInt();
        index = in.readInt();
        indexSubCategory = in.readInt();
        page = in.readInt();
        userIcoId = in.readString();
        userIoId = in.readString();
        itemChecked = in.readString();
        choice = in.readInt();
        // A boolean is stored as an int where 1 means true; any other value reads back as false.
        isAddProgress = in.readInt() == 1;
        isPick = in.readInt() == 1;
        isCheckbox = in.readInt() == 1;
        isEnd = in.readInt() == 1;
        isStart = in.readInt() == 1;
        isSelected = in.readInt() == 1;
        isAdditionalFieldRequired = in.readInt() == 1;
        isAdditionalFieldPick = in.readInt() == 1;
        addtionalFieldValue = in.readString();
        // Uses InspectionOption's class loader so the nested object can be rebuilt. An option that
        // was null when writeParcelable ran reads back as null.
        option = in.readParcelable(InspectionOption.class.getClassLoader());
    }

    public static final Creator<InspectionItem> CREATOR = new Creator<InspectionItem>() {
        @Override
        public InspectionItem createFromParcel(Parcel in) {
            return new InspectionItem(in);
        }

        @Override
        public InspectionItem[] newArray(int size) {
            return new InspectionItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(iiId);
        parcel.writeString(iiLabel);
        parcel.writeString(iscId);
        parcel.writeString(ioId);
        parcel.writeString(mandatory);
        parcel.writeString(weight);
        parcel.writeString(iiStatus);
        parcel.writeString(iscLabel);
        parcel.writeInt(itemCount);
        parcel.writeInt(index);
        parcel.writeInt(indexSubCategory);
        parcel.writeInt(page);
        parcel.writeString(userIcoId);
        parcel.writeString(userIoId);
        parcel.writeString(itemChecked);
        parcel.writeInt(choice);
        parcel.writeInt(isAddProgress ? 1 : 0);
        parcel.writeInt(isPick ? 1 : 0);
        parcel.writeInt(isCheckbox ? 1 : 0);
        parcel.writeInt(isEnd ? 1 : 0);
        parcel.writeInt(isStart ? 1 : 0);
        parcel.writeInt(isSelected ? 1 : 0);
        parcel.writeInt(isAdditionalFieldRequired ? 1 : 0);
        parcel.writeInt(isAdditionalFieldPick ? 1 : 0);
        parcel.writeString(addtionalFieldValue);
        // writeParcelable stores the option's class name ahead of its fields, which is why the
        // reading side passes a class loader instead of calling InspectionOption.CREATOR directly.
        parcel.writeParcelable(option, i);
    }
}
