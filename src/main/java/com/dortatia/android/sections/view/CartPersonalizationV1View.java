/*
 * Shows a cart item's chosen personalizations inside a bordered box with a coloured band, plus an
 * optional edit button. bindView fills the title, builds one HtmlTextView per personalization
 * string and styles the box. Tapping edit starts an AddToBasketCoordinator on the model's
 * productRequirements, with this view as its listener. Of the listener callbacks only
 * invalidateUiIfNecessary acts: once the prerequisites are satisfied it sends a PATCH with the
 * chosen variation and options to the item's path through the model, then logs a tap event. The
 * click and the callbacks read cartPersonalizationV1Model, so bindView must run first.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartPersonalizationV1Model;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.util.AddToBasketCoordinator;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CartPersonalizationV1View extends LinearLayout implements View.OnClickListener, AddToBasketCoordinator.AddToBasketListener {

    private ZuButton editButton;
    private CartPersonalizationV1Model cartPersonalizationV1Model;
    private HtmlTextView titleTextView;
    private ViewGroup personalizationsContainer;
    private CartGroupBand cartGroupBand;
    private ViewGroup personalizationContent;

    public CartPersonalizationV1View(Context context) {
        super(context);
    }

    public CartPersonalizationV1View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CartPersonalizationV1View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A HandledException is ignored and any other Throwable is logged, the same handling used
        // by onClick and invalidateUiIfNecessary.
        try {
            cartGroupBand = findViewById(R.id.band_container);
            titleTextView = findViewById(R.id.title_text_view);
            personalizationsContainer = findViewById(R.id.personalizations_container);
            editButton = findViewById(R.id.edit_text_view);
            editButton.setOnClickListener(this);
            personalizationContent = findViewById(R.id.personalization_content);
        } catch (HandledException e) {
            // handled exceptions are squelched silently
        } catch (Throwable unhandled) {
            ErrorHelper.log(unhandled);
        }

    }

    public void bindView(CartPersonalizationV1Model cartPersonalizationV1Model){
        this.cartPersonalizationV1Model = cartPersonalizationV1Model;

        if (!TextUtils.isEmpty(cartPersonalizationV1Model.titleSpan)) {
            titleTextView.setHtmlFromString(cartPersonalizationV1Model.titleSpan);
            titleTextView.setVisibility(VISIBLE);
        } else {
            titleTextView.setVisibility(GONE);
        }

        // Clearing first stops rows from piling up when the view is bound again. With two
        // personalization strings the container ends with exactly two rows, each with 4dp of top
        // padding converted to pixels.
        personalizationsContainer.removeAllViews();
        for (String personalizationSpan : cartPersonalizationV1Model.personalizations) {
            HtmlTextView textView = new HtmlTextView(getContext());
            textView.setPadding(0, DisplayUtil.convertDpToPx(4), 0, 0);
            textView.setHtmlFromString(personalizationSpan);
            personalizationsContainer.addView(textView);
        }

        Button editButtonModel = cartPersonalizationV1Model.editButton;

        // With no edit button model the button is hidden, but the click listener set in
        // onFinishInflate stays attached.
        if(editButtonModel != null) {
            // The style comes from the Button model at REGULAR height, and the button's textSpan
            // is rendered as HTML.
            editButton.setStyle(editButtonModel, ZuButton.ButtonHeight.REGULAR);
            editButton.setHtmlFromString(cartPersonalizationV1Model.editButton.textSpan);
            editButton.setVisibility(VISIBLE);
        } else {
            editButton.setVisibility(GONE);
        }

        // These four values go to SectionsHelper in a Rect named radius. Here bottom is 0 while
        // the other three are non-zero.
        Rect radius = new Rect();
        radius.left = 10;
        radius.top = 8;
        radius.right = 10;
        radius.bottom = 0;
        // The border colour string goes straight to Color.parseColor, which takes no fallback
        // colour, unlike the ColorHelper calls in the other bars.
        SectionsHelper.setRoundedBorderBackgroundRectangleForView(
                personalizationContent,
                Color.parseColor(cartPersonalizationV1Model.borderColor),
                radius);

        cartGroupBand.setBandColor(cartPersonalizationV1Model.bandColor);
    }

    @Override
    public void onClick(View v) {
        try {
            // This view is passed as the AddToBasketListener, so the coordinator's callbacks
            // arrive in the methods below.
            new AddToBasketCoordinator.Builder(getContext(),
                    cartPersonalizationV1Model,
                    cartPersonalizationV1Model.productRequirements,
                    this)
                    .setNavigationUri(cartPersonalizationV1Model.getNavigationUri())
                    .build().updateProductRequirements();
        } catch (HandledException e) {
            // handled exceptions are squelched silently
        } catch (Throwable unhandled) {
            ErrorHelper.log(unhandled);
        }
    }

    /**
     * Only invalidateUiIfNecessary does any work. The notify and add-to-basket callbacks are
     * empty, so this view shows no progress or error of its own.
     */
    @Override
    public void notifyMeFinish() {
    }

    @Override
    public void addToBasketStart() {
    }

    @Override
    public void addToBasketFinish(CartResponse.AddedToBasketModalConfig addedToBasketModalConfig, Boolean isSuccess, String sizeString) {
    }

    @Override
    public void addToBasketError(BaseResponse.Error error) {
    }

    @Override
    public void addToBasketCancelled(Uri uri) {
    }

    @Override
    public void invalidateUiIfNecessary() {
        try {
            ProductDetailFrameV1Model.ProductRequirements productRequirements = cartPersonalizationV1Model.productRequirements;
            // Nothing happens until the prerequisites are satisfied. Then the selected variation
            // id and the options are serialised with Gson into a CartItemUpdateRequest body and
            // sent as a PATCH to the model's path, with NO_POSITION.
            if (productRequirements.arePrerequisitesSatisfied()) {
                cartPersonalizationV1Model.onFragmentInteraction(
                        UriHelper.Navigation.buildRequestAndUpdate(
                                cartPersonalizationV1Model.path,
                                UriHelper.Navigation.HttpMethod.PATCH,
                                GsonManager.getGson().toJson(new SectionsHelper.CartItemUpdateRequest(productRequirements.selectedVariation.id, productRequirements.options)),
                                null
                        ),
                        SectionsHelper.NO_POSITION

                );
                // The tap is logged after the update request is dispatched, with the model's
                // analyticsUri as the URI and a BUTTON action path.
                AnalyticsHelper.INSTANCE.logZip(UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                        cartPersonalizationV1Model.getNavigationUri(),
                        AnalyticsHelper.ActionZip.TAP,
                        AnalyticsHelper.ActionObject.buildFromString(cartPersonalizationV1Model.getActionPath(AnalyticsHelper.ActionUI.BUTTON.toString())),
                        Uri.parse(cartPersonalizationV1Model.analyticsUri)));
            }
        } catch (HandledException e) {
            // handled exceptions are squelched silently
        } catch (Throwable unhandled) {
            ErrorHelper.log(unhandled);
        }
    }
}
