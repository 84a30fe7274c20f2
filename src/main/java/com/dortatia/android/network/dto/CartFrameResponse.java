/*
 * Unwraps the cart frame model from response.section. getCartFrame throws NullPointerException if
 * the response or its section is missing.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.sections.model.frame.CartFrameV1Model;

public class CartFrameResponse extends BaseResponse {

    public Response response;

    public CartFrameV1Model getCartFrame() {
        return response.section.cartFrameV1;
    }

    public static class Response{
        public CartFrameContainer section;
    }

    public static class CartFrameContainer {
        CartFrameV1Model cartFrameV1;
    }
}
