/*
 * Fills the product title block from a product frame model: badge, divider, urgency text, product
 * name and brand name. Urgency text goes into one of two slots, depending on whether a badge is
 * present. Each setData call sets the visibility of every part and either sets or clears the brand
 * click listener, so the view can be rebound to another product. Lookups run inside
 * SafetyHelper.tryCatch, so a failure is contained.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.model.Badge;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.util.BadgeHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ProductDashboardTitleView extends LinearLayoutInclude {

    View divider;
    LinearLayout badgeContainer;

    HtmlTextView badgeTitle;
    HtmlTextView badgeTagline;
    HtmlTextView urgency;
    HtmlTextView urgencyWhenBadgeIsPresent;
    HtmlTextView title;
    HtmlTextView subTitle;

    @Override
    public int getLayoutId() {
        return R.layout.section_product_dashboard_impl_product_title;
    }

    public ProductDashboardTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductDashboardTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SafetyHelper.tryCatch(() -> {
            divider               = findViewById(R.id.product_dashboard_divider);
            badgeContainer        = findViewById(R.id.product_dashboard_badge_container);
            badgeTitle            = findViewById(R.id.product_dashboard_badge_title);
            badgeTagline          = findViewById(R.id.product_dashboard_badge_tagline);
            urgency               = findViewById(R.id.product_dashboard_urgency);
            urgencyWhenBadgeIsPresent = findViewById(R.id.product_dashboard_urgency_when_badge_present);
            title                 = findViewById(R.id.product_dashboard_title);
            subTitle              = findViewById(R.id.product_dashboard_sub_title);
        });
    }

    public void setData(@Nullable String urgencyString, @NonNull ProductDetailFrameV1Model frameModel) {
        SafetyHelper.tryCatch(() -> {
            // The badge is read twice, once for the badge views and once for the divider; urgency
            // placement uses hasBadge.
            handleBadging(frameModel.getBadge());
            handleDivider(frameModel.getBadge());
            handleUrgency(urgencyString, frameModel.hasBadge());

            // An empty product name removes the title from layout (GONE).
            if(TextUtils.isEmpty(frameModel.productNameSpan)) {
                title.setVisibility(View.GONE);
            }
            else {
                title.setVisibility(View.VISIBLE);
                title.setHtmlFromString(frameModel.productNameSpan);
            }

            // An empty brand uses INVISIBLE instead of GONE, so the brand line keeps its space.
            if(TextUtils.isEmpty(frameModel.brandNameSpan)) {
                subTitle.setVisibility(View.INVISIBLE);
            } else {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setHtmlFromString(frameModel.brandNameSpan);
            }

            // A brand URI makes the brand line tappable. Otherwise the listener is cleared, so a
            // rebound view does not keep the previous product's link.
            if(!TextUtils.isEmpty(frameModel.brandProtocolUri)) {
                subTitle.setOnClickListener(v -> SafetyHelper.tryCatch(() ->
                    AnalyticsHelper.performInteraction(frameModel, AnalyticsHelper.DLRAction.CLICK,
                        Uri.parse(frameModel.brandProtocolUri))
                ));
            } else {
                subTitle.setOnClickListener(null);
            }

            BindHelper.setRightMargin(this, mSectionContext);
        });
    }

    private void handleBadging(@Nullable Badge frameModelBadge) {
        BadgeHelper.INSTANCE.setUpBadging(frameModelBadge, badgeContainer, badgeTitle, badgeTagline);
    }

    private void handleDivider(@Nullable Badge frameModelBadge) {
        // The divider shows only when a badge is present and the device is a phone; tablets never
        // show it.
        final boolean shouldShowDivider =
            frameModelBadge != null
            && DeviceHelper.INSTANCE.isPhone();
        divider.setVisibility(shouldShowDivider ? View.VISIBLE : View.GONE);
    }

    private void handleUrgency(@Nullable String urgencyString, boolean hasBadge) {
        // Example: non-empty urgency with a badge shows only urgencyWhenBadgeIsPresent, and
        // without a badge shows only urgency. Empty urgency hides both.
        if (TextUtils.isEmpty(urgencyString)) {
            urgency.setVisibility(View.GONE);
            urgencyWhenBadgeIsPresent.setVisibility(View.GONE);
        } else {
            if (hasBadge) {
                urgencyWhenBadgeIsPresent.setVisibility(View.VISIBLE);
                urgency.setVisibility(View.GONE);
            } else {
                urgency.setVisibility(View.VISIBLE);
                urgencyWhenBadgeIsPresent.setVisibility(View.GONE);
            }
        }
        // Both slots always get the same text, including null or empty, so the hidden slot never
        // holds text from an earlier bind.
        urgency.setHtmlFromString(urgencyString);
        urgencyWhenBadgeIsPresent.setHtmlFromString(urgencyString);
    }
}
