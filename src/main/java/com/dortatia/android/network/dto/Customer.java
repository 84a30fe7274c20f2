/*
 * Holds a customer profile read from JSON, exposing nullable strings as they arrive and turning
 * integer flags into booleans. isAdmin, isUnlimited, isMigrated, showGdprModal and
 * Audience.isMember are each true only when exactly 1. The JSON key increment_id fills externalId.
 */
package com.dortatia.android.network.dto;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Customer {
    String id;
    @SerializedName("increment_id")
    String externalId;
    String email;
    String firstname;
    String lastname;
    String locale;
    String currency;
    public List<Audience> audiences;
    int isAdmin;
    String nickname;
    Share invite;
    int isUnlimited;
    String referralDetails;
    CreditInfo creditInfo;
    int isMigrated;
    float referralAmount;
    int showGdprModal;

    public boolean getIsAdmin(){
        return isAdmin == 1;
    }

    @Nullable
    public String getId(){
        return id;
    }

    @Nullable
    public String getExternalId() {
        return externalId;
    }

    @Nullable
    public String getEmail() {return email; }

    @Nullable
    public String getFirstname() { return firstname; }

    @Nullable
    public String getLastname() {return lastname;}

    @Nullable
    public String getNickname() { return nickname; }

    @Nullable
    public Share getInvite() { return invite; }

    /**
     * Backed by isUnlimited; a missing field stays 0 and so reads as false.
     */
    public boolean getUnlimited() { return isUnlimited == 1; }

    @Nullable
    public String getReferralDetails() { return referralDetails; }

    @Nullable
    public CreditInfo getCreditInfo() { return creditInfo; }

    /**
     * Returns 0 when the field is absent from the payload, since an unset float field defaults to
     * 0.
     */
    public float getReferralAmount() { return referralAmount; }

    @Nullable
    public String getLocale() {
        return locale;
    }

    @Nullable
    public String getCurrency() {
        return currency;
    }

    public boolean isMigrated() { return 1 == isMigrated; }

    public boolean showGdprModal() {
        return showGdprModal == 1;
    }

    public static class Audience {
        String id;
        int isMember;

        public String getId() {
            return id;
        }

        public boolean isMember() {
            return isMember == 1;
        }
    }
}
