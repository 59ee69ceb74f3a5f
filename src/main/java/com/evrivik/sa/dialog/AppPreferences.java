/*
 * Keeps session and user settings in one private SharedPreferences file behind a lazily created
 * singleton. Each typed getter and setter maps to a fixed key through four private helpers, where
 * a missing string reads as empty and a missing flag as false. saveSession and clearSession write
 * their values and then derive LOGIN_STATUS from the stored access token, while the plain setters
 * write one key without touching the status.
 */
package com.evrivik.sa.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrivik.ui.MyApplication;

public class AppPreferences {

    /**
     * Created on first use and kept for the life of the process.
     */
    private static AppPreferences instance;
    private SharedPreferences prefs;

    private AppPreferences(Context context) {
        // All keys live in the "SHARED_PREF" file, and MODE_PRIVATE limits it to this app.
        prefs = context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE);
    }

    /**
     * Stores the application context of whatever context it gets, so the singleton holds no
     * activity; a later call with another context returns the first instance unchanged.
     */
    private static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the existing instance, or on first call builds one with MyApplication.getInstance()
     * as the context.
     */
    public static AppPreferences getInstance() {
        if (instance != null) {
            return instance;
        }

        return getInstance(MyApplication.getInstance());
    }

    private void putString2(String key, String value) {
        // apply() changes the in-memory values at once and writes to disk in the background, so a
        // read straight afterwards sees the new value; a null value removes the key.
        prefs.edit().putString(key, value).apply();
    }

    private String getString(String key) {
        return prefs.getString(key, "");
    }

    /**
     * The value is unboxed for putBoolean, so it must not be null.
     */
    private void putBoolean2(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    private Boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * For example, after setAccessToken(null) the key is gone, getString returns "", and the
     * status becomes NOT_LOGIN; any non-empty token gives LOGIN.
     */
    public void updateLoginStatus() {
        String token = getAccessToken();
        if (token.isEmpty()) {
            putString2("LOGIN_STATUS", "NOT_LOGIN");
        } else {
            putString2("LOGIN_STATUS", "LOGIN");
        }
    }

    public void saveSession(String email, String accessToken) {
        setEmail(email);
        setAccessToken(accessToken);
        updateLoginStatus();
    }

    /**
     * The token must be cleared before updateLoginStatus, because the status is read back from it;
     * WS_NAME is cleared afterwards and does not affect the status.
     */
    public void clearSession() {
        setName(null);
        setAccessToken(null);
        updateLoginStatus();
        setWsName(null);
    }

    // ACCESS_TOKEN
    public String getAccessToken() {
        return getString("ACCESS_TOKEN");
    }

    public void setAccessToken(String accessToken) {
        putString2("ACCESS_TOKEN", accessToken);
    }

    // SAVE_VHC_DONE
    public String getSaveVhcDone() {
        return getString("SAVE_VHC_DONE");
    }

    public void setSaveVhcDone(String saveVhcDone) {
        putString2("SAVE_VHC_DONE", saveVhcDone);
    }

    //EMAIL
    public String getEmail() {
        return getString("EMAIL");
    }

    public void setEmail(String email) {
        putString2("EMAIL", email);
    }

    //WS_NAME
    public String getWsName() {
        return getString("WS_NAME");
    }

    public void setWsName(String wsName) {
        putString2("WS_NAME", wsName);
    }

    //NAME
    public void setName(String name) {
        putString2("NAME", name);
    }

    //VHC_FLAG
    public void setVhcFlag(String vhcFlag) {
        putString2("VHC_FLAG", vhcFlag);
    }

    public String getVhcFlag() {
        return getString("VHC_FLAG");
    }

    //ACCESS_EDIT
    public void setAccessEdit(String accessEdit) {
        putString2("ACCESS_EDIT", accessEdit);
    }

    public String getAccessEdit() {
        return getString("ACCESS_EDIT");
    }

    // FCM_TOKEN
    public String getFcmToken() {
        return getString("FCM_TOKEN");
    }

    public void setFcmToken(String token) {
        putString2("FCM_TOKEN", token);
    }

    public void setServiceWalkin(Boolean value) {
        putBoolean2("IS_SERVICE_WALKIN", value);
    }

    public Boolean isServiceWalkin() {
        return getBoolean("IS_SERVICE_WALKIN");
    }

    public void setMechanic(Boolean value) {
        putBoolean2("IS_MECHANIC", value);
    }

    public Boolean isMechanic() {
        return getBoolean("IS_MECHANIC");
    }

    public void setSaMechanic(Boolean value) {
        putBoolean2("IS_SA_MECHANIC", value);
    }

    public Boolean isSaMechanic() {
        return getBoolean("IS_SA_MECHANIC");
    }


    public String getLoginStatus() {
        return getString("LOGIN_STATUS");
    }

    public void setEmployeePict(String emplPict) {
        putString2("EMPLOYEE_PICT", emplPict);
    }

    public String getEmployeePict() {
        return getString("EMPLOYEE_PICT");
    }

    /**
     * True while the inspection tutorial is still to be shown: a missing key reads true, and the
     * screens store false once they have shown it.
     */
    public boolean isTutorialShowed() {
        return prefs.getBoolean("TUTORIAL_SHOWED", true);
    }

    public void setTutorialShowed(boolean showed) {
        putBoolean2("TUTORIAL_SHOWED", showed);
    }

    public void setMechanicAssigned(boolean b) {
        putBoolean2("IS_MECHANIC_ASSIGNED", b);

    }

    public boolean isMechanicAssigned() {
        return getBoolean("IS_MECHANIC_ASSIGNED");
    }

    public void setVehicleUpdated(boolean b) {
        putBoolean2("IS_VEHICLE_UPDATED", b);
    }

    public boolean isVehicleUpdated() {
        return getBoolean("IS_VEHICLE_UPDATED");
    }
}
