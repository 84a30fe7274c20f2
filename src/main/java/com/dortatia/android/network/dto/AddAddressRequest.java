package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /v3.2/address/add/: the address plus whether it becomes the default, whether a
 * verification suggestion was used (0 no, 1 confirmed, 2 other) and an order's increment id.
 */
public class AddAddressRequest extends CartAddress {
    int suggestionUsed;

    /**
     * "default" is a Java keyword; sent as 1 or 0.
     */
    @SerializedName("default")
    int isDefault;

    String increment_id;

    public int getSuggestionUsed() {
        return suggestionUsed;
    }

    public void setSuggestionUsed(int suggestionUsed) {
        this.suggestionUsed = suggestionUsed;
    }

    public boolean isDefault() {
        return isDefault == 1;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault ? 1 : 0;
    }

    public String getIncrement_id() {
        return increment_id;
    }

    public void setIncrement_id(String increment_id) {
        this.increment_id = increment_id;
    }
}
