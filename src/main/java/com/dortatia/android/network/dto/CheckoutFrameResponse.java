/*
 * Unwraps the checkout frame model from response.section. getCheckoutFrame throws
 * NullPointerException if the response or its section is missing.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.sections.model.frame.CheckoutFrameV1Model;

public class CheckoutFrameResponse extends BaseResponse {

    public Response response;

    public CheckoutFrameV1Model getCheckoutFrame() {
        return response.section.checkoutFrameV1;
    }

    public static class Response {
        public CheckoutFrameContainer section;
    }

    public static class CheckoutFrameContainer {
        CheckoutFrameV1Model checkoutFrameV1;
    }
}
