/*
 * Shows the product-detail options or variations bottom sheet for one product's requirements on
 * the main activity.
 */
package com.dortatia.android.util;

import com.dortatia.android.pdp.PDPBottomSheetView;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;

public class BottomSheetCreator {

    private static final String BOTTOM_SHEET_TAG = "atbbottomsheet";
    /**
     * The caller must set this before showBottomSheet; while it is null, that call shows nothing.
     */
    public SectionsHelper.SectionContext sectionContext;
    private ProductDetailFrameV1Model.ProductRequirements productRequirements;

    public enum Type {
        OPTIONS,
        VARIATIONS
    }

    public BottomSheetCreator(ProductDetailFrameV1Model.ProductRequirements productRequirements) {
        this.productRequirements = productRequirements;
    }

    public void showBottomSheet(Type type) {
        Boolean isOptions = type == Type.OPTIONS;

        if (sectionContext != null) {
            // Position is always 0, and the tag names this sheet in the fragment manager.
            PDPBottomSheetView.newInstance(productRequirements, sectionContext, 0, isOptions).show(ActivityHelper.I.getMainActivity().getSupportFragmentManager(), BOTTOM_SHEET_TAG);
        }
    }

}
