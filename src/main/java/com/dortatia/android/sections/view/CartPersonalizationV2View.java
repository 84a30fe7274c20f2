/*
 * Shows a cart item's personalizations as centred rows of at most two lines each, inside a dashed,
 * bordered box, and hides itself when there are none. bindView fills the box. Tapping the box
 * itself, not a separate button, starts an AddToBasketCoordinator when productRequirements exist.
 * As in the first personalization view, only invalidateUiIfNecessary acts among the listener
 * callbacks: it logs a tap, then sends a PATCH with the chosen variation and options.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartPersonalizationV2Model;
import com.dortatia.android.util.AddToBasketCoordinator;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CartPersonalizationV2View extends FrameLayout implements View.OnClickListener, AddToBasketCoordinator.AddToBasketListener {

    private CartPersonalizationV2Model cartPersonalizationV2Model;
    private HtmlTextView titleTextView;
    private ViewGroup personalizationsContainer;
    private ViewGroup personalizationContent;

    public CartPersonalizationV2View(Context context) {
        super(context);
    }

    public CartPersonalizationV2View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CartPersonalizationV2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SafetyHelper.tryCatch(() -> {
            titleTextView = findViewById(R.id.personalization_title_text_view);
            personalizationContent = findViewById(R.id.personalization_content);
            personalizationsContainer = findViewById(R.id.personalizations_container);
            // The whole content box is the click target.
            personalizationContent.setOnClickListener(this);
        });
    }

    public void bindView(CartPersonalizationV2Model cartPersonalizationV2Model) {
        // The model is stored before the SafetyHelper.tryCatch call, so this assignment does not
        // depend on what happens inside it.
        this.cartPersonalizationV2Model = cartPersonalizationV2Model;
        SafetyHelper.tryCatch(() -> {
            // A null or empty list hides the view and skips the rest, so the title, rows and
            // border from an earlier bind stay as they were but are not shown.
            if (cartPersonalizationV2Model.personalizations == null || cartPersonalizationV2Model.personalizations.isEmpty()) {
                setVisibility(GONE);
            } else {
                setBackgroundColor(ColorHelper.parseColor(cartPersonalizationV2Model.backgroundColor, getResources().getColor(R.color.smart_white)));

                if (!TextUtils.isEmpty(cartPersonalizationV2Model.titleSpan)) {
                    titleTextView.setHtmlFromString(cartPersonalizationV2Model.titleSpan);
                    titleTextView.setVisibility(VISIBLE);
                } else {
                    titleTextView.setVisibility(GONE);
                }

                // Rows are rebuilt on each bind. Each gets 8dp of bottom padding and centred text,
                // and is cut to two lines with a trailing ellipsis, so one long entry never takes
                // more than two lines.
                personalizationsContainer.removeAllViews();
                for (String personalizationSpan : cartPersonalizationV2Model.personalizations) {
                    HtmlTextView textView = new HtmlTextView(getContext());
                    textView.setPadding(0, 0, 0, DisplayUtil.convertDpToPx(8));
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setHtmlFromString(personalizationSpan);
                    textView.setMaxLines(2);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    personalizationsContainer.addView(textView);
                }

                // These values go to the dashed-border helper. All four are non-zero here, unlike
                // the first personalization view, which passes 0 at the bottom.
                Rect radius = new Rect();
                radius.left = 16;
                radius.top = 8;
                radius.right = 16;
                radius.bottom = 8;
                SectionsHelper.setDashedRoundedBorderBackgroundRectangleForView(
                        personalizationContent,
                        Color.parseColor(cartPersonalizationV2Model.borderColor),
                        radius);
                // Visibility is set last, only after the background, title, rows and border have
                // all been filled.
                setVisibility(VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        SafetyHelper.tryCatch(() -> {
            // Without productRequirements a tap does nothing.
            if (cartPersonalizationV2Model.productRequirements != null) {
                new AddToBasketCoordinator.Builder(getContext(),
                        cartPersonalizationV2Model,
                        cartPersonalizationV2Model.productRequirements,
                        this)
                        .setNavigationUri(cartPersonalizationV2Model.getNavigationUri())
                        .build().updateProductRequirements();
            }
        });
    }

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
        SafetyHelper.tryCatch(() -> {
            ProductDetailFrameV1Model.ProductRequirements productRequirements = cartPersonalizationV2Model.productRequirements;
            // Nothing happens until the prerequisites are satisfied.
            if (productRequirements.arePrerequisitesSatisfied()) {
                // Unlike the first personalization view, the tap is logged before the update
                // request, and it uses the model's path as the URI rather than a separate
                // analytics URI.
                AnalyticsHelper.INSTANCE.logZip(UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                        cartPersonalizationV2Model.getNavigationUri(),
                        AnalyticsHelper.ActionZip.TAP,
                        AnalyticsHelper.ActionObject.buildFromString(cartPersonalizationV2Model.getActionPath(AnalyticsHelper.ActionUI.BUTTON.toString())),
                        Uri.parse(cartPersonalizationV2Model.path)));
                // The selected variation id and options are serialised with Gson and sent as a
                // PATCH body to the model's path, with NO_POSITION.
                cartPersonalizationV2Model.onFragmentInteraction(
                        UriHelper.Navigation.buildRequestAndUpdate(
                                cartPersonalizationV2Model.path,
                                UriHelper.Navigation.HttpMethod.PATCH,
                                GsonManager.getGson().toJson(new SectionsHelper.CartItemUpdateRequest(productRequirements.selectedVariation.id, productRequirements.options)),
                                null
                        ),
                        SectionsHelper.NO_POSITION

                );
            }
        });
    }
}
