/*
 * Read-only pair of id and description strings from the VM_ID and VM_DESC keys; Gson writes the
 * private fields directly, since no setters or constructor are declared.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

public class VendorInfo {
    @SerializedName("VM_ID")
    private String vmId;

    @SerializedName("VM_DESC")
    private String vmDesc;

    public String getVmId() {
        return vmId;
    }

    public String getVmDesc() {
        return vmDesc;
    }
}
