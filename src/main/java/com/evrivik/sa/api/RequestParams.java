/*
 * Builds the request bodies for the map-based ApiService endpoints. Each method puts its arguments
 * into a new HashMap under the upper-case keys the server expects, and Gson turns that map into
 * the JSON body. Methods returning Map<String, Object> carry lists, numbers or booleans as well as
 * strings. Several methods print the map through AppUtils.logJson before returning it, and
 * checkinParams and checkoutParams add the device id themselves.
 */
package com.evrivik.sa.api;

import com.evrivik.ui.AppUtils;
import com.evrivik.sa.model.Employee2;
import com.evrivik.sa.model.InspectionCategories;
import com.evrivik.sa.model.ServiceItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    /**
     * Used by LoginPresenter.login; the password and notification token go into the body beside
     * the email, and this map is not logged.
     */
    public static Map<String, String> signInParams(String email, String password, String token) {
        Map<String, String> params = new HashMap<>();

        params.put("EMAIL", email);
        params.put("PASSWORD", password);
        params.put("NOTIFICATION_TOKEN", token);

        return params;
    }

    /**
     * bookingIdOnlyParams and bookingIdDetailParams build the same single-key map, for example
     * {BOOKING_ID: 42}.
     */
    public static Map<String, String> bookingIdParams(String id) {
        Map<String, String> params = new HashMap<>();

        params.put("BOOKING_ID", id);

        return params;
    }

    /**
     * Gives the same map as scheduleDateParams: one DATE key that holds the caller's string as is,
     * with no formatting.
     */
    public static Map<String, String> dateParams(String date) {
        Map<String, String> params = new HashMap<>();

        params.put("DATE", date);

        return params;
    }

    public static Map<String, String> bookingIdOnlyParams(String bookingId) {
        Map<String, String> params = new HashMap<>();

        params.put("BOOKING_ID", bookingId);

        return params;
    }

    /**
     * IS_CERTIFICATION is an Integer, so it is written as a JSON number, for example 1, not as
     * text.
     */
    public static Map<String, Object> certificationParams(String bookingId, Integer isCertification) {
        Map<String, Object> params = new HashMap<>();

        params.put("BOOKING_ID", bookingId);
        params.put("IS_CERTIFICATION", isCertification);

        return params;
    }

    /**
     * Gson writes the mechanic list as a JSON array of Employee2 objects; the map is logged before
     * it is returned.
     */
    public static Map<String, Object> updateMechanicParams(String bookingId, List<Employee2> mechanic) {
        Map<String, Object> params = new HashMap<>();

        params.put("BOOKING_ID", bookingId);
        params.put("MECHANIC", mechanic);

        AppUtils.logJson("updateMechanic", params);

        return params;
    }

    public static Map<String, Object> remarksParams(String bookingId, String saRemarks) {
        Map<String, Object> params = new HashMap<>();

        params.put("BOOKING_ID", bookingId);
        params.put("SA_REMARKS", saRemarks);

        return params;
    }

    /**
     * All three ids stay strings, even though the map type allows any value.
     */
    public static Map<String, Object> vehicleTransParams(String vbId, String vtId, String vtransId) {
        Map<String, Object> params = new HashMap<>();

        params.put("VB_ID", vbId);
        params.put("VT_ID", vtId);
        params.put("VTRANS_ID", vtransId);

        return params;
    }

    /**
     * SERVICE holds the ServiceItem list, which is written as a JSON array next to the booking and
     * VS_ID.
     */
    public static Map<String, Object> serviceParams(String bookingId, String vsId, List<ServiceItem> service) {
        Map<String, Object> params = new HashMap<>();

        params.put("BOOKING_ID", bookingId);
        params.put("VS_ID", vsId);
        params.put("SERVICE", service);

        return params;
    }

    public static Map<String, String> checkinParams(String bookingId, String code) {
        Map<String, String> params = new HashMap<>();

        params.put("BOOKING_ID", bookingId);
        params.put("VERIFICATION_CODE", code);
        // The device id is fetched here rather than passed in, so callers supply only the booking
        // and the verification code.
        params.put("DEVICE_ID", AppUtils.getDeviceId());

        AppUtils.logJson("CHECKIN", params);

        return params;
    }

    public static Map<String, String> checkoutParams(String bookingId) {
        Map<String, String> params = new HashMap<>();

        params.put("BOOKING_ID", bookingId);
        params.put("DEVICE_ID", AppUtils.getDeviceId());

        AppUtils.logJson("CHECKOUT", params);

        return params;
    }

    public static Map<String, String> employeeMailParams(String employeeMail) {
        Map<String, String> params = new HashMap<>();

        params.put("EMPLOYEE_MAIL", employeeMail);

        return params;
    }

    public static Map<String, String> changePasswordParams(String oldPass, String pass, String confirmPass) {
        Map<String, String> params = new HashMap<>();

        params.put("OLD_PASSWORD", oldPass);
        params.put("PASSWORD", pass);
        params.put("CONFIRM_PASSWORD", confirmPass);

        return params;
    }

    /**
     * These four vehicle-detail builders all log under the tag getVehicleDetail, so the log line
     * alone does not tell them apart.
     */
    public static Map<String, String> uvVehicleDetailParams(String uvId) {
        Map<String, String> params = new HashMap<>();

        params.put("UV_ID", uvId);

        AppUtils.logJson("getVehicleDetail", params);

        return params;
    }

    public static Map<String, String> vsVehicleDetailParams(String vsId) {
        Map<String, String> params = new HashMap<>();

        params.put("VS_ID", vsId);

        AppUtils.logJson("getVehicleDetail", params);

        return params;
    }

    public static Map<String, String> uvVrsParams(String uvId, String vrsId) {
        Map<String, String> params = new HashMap<>();

        params.put("UV_ID", uvId);
        params.put("VRS_ID", vrsId);

        AppUtils.logJson("getVehicleDetail", params);

        return params;
    }

    /**
     * The uvmId argument is sent under the key VM_ID.
     */
    public static Map<String, String> uvVmParams(String uvId, String uvmId) {
        Map<String, String> params = new HashMap<>();

        params.put("UV_ID", uvId);
        params.put("VM_ID", uvmId);

        AppUtils.logJson("getVehicleDetail", params);

        return params;
    }

    /**
     * Several argument names differ from their keys: vt goes to VTRANS_ID, uvEngine to
     * UV_ENGINE_NO, uvPlate to UV_LICENSE_PLATE, uvAssemble to UV_ASSEMBLE_YEAR and kmId to KM.
     * All fourteen values are strings matched by position, so two swapped string arguments still
     * compile but send the wrong fields.
     */
    public static Map<String, String> updateUserVehicleParams(String bookingId, String uvId, String vmId, String vrsId, String vsId, String ccId, String vfId, String vcId, String vt, String uvEngine, String uvPlate, String uvAssemble, String kmId, String vin) {
        Map<String, String> params = new HashMap<>();

        params.put("BOOKING_ID", bookingId);
        params.put("UV_ID", uvId);
        params.put("VM_ID", vmId);
        params.put("VRS_ID", vrsId);
        params.put("VS_ID", vsId);
        params.put("CC_ID", ccId);
        params.put("VF_ID", vfId);
        params.put("VC_ID", vcId);
        params.put("VTRANS_ID", vt);
        params.put("UV_ENGINE_NO", uvEngine);
        params.put("UV_LICENSE_PLATE", uvPlate);
        params.put("UV_ASSEMBLE_YEAR", uvAssemble);
        params.put("KM", kmId);
        params.put("VIN", vin);

        AppUtils.logJson("updateUserVehicle", params);

        return params;
    }

    public static Map<String, String> keyParams(String keyParam) {
        Map<String, String> params = new HashMap<>();

        params.put("KEY", keyParam);

        return params;
    }

    /**
     * ktp is sent under KTP; all six customer fields are plain strings.
     */
    public static Map<String, String> addCustomerParams(String phone, String email, String ktp, String name, String address, String postalCode) {
        Map<String, String> params = new HashMap<>();

        params.put("PHONE", phone);
        params.put("EMAIL", email);
        params.put("KTP", ktp);
        params.put("NAME", name);
        params.put("ADDRESS", address);
        params.put("POSTAL_CODE", postalCode);

        return params;
    }

    public static Map<String, String> phoneParams(String phone) {
        Map<String, String> params = new HashMap<>();

        params.put("PHONE", phone);

        return params;
    }

    public static Map<String, String> scheduleDateParams(String date) {
        Map<String, String> params = new HashMap<>();

        params.put("DATE", date);

        return params;
    }

    /**
     * schedule is sent as TIME and serviceDate as DATE, so a booking carries its date and time
     * slot as two separate strings; the map is logged under the tag doBookingBody.
     */
    public static Map<String, Object> doBookingParams(String phone, String uv, List<ServiceItem> service, String schedule, String km, String remarks, String serviceDate) {
        Map<String, Object> params = new HashMap<>();

        params.put("PHONE", phone);
        params.put("UV_ID", uv);
        params.put("SERVICE", service);
        params.put("TIME", schedule);
        params.put("KM", km);
        params.put("REMARKS", remarks);
        params.put("DATE", serviceDate);

        AppUtils.logJson("doBookingBody : ", params);

        return params;
    }

    public static Map<String, String> bookingIdDetailParams(String bookingId) {
        Map<String, String> params = new HashMap<>();

        params.put("BOOKING_ID", bookingId);

        return params;
    }

    /**
     * categories must not be null, because getCategories() is called on it; its result goes under
     * CATEGORIES, and hasImages becomes a JSON boolean.
     */
    public static Map<String, Object> inspectionParams(String bookingId, InspectionCategories categories, boolean hasImages) {
        Map<String, Object> params = new HashMap<>();

        params.put("BOOKING_ID", bookingId);
        params.put("CATEGORIES", categories.getCategories());
        params.put("HAS_IMAGES", hasImages);

        return params;
    }
}
