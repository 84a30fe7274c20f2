/*
 * Carries the data for an order actions frame registered under the key order_item_action_frame_v1:
 * a list of full-width sections, an image gallery and a cancel-reason modal, both of which may be
 * null. It inflates its own frame layout as the section view. When bound, it runs the base frame
 * binding first and then hands itself to that view, which reads these public fields directly.
 */
package com.dortatia.android.orders.actions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.orders.cancels.OrderCancelReasonsModel;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.ImageGalleryModel;
import com.dortatia.android.sections.view.AbstractSectionView;

import java.util.List;

//==============================================================================
@Section(sectionKey = "order_item_action_frame_v1")
public class OrderActionsFrameV1Model extends FrameModel {
    // --------------
    // Properties
    // --------------

    public List<FullWidthModel> items;
    /**
     * Attached by the view to an image_pager inject found in items, but only when both exist; when
     * null, that inject's backing section is cleared.
     */
    public ImageGalleryModel imageGallery;
    /**
     * Opened by the view as a dialog; its order item summary, if present, is initialised with the
     * view's proxy section context before the column binds.
     */
    public OrderCancelReasonsModel cancelReasonModal;

    //--------------
    // SectionModel Properties and Public API
    //--------------

    @Override
    public AbstractSectionView getSectionView(LayoutInflater inflater, ViewGroup parent) {
        return (AbstractSectionView) inflater.inflate(R.layout.section_order_actions_frame_v1, parent, false);
    }

    @Override
    public void bindSection(AbstractSectionView sectionView, SectionsHelper.SectionContext sectionContext) {
        super.bindSection(sectionView, sectionContext);
        // Runs after the base frame binding; the inflated view is expected to be an
        // OrderActionsFrameV1View, whose bindSection does the real work.
        sectionView.bindSection(this);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.ORDER_ACTIONS_FRAME_V1;
    }
}
