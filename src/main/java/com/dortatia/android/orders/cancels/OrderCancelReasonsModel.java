/*
 * Plain data holder with public fields for the cancel reasons dialog. The fragment reads all seven
 * top-level fields directly while binding and handling clicks, so each must be set before the
 * dialog is shown.
 */
package com.dortatia.android.orders.cancels;

import com.dortatia.android.orders.details.OrderItemSummaryV1Model;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.util.Button;

import java.util.List;

public class OrderCancelReasonsModel {

    public FrameModel.Meta meta;
    public Analytics analytics;
    public Button keepItemButton;
    public Button cancelItemButton;
    public String headerSpan;
    public OrderItemSummaryV1Model orderItemSummaryV1;
    public List<CancelReason> cancelReasons;

    public static class Analytics {
        public String pageName;
        public String pageUri;
    }

    public static class CancelReason{
        public String code;
        public String title;
    }

}
