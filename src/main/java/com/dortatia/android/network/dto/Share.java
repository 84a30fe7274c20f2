/*
 * Carries share links per channel and moves them between Android components through Parcelable, as
 * well as through Serializable. The Pinterest link gets extra handling: its embedded "url" query
 * value is pulled out for logging.
 */
package com.dortatia.android.network.dto;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.VisibleForTesting;

import com.dortatia.android.util.ErrorHelper;

import java.io.Serializable;

public class Share implements Serializable, Parcelable {
    String facebook;
    String twitter;
    String pinterest;
    String email;
    String sms;
    String generic;

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getPinterest() {
        return pinterest;
    }

    public String getEmail() {
        return email;
    }

    public String getSms() {
        return sms;
    }

    public String getGeneric() {
        return generic;
    }

    /**
     * Uri.getQueryParameter returns the decoded first "url" value, so a link ending in
     * "?url=a%3Fb%3D1&media=x" yields "a?b=1". When the parameter is absent, the problem is
     * reported through ErrorHelper along with the full link, and a fixed value is returned so
     * callers still get a string.
     */
    public String getPinterestLogUrl() {
        // "pinterest" is a URL, of the form "http://pinterest.com/pin/create/button/?url=THING_WE_WANT_TO_KNOW&..."
        //  we want just "THING_WE_WANT_TO_KNOW", which may or may not contain query parameters of its own
        String logUrl = Uri.parse(pinterest).getQueryParameter("url");
        if (logUrl == null) {
            Throwable exception = new Exception("Pinterest share URL missing \"url\" param. pinterestUrl == " + pinterest).fillInStackTrace();
            ErrorHelper.log(exception);
            logUrl = "http://shop.example"; // fall back to the default site
        }
        return logUrl;
    }

    public static final Creator<Share> CREATOR = new Creator<Share>() {
        @Override
        public Share createFromParcel(Parcel in) {
            return new Share(in);
        }

        @Override
        public Share[] newArray(int size) {
            return new Share[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(facebook);
        parcel.writeString(twitter);
        parcel.writeString(pinterest);
        parcel.writeString(email);
        parcel.writeString(sms);
        parcel.writeString(generic);
    }

    private Share(Parcel parcel) {
        facebook = parcel.readString();
        twitter = parcel.readString();
        pinterest = parcel.readString();
        email = parcel.readString();
        sms = parcel.readString();
        generic = parcel.readString();
    }

    @VisibleForTesting
    Share() {}
}
