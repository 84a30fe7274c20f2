/*
 * Carries a cart item's style and event ids, its brand and product labels, and its product
 * requirements with the path to them. It also has suppressModal and isAdded flags, which both
 * start false.
 */
package com.dortatia.android.sections.util;

import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;

public class SmartCart {
    public String styleId;
    public String eventId;

    public String brandNameSpan;
    public String productNameSpan;

    public boolean suppressModal = false;
    public boolean isAdded = false;
    public ProductDetailFrameV1Model.ProductRequirements requirements;
    public String requirementsPath;
}
