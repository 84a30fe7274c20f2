/*
 * Describes a treatment button: label, target, event id, and color sets for the default, focused
 * and active states. getUri converts the stored string with UriHelper.Navigation.convertLegacyUri
 * on every call, and the raw string stays private.
 */
package com.dortatia.android.network.dto;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.dortatia.android.util.UriHelper;

import java.io.Serializable;

public class TreatmentButton implements Serializable {
    public String label;
    private String uri;
    public int eventId;
    public ButtonColor background_color;
    public ButtonColor text_color;

    public Uri getUri() { return UriHelper.Navigation.convertLegacyUri(uri); }

    public class ButtonColor implements Serializable {
        /**
         * default is a Java keyword, so that JSON key maps to defaultColor.
         */
        @SerializedName("default")
        public String defaultColor;
        public String focused;
        public String active;
    }
}
