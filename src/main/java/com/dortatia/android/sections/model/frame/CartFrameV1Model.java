/*
 * Cart frame for cart_frame_v1 that holds cart totals, empty-cart content, saved-item lists and
 * the injected segmented control that switches between the cart and saved tabs. Binding inflates
 * section_cart_frame_v1 and hands the model to CartFrameV1View. Analytics tags merge the base
 * SectionModel tags with the wallet tags of the first express-checkout module and the tags of the
 * selected segment. The page name comes from the selected segment rather than from the host, and
 * segment selection lives on the transient SegmentedControl fields.
 */
package com.dortatia.android.sections.model.frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.fullwidth.ConfigurableSeparatorV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ExpressCheckoutV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.CartFrameV1View;
import com.dortatia.android.sections.view.SegmentedControlView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Section(sectionKey = "cart_frame_v1")
public class CartFrameV1Model extends FrameModel {

    public boolean bestSellersEnabled;
    /**
     * Compared with 1 in shouldSelectSavedTab; for example, 0 selects the cart tab and 1 selects
     * the saved tab.
     */
    public int selectedTabIndex;
    public String emptyBackgroundImageUrl;
    public String emptySavedSpan;
    public String savedAvailableTitleSpan;
    public String savedAvailableDescriptionSpan;
    public String savedUnavailableTitleSpan;
    public String savedUnavailableDescriptionSpan;
    public String errorDialogUri;
    public int savedAvailableCount;
    public int savedUnavailableCount;

    public EmptyCart emptyCart;
    public CartInjects injects;
    public Cart cartData;

    public List<FullWidthModel> cartContent;
    public List<FullWidthModel> savedContent;

    public HeaderModel banner;
    public Button proceedButton;

    /**
     * Transient runtime flag, so serialization skips it.
     */
    public transient boolean hasShownErrorDialog = false;

    @Override
    public AbstractSectionView getSectionView(LayoutInflater inflater, ViewGroup parent) {
        return (AbstractSectionView) inflater.inflate(R.layout.section_cart_frame_v1, parent, false);
    }

    @Override
    public void bindSection(AbstractSectionView sectionView,
                            SectionsHelper.SectionContext sectionContext) {
        super.bindSection(sectionView, sectionContext);
        ((CartFrameV1View) sectionView).bindSection(this);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.CART_FRAME_V1;
    }

    @Override
    public Map<String, Object> getAnalyticsTags() {
        // Merged in this order, so on a shared key the cart tags beat the wallet tags, and both
        // beat the base tags.
        final Map<String, Object> tags = new HashMap<>(super.getAnalyticsTags());
        tags.putAll(findExpressCheckoutWalletTags());
        tags.putAll(findCartTags());
        return tags;
    }

    public boolean shouldSelectSavedTab() {
        return selectedTabIndex == 1;
    }

    @Nullable
    @Override
    public String getPageName() {
        // Needs injects and segmentedControl to be set; with no segment selected (index -1) the
        // page name is null instead of the host's.
        int selectedIndex = injects.segmentedControl.getSelectedSegmentedControlIndex();

        if (selectedIndex != -1) {
            return injects.segmentedControl.segments.get(selectedIndex).analytics.pageName;
        } else {
            return null;
        }
    }

    private Map<String, Object> findExpressCheckoutWalletTags() {
        if (injects != null && injects.expressCheckoutOneColumn != null) {
            // Only the first ExpressCheckoutV1Model in the list is consulted; later ones are
            // ignored.
            for (FullWidthModel model : injects.expressCheckoutOneColumn) {
                if (model instanceof ExpressCheckoutV1Model) {
                    ExpressCheckoutV1Model checkout = (ExpressCheckoutV1Model) model;
                    return checkout.getCurrentWalletsAnalyticsTags();
                }
            }
        }

        // An empty map is returned when no express-checkout module is present, so the caller's
        // putAll adds nothing.
        return new HashMap<>();
    }

