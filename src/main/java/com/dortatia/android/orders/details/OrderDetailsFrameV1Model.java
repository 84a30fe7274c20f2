/*
 * Section model for the key order_details_frame_v1. It holds the frame's full-width child items
 * and an optional error-dialog URI. It inflates its own view and binds itself to it. It can also
 * request a fresh copy of the order details frame from the network, passing the result to a
 * caller-supplied callback.
 */
package com.dortatia.android.orders.details;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.SectionsResponse;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.view.AbstractSectionView;

import java.util.List;

import retrofit.Callback;

@Section(sectionKey = "order_details_frame_v1")
public class OrderDetailsFrameV1Model extends FrameModel {
    /**
     * Name of the query parameter that retrieveUpdatedFrame reads from a retry URI to get the
     * request path.
     */
    public final String RETRY_PAYMENT_PATH_KEY = "path";
    public List<FullWidthModel> items;
    /**
     * When this is non-empty after a refresh, the view opens a dialog built from this URI.
     */
    public String errorDialogUri;

    @Override
    public AbstractSectionView getSectionView(LayoutInflater inflater, ViewGroup parentView) {
        return (AbstractSectionView) inflater.inflate(R.layout.section_order_details_frame_v1, parentView, false);
    }

    @Override
    public void bindSection(AbstractSectionView section, SectionsHelper.SectionContext parentSectionContext) {
        // The parent's binding runs before the view is bound to this model.
        super.bindSection(section, parentSectionContext);
        section.bindSection(this);
    }

    @Override
    public FrameModel.FrameType getFrameType() {
        return FrameModel.FrameType.ORDER_DETAIL_FRAME_V1;
    }

    public void retrieveUpdatedFrame(Uri uri, Callback<SectionsResponse> callBack) {
        // If the URI has no such parameter, the path is null and is passed on as is.
        String path = uri.getQueryParameter(RETRY_PAYMENT_PATH_KEY);
        // The response arrives asynchronously through the supplied callback.
        DortatiaClient.getService().getOrderDetailsV1Response(path, callBack);
    }
}
