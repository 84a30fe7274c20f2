/*
 * Holds two purchase buttons, add-to-basket and buy-now, plus a divider, all filled from a
 * ProductDetailFrameV1Model. After inflation the view injects its converter, looks up its children
 * and registers itself as the click listener for both buttons. bindView stores the section context
 * and model. onClick later reads them to build a URI and optional analytics tags, and passes these
 * to AnalyticsHelper.performAddToBasket. Because onClick dereferences the stored model, bindView
 * must run before any click. Errors are caught and logged, and HandledException is swallowed.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter;
import com.dortatia.android.design.components.button.ButtonView;
import com.dortatia.android.di.Injector;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ButtonDTOWrapper;
import com.dortatia.android.util.ContextHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.ZuButton;

import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class ProductDashboardButtonsView extends ConstraintLayout implements View.OnClickListener {

    private ZuButton buyButton;
    private ButtonView buyNowButton;
    private View divider;

    /**
     * Package-private so the members injector can assign it; it is filled during onFinishInflate.
     */
    @Inject
    ButtonDTOWrapperToModelConverter buttonConverter;

    private SectionsHelper.SectionContext mSectionContext;

    /**
     * Null until bindView runs; a click before then throws a NullPointerException, which onClick
     * catches and logs.
     */
    ProductDetailFrameV1Model productDetailsFrameV1 = null;
    /**
     * Assigned only when the bound model has a buy-now button.
     */
    private SectionModel.SectionAnalyticsContainer buyNowAnalytics;

    public ProductDashboardButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductDashboardButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Injection runs outside the try, so a failure here propagates; the converter must be in
        // place before bindView converts the buy-now button.
        Injector.getActivityComponent(ContextHelper.I.getActivityContext()).inject(this);
        try {
            buyButton = findViewById(R.id.dashboard_add_to_basket);
            buyNowButton = findViewById(R.id.dashboard_buy_now);
            divider = findViewById(R.id.dashboard_buttons_divider);
            setupListeners();

        } catch (HandledException e){ // DO NOTHING!

            // Do NOT log HandledException, they have already been logged
        } catch (Throwable err) {
            ErrorHelper.log(err);
        }
    }

    /**
     * Both child views must already be found by onFinishInflate; a null model or view fails, and
     * the error is caught and logged.
     */
    public void bindView(SectionsHelper.SectionContext sectionContext, ProductDetailFrameV1Model data) {
        try {
            mSectionContext = sectionContext;
            productDetailsFrameV1 = data;
            ProductDashboardButtonsView.bindView(buyButton, data);
            final ButtonDTOWrapper buyNow = data.buyNowButton;
            // With a buy-now wrapper, the converter maps it to a model whose button data fills the
            // buy-now view.
            if(buyNow != null) {
                buyNowAnalytics = buyNow.getAnalytics();
                buyNowButton.setVisibility(View.VISIBLE);
                buyNowButton.setData(buttonConverter.convert(data.buyNowButton).getButton());
            }
            else {
                buyNowButton.setVisibility(View.GONE);
            }

            // The model's buyNowButtonVisibility is applied last, so it decides the final
            // visibility whatever the branch above set.
            buyNowButton.setVisibility(data.buyNowButtonVisibility);
            // The divider is shown only on tablets, and only when the model has a badge.
            divider.setVisibility(data.hasBadge()&&DeviceHelper.INSTANCE.isTablet() ? View.VISIBLE : View.GONE);



            BindHelper.setRightMargin(this, sectionContext);



        }catch (HandledException e){ // DO NOTHING!

            // Do NOT log HandledException, they have already been logged
        } catch (Throwable err) {
            ErrorHelper.log(err);
        }
    }

    /**
     * Static so it can style any ZuButton. Text and style are each applied only when non-empty, so
     * the button otherwise keeps what it had.
     */
    public static void bindView(ZuButton button, ProductDetailFrameV1Model model) {
        try {
            if (StringUtils.isNotEmpty(model.effectivePrimaryButton.textSpan)) {
                button.setHtmlFromString(model.effectivePrimaryButton.textSpan);
            }

            if (StringUtils.isNotEmpty(model.effectivePrimaryButton.backgroundColor)) {
                button.setStyle(model.effectivePrimaryButton, ZuButton.ButtonHeight.TALL);
            }
        }catch (HandledException e){ // DO NOTHING!

            // Do NOT log HandledException, they have already been logged
        } catch (Throwable err) {
            ErrorHelper.log(err);
        }
    }


    private void setupListeners() {
        buyNowButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        try {
            Map<String, Object> buyNowParams = null;
            // Views with neither id keep this empty URI and still reach onButtonClicked.
            Uri uri = Uri.parse("");

            if(v.getId()== R.id.dashboard_buy_now){
                // Buy-now parses its URI from a string and is the only button that carries
                // analytics tags.
                uri = Uri.parse(productDetailsFrameV1.buyNowButton.getProtocolUri());
                if(this.buyNowAnalytics != null) {
                    buyNowParams = this.buyNowAnalytics.tags;
                }
            }

            else if(v.getId()== R.id.dashboard_add_to_basket){
                // Add-to-basket already gets a Uri and sends null tags.
                uri = productDetailsFrameV1.effectivePrimaryButton.getProtocolUri();
            }

            onButtonClicked(uri,buyNowParams);

        } catch (HandledException e){ // DO NOTHING!

            // Do NOT log HandledException, they have already been logged
        } catch (Throwable err) {
            ErrorHelper.log(err);
        }
    }

    private void onButtonClicked(Uri uri, Map<String,Object> analyticsTags) {

        ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation variation = productDetailsFrameV1.productRequirements.selectedVariation;

        // With no selected variation the id stays null; otherwise the numeric id becomes text.
        String variationId = (variation != null) ? String.valueOf(variation.id)  : null;

        AnalyticsHelper.performAddToBasket(mSectionContext, AnalyticsHelper.DLRAction.CLICK, uri, analyticsTags,
                String.valueOf(productDetailsFrameV1.product.activeEventId),
                String.valueOf(productDetailsFrameV1.product.id),
                variationId);
    }
}
