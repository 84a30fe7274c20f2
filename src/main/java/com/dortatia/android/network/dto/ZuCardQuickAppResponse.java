/*
 * Carries the result of a card quick-app call: int flags, plus a header, two buttons and text
 * spans typed by ZucardQuickAppFrameV1Model.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.sections.model.frame.ZucardQuickAppFrameV1Model;

public class ZuCardQuickAppResponse extends BaseResponse {
    public Response response;

    public static class Response {
        public int success;
        public int displayHorizontalLine;

        public ZucardQuickAppFrameV1Model.Header header;
        public ZucardQuickAppFrameV1Model.ZuCardButton manageCardButton;
        public ZucardQuickAppFrameV1Model.ZuCardButton keepShoppingButton;
        public String titleSpan;
        public String detailSpan;

        /**
         * The flags are ints, and only the value 1 counts as true, so 0, 2 or -1 all read as false
         * in both methods.
         */
        public boolean cardAwarded() {
            return 1 == success;
        }

        public boolean shouldShowHorizontalLine() { return 1 == displayHorizontalLine; }
    }
}
