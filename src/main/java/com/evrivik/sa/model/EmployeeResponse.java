/*
 * Reply envelope whose EMPLOYEE array Gson turns into a list of Employee2, alongside the inherited
 * status, message and token.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeResponse extends BaseResponse {

    @SerializedName("EMPLOYEE")
    public List<Employee2> employees;

    public List<Employee2> getEmployees() {
        return employees;
    }
}
