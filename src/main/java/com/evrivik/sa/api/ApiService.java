package com.evrivik.sa.api;

import com.evrivik.sa.model.AvailableSlot;
import com.evrivik.sa.model.BaseResponse;
import com.evrivik.sa.model.BookingList;
import com.evrivik.sa.model.BookingResponse;
import com.evrivik.sa.model.BookingResponse2;
import com.evrivik.sa.model.CustomerList;
import com.evrivik.sa.model.Employee;
import com.evrivik.sa.model.EmployeeResponse;
import com.evrivik.sa.model.ImageCategoryResponse;
import com.evrivik.sa.model.InspectionResponse;
import com.evrivik.sa.model.PitStopList;
import com.evrivik.sa.model.ServiceBundle;
import com.evrivik.sa.model.VehicleGallery;
import com.evrivik.sa.model.VehicleSpec;
import com.evrivik.sa.model.VoiceRecordingResponse;
import com.evrivik.sa.model.invoice.BookingDetail;
import com.evrivik.sa.model.invoice.InvoiceGroups;
import com.evrivik.sa.model.vehicle.UserVehicle;
import com.evrivik.sa.model.vehicle.VehicleDetailResponse;

import d.aa;
import d.v;

import f.b.l;
import f.b.o;
import f.b.q;
import f.b.w;

import java.util.List;
import java.util.Map;

/**
 * Each method names one server endpoint by its annotation string. Several Java names differ from
 * the endpoint: getVehicles uses "getVhc", addWalkinVehicle uses "addWalkinCustomerVehicle", and
 * getBookings uses "getBooking".
 */
public interface ApiService {
    @o(a = "logout")
    f.b_2<BaseResponse> logout();

    /**
     * This method and updateVehicleImages use the same "updateVhc" endpoint. The shorter one sends
     * only the booking ID and files, leaving out the VHC and REMOVED_IMAGES parts.
     */
    @l
    @o(a = "updateVhc")
    f.b_2<BaseResponse> updateVehicleWithImages(
            @q(a = "BOOKING_ID") aa bookingId,
            @q(a = "VHC") aa vhc,
            @q(a = "REMOVED_IMAGES") aa removedImages,
            @q List<v.b_2> files
    );

    @l
    @o(a = "updateVhc")
    f.b_2<BaseResponse> updateVehicleImages(
            @q(a = "BOOKING_ID") aa bookingId,
            @q List<v.b_2> files
    );

    /**
     * The three file lists are separate parameters, so each list can be passed independently of
     * the others.
     */
    @l
    @o(a = "addInspectionResultImages")
    f.b_2<BaseResponse> addInspectionImages(
            @q(a = "BOOKING_ID") aa bookingId,
            @q List<v.b_2> file,
            @q List<v.b_2> file2,
            @q List<v.b_2> file3
    );

    /**
     * bookingId fills the {bookingId} segment of the path instead of a body field, unlike the
     * other booking endpoints.
     */
    @l
    @o(a = "uploadInvoice/{bookingId}/submit")
    f.b_2<BaseResponse> uploadInvoice(
            @f.b.s(a = "bookingId") String bookingId,
            @q v.b_2 file
    );

    @l
    @o(a = "add-voice-recording-result")
    f.b_2<BaseResponse> addVoiceRecordingResult(
            @q(a = "BOOKING_ID") aa bookingId,
            @q List<v.b_2> files
    );

    /**
     * fetchUrl and fetchRecordingUrl have no fixed path string. The caller's url argument alone
     * decides where the request goes.
     */
    @f.b.f_2
    f.b_2<VehicleDetailResponse> fetchUrl(@w String url);

    @f.b.f_2
    f.b_2<BookingDetail> fetchRecordingUrl(@w String url);

    @f.b.f_2(a = "voice-recording-categories")
    f.b_2<VoiceRecordingResponse> getVoiceRecordingCategories();

    @f.b.f_2(a = "getInspectionImageCategories")
    f.b_2<ImageCategoryResponse> getInspectionImageCategories();

    @f.b.f_2(a = "getReimburse")
    f.b_2<InvoiceGroups> getReimburse();

    @o(a = "signin")
    f.b_2<Employee> signin(@f.b.a_2 Map<String, String> param);

    @o(a = "forgotPassword")
    f.b_2<BaseResponse> forgotPassword(@f.b.a_2 Map<String, String> param);

    @o(a = "changePassword")
    f.b_2<BaseResponse> changePassword(@f.b.a_2 Map<String, String> param);

    @o(a = "getVhc")
    f.b_2<VehicleGallery> getVehicles(@f.b.a_2 Map<String, String> param);

    @o(a = "getBooking")
    f.b_2<BookingList> getBookings(@f.b.a_2 Map<String, String> param);

    @o(a = "getBookingDetail")
    f.b_2<BookingResponse> getBookingDetail(@f.b.a_2 Map<String, String> param);

    /**
     * Endpoints whose bodies carry lists, integers or booleans take Map<String, Object>. The
     * others take String-only maps, which matches what the RequestParams builders return.
     */
    @o(a = "getMechanic")
    f.b_2<EmployeeResponse> getMechanic(@f.b.a_2 Map<String, Object> param);

    @o(a = "assignMechanic")
    f.b_2<BaseResponse> assignMechanic(@f.b.a_2 Map<String, Object> param);

    @o(a = "checkin")
    f.b_2<BookingResponse2> checkin(@f.b.a_2 Map<String, String> param);

    @o(a = "checkout")
    f.b_2<BaseResponse> checkout(@f.b.a_2 Map<String, String> param);

    @o(a = "getServiceCategoryType")
    f.b_2<ServiceBundle> getServiceCategoryTypes(@f.b.a_2 Map<String, Object> param);

    @o(a = "updateBookingDetail")
    f.b_2<BaseResponse> updateBookingDetail(@f.b.a_2 Map<String, Object> param);

    @o(a = "updateRemarksBySa")
    f.b_2<BaseResponse> updateRemarksBySa(@f.b.a_2 Map<String, Object> param);

    @o(a = "getWalkinCustomerByKey")
    f.b_2<CustomerList> getWalkinCustomerByKey(@f.b.a_2 Map<String, String> param);

    @o(a = "getWalkinCustomerDetail")
    f.b_2<AvailableSlot> getWalkinCustomerDetail(@f.b.a_2 Map<String, String> param);

    @o(a = "getAvailableBookingSchedule")
    f.b_2<PitStopList> getAvailableBookingSchedule(@f.b.a_2 Map<String, String> param);

    @o(a = "getVehicleDetail")
    f.b_2<VehicleSpec> getVehicleDetail(@f.b.a_2 Map<String, String> param);

    @o(a = "updateUserVehicle")
    f.b_2<BaseResponse> updateUserVehicle(@f.b.a_2 Map<String, String> param);

    @o(a = "addWalkinCustomer")
    f.b_2<BaseResponse> addWalkinCustomer(@f.b.a_2 Map<String, String> param);

    /**
     * This endpoint sends a UserVehicle object instead of a map.
     */
    @o(a = "addWalkinCustomerVehicle")
    f.b_2<BaseResponse> addWalkinVehicle(@f.b.a_2 UserVehicle userVehicle);

    @o(a = "doBooking")
    f.b_2<BaseResponse> doBooking(@f.b.a_2 Map<String, Object> param);

    @o(a = "getInspectionList")
    f.b_2<InspectionResponse> getInspectionList(@f.b.a_2 Map<String, String> param);

    @o(a = "addInspectionResult")
    f.b_2<InspectionResponse> addInspectionResult(@f.b.a_2 Map<String, Object> param);
}
