/*
 * Wraps SectionContext objects so that section views on order screens get custom margins and
 * padding. MarginConfig picks dp values by device type and orientation. CustomFrameMarginsContext
 * reports the current horizontal margin as its right margin. When asked to apply margins to a
 * view, it looks up the view's class in a ViewToMarginMap, such as the one
 * createDefaultOrderMargins builds, and uses the mapped rule or else its wrapped context. The
 * CustomMargins rules turn an inset into a negative left value and a widened right value, may
 * rewrite padding first, and pass both values to BindHelper. clearCustomMarginRules switches
 * margins off for one model.
 */
package com.dortatia.android.orders;

import android.view.View;
import android.view.ViewGroup;

import com.dortatia.android.orders.actions.OrderStatusV1View;
import com.dortatia.android.orders.details.OrderItemSummaryV1View;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.view.ButtonV1View;
import com.dortatia.android.sections.view.ConfigurableSeparatorView;
import com.dortatia.android.sections.view.DescriptletV1View;
import com.dortatia.android.sections.view.DescriptletV2View;
import com.dortatia.android.sections.view.DrillInV2View;
import com.dortatia.android.sections.view.HeaderV8View;
import com.dortatia.android.sections.view.OrderSummaryV1View;
import com.dortatia.android.sections.view.ShareBarV1View;
import com.dortatia.android.sections.view.SmartPayV2View;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.DisplayUtil;

import java.util.HashMap;

/**
 * A collection of context wrappers that apply custom margin rules.
 */
public class OrderCustomMargins {


    /**
     * Every rule wraps the same context. With the default config (main 16dp, group indent 24dp),
     * buttons, order status, smart-pay and V2 descriptlets get 24dp; item summaries, the share bar
     * and the order summary get 16dp. V1 descriptlets get 12dp after their own 4dp cut, drill-ins
     * a fixed 12dp, and separators and headers 0dp.
     */
    public static ViewToMarginMap createDefaultOrderMargins(SectionsHelper.SectionContext context, MarginConfig marginConfig) {
        return new ViewToMarginMap()
                .add(ButtonV1View.class, new ButtonV1Margins(context, marginConfig.groupIndentDp, 0, 0))
                .add(ConfigurableSeparatorView.class, new CustomMargins(context, 0))
                .add(DescriptletV2View.class, new OrderDetailsDescriptletV2(context, marginConfig.groupIndentDp))
                .add(DescriptletV1View.class, new OrderDetailsDescriptletV1(context, marginConfig.mainMarginDp))
                .add(DrillInV2View.class, new CustomMargins(context, 12))
                .add(OrderItemSummaryV1View.class, new CustomMargins(context, marginConfig.mainMarginDp))
                .add(OrderStatusV1View.class, new CustomMargins(context, marginConfig.groupIndentDp))
                .add(OrderSummaryV1View.class, new OrderSummaryMarginsAndPadding(context, marginConfig.mainMarginDp))
                .add(SmartPayV2View.class, new CustomMargins(context, marginConfig.groupIndentDp))
                .add(ShareBarV1View.class, new CustomMargins(context, marginConfig.mainMarginDp))
                .add(HeaderV8View.class, new CustomMargins(context, 0));
    }

    /**
     * Wraps the model's current context instead of discarding it, so its other settings still come
     * through; calling this twice stacks two such proxies.
     */
    public static void clearCustomMarginRules(SectionModel model) {
        model.setSectionContext(new SectionsHelper.SectionContextProxy(model.getSectionContext()) {
            @Override
            public int getFullWidthRightMarginPixel() {
                return SectionsHelper.MARGIN_NOT_SPECIFIED;
            }

            @Override
            public int getFullWidthLeftMarginPixel() {
                return SectionsHelper.MARGIN_NOT_SPECIFIED;
            }

            @Override
            public boolean applyCustomMargins(View rootView) {
                return false;
            }
        });
    }


    /**
     * Applies the right margin this proxy reports, which comes from the wrapped context, and marks
     * the view as handled.
     */
    public static class EnsureRightPadding extends SectionsHelper.SectionContextProxy {

        public EnsureRightPadding(SectionsHelper.SectionContext context) {
            super(context);
        }

        @Override
        public boolean applyCustomMargins(View rootView) {
            BindHelper.setRightMargin(rootView, this);
            return true;
        }
    }

