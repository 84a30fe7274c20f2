/*
 * Renders an order actions frame by putting its items into a one-column frame model and binding
 * that into a child one-column view. It binds through a section context that intercepts two
 * navigation targets: cancel-reason URIs open a dialog fragment, and image-gallery URIs are logged
 * as analytics. All other targets go to the margin-aware context it wraps. Injection happens in
 * onFinishInflate, so bindSection must come after inflation. When the dialog reports a successful
 * cancel, the returned section replaces the model and the whole bind sequence runs again. Event
 * bus registration follows onResume and onPause.
 */
package com.dortatia.android.orders.actions;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.di.Injector;
import com.dortatia.android.network.dto.SectionsResponse;
import com.dortatia.android.orders.OrderCustomMargins;
import com.dortatia.android.orders.cancels.OrderCancelReasonsCache;
import com.dortatia.android.orders.cancels.OrderCancelReasonsFragment;
import com.dortatia.android.orders.cancels.OrderCancelReasonsModel;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.InjectV1Model;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.OneColumnFrameV1View;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ContextHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.analytics.AnalyticsAdapter;

import javax.inject.Inject;
import javax.inject.Provider;

//==============================================================================
public class OrderActionsFrameV1View extends AbstractSectionView<OrderActionsFrameV1Model>
        implements OrderCancelReasonsFragment.OrderCancelActionUIListener {

    /**
     * Key of the inject item among the frame's items that receives the image gallery as its
     * backing section.
     */
    private static final String INJECT_IMAGE_PAGER = "image_pager";

    // Views
    private OneColumnFrameV1View oneColumnView;
    private View background;

    // Data
    private OrderActionsFrameV1Model orderActionsFrameV1Model;
    /**
     * Rebuilt on every bind, so children bound through it send fragment interactions to the
     * override created in that bind.
     */
    private SectionsHelper.SectionContext sectionContext;
    /**
     * Holds the first matching image_pager inject. It is reset to null in onCancelActionSuccess
     * because the search loop stops as soon as this field is set.
     */
    private InjectV1Model imagePagerInject;

    private SectionsHelper.SectionContext marginsContextReference;
    /**
     * One config object kept for the view's lifetime: applied to the background view and passed to
     * the custom margins context on every bind.
     */
    private OrderCustomMargins.MarginConfig marginConfig = new OrderCustomMargins.MarginConfig();

    // Object
    private OneColumnFrameV1Model oneColumnFrameV1Model;

    /**
     * Held as a Provider and read through get() only when deciding whether to reopen the cancel
     * dialog.
     */
    @Inject
    Provider<OrderCancelReasonsCache> orderCancelReasonsCache;

    @Inject
    OrderActionsAnalytics orderAnalytics;

    // --------------
    // View Inflation
    // --------------

    public OrderActionsFrameV1View(Context context) {
        super(context);
    }

    public OrderActionsFrameV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SafetyHelper.tryCatch(() -> {

            // Skipped while rendered in the layout editor preview, so the injected fields stay
            // null there.
            if (!isInEditMode()) {
                Injector.getActivityComponent(ContextHelper.I.getActivityContext()).inject(this);
            }

            setOnErrorViewClickListener(this);

            // One one-column model is created per view and reused across binds; only its sections
            // list is replaced each time.
            oneColumnFrameV1Model = new OneColumnFrameV1Model();
            oneColumnView = findViewById(R.id.order_actions_one_column);
            background = findViewById(R.id.order_actions_background);
        });
    }

    //--------------
    // Public API
    //--------------

    @Override
    public void bindSection(OrderActionsFrameV1Model orderActionsFrameV1Model) {
        SafetyHelper.tryCatch(() -> {

            OrderCustomMargins.setBackgroundViewMargins(marginConfig, background);

            this.orderActionsFrameV1Model = orderActionsFrameV1Model;
            // The margins context wraps this model with default order margins built from
            // marginConfig; the proxy below delegates to it.
            marginsContextReference = getCustomMargins(orderActionsFrameV1Model, marginConfig);
            sectionContext = new SectionsHelper.SectionContextProxy(marginsContextReference) {
                @Override
                public void onFragmentInteraction(Uri destinationUri, int resultCode) {
                    int match = UriHelper.Navigation.fragmentUriMatcher.match(destinationUri);
                    // The exact path check comes before the matcher code, so this branch is taken
                    // even if the matcher would also accept the URI.
                    if ("/view/modal/cancel_reason_modal".equals(destinationUri.getPath())) {
                        // Read from the model passed to this bind, which is the model this proxy
                        // was built for.
                        OrderCancelReasonsModel cancelReasonModal = orderActionsFrameV1Model.cancelReasonModal;
                        launchCancelReasonsDialog(cancelReasonModal, destinationUri);
                    } else if (match == UriHelper.MatcherCodes.CODE_IMAGE_GALLERY_MODAL) {
                        // image gallery
                        orderAnalytics.logImageGalleryClicked(new AnalyticsAdapter.PageDetail(this),
                                destinationUri.toString());
                    } else {
                        super.onFragmentInteraction(destinationUri, resultCode);
                    }
                }
            };

            // The same list is searched next for the image pager inject.
            oneColumnFrameV1Model.sections = orderActionsFrameV1Model.items;

            // Runs before the column is bound, so the inject's backing section is already set or
            // cleared when the column binds it.
            initInjectsSections();

            // Must come after sectionContext is assigned above, because the summary is initialised
            // with that context.
            setSectionContextForCancelReasonsModalOrderItemSummaryModel();

            oneColumnFrameV1Model.bindSection(oneColumnView, sectionContext);
            showContent();

            // Last step, after content is shown: opens the cancel dialog if the cache flags it,
            // using this model's modal.
            showCancelReasonsModalIfNecessary();
        });
    }

    @Override
    public void onResume() {
        SafetyHelper.tryCatch(() -> {
            oneColumnView.onResume();
            // Registered only while resumed; onPause removes the registration and also pauses the
            // column.
            EventBusProvider.getInstance().register(this);
        });
    }

    @Override
    public void onPause() {
        SafetyHelper.tryCatch(() -> {
            oneColumnView.onPause();
            EventBusProvider.getInstance().unregister(this);
        });
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes back presses.
        return false;
    }

    @Override
    public void onCancelActionSuccess(SectionsResponse newSectionModelResponse, Uri modalUri) {
        // Cleared so that initInjectsSections searches the new items instead of keeping the
        // previous inject.
        imagePagerInject = null;
        // Initialised with the old model's parent context, then cast and bound; the response
        // section is expected to be an OrderActionsFrameV1Model.
        newSectionModelResponse.response.section.initSection(orderActionsFrameV1Model.getParentSectionContext());
        bindSection((OrderActionsFrameV1Model) newSectionModelResponse.response.section);
        // Uses the section context created by the bind just above.
        sectionContext.showMainContent();
        // Page name comes from the new section, not the replaced one.
        AnalyticsHelper.logPageView(modalUri, newSectionModelResponse.response.section.analytics.pageName);
    }

    @Override
    public void onCancelActionDismissedByUser(Uri modalUri) {
        AnalyticsHelper.logPageView(modalUri, orderActionsFrameV1Model.analytics.pageName);
    }

    /**
     * Takes the first InjectV1Model whose key equals image_pager. For items [text, inject
     * image_pager, inject image_pager], only index 1 is taken and the loop then ends. If no match
     * is found, the field keeps its previous value.
     */
    private void initInjectsSections() {
        for (int i = 0; i < orderActionsFrameV1Model.items.size() && imagePagerInject == null; i++) {
            FullWidthModel fullWidthModel = orderActionsFrameV1Model.items.get(i);
            if (fullWidthModel instanceof InjectV1Model && ((InjectV1Model) fullWidthModel).key.equals(INJECT_IMAGE_PAGER)) {
                imagePagerInject = (InjectV1Model) fullWidthModel;
            }
        }

        // A found inject gets the gallery when one exists; otherwise its backing section is
        // cleared. With no inject found, nothing changes.
        if (this.imagePagerInject != null && orderActionsFrameV1Model.imageGallery != null) {
            imagePagerInject.setBackingSection(orderActionsFrameV1Model.imageGallery);
        } else if (this.imagePagerInject != null) {
            imagePagerInject.clearBackingSection();
        }
    }

    /**
     * Does nothing if either the modal or its order item summary is null.
     */
    private void setSectionContextForCancelReasonsModalOrderItemSummaryModel() {
        OrderCancelReasonsModel cancelReasonModal = orderActionsFrameV1Model.cancelReasonModal;
        if (cancelReasonModal != null) {
            SectionModel sectionModel = cancelReasonModal.orderItemSummaryV1;
            if (sectionModel != null) {
                sectionModel.initSection(sectionContext);
            }
        }
    }

    private OrderCustomMargins.CustomFrameMarginsContext getCustomMargins(OrderActionsFrameV1Model orderActionsFrameModel,
                                                       OrderCustomMargins.MarginConfig marginConfig) {
        OrderCustomMargins.CustomFrameMarginsContext modelContext = new OrderCustomMargins.CustomFrameMarginsContext(orderActionsFrameModel, marginConfig);
        // Default margins are created from the same context and config, then stored back on that
        // context before it is returned.
        modelContext.setViewCustomMargins(OrderCustomMargins
                .createDefaultOrderMargins(modelContext, marginConfig));

        return modelContext;
    }

    /**
     * Shown with the main activity's fragment manager. This view is the listener, so the success
     * and dismiss callbacks above come back here.
     */
    private void launchCancelReasonsDialog(OrderCancelReasonsModel cancelReasonModal, Uri analyticsUri) {
        SafetyHelper.tryCatch(() -> {
            FragmentManager fragmentManager = ActivityHelper.I.getMainActivity().getMainFragmentManager();
            OrderCancelReasonsFragment fragment = OrderCancelReasonsFragment.newInstance(
                    analyticsUri, cancelReasonModal, OrderActionsFrameV1View.this);
            fragment.show(fragmentManager, OrderCancelReasonsFragment.TAG);
        });
    }

    private void showCancelReasonsModalIfNecessary() {
        SafetyHelper.tryCatch(() -> {
            // The cache's flag and its stored analytics URI decide whether, and with which URI,
            // the dialog reopens after binding.
            if (orderCancelReasonsCache.get().isShouldModalBeDisplayed()) {
                launchCancelReasonsDialog(
                        orderActionsFrameV1Model.cancelReasonModal,
                        orderCancelReasonsCache.get().getAnalyticsUri());
            }
        });
    }
}
