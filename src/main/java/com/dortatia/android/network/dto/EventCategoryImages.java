/*
 * Holds a standard and an HD image URL read from JSON and carries both through an Android Parcel.
 */
package com.dortatia.android.network.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventCategoryImages implements Parcelable, Serializable {

    /**
     * The JSON keys differ from the field names, so these annotations do the mapping.
     */
    @SerializedName("iphone")
    String phone;
    @SerializedName("iphone-hd")
    String phoneHd;

    public String getPhoneHd()
    {
        return phoneHd;
    }

    public String getPhone()
    {
        return phone;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<EventCategoryImages> CREATOR = new Creator<EventCategoryImages>() {
        @Override
        public EventCategoryImages createFromParcel(Parcel source) {
            return new EventCategoryImages(source);
        }

        @Override
        public EventCategoryImages[] newArray(int size) {
            return new EventCategoryImages[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes phone first and then phoneHd; the private constructor below must read them in the
     * same order, or the two values swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(phoneHd);
    }

    private EventCategoryImages(Parcel in) {
        phone = in.readString();
        phoneHd = in.readString();
    }
}