    private Map<String, Object> findCartTags() {
        Map<String, Object> tags = null;
        try {
            // Takes the first segment that is selected and carries analytics tags; a missing
            // injects or any other throwable is logged and yields an empty map.
            if (injects.segmentedControl != null) {
                for (int i = 0; i < injects.segmentedControl.segments.size(); i++) {
                    SegmentedControl.Segment targetSegment = injects.segmentedControl.segments.get(i);
                    if (targetSegment != null && targetSegment.isSelected && targetSegment.analytics != null
                            && targetSegment.analytics.tags != null) {
                        // The segment's own map is returned without copying, and getAnalyticsTags
                        // copies it into its result with putAll.
                        tags = targetSegment.analytics.tags;
                        break;
                    }
                }
            }
        } catch(Throwable th) {
            ErrorHelper.log(th);
        }

        if (tags == null) {
            tags = new HashMap<>();
        }

        return tags;
    }

    public static class Cart {

        public double total;
        public int cartCount;
        public String currencyCode;
        public List<String> disallowedPaymentTypes;
        public String cartId;
        public String motuRequestAuth;
    }

    public static class CartInjects {

        public SegmentedControl segmentedControl;
        public FullWidthModel savedSubtitle;
        public ConfigurableSeparatorV1Model orderSummaryTopSeparator;
        public FullWidthModel savedUnavailableHeader;
        public FullWidthModel savedAvailableHeader;

        public List<FullWidthModel> cartItems;
        public List<FullWidthModel> expressCheckoutOneColumn;
        public List<FullWidthModel> savedAvailableItems;
        public List<FullWidthModel> savedUnavailableItems;

    }

    /**
     * The item view must contain a SegmentedControlView with id segmented_control_view.
     */
    public static class SegmentedControlViewHolder extends SectionsViewHolder {

        private SegmentedControlView segmentedControlView;

        public SegmentedControlViewHolder(View puppetView) {
            super(puppetView);
            segmentedControlView = (SegmentedControlView) puppetView.findViewById(R.id.segmented_control_view);
        }

        public void bindView(SegmentedControl segmentedControl) {
            segmentedControlView.bindView(segmentedControl);
        }
    }

    public static class SegmentedControl extends FullWidthModel {

        public List<Segment> segments;
        public String color;
        public boolean isSpanSegmentedControl;

        /**
         * -1 means no segment is selected; it is changed through setSelectedIndex.
         */
        private transient int selectedSegmentedControlIndex = -1;

        public static class Segment {

            public String title;
            public String titleSpanSelected;
            public String titleSpanUnselected;
            public String protocolUri;
            public String analyticsUri;
            public SectionModel.SectionAnalyticsContainer analytics;
            public transient boolean isSelected = false;

        }

        public void setSelectedIndex(int index) {
            // Out-of-range or already-selected indexes are ignored; with three segments,
            // setSelectedIndex(3) does nothing.
            if (index < 0 || index > (segments.size() - 1) || selectedSegmentedControlIndex == index) {
                return;
            }

            // Clears the previous segment's flag, so at most one segment marked through here is
            // selected; for example, moving from 0 to 1 clears 0 and sets 1.
            if (selectedSegmentedControlIndex > -1) {
                segments.get(selectedSegmentedControlIndex).isSelected = false;
            }

            segments.get(index).isSelected = true;
            selectedSegmentedControlIndex = index;

        }

        public int getSelectedSegmentedControlIndex() {
            return selectedSegmentedControlIndex;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SegmentedControlViewHolder) holder).bindView(this);
        }

        @Override
        public BindHelper.BindableType getItemViewTypeForPosition(int position) {
            return BindHelper.BindableType.SEGMENTED_CONTROL;
        }

        @NonNull
        @Override
        protected AnalyticsType initAnalyticsType() {
            // The segmented control reports no analytics of its own.
            return AnalyticsType.None.INSTANCE;
        }
    }

    /**
     * Content shown when the cart is empty: title and subtitle spans, a button, and optional
     * notification and message blocks.
     */
    public static class EmptyCart {

        public String titleSpan;
        public Button button;
        public String subtitleSpan;
        public NotificationBlock notificationBlock;
        public MessageBlock messageBlock;
    }

    public static class MessageBlock {

        public String messageSpan;
        public String backgroundColor;
    }

    public static class NotificationBlock {

        public String imageUrl;
        public String notificationSpan;
        public String protocolUri;
    }
}
