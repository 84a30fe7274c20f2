/*
 * Base class for full-page frame sections, adding page metadata, a dismissal flag, optional
 * destination-modal content and a pixel size to SectionModel. Subclasses supply their FrameType
 * and inflate their own view, then call bindSection here before binding that view, so the section
 * context is set up and any modal content is handed to SectionsHelper first. The metadata getters
 * fall back to null for the source and to an empty string for title, subtitle and resolver path
 * when meta or the field is missing.
 */
package com.dortatia.android.sections.model.frame;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.PageViewLoggingReadiness;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.util.DestinationModal;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.util.analytics.AnalyticsType;

public abstract class FrameModel extends SectionModel implements PageViewLoggingReadiness {

    /**
     * Lists nine FrameType values; CHECKOUT_FRAME_V1 and the other types not named here are absent
     * from it.
     */
    public static FrameType[] reuseable = {
            FrameType.ONE_COLUMN_FRAME_V1,
            FrameType.TWO_COLUMN_FRAME_V2,
            FrameType.PRODUCT_WORKSPACE_V1,
            FrameType.SEARCH_FRAME_V1,
            FrameType.SEARCH_FRAME_V2,
            FrameType.GIFT_CARD_FRAME_V1,
            FrameType.ADDRESS_ENTRY_FORM_FRAME_V1,
            FrameType.ADDRESS_VERIFICATION_FRAME_V1,
            FrameType.PAYMENT_ENTRY_FORM_FRAME_V1,
    };

    public Meta meta;
    public boolean wasDismissed = false;
    public DestinationModal modalContent;

    /**
     * -1 is not a real pixel size and marks height and width as not yet assigned.
     */
    public int heightPx = -1;
    public int widthPx = -1;

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // Frames report no analytics type unless a subclass overrides this.
        return AnalyticsType.None.INSTANCE;
    }

    /**
     * Subclasses must call this; the checkout, gift card and one-column models call it before
     * binding their view.
     */
    @CallSuper
    public void bindSection(@NonNull AbstractSectionView viewHolder, @NonNull SectionsHelper.SectionContext sectionContext) {
        initSection(sectionContext);
        if (modalContent != null) {
            // Runs only when the payload carried modal content, and passes the navigation URI and
            // this frame along with it.
            SectionsHelper.onDestinationModalContent(modalContent, getNavigationUri(), this);
        }
    }

    @Nullable
    public String getSource() {
        return meta != null && meta.source != null ? meta.source : null;
    }

    @NonNull
    public String getTitle() {
        return meta != null && meta.title != null ? meta.title : "";
    }

    @NonNull
    public String getSubtitle() {
        return meta != null && meta.subtitle != null ? meta.subtitle : "";
    }

    @NonNull
    public String getResolverPath() {
        return meta != null && meta.resolverPath != null ? meta.resolverPath : "";
    }

    @Nullable
    @Override
    public String getPageName() {
        // An analytics page name wins; otherwise the section context's page name is used; null if
        // there is neither, e.g. analytics without a pageName and no context.
        return (analytics != null && analytics.pageName != null) ? analytics.pageName : getSectionContext() != null ? getSectionContext().getPageName() : null;
    }

    @Override
    public void dismissMe() {
        // Set before the superclass call, so anything that call triggers already sees the frame as
        // dismissed.
        wasDismissed = true;
        super.dismissMe();
    }

    public abstract FrameType getFrameType();
    public abstract AbstractSectionView getSectionView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    public static class Meta {
        public String source;
        public String title;
        public String subtitle;
        public String resolverPath;
    }

    public enum FrameType {
        ACCOUNT_FRAME_V1,
        ONE_COLUMN_FRAME_V1,
        TWO_COLUMN_FRAME_V2,
        PRODUCT_WORKSPACE_V1,
        SEARCH_FRAME_V1,
        SEARCH_FRAME_V2,

        SEARCH_RESULTS_FRAME_V1,
        PRODUCT_DETAIL_FRAME_V1,
        ZU_CARD_QUICK_APP_FRAME_V1,
        GIFT_CARD_FRAME_V1,
        GIFT_CARD_FRAME_V2,
        ZUCARD_FRAME_V1,
        ZUCARD_FRAME_V2,
        CART_FRAME_V1,
        CHECKOUT_FRAME_V1,
        ORDER_MAIN_PAGE_FRAME_V1,
        ORDER_DETAIL_FRAME_V1,
        ORDER_ACTIONS_FRAME_V1,
        ORDER_CONFIRMATION_FRAME_V1,
        REVIEWS_FRAME_V1,
        COUNTRY_LIST_FRAME_V1,
        COOKIE_CONSENT_BANNER_FRAME_V1,
        ADDRESS_ENTRY_FORM_FRAME_V1,
        ADDRESS_VERIFICATION_FRAME_V1,
        PAYMENT_ENTRY_FORM_FRAME_V1,
        PAYMENT_SELECTION_FRAME_V1,
        SHIPPING_ADDRESSES_FRAME_V1,
        SHOP_BY_BRAND_FRAME_V1
    }
}
