/*
 * Lays out a product detail dashboard as a layout of fixed child panels, each created once per
 * instance and each pointed at the same product frame model. initSection initializes the children,
 * then fills the inherited child list in an order chosen by device. Phones put the product title
 * near the end and add no buy button, while both tablet orientations build one shared order that
 * ends with the buy button and the optional second full-width panel. Optional children are added
 * only when the product frame reports the matching data. The update methods ask the frame view to
 * refresh one child's row, and the nested container rebuilds its single child on demand.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.CompetitorMessageModel;
import com.dortatia.android.sections.model.panel.fullwidth.CompetitorPriceModel;
import com.dortatia.android.sections.model.panel.fullwidth.CouponModel;
import com.dortatia.android.sections.model.panel.fullwidth.CouponV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.DashboardButtonsModel;
import com.dortatia.android.sections.model.panel.fullwidth.EmptyFullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.PriceLoveShareModel;
import com.dortatia.android.sections.model.panel.fullwidth.ProductDashboardHighlightInfoModel;
import com.dortatia.android.sections.model.panel.fullwidth.ProductTitleModel;
import com.dortatia.android.sections.model.panel.fullwidth.ReviewSummaryModel;
import com.dortatia.android.sections.model.panel.fullwidth.SizeButtonsModel;
import com.dortatia.android.sections.view.OneColumnFrameV1View;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

public class ProductDashboardModel extends LayoutModel {

    /**
     * Package-private children built in the initializer below. The same instances are reused
     * across initSection calls, and only the ones added to the child list appear on screen.
     */
    PriceLoveShareModel mSectionsPriceLoveShare;
    CouponModel mSectionsCouponModel;
    CouponV2Model mSectionsCouponV2TopModel;
    CouponV2Model mSectionsCouponV2BottomModel;
    CompetitorPriceModel mSectionsCompetitorPrice;
    CompetitorMessageModel mSectionsCompetitorMessage;
    DashboardFullWidthContainerModel mDashboardFullWidth1;
    ProductDashboardHighlightInfoModel mSectionsHighlightInfo;
    SizeButtonsModel mSectionsSizeButtons;
    ProductTitleModel mSectionsProductTitle;
    DashboardButtonsModel mSectionsBuyButton;
    ReviewSummaryModel mSectionsReviewSummary;
    /**
     * Must be set before initSection, which dereferences it without a null check and copies it
     * into the children.
     */
    public ProductDetailFrameV1Model productFrameSection;

    {
        mSectionsPriceLoveShare = new PriceLoveShareModel();
        mSectionsCouponModel = new CouponModel();
        mSectionsCouponV2TopModel = new CouponV2Model();
        mSectionsCouponV2BottomModel = new CouponV2Model();
        mSectionsCompetitorPrice = new CompetitorPriceModel();
        mSectionsCompetitorMessage = new CompetitorMessageModel();
        mDashboardFullWidth1 = new DashboardFullWidthContainerModel();
        mSectionsHighlightInfo = new ProductDashboardHighlightInfoModel();
        mSectionsSizeButtons = new SizeButtonsModel();
        mSectionsProductTitle = new ProductTitleModel();
        mSectionsBuyButton = new DashboardButtonsModel();
        mSectionsReviewSummary = new ReviewSummaryModel();
    }

    @Override
    public int replacePlaceholderAtPosition(final PanelModel sectionComponent, final int position) {
        // This layout does not replace placeholders; the method returns 0 and leaves the children
        // unchanged.
        return 0;
    }

    public void updateSizeButtons(OneColumnFrameV1View frameView) {

        // A child is refreshed only when its contentPosition differs from NO_POSITION, and then as
        // a single row at that position. The other single-row update methods below follow the same
        // rule for their own child.
        if (mSectionsSizeButtons.contentPosition != SectionsHelper.NO_POSITION) {
            frameView.onDataSetChanged(mSectionsSizeButtons.contentPosition, 1);
        }
    }

    public void updateAddToBasketButton(OneColumnFrameV1View frameView) {

        // On phones the buy button is never added to the child list.
        if (mSectionsBuyButton.contentPosition != SectionsHelper.NO_POSITION) {
            frameView.onDataSetChanged(mSectionsBuyButton.contentPosition, 1);
        }
    }

    public void updateUrgencySpan(OneColumnFrameV1View frameView) {

        if (mSectionsProductTitle.contentPosition != SectionsHelper.NO_POSITION) {
            frameView.onDataSetChanged(mSectionsProductTitle.contentPosition, 1);
        }
    }

    public void updatePrice(OneColumnFrameV1View frameView) {

        if (mSectionsPriceLoveShare.contentPosition != SectionsHelper.NO_POSITION) {
            frameView.onDataSetChanged(mSectionsPriceLoveShare.contentPosition, 1);
        }
    }

    public void updateCompetitorMessage(OneColumnFrameV1View frameView) {

        if (mSectionsCompetitorMessage.contentPosition != SectionsHelper.NO_POSITION) {
            frameView.onDataSetChanged(mSectionsCompetitorMessage.contentPosition, 1);
        }
    }

    public void updateDashboardFullWidth1(OneColumnFrameV1View frameView) {

        // Unlike the single-row updates, this rebuilds the container's content and tells the frame
        // view that all data changed.
        if (mDashboardFullWidth1 != null) {
            mDashboardFullWidth1.invalidate(frameView);
        }
    }

    public void updateCompetitorPrice(OneColumnFrameV1View frameView) {

        if (mSectionsCompetitorPrice.contentPosition != SectionsHelper.NO_POSITION) {
            frameView.onDataSetChanged(mSectionsCompetitorPrice.contentPosition, 1);
        }
    }

    public void updateHighlightInfo(OneColumnFrameV1View frameView) {

        if (mSectionsHighlightInfo.contentPosition != SectionsHelper.NO_POSITION) {
            frameView.onDataSetChanged(mSectionsHighlightInfo.contentPosition, 1);
        }
    }

    public void updateClickableCoupon(OneColumnFrameV1View frameView) {

        if (mSectionsCouponModel.contentPosition != SectionsHelper.NO_POSITION) {
            frameView.onDataSetChanged(mSectionsCouponModel.contentPosition, 1);
        }
    }

    public void updateClickableCouponV2Top(OneColumnFrameV1View frameView) {

        if (mSectionsCouponV2TopModel.contentPosition != SectionsHelper.NO_POSITION) {
            frameView.onDataSetChanged(mSectionsCouponV2TopModel.contentPosition, 1);
        }
    }

    public void updateClickableCouponV2Bottom(OneColumnFrameV1View frameView) {

        if (mSectionsCouponV2BottomModel.contentPosition != SectionsHelper.NO_POSITION) {
            frameView.onDataSetChanged(mSectionsCouponV2BottomModel.contentPosition, 1);
        }
    }

    @Override
    protected @NonNull
    AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void initSection(final SectionsHelper.SectionContext context) {
        // super.initSection empties the child list, so every call rebuilds the order from scratch
        // using the same child instances.
        super.initSection(context);

        mSectionsPriceLoveShare.initSection(context);
        mSectionsCouponModel.initSection(context);
        mSectionsCouponV2TopModel.initSection(context);
        mSectionsCouponV2BottomModel.initSection(context);
        mSectionsCompetitorPrice.initSection(context);
        mSectionsCompetitorMessage.initSection(context);

        // Assigned before the container's initSection because that method reads
        // productFrameSection to pick its content. The other children receive it only after their
        // own initSection calls.
        mDashboardFullWidth1.productFrameSection = productFrameSection;
        mDashboardFullWidth1.initSection(context);

        mSectionsHighlightInfo.initSection(context);
        mSectionsSizeButtons.initSection(context);
        mSectionsProductTitle.initSection(context);
        mSectionsBuyButton.initSection(context);
        mSectionsReviewSummary.initSection(context);

        mSectionsPriceLoveShare.productFrameSection = productFrameSection;
        mSectionsCouponModel.productFrameSection = productFrameSection;
        mSectionsCouponV2TopModel.productFrameSection = productFrameSection;
        mSectionsCouponV2BottomModel.productFrameSection = productFrameSection;
        mSectionsCompetitorPrice.productFrameSection = productFrameSection;
        mSectionsCompetitorMessage.productFrameSection = productFrameSection;
        mSectionsHighlightInfo.productFrameSection = productFrameSection;
        mSectionsSizeButtons.productFrameSection = productFrameSection;
        mSectionsProductTitle.productFrameSection = productFrameSection;
        mSectionsBuyButton.productFrameSection = productFrameSection;
        mSectionsReviewSummary.productFrameSection = productFrameSection;

        // The second full-width panel comes from the product frame rather than from a field here,
        // and it is initialized only when present.
        if (productFrameSection.dashboardFullWidth2 != null) {
            productFrameSection.dashboardFullWidth2.initSection(context);
        }

        DeviceHelper deviceHelper = DeviceHelper.INSTANCE;
        // Phones get their own order. Other devices take the portrait branch or else the landscape
        // branch, and those two branches build identical lists.
        if (deviceHelper.isPhone()) {
            // Phone

            internalOnlyComponents.add(mSectionsPriceLoveShare);

            // Each optional child is added only when the frame reports its data, so the positions
            // of every later child shift with the product. Example: with a coupon and no V2
            // coupons, the competitor price panel is the third child instead of the second.
            if (productFrameSection.doesCouponExist()) {
                internalOnlyComponents.add(mSectionsCouponModel);
            }

            if (productFrameSection.doesCouponV2TopExist()) {
                internalOnlyComponents.add(mSectionsCouponV2TopModel);
            }

            internalOnlyComponents.add(mSectionsCompetitorPrice);
            internalOnlyComponents.add(mDashboardFullWidth1);
            // On phones the competitor message follows the first full-width panel directly, and
            // highlight info and the bottom V2 coupon come before the size buttons and the title.
            internalOnlyComponents.add(mSectionsCompetitorMessage);

            if (productFrameSection.highlightInfo != null) {
                internalOnlyComponents.add(mSectionsHighlightInfo);
            }

            if (productFrameSection.doesCouponV2BottomExist()) {
                internalOnlyComponents.add(mSectionsCouponV2BottomModel);
            }

            // On phones the size buttons sit ahead of the optional second full-width panel and the
            // title.
            addSizeButtonsIfNecessary();

            if (productFrameSection.dashboardFullWidth2 != null) {
                internalOnlyComponents.add(productFrameSection.dashboardFullWidth2);
            }

            // Title and optional review summary close the phone list.
            internalOnlyComponents.add(mSectionsProductTitle);
            if (productFrameSection.reviewsSummary != null) {
                internalOnlyComponents.add(mSectionsReviewSummary);
            }

        } else if (deviceHelper.isPortrait()) {
            // Portrait Tablet

            internalOnlyComponents.add(mSectionsPriceLoveShare);

            if (productFrameSection.doesCouponExist()) {
                internalOnlyComponents.add(mSectionsCouponModel);
            }

            if (productFrameSection.doesCouponV2TopExist()) {
                internalOnlyComponents.add(mSectionsCouponV2TopModel);
            }

            internalOnlyComponents.add(mSectionsCompetitorPrice);
            internalOnlyComponents.add(mDashboardFullWidth1);

            if (productFrameSection.doesCouponV2BottomExist()) {
                internalOnlyComponents.add(mSectionsCouponV2BottomModel);
            }

            // Tablets place the title and review summary right after the first full-width panel
            // and the bottom coupon, ahead of the competitor message.
            internalOnlyComponents.add(mSectionsProductTitle);
            if (productFrameSection.reviewsSummary != null) {
                internalOnlyComponents.add(mSectionsReviewSummary);
            }
            internalOnlyComponents.add(mSectionsCompetitorMessage);

            if (productFrameSection.highlightInfo != null) {
                internalOnlyComponents.add(mSectionsHighlightInfo);
            }

            addSizeButtonsIfNecessary();

            // Added unconditionally on tablets, after the optional size buttons.
            internalOnlyComponents.add(mSectionsBuyButton);

            if (productFrameSection.dashboardFullWidth2 != null) {
                internalOnlyComponents.add(productFrameSection.dashboardFullWidth2);
            }

        } else {
            // Landscape Tablet

            internalOnlyComponents.add(mSectionsPriceLoveShare);

            if (productFrameSection.doesCouponExist()) {
                internalOnlyComponents.add(mSectionsCouponModel);
            }

            if (productFrameSection.doesCouponV2TopExist()) {
                internalOnlyComponents.add(mSectionsCouponV2TopModel);
            }

            internalOnlyComponents.add(mSectionsCompetitorPrice);
            internalOnlyComponents.add(mDashboardFullWidth1);

            if (productFrameSection.doesCouponV2BottomExist()) {
                internalOnlyComponents.add(mSectionsCouponV2BottomModel);
            }

            internalOnlyComponents.add(mSectionsProductTitle);
            if (productFrameSection.reviewsSummary != null) {
                internalOnlyComponents.add(mSectionsReviewSummary);
            }
            internalOnlyComponents.add(mSectionsCompetitorMessage);

            if (productFrameSection.highlightInfo != null) {
                internalOnlyComponents.add(mSectionsHighlightInfo);
            }

            addSizeButtonsIfNecessary();

            internalOnlyComponents.add(mSectionsBuyButton);

            if (productFrameSection.dashboardFullWidth2 != null) {
                internalOnlyComponents.add(productFrameSection.dashboardFullWidth2);
            }
        }
    }

    private void addSizeButtonsIfNecessary() {
        // Size buttons are added when the product has several variations, has options, or has a
        // secondary button span; TextUtils.isEmpty treats both null and "" as empty.
        // productRequirements is dereferenced, so it must be non-null.
        if (productFrameSection.productRequirements.hasMultipleVariations() ||
                productFrameSection.productRequirements.hasOptions() ||
                !TextUtils.isEmpty(productFrameSection.secondaryButtonSpan)) {

            internalOnlyComponents.add(mSectionsSizeButtons);
        }
    }

    /**
     * Wraps one full-width section chosen by the product frame, so that content can be swapped
     * while the dashboard keeps the same container instance in its list.
     */
    public static class DashboardFullWidthContainerModel extends LayoutModel {

        /**
         * Set by ProductDashboardModel.initSection before this model's initSection, which reads
         * it.
         */
        public ProductDetailFrameV1Model productFrameSection;

        @Override
        protected @NonNull
        AnalyticsType initAnalyticsType() {
            return AnalyticsType.None.INSTANCE;
        }

        @Override
        public int replacePlaceholderAtPosition(PanelModel sectionComponent, int position) {
            // Returns 0; no placeholders are replaced.
            return 0;
        }

        @Override
        public void initSection(SectionsHelper.SectionContext context) {
            super.initSection(context);
            // When the frame offers no content, an EmptyFullWidthModel stands in, so after each
            // initSection the container holds exactly one child.
            SectionModel dashboardFwContent = productFrameSection.getDashboardFullWidth1ForDisplay();
            if (dashboardFwContent == null) {
                dashboardFwContent = new EmptyFullWidthModel();
            }
            dashboardFwContent.initSection(context);
            // The content is typed as SectionModel, so it is added through the raw list
            ((List) internalOnlyComponents).add(dashboardFwContent);
        }

        public void invalidate(OneColumnFrameV1View frameView) {
            // Passes the product frame as the section context, so the re-init clears and refills
            // the single child with whatever content the frame now offers. The frame view is then
            // told that all data changed rather than a single row.
            initSection(productFrameSection);
            frameView.onAllDataChanged();
        }
    }

}
