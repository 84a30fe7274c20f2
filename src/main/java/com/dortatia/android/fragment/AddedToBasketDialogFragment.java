/*
 * Shows a modal confirming that a product was added to the basket, built from an
 * AddedToBasketModel that the caller hands over through setData before the dialog is created.
 * onCreateDialog inflates one of two layouts, depending on the model's shipping flag, then fills
 * each field or hides it, wires the buttons and logs that the modal was shown. onResume attaches
 * the back-key listener once the dialog exists. Clicks, the back key and dismissals report
 * analytics through a proxied section context. The shared dismissFromOutsideTouch flag is cleared
 * before each dismiss this class starts, so onDismiss only logs an outside_modal event when no
 * such path ran first.
 */
package com.dortatia.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.fullwidth.OtherColorsV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.ShippingCostSummaryV1Model;
import com.dortatia.android.sections.view.OtherColorsView;
import com.dortatia.android.sections.view.ShippingCostSummaryV1View;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.ZuButton;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AddedToBasketDialogFragment extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener, MainActivity.FragmentUriProvider {
    public static final String TAG = AddedToBasketDialogFragment.class.getSimpleName();

    private static final String ARG_URI = "uri";
    private static final String ANALYTICS_PAGE_NAME = "addedToBasketModal";

    private View view;
    private HtmlTextView modalHeaderSpan;
    private HtmlTextView modalTitleSpan;
    private ImageView productImageView;
    private HtmlTextView titleSpan;
    private HtmlTextView brandNameSpan;
    private HtmlTextView priceSpan;
    private HtmlTextView originalPriceSpan;
    private ZuButton seeBasketButton;
    private ZuButton keepShoppingButton;


    private SectionsHelper.SectionContext sectionContext;
    private SectionsHelper.SectionContext containerSectionContext;

    private AddedToBasketModel addedToBasketModel;
    private OtherColorsView otherColorsView;

    /**
     * Starts true and is only ever set to false, just before a dismiss() issued by this class, so
     * any later dismissal skips the outside_modal event in onDismiss.
     */
    private boolean dismissFromOutsideTouch = true;
    /**
     * Copied from the model in setData; it picks the layout, the image type and whether the
     * shipping summary is bound.
     */
    private boolean shouldDisplayShippingMessageModal = false;

    private ShippingCostSummaryV1View shippingCostSummaryV1View;


    /**
     * The URI goes into the fragment arguments, which the framework keeps when it recreates the
     * fragment, and getNavigationUri reads it back from there; the model set through setData lives
     * only in instance fields.
     */
    public static AddedToBasketDialogFragment newInstance(Uri uri) {
        AddedToBasketDialogFragment fragment = new AddedToBasketDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before the dialog is created, or onCreateDialog finds no model and dismisses
     * itself; a null model throws at the next line. The original context is kept for back-key and
     * outside-touch analytics, while child views get a proxy that reports the modal's own
     * navigation URI, no right margin and this page name.
     */
    public void setData(AddedToBasketModel addedToBasketModel, final SectionsHelper.SectionContext sectionContext) {
        this.addedToBasketModel = addedToBasketModel;
        this.shouldDisplayShippingMessageModal = addedToBasketModel.shouldDisplayShippingMessageModal;
        this.containerSectionContext = sectionContext;
        this.sectionContext = new SectionsHelper.SectionContextProxy(sectionContext) {
            @Override
            public Uri getNavigationUri() {
                return UriHelper.Navigation.buildAddedToBasketModalUri();
            }

            @Override
            public int getFullWidthRightMarginPixel() {
                return DisplayUtil.convertDpToPx(0);
            }

            @Override
            public void onFragmentInteraction(Uri uri, int position) {
                // Forwards the interaction first and then closes the modal, so a tap inside a
                // bound child such as the other-colors view both navigates and dismisses, and
                // clearing the flag keeps it from being logged as an outside touch.
                super.onFragmentInteraction(uri, position);
                try {
                    dismissFromOutsideTouch = false;
                    dismiss();
                } catch (final HandledException handledException) {
                    // HandledExceptions are already logged
                } catch (final Throwable throwable) {
                    ErrorHelper.log(throwable);
                }
            }

            @Override
            public String getPageName() {
                return ANALYTICS_PAGE_NAME;
            }
        };
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = null;
        try {
            // On recreation from saved state the model is gone, because setData's fields are not
            // saved, so the dialog dismisses itself and still hands the framework a default
            // Dialog.
            if (savedInstanceState != null) {
                dismissFromOutsideTouch = false;
                dismiss();
                dialog = super.onCreateDialog(savedInstanceState);
            } else if (addedToBasketModel == null) {
                dismissFromOutsideTouch = false; // onDismiss is being called but need to keep this false.
                dismiss();
                dialog = super.onCreateDialog(savedInstanceState);
            } else {
                LayoutInflater inflater = getActivity().getLayoutInflater();

                // Only the shipping layout has the shipping_cost_summary view; in the other layout
                // shippingCostSummaryV1View stays null, and the shipping block below is guarded by
                // the same flag.
                if (shouldDisplayShippingMessageModal) {
                    view = inflater.inflate(R.layout.added_to_basket_dialog_with_shipping, null, false);
                    shippingCostSummaryV1View = (ShippingCostSummaryV1View) view.findViewById(R.id.shipping_cost_summary);
                } else {
                    view = inflater.inflate(R.layout.added_to_basket_dialog, null, false);
                }

                modalHeaderSpan = (HtmlTextView) view.findViewById(R.id.modal_header_span);
                modalTitleSpan = (HtmlTextView) view.findViewById(R.id.modal_title_span);
                productImageView = (ImageView) view.findViewById(R.id.product_image);
                titleSpan = (HtmlTextView) view.findViewById(R.id.title_span);
                brandNameSpan = (HtmlTextView) view.findViewById(R.id.brand_name_span);
                priceSpan = (HtmlTextView) view.findViewById(R.id.price_span);
                originalPriceSpan = (HtmlTextView) view.findViewById(R.id.original_price_span);
                keepShoppingButton = (ZuButton) view.findViewById(R.id.keep_shopping_button);
                seeBasketButton = (ZuButton) view.findViewById(R.id.see_basket_button);
                otherColorsView = (OtherColorsView) view.findViewById(R.id.other_colors_layout);



                modalHeaderSpan.setBackgroundColor(getResources().getColor(R.color.empowered_plum));
                // An empty or null model header falls back to the string resource, and the chosen
                // text is then substituted into the header format resource.
                String headerText = !StringUtils.isEmpty(addedToBasketModel.headerText) ? addedToBasketModel.headerText : getString(R.string.product_add_to_basket_modal_header_text);
                modalHeaderSpan.setHtmlFromString(String.format(getString(R.string.product_add_to_basket_modal_header), headerText));

                // Each optional text field is shown only when its model string is non-empty and is
                // otherwise set to GONE; both StringUtils.isEmpty and TextUtils.isEmpty treat null
                // and "" as empty.
                if (!StringUtils.isEmpty(addedToBasketModel.titleSpan)) {
                    modalTitleSpan.setHtmlFromString(addedToBasketModel.titleSpan);
                    modalTitleSpan.setVisibility(View.VISIBLE);
                } else {
                    modalTitleSpan.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(addedToBasketModel.imageUrl)) {
                    // The image URL is built with a different ImageType for each layout, so
                    // changing the layout choice means checking the image size too.
                    if (shouldDisplayShippingMessageModal) {
                        ImageLoaderHelper.loadImageFromUrl(productImageView, ImageType.ADDED_TO_BASKET_MODAL.buildUrl(addedToBasketModel.imageUrl));
                    } else {
                        ImageLoaderHelper.loadImageFromUrl(productImageView, ImageType.PRODUCT_DETAILS.buildUrl(addedToBasketModel.imageUrl));
                    }
                    productImageView.setVisibility(View.VISIBLE);
                } else {
                    productImageView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(addedToBasketModel.productNameSpan)) {
                    titleSpan.setHtmlFromString(addedToBasketModel.productNameSpan);
                    titleSpan.setVisibility(View.VISIBLE);
                } else {
                    titleSpan.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(addedToBasketModel.brandNameSpan)) {
                    brandNameSpan.setHtmlFromString(addedToBasketModel.brandNameSpan);
                    brandNameSpan.setVisibility(View.VISIBLE);
                } else {
                    brandNameSpan.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(addedToBasketModel.priceSpan)) {
                    priceSpan.setHtmlFromString(addedToBasketModel.priceSpan);
                    priceSpan.setVisibility(View.VISIBLE);
                } else {
                    priceSpan.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(addedToBasketModel.originalPriceSpan)) {
                    originalPriceSpan.setHtmlFromString(addedToBasketModel.originalPriceSpan);
                    originalPriceSpan.setVisibility(View.VISIBLE);
                } else {
                    originalPriceSpan.setVisibility(View.GONE);
                }

                // The original-price line is clickable only when a sub-price URI exists; onClick
                // parses that URI and routes it through the proxy context, which also dismisses
                // the modal.
                if(!TextUtils.isEmpty(addedToBasketModel.subPriceProtocolUri)) {
                    originalPriceSpan.setOnClickListener(this);
                }

                if(shouldDisplayShippingMessageModal) {
                    // With the shipping layout but no summary model, the summary view is hidden
                    // instead of bound.
                    if (addedToBasketModel.shippingCostSummaryV1Model != null) {
                        shippingCostSummaryV1View.bindView(addedToBasketModel.shippingCostSummaryV1Model);
                    } else {
                        shippingCostSummaryV1View.setVisibility(View.GONE);
                    }
                }


                if (addedToBasketModel.otherColorsV1Model != null) {
                    otherColorsView.bindData(addedToBasketModel.otherColorsV1Model, sectionContext);
                    // Only the left padding is changed, to 16dp, and the other three sides keep
                    // their layout values.
                    otherColorsView.setPadding(DisplayUtil.convertDpToPx(16), otherColorsView.getPaddingTop(), otherColorsView.getPaddingRight(), otherColorsView.getPaddingBottom());
                    otherColorsView.setVisibility(View.VISIBLE);
                } else {
                    otherColorsView.setVisibility(View.GONE);
                }

                keepShoppingButton.setOnClickListener(this);
                // When the see-basket button is hidden, keep-shopping becomes the single primary
                // button with primary text; otherwise it is the secondary one beside a primary
                // see-basket button.
                if (addedToBasketModel.shouldHideSeeBasketButton) {
                    keepShoppingButton.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
                    keepShoppingButton.setHtmlFromString(getString(R.string.product_add_to_basket_keep_shopping_button_primary));
                } else {
                    keepShoppingButton.setStyle(ZuButton.ButtonStyle.SECONDARY_TALL);
                    keepShoppingButton.setHtmlFromString(getString(R.string.product_add_to_basket_keep_shopping_button_secondary));
                }

                if (!addedToBasketModel.shouldHideSeeBasketButton) {
                    seeBasketButton.setHtmlFromString(getString(R.string.product_add_to_basket_see_basket_button));
                    seeBasketButton.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
                    seeBasketButton.setOnClickListener(this);
                    seeBasketButton.setVisibility(View.VISIBLE);
                } else
                    seeBasketButton.setVisibility(View.GONE);

                // Logs the modal view against the URI from the arguments, passing null tags when
                // the model has no analytics container.
                AnalyticsHelper.logAddedToBasketModal( getNavigationUri(),
                        ANALYTICS_PAGE_NAME,
                        addedToBasketModel.eventId,
                        addedToBasketModel.styleId,
                        addedToBasketModel.productId,
                        addedToBasketModel.analytics != null ? addedToBasketModel.analytics.tags : null
                        );

                // The dialog is just the inflated view, with no builder title or buttons, so every
                // action comes from the view's own click listeners.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setView(view);
                dialog = builder.create();
            }
        } catch (final HandledException handledException) {
            // HandledExceptions are already logged
        } catch (final Throwable throwable) {
            // Any unexpected failure while building is logged and the fragment tries to dismiss
            // itself, again clearing the flag so the failure is not counted as an outside touch.
            ErrorHelper.log(throwable);
            try {
                dismissFromOutsideTouch = false;
                dismiss();
            } catch (final HandledException handledException) {
                // HandledExceptions are already logged
            } catch (final Throwable anotherThrowable) {
                ErrorHelper.log(anotherThrowable);
            }
        }

        return dialog;
    }

    /**
     * Key Listener must be set on the Dialog, which does not exist until onCreateDialog completes.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            getDialog().setOnKeyListener(this);
        } catch (final HandledException handledException) {
            // HandledExceptions are already logged
        } catch (final Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // For the two buttons this method only sends an analytics interaction carrying the
            // close-cart or cart URI; it does not call dismiss itself.
            switch (view.getId()) {
                case R.id.keep_shopping_button:
                    Map<String, Object> keepShoppingTags = new HashMap<>();
                    // The model's tags are added after staticType, so a model tag with the key
                    // staticType would replace this value.
                    keepShoppingTags.put("staticType", "keep_shopping_button");
                    appendAnalyticsTags(keepShoppingTags, addedToBasketModel);
                    AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.buildCartCloseUri(), keepShoppingTags, null);
                    break;

                case R.id.see_basket_button:
                    Map<String, Object> seeBasketTags = new HashMap<>();
                    seeBasketTags.put("staticType", "proceed_to_cart");
                    appendAnalyticsTags(seeBasketTags, addedToBasketModel);
                    AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.buildCartUri(), seeBasketTags, null);
                    break;

                case R.id.original_price_span:
                    // Only reachable when a sub-price URI was present, since that is the only case
                    // in which this listener is attached to the span.
                    sectionContext.onFragmentInteraction(Uri.parse(addedToBasketModel.subPriceProtocolUri), SectionsHelper.NO_POSITION);
                    break;
            }
        } catch (final HandledException handledException) {
            // HandledExceptions are already logged
        } catch (final Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        try {
            // A back press sends both ACTION_DOWN and ACTION_UP; acting only on DOWN logs and
            // dismisses once, and returning true consumes the key so default back handling does
            // not run for it.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                Map<String, Object> backButtonTags = new HashMap<>();
                backButtonTags.put("staticType", "back_button");
                appendAnalyticsTags(backButtonTags, addedToBasketModel);
                // The destination is the container's navigation URI, meaning the page beneath the
                // modal rather than the modal's own URI.
                AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, containerSectionContext.getNavigationUri(), backButtonTags, null);
                dismissFromOutsideTouch = false;
                dismiss();
                return true;
            }
        } catch (final HandledException handledException) {
            // HandledExceptions are already logged
        } catch (final Throwable throwable) {
            ErrorHelper.log(throwable);
        }

        return false;
    }

    @Override
    public Uri getNavigationUri() {
        return getArguments().getParcelable(ARG_URI);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // Still true only if no path in this class cleared it, such as a touch outside the
            // dialog.
            if(dismissFromOutsideTouch) {
                Map<String, Object> outsideModalTags = new HashMap<>();
                outsideModalTags.put("staticType", "outside_modal");
                appendAnalyticsTags(outsideModalTags, addedToBasketModel);
                AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, containerSectionContext.getNavigationUri(), outsideModalTags, null);
            }
        } catch (final HandledException handledException) {
            // HandledExceptions are already logged
        } catch (final Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }


    private void appendAnalyticsTags(Map<String, Object> map, AddedToBasketModel addedToBasketModel) {
        // Tags are merged only when the model has an analytics container with a non-null tag map
        // and the target map exists; otherwise the map keeps just its staticType entry.
        if(addedToBasketModel.analytics != null && addedToBasketModel.analytics.tags != null && map != null) {
            map.putAll(addedToBasketModel.analytics.tags);
        }
    }

    /**
     * A holder of display data whose private fields the enclosing fragment reads directly; it is
     * set only through the constructor, and the two booleans there are adjacent with
     * shouldDisplayShippingMessageModal first, so arguments are easy to swap.
     */
    public static class AddedToBasketModel {
        private String headerText;
        private String titleSpan;
        private String imageUrl;
        private String productNameSpan;
        private String brandNameSpan;
        private String priceSpan;
        private String originalPriceSpan;
        private String subPriceProtocolUri;
        private ShippingCostSummaryV1Model shippingCostSummaryV1Model;
        private OtherColorsV1Model otherColorsV1Model;
        private boolean shouldHideSeeBasketButton;
        private boolean shouldDisplayShippingMessageModal;
        private String eventId;
        private String styleId;
        private String productId;
        private SectionModel.SectionAnalyticsContainer analytics;


        public AddedToBasketModel(String headerText, String titleSpan, String imageUrl, String productNameSpan, String brandNameSpan, String priceSpan, String originalPriceSpan, String subPriceProtocolUri, ShippingCostSummaryV1Model shippingCostSummaryV1Model, boolean shouldDisplayShippingMessageModal, boolean shouldHideSeeBasketButton, OtherColorsV1Model otherColorsV1Model, String eventId, String styleId, String productId, SectionModel.SectionAnalyticsContainer analytics) {
            this.headerText = headerText;
            this.titleSpan = titleSpan;
            this.imageUrl = imageUrl;
            this.productNameSpan = productNameSpan;
            this.brandNameSpan = brandNameSpan;
            this.priceSpan = priceSpan;
            this.originalPriceSpan = originalPriceSpan;
            this.subPriceProtocolUri = subPriceProtocolUri;
            this.shippingCostSummaryV1Model = shippingCostSummaryV1Model;
            this.otherColorsV1Model = otherColorsV1Model;
            this.shouldDisplayShippingMessageModal = shouldDisplayShippingMessageModal;
            this.shouldHideSeeBasketButton = shouldHideSeeBasketButton;
            this.eventId = eventId;
            this.styleId = styleId;
            this.productId = productId;
            this.analytics = analytics;
        }
    }
}
