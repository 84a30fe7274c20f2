/*
 * Holds a shipping message with its colors, call-to-action text, link and separate phone and
 * tablet image URLs.
 */
package com.dortatia.android.network.dto;

import android.net.Uri;

import com.dortatia.android.util.DeviceHelper;

public class ShippingInformation {
    public String cta_color;
    public String text_color;
    public String textSpan;
    public String text;
    public String cta;
    public String protocolUri;
    public Image image;

    public class Image {
        public ImageUrls imageUrls;

        public class ImageUrls {
            public String phone;
            public String tablet;

            /**
             * Picks the tablet or phone URL by DeviceHelper's tablet check and parses the chosen
             * string into a Uri.
             */
            public Uri getDeviceAppropriateImageUrl() {
                return Uri.parse(DeviceHelper.INSTANCE.isTablet() ? tablet : phone);
            }
        }
    }
}
