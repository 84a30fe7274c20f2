/*
 * A dashboard row with two buttons: a size-selection button that opens the product customize flow,
 * and a size-chart link. onFinishInflate styles both buttons and builds the chart link text with
 * an icon and an underline. bindView sets the selection label, shows the chart link only when a
 * chart URI exists, and stores the section context. A chart tap performs a click interaction with
 * the chart URI. A selection tap first logs analytics through the parent product frame model, then
 * navigates to the customize URI.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.SizeButtonsModel;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.ZuButton;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ProductDashboardSizeButtonsView extends LinearLayoutInclude implements View.OnClickListener {
    private static final String TAG = ProductDashboardSizeButtonsView.class.getSimpleName();

    ZuButton mSizeSelectButton;
    Button mSizeChartButton;
    /**
     * Kept from bindView for the chart click. Uri.parse throws on null, but the chart button is
     * hidden whenever this is empty.
     */
    String sizechartUri;

    @Override
    public int getLayoutId() {
        return R.layout.section_product_dashboard_impl_size_buttons;
    }

    public ProductDashboardSizeButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductDashboardSizeButtonsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            mSizeChartButton = findViewById(R.id.dashboard_size_chart);
            mSizeChartButton.setOnClickListener(this);

            mSizeSelectButton = findViewById(R.id.dashboard_size_selection);
            mSizeSelectButton.setStyle(ZuButton.ButtonStyle.SECONDARY_TALL);
            mSizeSelectButton.setOnClickListener(this);

            // The string resource must have at least two characters: its first character is drawn
            // as the size_chart icon, the second is left unstyled, and the rest is underlined. For
            // a ten-character string, the image covers 0 to 1 and the underline covers 2 to 10.
            String displayText = getContext().getResources().getString(R.string.pdp_size_chart_button);
            SpannableString spannableText = new SpannableString(displayText);
            spannableText.setSpan(new ImageSpan(getContext(), R.drawable.size_chart, DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new UnderlineSpan(), 2, displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mSizeChartButton.setText(spannableText);
            // API 23 added setTextAppearance(int) and getColor with a theme argument; older
            // devices use the context-based variants. The color is set after the appearance, so
            // link_blue overrides any color from the style.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mSizeChartButton.setTextAppearance(R.style.description_sm);
                mSizeChartButton.setTextColor(getResources().getColor(R.color.link_blue, null));
            } else {
                mSizeChartButton.setTextAppearance(getContext(), R.style.description_sm);
                mSizeChartButton.setTextColor(getResources().getColor(R.color.link_blue));
            }
        } catch (HandledException ignore) {
        } catch (Throwable t) { ErrorHelper.log(t); }
    }

    /**
     * Must run after inflation. It stores the section context first, because setRightMargin and
     * the click handlers read mSectionContext.
     */
    public void bindView(SectionsHelper.SectionContext sectionContext, String buttonText, String sizechartUri) {
        setSectionContext(sectionContext);

        this.sizechartUri = sizechartUri;

        // A blank label leaves the button's existing text in place instead of clearing it.
        if(StringUtils.isNotBlank(buttonText)) {
            mSizeSelectButton.setHtmlFromString(buttonText);
        }

        // Visibility is set on every call, so a rebind without a chart URI hides the link again.
        if(TextUtils.isEmpty(sizechartUri)) {
            mSizeChartButton.setVisibility(View.GONE);
        }
        else {
            mSizeChartButton.setVisibility(View.VISIBLE);
        }

        BindHelper.setRightMargin(this, mSectionContext);
    }

    @Override
    public void onClick(View v) {
        try {
            switch(v.getId()) {
                case R.id.dashboard_size_chart:

                    // The chart URI is passed as the interaction target, with NO_POSITION for all
                    // three position arguments.
                    AnalyticsHelper.performInteraction(mSectionContext,
                            AnalyticsHelper.DLRAction.CLICK, Uri.parse(sizechartUri), null, null,
                            SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION);
                    break;

                case R.id.dashboard_size_selection:
                    // Analytics are logged before navigation. If logging finds no model,
                    // navigation still happens.
                    logUserActionForSizeButton();
                    mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductCustomizeUri(),
                            SectionsHelper.NO_POSITION);
                    break;
            }
        } catch (HandledException ignore) {
        } catch (Throwable t) { ErrorHelper.log(t); }
    }

    /**
     * Product data is taken from the parent context only when that context is a SizeButtonsModel;
     * otherwise nothing is logged.
     */
    private void logUserActionForSizeButton() {
        SafetyHelper.tryCatch(() -> {
            final SectionsHelper.SectionContext parentContext = mSectionContext.getParentSectionContext();
            final ProductDetailFrameV1Model model = (parentContext instanceof SizeButtonsModel) ?
                    ((SizeButtonsModel) parentContext).productFrameSection : null;
            if(model == null) {
                return;
            }

            //getting tags from productframe model because it has the activeeventid and productID
            Map<String, Object> tags = model.getAnalyticsTags();

            Uri targetUri;
            // Products with options log the customization modal as target, with staticType
            // "customize_button"; all other products log the variation select modal, with
            // "option_selection_button".
            if(model.productRequirements.hasOptions()) {
                targetUri = UriHelper.Navigation.buildProductCustomizationModalUri();
                tags.put("staticType", "customize_button");
            }
            else {
                targetUri = UriHelper.Navigation.buildVariationSelectModalUri();
                tags.put("staticType", "option_selection_button");
            }

            // The active event id and the product id are sent as strings made with String.valueOf.
            AnalyticsHelper.logHandledUserActionNoPosition(model, AnalyticsHelper.DLRAction.CLICK,
                    targetUri, tags, null, String.valueOf(model.product.activeEventId), null,
                    String.valueOf(model.product.id));
        });
    }
}
