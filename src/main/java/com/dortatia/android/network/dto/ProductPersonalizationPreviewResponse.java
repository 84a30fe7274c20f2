/*
 * Wraps the personalization preview reply, whose inner response carries the preview image list.
 * getPreviewImages reads it directly, so it expects response to be set.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;

import java.util.ArrayList;

public class ProductPersonalizationPreviewResponse extends BaseResponse {

    public static class Response {
        public ArrayList<ProductPersonalizationV1Model.PersonalizationPreviewImage> previewImages;

    }

    public Response response;

    public ArrayList<ProductPersonalizationV1Model.PersonalizationPreviewImage> getPreviewImages() {
        return response.previewImages;
    }
}
