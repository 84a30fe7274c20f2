/*
 * Renders up to three action buttons under a cart item and turns their clicks into analytics logs
 * plus cart update requests. bindView must run after inflation: it stores the model, builds a
 * section context for the quantity modal, and picks which buttons show from the model's action
 * set; onClick then routes each button id through the same action set. A quantity change goes
 * through an AlertDialog whose pick sends a PATCH. Variation changes and add to cart go through
 * AddToBasketCoordinator, with this view as listener, and end in invalidateUiIfNecessary or
 * readyToAdd. Save for later sends a POST directly. Each request carries a URI returned by a
 * logged analytics action, so the update is linked to that action.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemActionsV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemActionsV1Model.QuantityButton.Quantity;
import com.dortatia.android.util.AddToBasketCoordinator;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.ZuButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CartItemActionsV1View extends LinearLayout implements
                                                        View.OnClickListener,
                                                        AddToBasketCoordinator.AddToBasketListener,
                                                        AddToBasketCoordinator.AddToBasketHandler {

    /**
     * Page names reported to analytics for the modals this view opens.
     */
    public static final String QUANTITY_SELECT_MODAL_PAGE_NAME = "quantitySelectModal";
    public static final String PRODUCT_CUSTOMIZATION_PAGE_NAME = "productCustomizationModal";
    public static final String CONFIRM_PRODUCT_CUSTOMIZATION_PAGE_NAME = "confirmProductCustomizationModal";
    public static final String VARIATION_SELECT_MODAL_PAGE_NAME = "variationSelectModal";

    /**
     * uiElement values put into analytics tag maps, so each logged click names the button it came
     * from.
     */
    private static final String TAG_QUANTITY_KEY_VALUE = "quantity_button";
    private static final String TAG_VARIATION_KEY_VALUE = "variation_button";
    private static final String TAG_SAVE_FOR_LATER_KEY_VALUE = "save_for_later_button";
    private static final String TAG_ADD_TO_BASKET_KEY_VALUE = "add_to_basket_button";
    private static final String ANALYTICS_TAG_KEY_QUANTITY = "quantity";

    /**
     * Set by bindView and read by every click handler and callback below, so bindView must run
     * before any button can be used.
     */
    private CartItemActionsV1Model cartItemActionsV1Model;
    /**
     * Buttons found in onFinishInflate. Their role depends on the action set: for example, the
     * left one opens the quantity dialog only for QUANTITY_VARIATION_SAVE_FOR_LATER.
     */
    private ZuButton leftTextView;
    private ZuButton middleTextView;
    private ZuButton rightTextView;
    private CartGroupBand cartGroupBand;
    /**
     * Set true each time the quantity dialog opens, until a quantity pick or a back key press
     * clears it. onDismiss logs an
     * outside-modal click only while it is still true.
     */
    private boolean dismissFromOutsideTouch = true;

    /**
     * Rebuilt on each bindView. It wraps the model but reports the quantity modal URI and page
     * name, so back-key and outside-touch logs from the dialog are attributed to the modal rather
     * than to the cart item.
     */
    private SectionsHelper.SectionContext quantitySelectSectionContext = null;

    public CartItemActionsV1View(Context context) {
        super(context);
    }

    public CartItemActionsV1View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CartItemActionsV1View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            // Listeners are attached once here. onClick tells the three buttons apart by view id,
            // not by their current text.
            leftTextView = (ZuButton) findViewById(R.id.left_text_view);
            middleTextView = (ZuButton) findViewById(R.id.middle_text_view);
            rightTextView = (ZuButton) findViewById(R.id.right_text_view);
            leftTextView.setOnClickListener(this);
            middleTextView.setOnClickListener(this);
            rightTextView.setOnClickListener(this);

            cartGroupBand = (CartGroupBand) findViewById(R.id.band_container);
        } catch (HandledException e) {
            // ignore HandledException, don't log again.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * The model and the modal context are stored before the buttons are configured. The band color
     * is applied for every action set, including NONE, so a band can show even when all buttons
     * are hidden.
     */
    public void bindView(CartItemActionsV1Model cartItemActionsV1Model) {
        this.cartItemActionsV1Model = cartItemActionsV1Model;
        quantitySelectSectionContext = new SectionsHelper.SectionContextProxy(cartItemActionsV1Model){
            @Override
            public Uri getNavigationUri() {
                return UriHelper.Navigation.buildQuantitySelectModalUri();
            }

            @Override
            public String getPageName() {
                return QUANTITY_SELECT_MODAL_PAGE_NAME;
            }
        };
        // Each case sets the text and visibility of all three buttons, so a rebound view does not
        // keep buttons from a previous action set. NONE hides them instead.
        switch (cartItemActionsV1Model.getActionSet()) {
            case QUANTITY_VARIATION_SAVE_FOR_LATER:
                bindQuantityVariationSave();
                break;
            case QUANTITY_SAVE_FOR_LATER:
                bindQuantitySave();
                break;
            case ADD_TO_CART:
                bindAddToCart();
                break;
            case NONE:
                hide();
                break;
        }
        cartGroupBand.setBandColor(cartItemActionsV1Model.bandColor);
    }

    /**
     * Full layout: quantity on the left, variation in the middle, save for later on the right, all
     * in secondary style.
     */
    private void bindQuantityVariationSave() {
        bindButton(leftTextView, cartItemActionsV1Model.quantity.titleSpan);
        leftTextView.setStyle(ZuButton.ButtonStyle.SECONDARY);

        bindButton(middleTextView, cartItemActionsV1Model.variation.titleSpan);
        middleTextView.setStyle(ZuButton.ButtonStyle.SECONDARY);

        bindButton(rightTextView, cartItemActionsV1Model.saveForLater.titleSpan);
        rightTextView.setStyle(ZuButton.ButtonStyle.SECONDARY);
    }

    /**
     * Passing null hides the left slot, so quantity moves to the middle. onClick mirrors this by
     * opening the quantity dialog from the middle button for this action set.
     */
    private void bindQuantitySave() {
        bindButton(leftTextView, null);

        bindButton(middleTextView, cartItemActionsV1Model.quantity.titleSpan);
        middleTextView.setStyle(ZuButton.ButtonStyle.SECONDARY);

        bindButton(rightTextView, cartItemActionsV1Model.saveForLater.titleSpan);
        rightTextView.setStyle(ZuButton.ButtonStyle.SECONDARY);
    }

    /**
     * Only the right button shows, styled primary for add to cart. Null text hides the left and
     * middle buttons.
     */
    private void bindAddToCart() {
        bindButton(leftTextView, null);
        bindButton(middleTextView, null);
        middleTextView.setStyle(ZuButton.ButtonStyle.SECONDARY);

        bindButton(rightTextView, cartItemActionsV1Model.addToCart.titleSpan);
        rightTextView.setStyle(ZuButton.ButtonStyle.PRIMARY);
    }

    private void hide() {
        leftTextView.setVisibility(GONE);
        middleTextView.setVisibility(GONE);
        rightTextView.setVisibility(GONE);
    }

    /**
     * The parameter is whichever button is being bound. Non-empty text is set as HTML and the
     * button is shown. Null or empty text hides it with GONE, which is how the bind methods leave
     * a slot out.
     */
    private void bindButton(ZuButton leftTextView, String text) {
        if (!TextUtils.isEmpty(text)) {
            leftTextView.setHtmlFromString(text);
            leftTextView.setVisibility(VISIBLE);
        } else {
            leftTextView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Routes first by button id, then by action set. Combinations not listed, such as the
            // left button with QUANTITY_SAVE_FOR_LATER, do nothing.
            switch (v.getId()) {
                case R.id.left_text_view:
                    switch (cartItemActionsV1Model.getActionSet()) {
                        case QUANTITY_VARIATION_SAVE_FOR_LATER:
                            showQuantitySelect();
                            break;
                    }
                    break;
                case R.id.middle_text_view:
                    switch (cartItemActionsV1Model.getActionSet()) {
                        case QUANTITY_SAVE_FOR_LATER:
                            showQuantitySelect();
                            break;
                        case QUANTITY_VARIATION_SAVE_FOR_LATER:
                            showVariationSelect();
                            break;
                    }
                    break;
                case R.id.right_text_view:
                    switch (cartItemActionsV1Model.getActionSet()) {
                        case ADD_TO_CART:
                            showAddToCart();
                            break;
                        case QUANTITY_SAVE_FOR_LATER:
                        case QUANTITY_VARIATION_SAVE_FOR_LATER:
                            saveForLater();
                            break;
                    }
                    break;
            }
        } catch (HandledException e) {
            // ignore HandledException, don't log again.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Logs the quantity button click, tagged with the currently selected quantity. It returns the
     * URI of the logged action, which showQuantitySelect uses as the base for the modal's page
     * view.
     */
    private Uri logQuantityButtonClick() {
        String quantity = null;
        // The quantity is one plus the index of the last selected entry: a selection at index 2
        // gives "3". With nothing selected it stays null and is still put into the map.
        for (int i = 0; i < cartItemActionsV1Model.quantity.quantities.size(); i++) {
            if (cartItemActionsV1Model.quantity.quantities.get(i).isSelected()) {
                quantity = String.valueOf(i + 1);
            }
        }

        Map<String, Object> analyticsTagQuantity = new HashMap<>();
        analyticsTagQuantity.put(ANALYTICS_TAG_KEY_QUANTITY, quantity);
        analyticsTagQuantity.put("uiElement", TAG_QUANTITY_KEY_VALUE);
        return logCartItemActions(
                UriHelper.AnalyticsNew.buildCartQuantityEditTargetForAnalytics(),
                analyticsTagQuantity);
    }

    /**
     * Builds a list dialog of the model's quantities, wires pick, back-key and dismiss handling,
     * shows it, and then logs a page view for the modal.
     */
    private void showQuantitySelect() {
        dismissFromOutsideTouch = true;
        final Uri fromUri = logQuantityButtonClick();
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(cartItemActionsV1Model.quantity.selectionTitle)
                .setAdapter(new QuantitySpinnerAdapter(getContext(), R.layout.update_quantity_item, cartItemActionsV1Model.quantity.quantities), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // prevents call onDissmiss to record dismiss event
                            // only record dismiss when user clicks outside the dialog window.
                            dismissFromOutsideTouch = false;
                            // which is the tapped row position. The adapter shows the model's list
                            // in the same order, so the position indexes that list directly.
                            Quantity quantity = cartItemActionsV1Model.quantity.quantities.get(which);

                            // Log the click on the selected quantity, then an auto action targeting the cart
                            // page; the uri of the latter is linked to the update request.

                            // log click for the qty selection
                            logCartItemActions(
                                    UriHelper.Navigation.buildQuantitySelectModalUri(),
                                    QUANTITY_SELECT_MODAL_PAGE_NAME,
                                    AnalyticsHelper.DLRAction.CLICK,
                                    Uri.parse(quantity.analyticsUri),
                                    null
                            );

                            Uri buildCartUri = logCartItemActions(
                                    UriHelper.Navigation.buildQuantitySelectModalUri(),
                                    QUANTITY_SELECT_MODAL_PAGE_NAME,
                                    AnalyticsHelper.DLRAction.AUTO,
                                    UriHelper.Navigation.buildCartUri(),
                                    null
                            );

                            // Hands the model a PATCH to the chosen quantity's path, whose JSON
                            // body holds only the quantity value, with no list position.
                            cartItemActionsV1Model.onFragmentInteraction(
                                    UriHelper.Navigation.buildRequestAndUpdate(
                                            quantity.path, UriHelper.Navigation.HttpMethod.PATCH,
                                            GsonManager.getGson().toJson(new UpdateQuantityRequest(quantity.value)),
                                            buildCartUri),
                                    SectionsHelper.NO_POSITION);
                        } catch (HandledException e) {
                            // ignore HandledException, don't log again.
                        } catch (Throwable e) {
                            ErrorHelper.log(e);
                            // After a failure the dialog is closed explicitly. Errors from dismiss
                            // are caught on their own so they do not escape the click callback.
                            try {
                                dialog.dismiss();
                            } catch (HandledException dismissError) {
                                // ignore HandledException, don't log again.
                            } catch (Throwable dismissError) {
                                ErrorHelper.log(dismissError);
                            }
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        try {
                            // Only the key-down of back is logged, so one press yields one log
                            // instead of one for each down and up event.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                                dismissFromOutsideTouch = false;
                                Map<String, Object> map = new HashMap<>();
                                map.put("staticType", "back_button");
                                AnalyticsHelper.performInteractionNoPosition(
                                        quantitySelectSectionContext,
                                        AnalyticsHelper.DLRAction.CLICK,
                                        cartItemActionsV1Model.getNavigationUri(),
                                        map,
                                        null);
                            }
                        } catch (HandledException e) {
                            // ignore HandledException, don't log again.
                        } catch (Throwable e) {
                            ErrorHelper.log(e);
                        }
                        // Returning false leaves back handling to the dialog, which still closes
                        // it. The flag cleared above keeps onDismiss from also logging an outside
                        // touch.
                        return false;
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        try {
                            // Runs on every dismiss. The flag is still true only when neither a
                            // pick nor the back key came first, and that case is logged as a touch
                            // outside the modal.
                            if (dismissFromOutsideTouch) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("staticType", "outside_modal");
                                AnalyticsHelper.performInteractionNoPosition(
                                        quantitySelectSectionContext,
                                        AnalyticsHelper.DLRAction.CLICK,
                                        cartItemActionsV1Model.getNavigationUri(),
                                        map,
                                        null);
                            }
                        } catch (HandledException e) {
                            // ignore HandledException, don't log again.
                        } catch (Throwable e) {
                            ErrorHelper.log(e);
                        }
                    }
                })
                .create();

        dialog.show();

        // Logged after show. It keeps the clicked action's URI, scheme, authority and query
        // included, and swaps in the quantity modal path.
        AnalyticsHelper.logPageView(
                fromUri.buildUpon().path(UriHelper.Navigation.buildQuantitySelectModalUri().getPath()).build(),
                QUANTITY_SELECT_MODAL_PAGE_NAME
        );
    }

    /**
     * Logs the variation click, then asks a coordinator built over the model's product
     * requirements to update them, with this view as listener. The actual cart PATCH is sent from
     * invalidateUiIfNecessary.
     */
    private void showVariationSelect() {
        Uri toUri = logVariationButtonClick();
        AddToBasketCoordinator selectProductRequirementsCoordinator = new AddToBasketCoordinator.Builder(
                getContext(),
                cartItemActionsV1Model,
                cartItemActionsV1Model.productRequirements,
                this)
                .setNavigationUri(cartItemActionsV1Model.getNavigationUri())
                .build();
        selectProductRequirementsCoordinator.updateProductRequirements();

        // Page view built like the quantity one: the click URI with its path replaced by the
        // variation modal path.
        AnalyticsHelper.logPageView(
                toUri.buildUpon().path(UriHelper.Navigation.buildVariationSelectModalUri().getPath()).build(),
                VARIATION_SELECT_MODAL_PAGE_NAME
        );
    }

    private Uri logVariationButtonClick() {
        Map<String, Object> analyticsTagMap = new HashMap<>();
        analyticsTagMap.put("uiElement", TAG_VARIATION_KEY_VALUE);

        return logCartItemActions(
                UriHelper.AnalyticsNew.buildCartVariationEditTargetForAnalytics(),
                analyticsTagMap);
    }

    /**
     * Logs the add-to-basket click, then posts the item to the addToCart path, linked to that log.
     * Logging and the request sit in separate try blocks, so a logging failure does not stop the
     * request.
     */
    @Override
    public void readyToAdd(SectionsHelper.AddToBasketDoneListener addToBasketDoneListener, int readyProductId) {
        // Stays null if logging fails, and the request is then sent without a linked action.
        Uri linkedActionUri = null;
        try {
            Map<String, Object> analyticsTagMap = new HashMap<>();
            analyticsTagMap.put("uiElement", TAG_ADD_TO_BASKET_KEY_VALUE);

            linkedActionUri = logCartItemActions(
                    Uri.parse(cartItemActionsV1Model.addToCart.analyticsUri),
                    analyticsTagMap
            );

        } catch (HandledException e) {
            // ignore HandledException, don't log again.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        try {
            int productIdToAdd = readyProductId;
           // The selected variation's id replaces the given id when no id was given or when
           // options exist. For example, NO_PRODUCT_ID with a selected variation whose id is 5
           // posts 5; an id of 7 with null options posts 7.
           if(readyProductId == SectionsHelper.NO_PRODUCT_ID || cartItemActionsV1Model.productRequirements.options != null){
             productIdToAdd = cartItemActionsV1Model.productRequirements.selectedVariation.id;
           }

            cartItemActionsV1Model.onFragmentInteraction(
                    UriHelper.Navigation.buildRequestAndUpdate(
                            cartItemActionsV1Model.addToCart.path, UriHelper.Navigation.HttpMethod.POST,
                            GsonManager.getGson().toJson(new SectionsHelper.CartItemUpdateRequest(productIdToAdd, cartItemActionsV1Model.productRequirements.options)),
                            linkedActionUri
                    ),
                    SectionsHelper.NO_POSITION
            );
            // Reset comes only after the body is serialized, because the body reads
            // selectedVariation and options from these requirements.
            cartItemActionsV1Model.productRequirements.reset();
        } catch (HandledException e) {
            // ignore HandledException, don't log again.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void notifyMeFinish() {

    }

    /**
     * Body of the quantity PATCH, turned into JSON by Gson from its single field.
     */
    private static class UpdateQuantityRequest {
        private int quantity;

        public UpdateQuantityRequest(int quantity) {
            this.quantity = quantity;
        }
    }

    /**
     * Same two steps as readyToAdd: log the click, then POST the cart item id to the saveForLater
     * path. The request goes out even when logging failed and linkedActionUri is null.
     */
    private void saveForLater() {
        Uri linkedActionUri = null;
        try {
            Map<String, Object> analyticsTagMap = new HashMap<>();
            analyticsTagMap.put("uiElement", TAG_SAVE_FOR_LATER_KEY_VALUE);

            linkedActionUri = logCartItemActions(
                    Uri.parse(cartItemActionsV1Model.saveForLater.analyticsUri),
                    analyticsTagMap
            );

        } catch (HandledException e) {
            // ignore HandledException, don't log again.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        try {
            cartItemActionsV1Model.onFragmentInteraction(
                    UriHelper.Navigation.buildRequestAndUpdate(
                            cartItemActionsV1Model.saveForLater.path, UriHelper.Navigation.HttpMethod.POST,
                            GsonManager.getGson().toJson(new SaveForLaterRequest(cartItemActionsV1Model.saveForLater.cartItemId)),
                            linkedActionUri
                    ),
                    SectionsHelper.NO_POSITION
            );
        } catch (HandledException e) {
            // ignore HandledException, don't log again.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Body of the save-for-later POST, holding only the cart item id.
     */
    private static class SaveForLaterRequest {
        private String cartItemId;

        public SaveForLaterRequest(String cartItemId) {
            this.cartItemId = cartItemId;
        }
    }

    /**
     * Unlike showVariationSelect, this passes the model's section context, registers this view as
     * both listener and handler, and sets the model's product id before starting the add-to-basket
     * flow.
     */
    private void showAddToCart() {
        AddToBasketCoordinator addToBasketCoordinator = new AddToBasketCoordinator.Builder(
                getContext(),
                cartItemActionsV1Model.getSectionContext(),
                cartItemActionsV1Model.productRequirements,
                this)
                .setHandler(this)
                .setProductId(cartItemActionsV1Model.productId)
                .build();
        addToBasketCoordinator.invokeAddToBasket(true);
    }

    /**
     * Sends the variation PATCH only when arePrerequisitesSatisfied returns true. Otherwise
     * nothing is logged or sent.
     */
    @Override
    public void invalidateUiIfNecessary() {
        try {
            ProductDetailFrameV1Model.ProductRequirements productRequirements = cartItemActionsV1Model.productRequirements;
            if (productRequirements.arePrerequisitesSatisfied()) {
                Uri linkedActionUri;
                // CLICK then AUTO, as in the quantity dialog, but here the CLICK's returned URI is
                // the one linked to the request.
                linkedActionUri = logCartItemActions(
                        UriHelper.Navigation.buildVariationSelectModalUri(),
                        VARIATION_SELECT_MODAL_PAGE_NAME,
                        AnalyticsHelper.DLRAction.CLICK,
                        Uri.parse(cartItemActionsV1Model.variation.analyticsUri),
                        null);

                // Follow the click with an auto action targeting the cart page.
                AnalyticsHelper.DLRAction auto = AnalyticsHelper.DLRAction.AUTO;
                logCartItemActions(
                        UriHelper.Navigation.buildVariationSelectModalUri(),
                        VARIATION_SELECT_MODAL_PAGE_NAME,
                        auto,
                        UriHelper.Navigation.buildCartUri(),
                        null);

                // The body carries the selected variation's id and the current options, sent as a
                // PATCH to the variation path.
                cartItemActionsV1Model.onFragmentInteraction(
                        UriHelper.Navigation.buildRequestAndUpdate(cartItemActionsV1Model.variation.path, UriHelper.Navigation.HttpMethod.PATCH,
                                GsonManager.getGson().toJson(
                                        new SectionsHelper.CartItemUpdateRequest(
                                                productRequirements.selectedVariation.id,
                                                productRequirements.options)),
                                linkedActionUri),
                        SectionsHelper.NO_POSITION);
            }
        } catch (HandledException e) {
            // ignore HandledException, don't log again.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Logs an action with an explicit target URI, name and action type, tagged with the model's
     * event, style and product ids. The returned URI identifies the logged action so a request can
     * be linked to it.
     */
    private Uri logCartItemActions(Uri toUri, String targetName, AnalyticsHelper.DLRAction dlrAction, Uri linkedActionUri, Map<String, Object> analyticsTagMap) {
        return AnalyticsHelper.logHandledUserActionNoPosition(
                toUri,
                targetName,
                dlrAction,
                linkedActionUri,
                analyticsTagMap,
                null,
                cartItemActionsV1Model.eventId,
                cartItemActionsV1Model.styleId,
                cartItemActionsV1Model.productId);
    }

    /**
     * Shorter form: always a CLICK, within the model's own section context, with the same model
     * ids.
     */
    private Uri logCartItemActions(Uri toUri, Map<String, Object> analyticsTagMap) {
        return AnalyticsHelper.logHandledUserActionNoPosition(
                cartItemActionsV1Model.getSectionContext(),
                AnalyticsHelper.DLRAction.CLICK,
                toUri,
                analyticsTagMap,
                null,
                cartItemActionsV1Model.eventId,
                cartItemActionsV1Model.styleId,
                cartItemActionsV1Model.productId);
    }

    /**
     * The add-to-basket start, finish, cancel and error callbacks take no action in this view; the
     * cart update is sent from readyToAdd.
     */
    @Override
    public void addToBasketStart() {

    }

    @Override
    public void addToBasketFinish(CartResponse.AddedToBasketModalConfig modalConfig, Boolean addCompleted, String imageUrl) {

    }

    @Override
    public void addToBasketCancelled(Uri navigationUri) {

    }

    @Override
    public void addToBasketError(BaseResponse.Error error) {

    }

    /**
     * The list is not passed to ArrayAdapter's constructor. The adapter keeps its own reference
     * and overrides getCount, so the row count and each row's data come from that list.
     */
    private static class QuantitySpinnerAdapter extends ArrayAdapter<Quantity> {

        List<Quantity> quantities;
        int layoutResource;

        public QuantitySpinnerAdapter(@NonNull Context context, int resource, @NonNull List<Quantity> objects) {
            super(context, resource);
            this.quantities = objects;
            this.layoutResource = resource;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        /**
         * Reuses convertView when one is given and otherwise inflates the item layout without
         * attaching it. An empty label hides the row's text.
         */
        private View createItemView(int position, View convertView, ViewGroup parent) {
            try {
                ViewGroup viewGroup;
                if (convertView == null) {
                    viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
                } else {
                    viewGroup = (ViewGroup) convertView;
                }

                Quantity quantity = quantities.get(position);

                HtmlTextView htmlTextView = (HtmlTextView) viewGroup.findViewById(R.id.quantity_update_text_View);
                if (!TextUtils.isEmpty(quantity.labelSpan)) {
                    htmlTextView.setHtmlFromString(quantity.labelSpan);
                    htmlTextView.setVisibility(View.VISIBLE);
                } else {
                    htmlTextView.setVisibility(View.GONE);
                }

                return viewGroup;
            } catch (HandledException e) {
                // ignore HandledException, don't log again.
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }

            // Reached only after an error. It returns a blank View so the list still gets a row at
            // this position.
            return new View(getContext());
        }

        @Override
        public int getCount() {
            return quantities.size();
        }
    }
}
