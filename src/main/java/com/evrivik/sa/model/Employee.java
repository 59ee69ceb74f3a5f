/*
 * Gson response model for one employee: picture, WS_NAME, e-mail and two mechanic flags. It has
 * getters only, so its values come from JSON alone.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

public class Employee extends BaseResponse {
    @SerializedName("EMPLOYEE_PICT")
    String employeePict;

    @SerializedName("WS_NAME")
    String wsName;

    @SerializedName("EMAIL")
    String email;

    /**
     * Boxed Booleans, so either flag is null when its key is missing, and unboxing it in a
     * condition would then throw.
     */
    @SerializedName("IS_MECHANIC")
    Boolean mechanic;

    @SerializedName("IS_SA_MECHANIC")
    Boolean saMechanic;

    public String getEmail() {
        return email;
    }

    public String getWsName() {
        return wsName;
    }

    public String getEmployeePict() {
        return employeePict;
    }

    public Boolean getSaMechanic() {
        return saMechanic;
    }

    public Boolean getMechanic() {
        return mechanic;
    }
}