    /**
     * Uses the same dp value on both sides, e.g. 74dp each on a portrait tablet and 0 on a phone.
     * A view without layout params is left unchanged, and params that are not MarginLayoutParams
     * fail the cast.
     */
    public static void setBackgroundViewMargins(MarginConfig marginConfig, View backgroundView) {
        int backgroundViewMargin = marginConfig.getCurrentMargin().backgroundVisibleMarginDp;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) backgroundView.getLayoutParams();
        if (layoutParams != null) {
            int pixelMargin = DisplayUtil.convertDpToPx(backgroundViewMargin);
            layoutParams.leftMargin = pixelMargin;
            layoutParams.rightMargin = pixelMargin;
            backgroundView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds fixed dp values: a 16dp main margin, a 24dp group indent, and for each device kind a
     * pair of section margin and visible background margin.
     */
    public static class MarginConfig {

        public final int mainMarginDp;
        public final int groupIndentDp;
        private final Margin phoneMargin;
        private final Margin tabletLandscape;
        private final Margin tabletPortrait;

        public MarginConfig() {
            this.phoneMargin = new Margin(0, 0);
            this.tabletLandscape = new Margin(220, 148);
            this.tabletPortrait = new Margin(110, 74);
            this.mainMarginDp = 16;
            this.groupIndentDp = 24;
        }

        Margin getCurrentMargin() {
            DeviceHelper deviceHelper = DeviceHelper.INSTANCE;
            // The phone check comes first, so orientation matters only on tablets; device state is
            // read on every call, so the result follows rotation.
            if (deviceHelper.isPhone()) {
                return this.phoneMargin;
            }

            return deviceHelper.isPortrait()
                    ? this.tabletPortrait
                    : this.tabletLandscape;
        }
    }

    public static class Margin {
        final int horizontalSectionMarginDp;
        final int backgroundVisibleMarginDp;

        Margin(int horizontalSectionMarginDp, int backgroundVisibleMarginDp) {
            this.horizontalSectionMarginDp = horizontalSectionMarginDp;
            this.backgroundVisibleMarginDp = backgroundVisibleMarginDp;
        }
    }

    /**
     * Builds its two contexts once in the constructor, so the wrapped right margin is captured at
     * that moment and later changes to it are not seen.
     */
    public static class CustomMargins extends SectionsHelper.SectionContextProxy {
        final SectionsHelper.SectionContext leftMargin, rightMargin;

        public CustomMargins(SectionsHelper.SectionContext context, int marginDp) {
            super(context);
            // The inset is negated before conversion, giving a negative pixel value for a positive
            // inset.
            final int marginPx = DisplayUtil.convertDpToPx(-marginDp);
            this.leftMargin = new CustomMarginSectionContext(this, marginPx);
            // Subtracting the negative value widens the right margin: if the wrapped right margin
            // is 40 px and marginPx is -32, this context reports 72.
            this.rightMargin = new CustomMarginSectionContext(this, getFullWidthRightMarginPixel() - marginPx);
        }

        @Override
        public boolean applyCustomMargins(View rootView) {
            // Both helper calls read their value through getFullWidthRightMarginPixel, the only
            // method the small contexts override.
            BindHelper.undoParentLeftPadding(rootView, leftMargin);
            BindHelper.setRightMargin(rootView, rightMargin);
            return true;
        }
    }

    /**
     * Carries a fixed pixel value out through the right-margin getter and leaves every other
     * method to the wrapped context.
     */
    public static class CustomMarginSectionContext extends SectionsHelper.SectionContextProxy {
        private final int margin;

        public CustomMarginSectionContext(SectionsHelper.SectionContext context, int margin) {
            super(context);
            this.margin = margin;
        }

        @Override
        public int getFullWidthRightMarginPixel() {
            return margin;
        }
    }

    // Looks up per-view margin rules by view class, falling back to the wrapped context
    public static class CustomFrameMarginsContext extends SectionsHelper.SectionContextProxy {
        /**
         * Starts empty, so every view falls back to the wrapped context until setViewCustomMargins
         * supplies rules.
         */
        private ViewToMarginMap viewCustomMargins = new ViewToMarginMap();
        private final MarginConfig marginConfig;

        public CustomFrameMarginsContext(SectionsHelper.SectionContext context, MarginConfig cardMarginResolver) {
            super(context);
            this.marginConfig = cardMarginResolver;
        }

        @Override
        public int getFullWidthRightMarginPixel() {
            // Recomputed on each call; e.g. a landscape tablet gives 220dp converted to pixels,
            // and a phone gives 0.
            return DisplayUtil.convertDpToPx(marginConfig.getCurrentMargin().horizontalSectionMarginDp);
        }

        @Override
        public boolean applyCustomMargins(View rootView) {
            // The lookup uses the exact runtime class, so a subclass of a mapped view finds no
            // rule and takes the fallback.
            SectionsHelper.SectionContext customMarginContext = viewCustomMargins.get(rootView.getClass());
            return customMarginContext != null
                    ? customMarginContext.applyCustomMargins(rootView)
                    : super.applyCustomMargins(rootView);
        }

        public void setViewCustomMargins(ViewToMarginMap viewCustomMargins) {
            // Keeps the passed map itself, so entries added to it later are used as well.
            this.viewCustomMargins = viewCustomMargins;
        }
    }

    public static class ViewToMarginMap extends HashMap<Class<? extends View>, SectionsHelper.SectionContext> {
        /**
         * Returns the map for chaining; adding a class twice keeps only the later rule.
         */
        public ViewToMarginMap add(Class<? extends View> view, SectionsHelper.SectionContext marginContext) {
            put(view, marginContext);
            return this;
        }
    }

    public static class OrderDetailsDescriptletV1 extends OrderCustomMargins.CustomMargins {
        public OrderDetailsDescriptletV1(SectionsHelper.SectionContext context, int marginDp) {
            // The inset is 4dp smaller than requested, e.g. 16dp becomes 12dp.
            super(context, marginDp - 4);
        }

        @Override
        public boolean applyCustomMargins(View rootView) {
            // Override default a DescriptletV1View bottom padding
            rootView.setPadding(rootView.getPaddingLeft(), 0, rootView.getPaddingRight(), DisplayUtil.convertDpToPx(-6));
            // Keeps the view's horizontal padding and zeroes the top before the base margins run.
            return super.applyCustomMargins(rootView);
        }
    }

    public static class OrderDetailsDescriptletV2 extends OrderCustomMargins.CustomMargins {
        public OrderDetailsDescriptletV2(SectionsHelper.SectionContext context, int marginDp) {
            super(context, marginDp);
        }

        @Override
        public boolean applyCustomMargins(View rootView) {
            // Add 8dp top padding and bottom padding to a DescriptletV2View
            rootView.setPadding(0, DisplayUtil.convertDpToPx(8), 0, DisplayUtil.convertDpToPx(8));
            // Unlike the V1 rule, this also zeroes the horizontal padding before the base margins
            // run.
            return super.applyCustomMargins(rootView);
        }
    }

    public static class OrderSummaryMarginsAndPadding extends OrderCustomMargins.CustomMargins {
        public OrderSummaryMarginsAndPadding(SectionsHelper.SectionContext context, int marginDp) {
            super(context, marginDp);
        }

        @Override
        public boolean applyCustomMargins(View rootView) {
            // Zeroes left padding, sets top to -6dp and right to 8dp, and keeps the bottom
            // padding.
            rootView.setPadding(0, DisplayUtil.convertDpToPx(-6), DisplayUtil.convertDpToPx(8), rootView.getPaddingBottom());
            return super.applyCustomMargins(rootView);
        }
    }

    public static class ButtonV1Margins extends CustomMargins {
        private int topPaddingDp;
        private int bottomPaddingDp;

        public ButtonV1Margins(SectionsHelper.SectionContext context, int marginDp, int topPaddingDp, int bottomPaddingDp) {
            super(context, marginDp);
            this.topPaddingDp = topPaddingDp;
            this.bottomPaddingDp = bottomPaddingDp;
        }

        @Override
        public boolean applyCustomMargins(View rootView) {
            // The default map passes 0 for both values, so a ButtonV1View ends up with no padding
            // at all.
            rootView.setPadding(0, DisplayUtil.convertDpToPx(topPaddingDp), 0, DisplayUtil.convertDpToPx(bottomPaddingDp));
            return super.applyCustomMargins(rootView);
        }
    }

    /**
     * The default map does not use this rule; it sets horizontal padding from its arguments and
     * zeroes vertical padding.
     */
    public static class OrderMainDescriptletV1 extends CustomMargins {
        private int leftPaddingDp;
        private int rightPaddingDp;

        public OrderMainDescriptletV1(SectionsHelper.SectionContext context, int marginDp, int leftPaddingDp, int rightPaddingDp) {
            super(context, marginDp);
            this.leftPaddingDp = leftPaddingDp;
            this.rightPaddingDp = rightPaddingDp;
        }

        @Override
        public boolean applyCustomMargins(View rootView) {
            rootView.setPadding(DisplayUtil.convertDpToPx(leftPaddingDp), 0, DisplayUtil.convertDpToPx(rightPaddingDp), 0);
            return super.applyCustomMargins(rootView);
        }
    }
}
