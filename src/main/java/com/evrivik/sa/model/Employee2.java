/*
 * Gson model of one employee entry with an id, a name and an assigned flag, plus an active flag
 * that has no SerializedName key. All four fields are public and also have accessors.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

public class Employee2 {
    @SerializedName("EMPLOYEE_ID")
    public String employeeId;

    @SerializedName("EMPLOYEE_NAME")
    public String employeeName;

    /**
     * A primitive boolean, so a missing ASSIGNED key leaves false rather than null.
     */
    @SerializedName("ASSIGNED")
    public boolean assigned;

    /**
     * Starts false; changed only through setActive or direct field access.
     */
    public boolean active;

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public boolean isAssigned() {
        return assigned;
    }

    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
