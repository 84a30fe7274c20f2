/*
 * Binds a cart-item actions model into four link-style buttons: save and remove, or one combined
 * save-or-remove button, on the left, and variation and quantity on the right. Clicks go to
 * CartItemActionsHelper, to a quantity AlertDialog, or to an AddToBasketCoordinator variation
 * picker. onFinishInflate must run before bindView, because it fills the buttons and containers
 * arrays that bindView walks by index. The model and helper stored by bindView are read by every
 * click handler. Quantity and variation changes are sent as PATCH requests through the model's
 * onFragmentInteraction, after an analytics log whose returned target URI is passed along with the
 * request.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.dortatia.android.R;
import com.dortatia.android.cart.CartItemActionsHelper;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemActionsV2Model;
import com.dortatia.android.util.AddToBasketCoordinator;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.CartItemActionsAnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ViewHelper;
import com.dortatia.android.view.ZuButton;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Layout which supports removing from the cart, saving the item for later purchase and updating the item's
 * quantity or variation.
 */

public class CartItemActionsV2View extends LinearLayout implements AddToBasketCoordinator.AddToBasketListener {

    /**
     * Page names for the two modals, used in page-view and interaction logging; the quantity name
     * is also reported by the section context proxy built in bindView.
     */
    static final public String VARIATION_SELECT_MODAL_PAGE_NAME = "variationSelectModal";
    static final public String QUANTITY_SELECT_MODAL_PAGE_NAME  = "quantitySelectModal";

    /**
     * Values sent under the "uiElement" or "staticType" analytics keys to say which button was
     * pressed.
     */
    static final private String TAG_VARIATION_BUTTON_KEY_VALUE         = "variation_button";
    static final private String TAG_SAVE_FOR_LATER_KEY_VALUE           = "save_for_later_button";
    static final private String TAG_REMOVE_BUTTON_KEY_VALUE            = "remove_button";
    static final private String TAG_QUANTITY_BUTTON_KEY_VALUE          = "quantity_button";
    static final private String TAG_SAVE_OR_REMOVE_BUTTON_KEY_VALUE    = "save_or_remove_button";

    static final private String TAG_QUANTITY_KEY_VALUE = "quantity";

    private CartItemActionsHelper cartItemActionsHelper;
    private CartItemActionsV2Model cartItemActionsModel;
    /**
     * Read by the quantity dialog's dismiss listener. Picking a quantity or pressing back sets it
     * to false, so the dismissal that follows is not logged as an outside touch; the listener then
     * resets it to true for the next dialog.
     */
    private boolean dismissFromOutsideTouch = true;

    // section context use for logging analytics in the modals
    private SectionsHelper.SectionContext quantitySelectSectionContext = null;

    /**
     * Indexed left, middle-left, middle-right, right; buttons[i] sits in containers[i] and is
     * driven by viewStates[i] in bindView.
     */
    private ZuButton[] buttons;
    private FrameLayout[] containers;

    public CartItemActionsV2View(final Context context) {
        super(context);
    }

