/*
 * Renders an orders main page by binding a page model's items into a one-column frame and showing
 * a "no orders" panel when the model carries one. Filter-apply links are refetched from the server
 * and rebound in place. bindSection builds a margin context, wraps it in a proxy that catches
 * filter-apply URIs, and binds the items against that proxy. retrieveUpdatedMainFrame turns a
 * filter URI into a page request, caches the response, calls bindSection again and logs a page
 * view. onFinishInflate must run before bindSection, because it creates the frame model and finds
 * the frame view; any failure while binding or fetching shows the error view.
 */
package com.dortatia.android.orders.main;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.SectionsResponse;
import com.dortatia.android.orders.OrderCustomMargins;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.DescriptletV1View;
import com.dortatia.android.sections.view.OneColumnFrameV1View;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderMainPageFrameV1View extends AbstractSectionView<OrderMainPageFrameV1Model> {


    /**
     * Query parameter whose value becomes the request path; it is not copied into the request's
     * query string, and neither is internal_bundle.
     */
    private static final String ORDER_MAIN_FILTER_PATH = "path";

    /**
     * Last bound model; the no-orders helpers read bestSellersEnabled from it, and a refresh takes
     * its parent context from it.
     */
    private OrderMainPageFrameV1Model orderMainPageModel;

    // A frame section model containing the items to be processed
    private OneColumnFrameV1Model oneColumnFrameV1Model;

    /**
     * Null until onFinishInflate finds it; resume and pause calls made before then throw inside
     * tryCatch and are absorbed.
     */
    private OneColumnFrameV1View oneColumnView;

    /**
     * Holds the proxied context built in bindSection, which the no-orders button uses for
     * analytics; a refresh briefly sets it to the fetched section, and the rebind then replaces it
     * with a new proxy.
     */
    private SectionsHelper.SectionContext orderMainPageFrameV1Model;

    private SectionsHelper.SectionContext marginsContextReference;

    public OrderMainPageFrameV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderMainPageFrameV1View(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Created once here and reused, so every rebind feeds the same frame model.
        SafetyHelper.tryCatch(() -> {
            oneColumnFrameV1Model = new OneColumnFrameV1Model();
            oneColumnView = findViewById(R.id.order_main_page_one_column);
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }

    @Override
    public void bindSection(OrderMainPageFrameV1Model section) {
        SafetyHelper.Result result = SafetyHelper.tryCatch(() -> {
            // Retry from the error view shows progress, logs the click against the error target,
            // then sends the logged URI back through the section so its navigation runs again.
            setOnErrorViewClickListener(v -> SafetyHelper.tryCatch(() -> {
                showProgress();

                Uri uri = section.getNavigationUri();

                Uri logPageUri = AnalyticsHelper.logHandledUserActionNoPosition(
                        UriHelper.AnalyticsNew.buildErrorTargetUriForAnalytics(),
                        "errorViewPageName", AnalyticsHelper.DLRAction.CLICK, uri, null, null);

                section.onFragmentInteraction(logPageUri, SectionsHelper.NO_POSITION);
            }));

            orderMainPageModel = section;

            // 0 is the default value passed to parseColor for this background color.
            setBackgroundColor(ColorHelper.parseColor(section.backgroundColor, 0));

            OrderCustomMargins.MarginConfig marginConfig = new OrderCustomMargins.MarginConfig();

            marginsContextReference = createCustomMargins(orderMainPageModel, marginConfig);

            // Filter-apply URIs are handled here by refetching the page; every other URI falls
            // through to the margin context.
            orderMainPageFrameV1Model = new SectionsHelper.SectionContextProxy(marginsContextReference) {
                @Override
                public void onFragmentInteraction(Uri uri, int position) {
                    int action = UriHelper.Navigation.fragmentUriMatcher.match(uri);
                    switch (action) {
                        // refresh request for the orders page
                        case UriHelper.MatcherCodes.CODE_ORDER_MAIN_APPLY_FILTER:
                            OrderMainPageFrameV1View.this.showProgress();
                            OrderMainPageFrameV1View.this.retrieveUpdatedMainFrame(uri);
                            break;

                        default:
                            super.onFragmentInteraction(uri, position);
                    }
                }
            };

            // feed the page items into the one-column frame, bound with the proxied context
            oneColumnFrameV1Model.sections = orderMainPageModel.items;

            // Binding with the proxy means interactions reported through this context can reach
            // the filter case above.
            oneColumnFrameV1Model.bindSection(oneColumnView, orderMainPageFrameV1Model);

            // A non-null noOrdersFound fills and shows one of two panels, picked by
            // bestSellersEnabled; otherwise both panels are hidden.
            OrderMainPageFrameV1Model.NoOrdersFound noOrdersFound = section.noOrdersFound;
            if (noOrdersFound != null) {
                bindNoOrdersFoundView(noOrdersFound);
                showNoOrdersFoundView();
            } else {
                hideNoOrdersFoundView();
            }

            showContent();
        });

        // An exception anywhere in the binding switches to the error view, and showError is itself
        // guarded.
        if (result != SafetyHelper.Result.SUCCESSFUL) {
            SafetyHelper.tryCatch(this::showError);
        }
    }

    @Override
    public void onResume() {
        SafetyHelper.tryCatch(() -> {
            oneColumnView.onResume();
        });
    }

    @Override
    public void onPause() {
        SafetyHelper.tryCatch(() -> {
            oneColumnView.onPause();
        });
    }

    /**
     * Must run after orderMainPageModel is set, because getNoOrdersView reads bestSellersEnabled;
     * bindSection sets it first. A null button object throws, and bindSection's tryCatch then
     * shows the error view.
     */
    public void bindNoOrdersFoundView(OrderMainPageFrameV1Model.NoOrdersFound noOrdersFound) {

        View noOrdersFoundView = getNoOrdersView();
        HtmlTextView title = noOrdersFoundView.findViewById(R.id.orders_none_title);
        HtmlTextView description = noOrdersFoundView.findViewById(R.id.orders_none_description);
        ZuButton button = noOrdersFoundView.findViewById(R.id.orders_none_button);

        title.setHtmlFromString(noOrdersFound.titleSpan);
        description.setHtmlFromString(noOrdersFound.descriptionSpan);

        //get button data
        button.setHtmlFromString(noOrdersFound.button.textSpan);
        button.setStyle(noOrdersFound.button, ZuButton.ButtonHeight.TALL);

        //handle button click
        button.setOnClickListener(v -> {
            // Opens the button's protocolUri through the proxied context, so a filter-apply link
            // here triggers a refresh.
            AnalyticsHelper.performInteractionNoPosition(orderMainPageFrameV1Model, AnalyticsHelper.DLRAction.CLICK, Uri.parse(noOrdersFound.button.protocolUri), null, null);
        });
    }

    /**
     * Hide the No Orders view defaults
     */
    private void hideNoOrdersFoundView() {
        findViewById(R.id.order_main_page_no_orders_best_sellers).setVisibility(View.GONE);
        findViewById(R.id.order_main_page_no_orders).setVisibility(View.GONE);
    }

    /**
     * Show the appropriate No Orders view upon orders search result.
     */
    private void showNoOrdersFoundView() {

        ConstraintLayout noOrdersBestSellers = findViewById(R.id.order_main_page_no_orders_best_sellers);
        ConstraintLayout noOrders = findViewById(R.id.order_main_page_no_orders);

        // Exactly one panel becomes visible, the same one getNoOrdersView filled, so the populated
        // panel is what shows.
        if (orderMainPageModel.bestSellersEnabled) {
            noOrdersBestSellers.setVisibility(View.VISIBLE);
            noOrders.setVisibility(View.GONE);
        } else  {
            noOrdersBestSellers.setVisibility(View.GONE);
            noOrders.setVisibility(View.VISIBLE);
        }
    }

    private ConstraintLayout getNoOrdersView() {
        return orderMainPageModel.bestSellersEnabled
                ? findViewById(R.id.order_main_page_no_orders_best_sellers)
                : findViewById(R.id.order_main_page_no_orders);
    }

    /**
     * Adds per-view-class margins on top of the order defaults, so filter views get 0,
     * descriptlets get 0, 16 and 16, and item groups get the device-dependent value.
     */
    private SectionsHelper.SectionContext createCustomMargins(SectionsHelper.SectionContext sectionContext, OrderCustomMargins.MarginConfig marginConfig) {
        OrderCustomMargins.CustomFrameMarginsContext frameContext = new OrderCustomMargins.CustomFrameMarginsContext(sectionContext, marginConfig);

        // 12 on phone, 0 elsewhere
        int itemMarginPx =  DeviceHelper.INSTANCE.isPhone()
                ? 12
                : 0;

        frameContext.setViewCustomMargins(OrderCustomMargins.createDefaultOrderMargins(frameContext, marginConfig)

                .add(OrderFilterV1View.class, new OrderCustomMargins.CustomMargins(frameContext, 0))

                .add(DescriptletV1View.class,   new OrderCustomMargins.OrderMainDescriptletV1(frameContext, 0, 16, 16))

                .add(OrderItemGroupV1View.class, new OrderCustomMargins.CustomMargins(frameContext, itemMarginPx)));

        return frameContext;
    }

    public void retrieveUpdatedMainFrame(final Uri uri) {
        SafetyHelper.tryCatch(() -> {
            // For example, path=orders/list&status=open&status=shipped&internal_bundle=x yields
            // the request "orders/list?status=open&status=shipped".
            Uri.Builder uriBuilder = new Uri.Builder().path(uri.getQueryParameter(ORDER_MAIN_FILTER_PATH));

            for (String queryParameter : uri.getQueryParameterNames()) {
                if (!queryParameter.equals(ORDER_MAIN_FILTER_PATH) && !queryParameter.equals("internal_bundle")) {
                    // Each repeated value is appended in order, so multi-valued filters keep every
                    // value.
                    for (String value : uri.getQueryParameters(queryParameter)) {
                        uriBuilder = uriBuilder.appendQueryParameter(queryParameter, value);
                    }
                }
            }

            DortatiaClient.getService().getPage(uriBuilder.build().toString(), new Callback<SectionsResponse>() {
                @Override
                public void success(final SectionsResponse ordersResponse, Response raw) {

                    if (SafetyHelper.tryCatch(() -> {
                        // The fetched section is initialised with the old model's parent context,
                        // so it joins the same hierarchy.
                        ordersResponse.getSection().initSection(orderMainPageModel.getParentSectionContext());

                        orderMainPageFrameV1Model = ordersResponse.getSection();

                        // Stores the model and raw response in the retained fragment under the
                        // model's navigation URI.
                        setCache((OrderMainPageFrameV1Model) orderMainPageFrameV1Model, raw);

                        // rebind with the refreshed page model
                        OrderMainPageFrameV1View.this.bindSection((OrderMainPageFrameV1Model) orderMainPageFrameV1Model);

                        // internal_bundle is left out of the request but added back to the
                        // page-view URI for analytics.
                        String internalBundle = uri.getQueryParameter("internal_bundle");

                        Uri.Builder pageViewUriBuilder = orderMainPageFrameV1Model.getNavigationUri().buildUpon();
                        if (internalBundle != null) {
                            pageViewUriBuilder.appendQueryParameter("internal_bundle", internalBundle);
                        }

                        AnalyticsHelper.logPageView(
                                pageViewUriBuilder.build(),
                                orderMainPageFrameV1Model.getPageName(),
                                null
                        );
                    }) != SafetyHelper.Result.SUCCESSFUL) {
                        // An exception in parsing, caching or rebinding shows the error view, the
                        // same result as a network failure.
                        SafetyHelper.tryCatch(() -> showError());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    SafetyHelper.tryCatch(() -> showError());
                }

                private void setCache(OrderMainPageFrameV1Model model, Response response) {
                    ActivityHelper.I.getMainActivity().getRetainedFragment().updateSectionsData(model.getNavigationUri(), model, response);
                }
            });
        });
    }

}
