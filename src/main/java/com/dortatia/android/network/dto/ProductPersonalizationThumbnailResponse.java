/*
 * Wraps the personalization thumbnail reply: a list of converted images, each pairing a conversion
 * id with its images, read from the inner response.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.sections.util.Image;

import java.util.ArrayList;

public class ProductPersonalizationThumbnailResponse extends BaseResponse {

    public static class Response {
        public ArrayList<ConvertedImage> convertedImages;
    }

    public Response response;

    public ArrayList<ConvertedImage> getConvertedImages() {
        return response.convertedImages;
    }

    public class ConvertedImage {
        public String conversionId;

        public ArrayList<Image> images;
    }

}
