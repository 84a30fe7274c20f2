/*
 * Renders the order details frame by placing the model's child items in a one-column frame with
 * order-specific margins, and refreshes the frame when a payment retry is picked. bindSection
 * builds a margins context and wraps it in a proxy that intercepts retry-payment URIs, then binds
 * the one-column model with the items. The view is also the Retrofit callback for the refresh. On
 * success it adopts the returned section as its new model, clears the main orders cache, rebinds
 * and may show an error dialog. On failure it shows the error view. onResume and onPause forward
 * to the one-column view and register or unregister this view with the event bus.
 */
package com.dortatia.android.orders.details;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.network.dto.AlertDialog;
import com.dortatia.android.network.dto.SectionsResponse;
import com.dortatia.android.orders.OrderCustomMargins;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.ButtonV1View;
import com.dortatia.android.sections.view.OneColumnFrameV1View;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderDetailsFrameV1View extends AbstractSectionView<OrderDetailsFrameV1Model> implements Callback<SectionsResponse> {
    public static final String TAG = OrderDetailsFrameV1View.class.getSimpleName();

    /**
     * A single reusable model whose sections are replaced on every bind.
     */
    private OneColumnFrameV1Model oneColumnModel;

    /**
     * Context handed to the child sections; each bindSection replaces it with a fresh proxy.
     */
    private SectionsHelper.SectionContext sectionContext;
    private SectionsHelper.SectionContext marginsContextReference;
    private OneColumnFrameV1View oneColumnView;
    private View background;
    private OrderDetailsFrameV1Model orderDetailsFrameV1Model;
    /**
     * One margin config, created once, is shared by the background margins and the custom margins
     * context.
     */
    private OrderCustomMargins.MarginConfig marginConfig = new OrderCustomMargins.MarginConfig();

    public OrderDetailsFrameV1View(Context context) {
        super(context);
    }

    public OrderDetailsFrameV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            // Registers this view as the listener for clicks on the error view.
            setOnErrorViewClickListener(this);

            oneColumnView = findViewById(R.id.order_details_one_column);
            oneColumnModel = new OneColumnFrameV1Model();

            background = findViewById(R.id.order_details_background);
        } catch (HandledException ignore) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void bindSection(final OrderDetailsFrameV1Model model) {
        try {
            OrderCustomMargins.setBackgroundViewMargins(marginConfig, background);

            this.orderDetailsFrameV1Model = model;
            // Margins context that wraps the model and applies the order margins to the child
            // views.
            marginsContextReference = getCustomMargins(model, marginConfig);

            //override the context to intercept the retry payment list selection from order detail pages
            sectionContext = new SectionsHelper.SectionContextProxy(marginsContextReference) {
                @Override
                public void onFragmentInteraction(@NonNull Uri uri, int position) {
                    SafetyHelper.tryCatch(() -> {
                        // The retry payment method match reloads the order details frame
                        if (UriHelper.Navigation.fragmentUriMatcher.match(uri) == UriHelper.MatcherCodes.CODE_ORDER_DETAILS_RETRY_PAYMENT_METHOD) {
                            // The progress view is shown before the asynchronous fetch, and the
                            // fetch reports back to success or failure on this view.
                            model.showProgressView();
                            model.retrieveUpdatedFrame(uri, OrderDetailsFrameV1View.this);
                        } else {
                            super.onFragmentInteraction(uri, position);
                        }
                    });
                }
            };

            oneColumnModel.sections = model.items;
            oneColumnModel.bindSection(oneColumnView, sectionContext);
            showContent();
        } catch (HandledException e) {
            // no-op
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onResume() {
        try {
            oneColumnView.onResume();
            // Registration lasts only while resumed; onPause removes it.
            EventBusProvider.getInstance().register(this);
        } catch (HandledException ignore) {

            // no-op
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onPause() {
        try {
            oneColumnView.onPause();
            EventBusProvider.getInstance().unregister(this);
        } catch (HandledException ignore) {

            // no-op
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void success(SectionsResponse sectionsResponse, Response response) {
        SafetyHelper.tryCatch(() -> {
            // The new section is initialized with the old model's parent context, so it joins the
            // same section hierarchy.
            sectionsResponse.response.section.initSection(orderDetailsFrameV1Model.getParentSectionContext());
            sectionContext = sectionsResponse.response.section;
            clearMainOrdersCache();
            // The cast assumes the response section is an OrderDetailsFrameV1Model. Rebinding
            // replaces orderDetailsFrameV1Model, so the dialog check below reads the new model's
            // errorDialogUri. bindSection also replaces sectionContext with a new proxy, so
            // showMainContent is called on that proxy.
            bindSection((OrderDetailsFrameV1Model) sectionContext);
            sectionContext.showMainContent();
            if (shouldShowErrorDialog(orderDetailsFrameV1Model)) {
                showErrorDialog();
            }
        });
    }

    private boolean shouldShowErrorDialog(@NonNull OrderDetailsFrameV1Model model) {
        return !TextUtils.isEmpty(model.errorDialogUri);
    }

    private void clearMainOrdersCache() {
        SafetyHelper.tryCatch(() -> ActivityHelper.I.getMainActivity().getRetainedFragment().clearOrdersCache());
    }

    @Override
    public void failure(RetrofitError error) {
        // sectionContext at this point is the proxy from the latest bind.
        SafetyHelper.tryCatch(() -> sectionContext.showErrorView());
    }

    /**
     * The dialog message is taken from the dialog URI and logged as an analytics dimension. The
     * internal_bundle parameter from the analytics result is then appended to the dialog URI, and
     * the result is dispatched through the model with no position.
     */
    private void showErrorDialog() {
        Map<String, Object> dimensions = new HashMap<>();
        dimensions.put("message", AlertDialog.getMessageFromUri(Uri.parse(orderDetailsFrameV1Model.errorDialogUri)));
        Uri uri = AnalyticsHelper.logHandledUserActionNoPosition(orderDetailsFrameV1Model, AnalyticsHelper.DLRAction.AUTO, UriHelper.Navigation.buildAlertModalUri(), dimensions, null);
        Uri handleModalLaunchIntentUri = Uri.parse(orderDetailsFrameV1Model.errorDialogUri).buildUpon()
                .appendQueryParameter("internal_bundle", uri.getQueryParameter("internal_bundle"))
                .build();
        orderDetailsFrameV1Model.onFragmentInteraction(handleModalLaunchIntentUri, SectionsHelper.NO_POSITION);
    }

    private OrderCustomMargins.CustomFrameMarginsContext getCustomMargins(OrderDetailsFrameV1Model model, OrderCustomMargins.MarginConfig marginConfig) {
        OrderCustomMargins.CustomFrameMarginsContext context = new OrderCustomMargins.CustomFrameMarginsContext(model, marginConfig);
        OrderCustomMargins.ViewToMarginMap margins = OrderCustomMargins.createDefaultOrderMargins(context, marginConfig);
        // Default order margins plus a ButtonV1Margins entry built with the values 24, 0 and 16
        // for ButtonV1View children.
        context.setViewCustomMargins(margins.add(ButtonV1View.class, new OrderCustomMargins.ButtonV1Margins(context, 24, 0, 16)));
        return context;
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes the back press.
        return false;
    }
}
