/*
 * Declares the server's REST endpoints for Retrofit, which turns each method into a Call whose
 * path is resolved against the base URL set in ApiClient. Most endpoints take a Map that the Gson
 * converter writes as the JSON request body, so the map keys built in RequestParams become the
 * JSON field names. The multipart methods send a BOOKING_ID text part alongside file parts, and
 * two methods take a full URL instead of a fixed path. Nothing is sent until the caller executes
 * or enqueues the returned Call.
 */
package com.evrivik.sa.api;

import com.evrivik.sa.model.AvailableSlot;
import com.evrivik.sa.model.BaseResponse;
import com.evrivik.sa.model.BookingList;
import com.evrivik.sa.model.BookingResponse;
import com.evrivik.sa.model.CheckInResponse;
import com.evrivik.sa.model.CustomerList;
import com.evrivik.sa.model.Employee;
import com.evrivik.sa.model.EmployeeResponse;
import com.evrivik.sa.model.ImageCategoryList;
import com.evrivik.sa.model.InspectionResponse;
import com.evrivik.sa.model.PitStopList;
import com.evrivik.sa.model.ServiceBundle;
import com.evrivik.sa.model.VehicleGallery;
import com.evrivik.sa.model.VehicleSpec;
import com.evrivik.sa.model.VoiceRecordingResponse;
import com.evrivik.sa.model.invoice.BookingDetailResponse;
import com.evrivik.sa.model.invoice.InvoiceGroups;
import com.evrivik.sa.model.vehicle.UserVehicle;
import com.evrivik.sa.model.vehicle.VehicleDetailResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

public interface ApiService {
    @POST("logout")
    Call<BaseResponse> logout();

    /**
     * Sends the booking id, the VHC data and the removed-image list as named text parts, plus any
     * number of file parts; each MultipartBody.Part carries its own form name.
     */
    @Multipart
    @POST("updateVhc")
    Call<BaseResponse> updateVehicleWithImages(
            @Part("BOOKING_ID") RequestBody bookingId,
            @Part("VHC") RequestBody vhc,
            @Part("REMOVED_IMAGES") RequestBody removedImages,
            @Part List<MultipartBody.Part> files
    );

    /**
     * Shares the updateVhc path with the method above but sends only the booking id and files,
     * without VHC or REMOVED_IMAGES parts.
     */
    @Multipart
    @POST("updateVhc")
    Call<BaseResponse> updateVehicleImages(
            @Part("BOOKING_ID") RequestBody bookingId,
            @Part List<MultipartBody.Part> files
    );

    /**
     * Vehicle, document and damage images go out as three file lists in one request; the server
     * can tell them apart only by the names set inside each part.
     */
    @Multipart
    @POST("addInspectionResultImages")
    Call<BaseResponse> addInspectionImages(
            @Part("BOOKING_ID") RequestBody bookingId,
            @Part List<MultipartBody.Part> vehicles,
            @Part List<MultipartBody.Part> documents,
            @Part List<MultipartBody.Part> damages
    );

    /**
     * bookingId is placed into the path, so booking 42 posts to uploadInvoice/42/submit; the
     * invoice itself is a single file part.
     */
    @Multipart
    @POST("uploadInvoice/{bookingId}/submit")
    Call<BaseResponse> uploadInvoice(
            @Path("bookingId") String bookingId,
            @Part MultipartBody.Part file
    );

    @Multipart
    @POST("add-voice-recording-result")
    Call<BaseResponse> addVoiceRecordingResult(
            @Part("BOOKING_ID") RequestBody bookingId,
            @Part List<MultipartBody.Part> files
    );

    /**
     * getVehicleCatalogue and getReimburseDetail have no fixed path string. The caller's url argument alone
     * decides where the request goes.
     */
    @GET
    Call<VehicleDetailResponse> getVehicleCatalogue(@Url String url);

    @GET
    Call<BookingDetailResponse> getReimburseDetail(@Url String url);

    @GET("voice-recording-categories")
    Call<VoiceRecordingResponse> getVoiceRecordingCategories();

    @GET("getInspectionImageCategories")
    Call<ImageCategoryList> getInspectionImageCategories();

    @GET("getReimburse")
    Call<InvoiceGroups> getReimburse();

    /**
     * The response body is parsed as an Employee; LoginPresenter reads its status, token and
     * profile fields from it.
     */
    @POST("signin")
    Call<Employee> signin(@Body Map<String, String> param);

    @POST("forgotPassword")
    Call<BaseResponse> forgotPassword(@Body Map<String, String> param);

    @POST("changePassword")
    Call<BaseResponse> changePassword(@Body Map<String, String> param);

    @POST("getVhc")
    Call<VehicleGallery> getVehicles(@Body Map<String, String> param);

    @POST("getBooking")
    Call<BookingList> getBookings(@Body Map<String, String> param);

    @POST("getBookingDetail")
    Call<BookingResponse> getBookingDetail(@Body Map<String, String> param);

    /**
     * Map<String, Object> bodies let values be lists or numbers, such as a mechanic list or a
     * certification flag, which Gson writes as JSON arrays and numbers.
     */
    @POST("getMechanic")
    Call<EmployeeResponse> getMechanic(@Body Map<String, Object> param);

    @POST("assignMechanic")
    Call<BaseResponse> assignMechanic(@Body Map<String, Object> param);

    @POST("checkin")
    Call<CheckInResponse> checkin(@Body Map<String, String> param);

    @POST("checkout")
    Call<BaseResponse> checkout(@Body Map<String, String> param);

    @POST("getServiceCategoryType")
    Call<ServiceBundle> getServiceCategoryTypes(@Body Map<String, Object> param);

    @POST("updateBookingDetail")
    Call<BaseResponse> updateBookingDetail(@Body Map<String, Object> param);

    @POST("updateRemarksBySa")
    Call<BaseResponse> updateRemarksBySa(@Body Map<String, Object> param);

    @POST("getWalkinCustomerByKey")
    Call<CustomerList> getWalkinCustomerByKey(@Body Map<String, String> param);

    @POST("getWalkinCustomerDetail")
    Call<AvailableSlot> getWalkinCustomerDetail(@Body Map<String, String> param);

    @POST("getAvailableBookingSchedule")
    Call<PitStopList> getAvailableBookingSchedule(@Body Map<String, String> param);

    @POST("getVehicleDetail")
    Call<VehicleSpec> getVehicleDetail(@Body Map<String, String> param);

    @POST("updateUserVehicle")
    Call<BaseResponse> updateUserVehicle(@Body Map<String, String> param);

    @POST("addWalkinCustomer")
    Call<BaseResponse> addWalkinCustomer(@Body Map<String, String> param);

    /**
     * Unlike the map-based endpoints, the body here is a UserVehicle object whose fields Gson maps
     * to JSON.
     */
    @POST("addWalkinCustomerVehicle")
    Call<BaseResponse> addWalkinVehicle(@Body UserVehicle userVehicle);

    @POST("doBooking")
    Call<BaseResponse> doBooking(@Body Map<String, Object> param);

    @POST("getInspectionList")
    Call<InspectionResponse> getInspectionList(@Body Map<String, String> param);

    /**
     * Like getInspectionList, this returns an InspectionResponse rather than a BaseResponse.
     */
    @POST("addInspectionResult")
    Call<InspectionResponse> addInspectionResult(@Body Map<String, Object> param);
}
