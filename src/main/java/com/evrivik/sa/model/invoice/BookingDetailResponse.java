/*
 * Holds the parsed body of a booking detail response. Gson fills each field from the upper-case
 * JSON key named in its annotation, alongside whatever BaseResponse maps. VHC and IMAGES both
 * become lists of VehicleImageSet. A key missing from the JSON leaves its field null, so callers
 * must check before use.
 */
package com.evrivik.sa.model.invoice;

import com.google.gson.annotations.SerializedName;
import com.evrivik.sa.model.BaseResponse;
import com.evrivik.sa.model.BookingDetail;
import com.evrivik.sa.model.VehicleImageSet;
import com.evrivik.sa.model.ImageCategory;
import com.evrivik.sa.model.Voucher;

import java.util.List;

public class BookingDetailResponse extends BaseResponse{
    @SerializedName("BOOKING")
    private BookingDetail booking;

    @SerializedName("VHC")
    private List<VehicleImageSet> vehicles;

    @SerializedName("IMAGE_CATEGORIES")
    private List<ImageCategory> imageCategories;

    @SerializedName("IMAGES")
    private List<VehicleImageSet> images;

    @SerializedName("VOUCHER")
    private Voucher voucher;

    @SerializedName("INVOICE")
    private InvoiceAttachment invoice;

    public BookingDetail getBooking() {
        return booking;
    }

    public List<VehicleImageSet> getVehicles() {
        return vehicles;
    }

    public List<ImageCategory> getImageCategories() {
        return imageCategories;
    }

    public List<VehicleImageSet> getImages() {
        return images;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    public InvoiceAttachment getInvoice() {
        return invoice;
    }

    /**
     * Wraps the INVOICE object, of which only the FILE_LINK string is read.
     */
    public class InvoiceAttachment {
        @SerializedName("FILE_LINK")
        private String fileLink;

        public String getFileLink() {
            return fileLink;
        }
    }
}
