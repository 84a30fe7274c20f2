package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Addresses to invite, together with the sender's full name.
 */
public class InviteAddressList {
    /**
     * The annotation names the same key the field already has.
     */
    @SerializedName("fromFullName")
    public String fromFullName;

    public String[] addresses;

    public String[] getAddresses() {
        return addresses;
    }
}
