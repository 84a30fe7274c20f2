/*
 * Holds the data for a gift card entry section and hands it to a GiftCardV1View for drawing. The
 * adapter asks getItemViewTypeForPosition for the GIFT_CARD_V1 type and creates a
 * GiftCardViewHolder around a GiftCardV1View root. bindViewHolder then passes the whole model to
 * that view. The nested classes carry the code entry fields, the physical card settings and the
 * codes already applied.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.GiftCardV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;
import java.util.Map;

@Section(sectionKey = "gift_card_v1")
public class GiftCardV1Model extends FullWidthModel {

    public String allowedCharacters;
    public List<AppliedCode> appliedCodes;
    public PhysicalCardConfig.EntryField codeField;
    public String errorSpan;
    public int isValid;
    public String path;
    public PhysicalCardConfig physicalCardConfig;
    public Button applyButton;
    public String titleSpan;
    public String value;

    public String analyticsUri;

    /**
     * Only exactly 1 counts as valid, so 0, 2 or -1 all give false.
     */
    public boolean getIsValid() {
        return isValid == 1;
    }

    public static class PhysicalCardConfig {
        public String path;
        public List<String> securityPrefixes;
        public Map<String, String> motuExceptions;
        public EntryField cvvField;
        public EntryField expirationField;

        public Map<String, Object> requestBody;

        public static class EntryField {
            public String titleSpan;
            public String fieldHint;
            /**
             * Marked transient, so it is left out of serialization and only carries text typed on
             * the device.
             */
            public transient String userInput;
        }
    }

    public static class AppliedCode {
        public String path;
        public String titleSpan;
        public String actionSpan;
        public String borderColor;
        public String analyticsUri;
        public Object requestBody;
    }

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.GIFT_CARD_V1;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((GiftCardViewHolder)holder).bindView(this);
    }

    /**
     * Wraps a root view that must itself be a GiftCardV1View, or the constructor cast fails;
     * bindViewHolder likewise requires the holder to be this class.
     */
    public static class GiftCardViewHolder extends SectionsViewHolder {
        GiftCardV1View giftCardV1View;

        public GiftCardViewHolder(View rootView) {
            super(rootView);
            giftCardV1View = (GiftCardV1View) rootView;
        }

        public void bindView(GiftCardV1Model giftCardV1Model) {
            giftCardV1View.bindView(giftCardV1Model);
        }
    }
}
