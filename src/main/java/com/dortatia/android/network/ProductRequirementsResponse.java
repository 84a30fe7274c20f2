/*
 * Holds the product requirements reply and exposes the nested requirements object.
 */
package com.dortatia.android.network;

import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;

/**
 * Reply of the product requirements calls: {"response":{"product_requirements":{...}}}.
 */
public class ProductRequirementsResponse extends BaseResponse {
    Response response;

    public ProductDetailFrameV1Model.ProductRequirements getProductRequirements() {
        // Throws a NullPointerException when the reply carried no response object.
        return response.productRequirements;
    }

    public static class Response {
        ProductDetailFrameV1Model.ProductRequirements productRequirements;
    }
}