    public CartItemActionsV2View(final Context context,
                                 @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public CartItemActionsV2View(final Context context, @Nullable final AttributeSet attrs,
                                 final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        SafetyHelper.tryCatch(() -> {
            buttons = new ZuButton[] {
                    (ZuButton) this.findViewById(R.id.left_text_view),
                    (ZuButton) this.findViewById(R.id.middle_left_text_view),
                    (ZuButton) this.findViewById(R.id.middle_right_text_view),
                    (ZuButton) this.findViewById(R.id.right_text_view)
            };

            containers = new FrameLayout[] {
                    (FrameLayout) this.findViewById(R.id.left_container),
                    (FrameLayout) this.findViewById(R.id.middle_left_container),
                    (FrameLayout) this.findViewById(R.id.middle_right_container),
                    (FrameLayout) this.findViewById(R.id.right_container)
            };
        });
    }

    /**
     * The model is stored before and outside the tryCatch, so the click handlers and
     * invalidateUiIfNecessary read this model even if a later binding step throws.
     */
    public void bindView(final CartItemActionsV2Model model) {
        cartItemActionsModel = model;

        SafetyHelper.tryCatch(() -> {
            // The view is hidden only when saveOrRemove, save, remove, quantity and variation are
            // all null.
            if (model.saveOrRemove == null && (model.quantity == null && model.variation == null) && model.save == null
                    && model.remove == null) {
                // Returning here skips building the section context and helper, so those keep
                // whatever an earlier bind left in them.
                this.setVisibility(GONE);
                return;
            }

            this.setVisibility(VISIBLE);
            // Wraps the model but reports the quantity modal's navigation URI and page name, so
            // back-key and outside-touch events from the quantity dialog are logged against the
            // modal rather than the cart item.
            quantitySelectSectionContext = new SectionsHelper.SectionContextProxy(model) {
                @Override
                public Uri getNavigationUri() {
                    return UriHelper.Navigation.buildQuantitySelectModalUri();
                }

                @Override
                public String getPageName() {
                    return QUANTITY_SELECT_MODAL_PAGE_NAME;
                }
            };

            // The second argument is the fallback color used when the model's color is not used.
            this.setBackgroundColor(ColorHelper.parseColor(model.backgroundColor, getResources().getColor(R.color.smart_white)));

            cartItemActionsHelper = new CartItemActionsHelper(this.getContext(), model);

            // Fresh states on every bind: a slot that neither bind method touches keeps isVisible
            // false and a null listener, which hides any button shown by an earlier bind.
            ButtonViewState[] viewStates = new ButtonViewState[] {
                    new ButtonViewState(),
                    new ButtonViewState(),
                    new ButtonViewState(),
                    new ButtonViewState()
            };

            // The left method writes only slots 0 and 1 and the right method only slots 2 and 3,
            // so their order does not matter.
            bindLeftButtons(viewStates);
            bindRightButtons(viewStates);

            // Loops over buttons.length, so containers and viewStates must each have at least as
            // many entries (four).
            for (int i = 0; i < buttons.length; i++) {
                layoutButtonContainer(containers[i], viewStates[i]);
                layoutButton(buttons[i], viewStates[i]);
            }
        });
    }

    private void layoutButtonContainer(final FrameLayout container, final ButtonViewState viewState) {
        // Width 0 with weight 1 makes the container take the leftover row width. For example, when
        // both quantity and variation are shown, slot 2 (variation) expands and pushes the
        // quantity button in slot 3 to the right edge.
        if (viewState.shouldFillSpace) {
            container.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        } else {
            container.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        // The container is hidden along with its button so that a hidden slot takes up no room in
        // the row.
        container.setVisibility(viewState.isVisible ? VISIBLE : GONE);
    }

    private void layoutButton(final ZuButton button, final ButtonViewState viewState) {
        button.setStyle(ZuButton.ButtonStyle.LINK_TALL);

        button.setHtmlFromString(viewState.span);
        // A listener is set even on hidden slots; unbound slots get null, which clears any earlier
        // listener.
        button.setOnClickListener(viewState.onClickListener);
        button.setVisibility(viewState.isVisible ? VISIBLE : GONE);
    }

    /**
     * A non-empty saveOrRemove title wins: only slot 0 is used and slot 1 stays hidden. Otherwise
     * save goes in slot 0 and remove in slot 1, and each is hidden when its title is null or
     * empty.
     */
    private void bindLeftButtons(ButtonViewState[] viewStates) {
        String saveOrRemoveText = cartItemActionsModel.saveOrRemove != null ?
            cartItemActionsModel.saveOrRemove.titleSpan : null;
        if (!StringUtils.isEmpty(saveOrRemoveText)) {
            viewStates[0].bindViewState(saveOrRemoveText, view -> CartItemActionsV2View.this.onSaveOrRemoveClicked());
        } else {
            viewStates[0].bindViewState(cartItemActionsModel.save != null ? cartItemActionsModel.save.titleSpan : null,
                    view -> CartItemActionsV2View.this.onSaveClicked());
            viewStates[1].bindViewState(cartItemActionsModel.remove != null ? cartItemActionsModel.remove.titleSpan : null,
                    view -> CartItemActionsV2View.this.onRemoveClicked());
        }
    }

    /**
     * With both titles, variation fills space in slot 2 and quantity sits in slot 3. With only one
     * title, it goes in slot 3 and fills the space, and slot 2 stays hidden. With neither title,
     * both slots stay hidden.
     */
    private void bindRightButtons(final ButtonViewState[] viewStates) {
        String quantityText = cartItemActionsModel.quantity != null ? cartItemActionsModel.quantity.titleSpan : null;
        String variationText = cartItemActionsModel.variation != null ? cartItemActionsModel.variation.titleSpan : null;

        if (!StringUtils.isEmpty(quantityText) && !StringUtils.isEmpty(variationText)) {
            viewStates[2].bindViewState(variationText, true, view -> CartItemActionsV2View.this.displayVariationSelect());
            viewStates[3].bindViewState(quantityText, view -> CartItemActionsV2View.this.displayQuantitySelect());
        } else if (!StringUtils.isEmpty(quantityText)) {
            viewStates[3].bindViewState(quantityText, true, view -> CartItemActionsV2View.this.displayQuantitySelect());
        } else if (!StringUtils.isEmpty(variationText)) {
            viewStates[3].bindViewState(variationText, true, view -> CartItemActionsV2View.this.displayVariationSelect());
        }
    }

    /**
     * logSaveClick runs while the arguments are evaluated, so the click is logged before
     * saveProduct and its returned URI is handed to the helper. model.save is only reached through
     * the save button, whose title came from it.
     */
    private void onSaveClicked() {
        SafetyHelper.tryCatch(() -> cartItemActionsHelper.saveProduct(
                cartItemActionsModel.save.protocolUri, logSaveClick(), cartItemActionsModel.cartItemId));
    }

    /**
     * Same order as save: the remove click is logged first, and the returned URI goes to
     * removeProduct.
     */
    private void onRemoveClicked() {
        SafetyHelper.tryCatch(() -> cartItemActionsHelper.removeProduct(
           cartItemActionsModel.remove.protocolUri, logRemoveClick()));
    }

    private void onSaveOrRemoveClicked() {
        // The logged URI is passed to the helper, which handles the choice between saving and
        // removing.
        SafetyHelper.tryCatch(() -> cartItemActionsHelper.displaySaveOrRemove(logSaveOrRemoveClick()));
    }

    private Uri logSaveOrRemoveClick() {
        return CartItemActionsAnalyticsHelper.logCartItemActions(
                cartItemActionsModel,
                UriHelper.AnalyticsNew.buildSaveOrRemoveTargetForAnalytics(),
                Collections.singletonMap("uiElement", TAG_SAVE_OR_REMOVE_BUTTON_KEY_VALUE));
    }

    /**
     * Logs the quantity button click along with the currently selected quantity
     */
    private Uri logQuantityButtonClick() {
        // Produces a one-based position, not the quantity's value. For example, if the second of
        // three entries is selected, the result is "2". If several are selected, the last one
        // wins; if none is, null is stored under the quantity key.
        String selectedQuantity = null;
        for (int i = 0; i < cartItemActionsModel.quantity.quantities.size(); i++) {
            if (cartItemActionsModel.quantity.quantities.get(i).isSelected()) {
                selectedQuantity = String.valueOf(i + 1);
            }
        }

        // A HashMap is used because two tags are needed and the quantity tag may be null.
        Map<String, Object> staticTags = new HashMap<>();
        staticTags.put(TAG_QUANTITY_KEY_VALUE, selectedQuantity);
        staticTags.put("uiElement", TAG_QUANTITY_BUTTON_KEY_VALUE);

        return CartItemActionsAnalyticsHelper.logCartItemActions(
                cartItemActionsModel, UriHelper.AnalyticsNew.buildCartQuantityEditTargetForAnalytics(), staticTags);
    }

    /**
     * The button click is logged first; its returned URI is reused as the base of the page view
     * logged after the dialog is shown.
     */
    private void displayQuantitySelect() {
        SafetyHelper.tryCatch(() -> {
            Uri sourceUri = logQuantityButtonClick();

            new AlertDialog.Builder(this.getContext())
                .setTitle(this.cartItemActionsModel.quantity.selectionTitle)
                .setAdapter(new QuantitySpinnerAdapter(this.getContext(), R.layout.update_quantity_item,
                        this.cartItemActionsModel.quantity.quantities), (dialog, which) -> {
                    // `which` indexes the same quantities list the adapter displays. If the block
                    // throws, the dialog is dismissed explicitly. Otherwise it relies on
                    // AlertDialog closing itself after a list item is clicked.
                    if (SafetyHelper.tryCatch(() -> {
                        // Cleared before the dialog closes, so the dismiss listener treats this as
                        // a selection rather than an outside touch.
                        dismissFromOutsideTouch = false;
                        CartItemActionsV2Model.QuantityButton.Quantity quantity = this.cartItemActionsModel.quantity.quantities.get(which);

                        // log the click and return the automatic dlr target
                        CartItemActionsAnalyticsHelper.logCartItemActions(
                                this.cartItemActionsModel, UriHelper.Navigation.buildQuantitySelectModalUri(),
                                QUANTITY_SELECT_MODAL_PAGE_NAME, AnalyticsHelper.DLRAction.CLICK,
                                Uri.parse(quantity.analyticsUri), null);
                        // The AUTO log targets the cart URI, and its return value is embedded in
                        // the PATCH request as the target for the update.
                        Uri dlrTarget = CartItemActionsAnalyticsHelper.logCartItemActions(
                                UriHelper.Navigation.buildQuantitySelectModalUri(), QUANTITY_SELECT_MODAL_PAGE_NAME,
                                AnalyticsHelper.DLRAction.AUTO, UriHelper.Navigation.buildCartUri(), null);

                        // perform the update
                        cartItemActionsModel.onFragmentInteraction(UriHelper.Navigation.buildRequestAndUpdate(
                                quantity.path, UriHelper.Navigation.HttpMethod.PATCH,
                                GsonManager.getGson().toJson(new UpdateQuantityRequest(quantity.value)),
                                dlrTarget), SectionsHelper.NO_POSITION);
                    }) == SafetyHelper.Result.EXCEPTION_THROWN) {
                        // The dismiss itself is also guarded, because the dialog may be in a state
                        // where dismissing fails.
                        SafetyHelper.tryCatch(dialog::dismiss);
                    }
                })
                .setOnKeyListener((dialog, keyCode, event) -> {
                    SafetyHelper.tryCatch(() -> {
                        // Only ACTION_DOWN is checked, so one back press is logged once even
                        // though both down and up events arrive.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                            dismissFromOutsideTouch = false;

                            AnalyticsHelper.performInteractionNoPosition(quantitySelectSectionContext,
                                    AnalyticsHelper.DLRAction.CLICK,
                                    this.cartItemActionsModel.getNavigationUri(),
                                    Collections.singletonMap("staticType", "back_button"), null);
                        }
                    });
                    // Returning false leaves the back key to the dialog, which cancels and
                    // dismisses it; the cleared flag keeps that dismissal from being logged as
                    // outside_modal.
                    return false;
                })
                .setOnDismissListener(dialog -> {
                    SafetyHelper.tryCatch(() -> {
                        // Any dismissal that happens while the flag is still true is logged as an
                        // outside touch.
                        if (dismissFromOutsideTouch) {
                            AnalyticsHelper.performInteractionNoPosition(
                                    quantitySelectSectionContext,
                                    AnalyticsHelper.DLRAction.CLICK,
                                    this.cartItemActionsModel.getNavigationUri(),
                                    Collections.singletonMap("staticType", "outside_modal"), null);
                        } else {
                            // Reset so that the next dismissal, of this or a later quantity
                            // dialog, is classified fresh.
                            dismissFromOutsideTouch = true;
                        }
                    });
                })
                .create()
                .show();

            // buildUpon().path() keeps the source URI's scheme, authority and query but swaps in
            // the quantity modal's path.
            AnalyticsHelper.logPageView(
                    sourceUri.buildUpon().path(UriHelper.Navigation.buildQuantitySelectModalUri().getPath()).build(),
                    QUANTITY_SELECT_MODAL_PAGE_NAME);
        });
    }

    /**
     * Passes no list to ArrayAdapter, so the count and item views come only from the quantities
     * field, through getCount and createItemView.
     */
    private class QuantitySpinnerAdapter extends ArrayAdapter<CartItemActionsV2Model.QuantityButton.Quantity> {
        List<CartItemActionsV2Model.QuantityButton.Quantity> quantities;
        int layoutResource;

        QuantitySpinnerAdapter(@NonNull final Context context, final int resource, @NonNull final List<CartItemActionsV2Model.QuantityButton.Quantity> objects) {
            super(context, resource);
            quantities = objects;
            layoutResource = resource;
        }

        @Override
        public View getDropDownView(final int position, @Nullable final View convertView,
                                    @NonNull final ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        @Override
        @NonNull
        public View getView(final int position, @Nullable final View convertView,
                            @NonNull final ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        /**
         * Reuses convertView when one is given; otherwise it inflates the item layout without
         * attaching it, because the list attaches it. If anything throws, it returns an empty View
         * so the list can still render. HandledException is swallowed without logging, and any
         * other Throwable is logged.
         */
        private View createItemView(final int position, final View convertView, final ViewGroup parent) {
            try {
                final ViewGroup v;

                if (convertView == null) {
                    v = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
                } else {
                    v = (ViewGroup) convertView;
                }

                CartItemActionsV2Model.QuantityButton.Quantity quantity = quantities.get(position);
                ViewHelper.setHtmlTextOrHide((HtmlTextView) v.findViewById(R.id.quantity_update_text_View), quantity.labelSpan);
                return v;
            } catch (HandledException he) {
                // no-op
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }

            return new View(getContext());
        }

        @Override
        public int getCount() {
            return quantities.size();
        }
    }

    /**
     * Serialized by Gson as the PATCH body for a quantity change; a value of 3 becomes
     * {"quantity":3}.
     */
    private static class UpdateQuantityRequest {
        private int quantity;

        private UpdateQuantityRequest(final int quantity) {
            this.quantity = quantity;
        }
    }

    /**
     * Per-slot state consumed by layoutButton and layoutButtonContainer; the defaults (false,
     * null) mean hidden, with no listener, at wrap-content width.
     */
    private static class ButtonViewState {
        private boolean isVisible;
        private String span;
        private OnClickListener onClickListener;
        private boolean shouldFillSpace;

        private void bindViewState(final String span, final OnClickListener onClickListener) {
            bindViewState(span, false, onClickListener);
        }

        private void bindViewState(final String span, final boolean shouldFillSpace, final OnClickListener onClickListener) {
            this.span = span;
            this.shouldFillSpace = shouldFillSpace;
            this.onClickListener = onClickListener;
            // Visibility follows the text: a null or empty span hides the slot, while its listener
            // and fill flag are still stored.
            this.isVisible = !StringUtils.isEmpty(span);
        }
    }

    /**
     * Logs the variation button click
     */
    private Uri logVariationButtonClick() {
        return CartItemActionsAnalyticsHelper.logCartItemActions(
                cartItemActionsModel, UriHelper.AnalyticsNew.buildCartVariationEditTargetForAnalytics(),
                Collections.singletonMap("uiElement", TAG_VARIATION_BUTTON_KEY_VALUE));
    }

    /**
     * This view is passed as the AddToBasketListener, so the coordinator's callbacks, including
     * invalidateUiIfNecessary, come back to this class. The button click is logged first so its
     * URI can base the page view.
     */
    private void displayVariationSelect() {
        SafetyHelper.tryCatch(() -> {
            Uri sourceUri = logVariationButtonClick();
            new AddToBasketCoordinator.Builder(this.getContext(), cartItemActionsModel,
                    this.cartItemActionsModel.productRequirements, this)
                    .setNavigationUri(this.cartItemActionsModel.getNavigationUri())
                    .build().updateProductRequirements();

            // Same page-view URI scheme as the quantity dialog: the source URI with the variation
            // modal's path swapped in.
            AnalyticsHelper.logPageView(sourceUri.buildUpon().path(UriHelper.Navigation.buildVariationSelectModalUri().getPath()).build(), VARIATION_SELECT_MODAL_PAGE_NAME);
        });
    }

    /**
     * Uses the server-supplied analyticsUri and tags with "staticType"; remove does the same,
     * while the other buttons use "uiElement".
     */
    private Uri logSaveClick() {
        return CartItemActionsAnalyticsHelper.logCartItemActions(
                cartItemActionsModel,
                Uri.parse(cartItemActionsModel.save.analyticsUri),
                Collections.singletonMap("staticType", TAG_SAVE_FOR_LATER_KEY_VALUE));
    }

    private Uri logRemoveClick() {
        return CartItemActionsAnalyticsHelper.logCartItemActions(
                cartItemActionsModel,
                Uri.parse(cartItemActionsModel.remove.analyticsUri),
                Collections.singletonMap("staticType", TAG_REMOVE_BUTTON_KEY_VALUE));
    }

    /**
     * Verifies that the UI state corresponds to the core data model and modal state. Updates the client UI state
     * if necessary via an appropriate interaction with the server.
     */
    @Override
    public void invalidateUiIfNecessary() {

        // Nothing is sent until the product requirements report their prerequisites satisfied, so
        // a partial variation choice makes no request.
        SafetyHelper.tryCatch(() -> {

            final ProductDetailFrameV1Model.ProductRequirements productRequirements = cartItemActionsModel.productRequirements;

            if (!productRequirements.arePrerequisitesSatisfied()) {
                return;
            }

            // Unlike the quantity flow, the CLICK log's return value is the target sent with the
            // request; the AUTO log's result is discarded.
            Uri dlrTarget = CartItemActionsAnalyticsHelper.logCartItemActions(
                    cartItemActionsModel, UriHelper.Navigation.buildVariationSelectModalUri(),
                    VARIATION_SELECT_MODAL_PAGE_NAME, AnalyticsHelper.DLRAction.CLICK,
                    Uri.parse(cartItemActionsModel.variation.analyticsUri), null);
            CartItemActionsAnalyticsHelper.logCartItemActions(
                    cartItemActionsModel, UriHelper.Navigation.buildVariationSelectModalUri(),
                    VARIATION_SELECT_MODAL_PAGE_NAME, AnalyticsHelper.DLRAction.AUTO, UriHelper.Navigation.buildCartUri(), null);

            // The body carries the selected variation's id and the chosen options, and is sent as
            // a PATCH to the variation path.
            cartItemActionsModel.onFragmentInteraction(UriHelper.Navigation.buildRequestAndUpdate(
                    cartItemActionsModel.variation.path, UriHelper.Navigation.HttpMethod.PATCH,
                    GsonManager.getGson().toJson(new SectionsHelper.CartItemUpdateRequest(productRequirements.selectedVariation.id, productRequirements.options)),
                    dlrTarget), SectionsHelper.NO_POSITION);
        });
    }

    /**
     * This view does no add-to-basket work, so this and the remaining listener callbacks do
     * nothing.
     */
    @Override
    public void addToBasketStart() {
        // no-op
    }

    @Override
    public void addToBasketFinish(final CartResponse.AddedToBasketModalConfig addToBasketModalConfig,
                                  final Boolean CFCEnabled,
                                  final String currentProductId) {
        // no-op
    }

    @Override
    public void addToBasketError(BaseResponse.Error error) {
        // no-op
    }

    @Override
    public void addToBasketCancelled(Uri dlrTarget) {
        // no-op
    }

    @Override
    public void notifyMeFinish() {
        // no-op
    }
}
