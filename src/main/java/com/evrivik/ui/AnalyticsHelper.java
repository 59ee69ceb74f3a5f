/*
 * Sends Firebase Analytics events for app opening, sign-in and booking-screen actions through one
 * shared object. Each log method builds a new Bundle, adds at most one string parameter, and
 * passes a fixed event name to the FirebaseAnalytics object held by MyApplication. Every method
 * except logAppOpen first refreshes the analytics user id from the stored email. The constructor
 * creates that analytics object when MyApplication has none yet, so it relies on
 * MyApplication.onCreate having already set the application instance.
 */
package com.evrivik.ui;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evrivik.sa.dialog.AppPreferences;

public class AnalyticsHelper {
    /**
     * Public and writable from anywhere; getInstance fills it on first use and returns the same
     * object afterwards.
     */
    public static AnalyticsHelper instance;

    /**
     * Synchronized so that two threads calling it for the first time cannot both see null and
     * build two objects.
     */
    public static synchronized AnalyticsHelper getInstance()
    {
        if (instance == null)
            instance = new AnalyticsHelper();
        return instance;
    }

    private AnalyticsHelper()
    {
        instance = this;
        // MyApplication normally creates the analytics object in onCreate; this creates it if that
        // has not happened yet.
        if (MyApplication.getInstance().getAnalytics()==null)
        {
            MyApplication.getInstance().initAnalytics();
        }
    }
    /**
     * Sends the standard APP_OPEN event with no parameters and, unlike the other methods, leaves
     * the user id as it was.
     */
    public void logAppOpen()
    {
        Bundle bundle = new Bundle();
        MyApplication.getInstance().getAnalytics().logEvent(FirebaseAnalytics.Event.APP_OPEN,bundle);
    }
    public void updateUserId()
    {
        // An empty stored email skips setUserId, so whatever user id was set earlier stays
        // attached to later events.
        String email=AppPreferences.getInstance().getEmail();
        if (!email.equals("")) {
            MyApplication.getInstance().getAnalytics().setUserId(email);
        }

    }
    /**
     * Sends any event name the caller gives, with no parameters.
     */
    public void logEvent(String event)
    {
        Bundle bundle = new Bundle();
        updateUserId();
        MyApplication.getInstance().getAnalytics().logEvent(event,bundle);
    }
    public void logSignIn()
    {
        Bundle bundle = new Bundle();
        updateUserId();
        MyApplication.getInstance().getAnalytics().logEvent("sign_in",bundle);
    }
    public void logSignInError()
    {
        Bundle bundle = new Bundle();
        updateUserId();
        MyApplication.getInstance().getAnalytics().logEvent("sign_in_error",bundle);
    }
    /**
     * For example, logCheckIn("B7") sends "click_check_in" with booking_id set to "B7"; the
     * methods below follow the same pattern with their own event names.
     */
    public void logCheckIn(String bookingId)
    {
        Bundle bundle = new Bundle();
        updateUserId();
        bundle.putString("booking_id",bookingId);
        MyApplication.getInstance().getAnalytics().logEvent("click_check_in",bundle);
    }
    public void logCheckOut(String bookingId)
    {
        Bundle bundle = new Bundle();
        updateUserId();
        bundle.putString("booking_id",bookingId);
        MyApplication.getInstance().getAnalytics().logEvent("click_check_out",bundle);
    }
    public void logBookingCardClick(String bookingId)
    {
        Bundle bundle = new Bundle();
        updateUserId();
        bundle.putString("booking_id",bookingId);
        MyApplication.getInstance().getAnalytics().logEvent("click_booking_card",bundle);
    }
    /**
     * The date is sent exactly as the caller passes it, under the key "pick_date" rather than
     * "booking_id".
     */
    public void logPickDate(String date)
    {
        Bundle bundle = new Bundle();
        updateUserId();
        bundle.putString("pick_date",date);
        MyApplication.getInstance().getAnalytics().logEvent("pick_date",bundle);
    }
    public void logUploadPhoto(String bookingId)
    {
        Bundle bundle = new Bundle();
        updateUserId();
        bundle.putString("booking_id",bookingId);
        MyApplication.getInstance().getAnalytics().logEvent("click_upload_photo",bundle);
    }
    public void logEditServices(String bookingId)
    {
        Bundle bundle = new Bundle();
        updateUserId();
        bundle.putString("booking_id",bookingId);
        MyApplication.getInstance().getAnalytics().logEvent("edit_services",bundle);
    }
    public void logEditMechanics(String bookingId)
    {
        Bundle bundle = new Bundle();
        updateUserId();
        bundle.putString("booking_id",bookingId);
        MyApplication.getInstance().getAnalytics().logEvent("edit_mechanics",bundle);
    }
    public void logSaveServices(String bookingId)
    {
        Bundle bundle = new Bundle();
        updateUserId();
        bundle.putString("booking_id",bookingId);
        MyApplication.getInstance().getAnalytics().logEvent("save_services",bundle);
    }
    public void logSaveMechanics(String bookingId)
    {
        Bundle bundle = new Bundle();
        updateUserId();
        bundle.putString("booking_id",bookingId);
        MyApplication.getInstance().getAnalytics().logEvent("save_mechanics",bundle);
    }
    /**
     * Used for "save_vhc", the last event here that carries a booking_id parameter.
     */
    public void logSaveVhc(String bookingId)
    {
        Bundle bundle = new Bundle();
        updateUserId();
        bundle.putString("booking_id",bookingId);
        MyApplication.getInstance().getAnalytics().logEvent("save_vhc",bundle);
    }


}
