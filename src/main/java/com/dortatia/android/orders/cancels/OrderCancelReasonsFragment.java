/*
 * Shows a dialog where a user picks a reason and confirms cancelling one order item. newInstance
 * puts the navigation URI in the arguments and the model and host listener on plain fields.
 * onViewCreated binds the title, header, item summary, buttons and reason list from the model, and
 * the cancel button stays disabled until the adapter reports a pick. Confirming logs a click and
 * passes the button's protocol URI and chosen code to the interactor, with this fragment as the
 * Retrofit callback. Success clears the caches, closes the dialog and tells the host, while an
 * error opens an alert that can retry.
 */
package com.dortatia.android.orders.cancels;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.di.Injector;
import com.dortatia.android.network.dto.SectionsResponse;
import com.dortatia.android.orders.OrderCustomMargins;
import com.dortatia.android.orders.actions.OrderActionsFrameV1Model;
import com.dortatia.android.orders.details.OrderItemSummaryV1Model;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ZuButton;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Provider;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the dialog, the Retrofit callback for the cancel request, the source of MainActivity's
 * navigation URI, and the adapter's selection listener.
 */
public class OrderCancelReasonsFragment extends DialogFragment implements Callback<SectionsResponse>, MainActivity.FragmentUriProvider, OrderCancelReasonsRecyclerAdapter.CancelReasonSelectedListener {
    public static final String TAG = OrderCancelReasonsFragment.class.getSimpleName();
    /**
     * Arguments key for the navigation URI string, the only value put in the arguments bundle and
     * so the only one rebuilt with the fragment.
     */
    private static final String BUNDLE_KEY_URI = "uri";

    /**
     * Injected as a Provider, so the cache is looked up through get() at each use instead of being
     * held directly.
     */
    @Inject Provider<OrderCancelReasonsCache> cancelReasonsCache;
    @Inject DeviceHelper deviceHelper;
    @Inject OrderCancelReasonsFragmentInteractor orderCancelReasonsFragmentInteractor;

    private AppStatusView appStatusView;
    private HtmlTextView titleView;
    private HtmlTextView cancelReasonsHeaderView;
    private ZuButton keepItemButtonView;
    private ZuButton cancelItemButtonView;
    private AppCompatImageView closeIcon;
    private RecyclerView recyclerView;

    private OrderCancelReasonsRecyclerAdapter adapter;
    /**
     * Set only by newInstance and not saved in arguments; a fragment rebuilt through the empty
     * constructor has both this and the listener null.
     */
    private OrderCancelReasonsModel orderCancelReasonsModel;
    private OrderCancelActionUIListener orderCancelActionUIListener;

    /**
     * Host callbacks, each given the URI from the last logged analytics action; on success that is
     * null when the response carries no analytics.
     */
    public interface OrderCancelActionUIListener {
        void onCancelActionDismissedByUser(@Nullable Uri analyticsUri);

        void onCancelActionSuccess(SectionsResponse response, @Nullable Uri analyticsUri);
    }


    public OrderCancelReasonsFragment() {
        //Required empty fragment constructor
    }

    /**
     * Fields are assigned before setArguments; nothing here checks the model or listener, so both
     * must be non-null for the dialog to bind and report.
     */
    public static OrderCancelReasonsFragment newInstance(Uri dataPayloadUri,
                                                         OrderCancelReasonsModel orderCancelReasonsModel,
                                                         OrderCancelActionUIListener orderCancelActionUIListener) {
        OrderCancelReasonsFragment orderCancelReasonsFragment = new OrderCancelReasonsFragment();

        SafetyHelper.tryCatch(() -> {
            Bundle arguments = new Bundle();
            arguments.putString(BUNDLE_KEY_URI, dataPayloadUri.toString());
            orderCancelReasonsFragment.orderCancelActionUIListener = orderCancelActionUIListener;
            orderCancelReasonsFragment.orderCancelReasonsModel = orderCancelReasonsModel;

            orderCancelReasonsFragment.setArguments(arguments);
        });

        return orderCancelReasonsFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection must happen here, before onViewCreated, onResume and the click handlers use
        // the cache, the device helper and the interactor.
        Injector.getActivityComponent(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // If you don't inflate with "false", you will get a java.lang.IllegalStateException
        return inflater.inflate(R.layout.fragment_order_cancel_reasons_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state means the system rebuilt this fragment through the empty constructor, so the
        // model and listener are null; the dialog closes instead of binding views from them.
        if (null != savedInstanceState) {
            dismiss();
            return;
        }

        SafetyHelper.tryCatch(() -> {
            this.appStatusView = (AppStatusView) view.findViewById(R.id.order_cancel_reasons_app_status_view);

            this.titleView = (HtmlTextView) view.findViewById(R.id.order_cancel_reasons_dialog_title);
            // From here on, model fields are read directly: meta, headerSpan, both buttons, the
            // item summary, the reasons and analytics must all be set.
            this.titleView.setHtmlFromString(orderCancelReasonsModel.meta.title);

            this.closeIcon = (AppCompatImageView) view.findViewById(R.id.order_cancel_reasons_dialog_close_icon);
            // Caches are cleared and the dialog dismissed first; the dismissal click is logged
            // only while building the argument for the host call.
            this.closeIcon.setOnClickListener(v -> {
                clearDataCacheAndDismiss();
                orderCancelActionUIListener.onCancelActionDismissedByUser(logDialogDismissalUserAction());
            });

            this.cancelReasonsHeaderView = view.findViewById(R.id.order_cancel_reasons_dialog_list_header);
            this.cancelReasonsHeaderView.setHtmlFromString(orderCancelReasonsModel.headerSpan);

            this.keepItemButtonView = view.findViewById(R.id.order_cancel_reasons_dialog_keep_item_button);
            // The two listener fields are initialized when the fragment is constructed, so they
            // already exist here even though they are declared further down.
            setButtonAttributes(keepItemButtonView, orderCancelReasonsModel.keepItemButton, ZuButton.ButtonHeight.TALL, keepItemButtonClickListener);

            this.cancelItemButtonView = view.findViewById(R.id.order_cancel_reasons_dialog_cancel_item_button);
            setButtonAttributes(cancelItemButtonView, orderCancelReasonsModel.cancelItemButton, ZuButton.ButtonHeight.TALL, cancelItemButtonClickListener);

            // The cancel button starts disabled; only onCancelReasonSelected enables it, and
            // nothing else turns it off again.
            toggleCancelButtonVisibility(false);

            View itemSummaryViewRef = view.findViewById(R.id.order_item_summary_container);
            OrderCustomMargins.clearCustomMarginRules(this.orderCancelReasonsModel.orderItemSummaryV1);
            // The view holder is built on the included container view and is not kept, so the
            // summary is bound once per fresh creation.
            new OrderItemSummaryV1Model.OrderItemSummaryV1ViewHolder(itemSummaryViewRef).bindView(this.orderCancelReasonsModel.orderItemSummaryV1);

            this.recyclerView = (RecyclerView) view.findViewById(R.id.order_cancel_reasons_dialog_recycler_view);
            this.recyclerView.setNestedScrollingEnabled(false);

            // The whole list setup, including creating the adapter that later calls read the
            // selected code from, depends on a context being present here.
            if (getContext() != null) {
                this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                Drawable horizontalLine = ContextCompat.getDrawable(getContext(), R.drawable.divider_horizontal_line);
                // getDrawable may return null; the decoration then keeps its own default divider.
                if (horizontalLine != null) {
                    decoration.setDrawable(horizontalLine);
                }
                this.recyclerView.addItemDecoration(decoration);

                this.adapter = new OrderCancelReasonsRecyclerAdapter(orderCancelReasonsModel.cancelReasons, getContext(), this);
                // The earlier selection comes from the cache, not a bundle: this code runs only
                // without saved state, so the value is whatever an earlier instance wrote in
                // onSaveInstanceState and nothing has cleared since.
                this.adapter.setSelectedReasonFromPreviousOrientation(cancelReasonsCache.get().getSelectedReasonCode());
                this.recyclerView.setAdapter(adapter);
            }
            // The page view is logged once per fresh creation, after all views are bound.
            AnalyticsHelper.logPageView(getNavigationUri(), orderCancelReasonsModel.analytics.pageName);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing waits until onResume, when the dialog window exists, and repeats on each resume,
        // so an orientation change picks up new dimensions.
        setDialogSize();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With an activity, the dialog overrides back press to clear the reason cache and tell the
        // host; without one, the default dialog has no such hook.
        if (getActivity() != null) {
            return new Dialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                    // super.onBackPressed cancels the dialog when it is cancelable; unlike the
                    // close icon and keep button, this path leaves the orders cache alone and does
                    // not call clearDataCacheAndDismiss.
                    super.onBackPressed();
                    //clear the cache since user has dropped out of order cancellations flow
                    cancelReasonsCache.get().clear();
                    orderCancelActionUIListener.onCancelActionDismissedByUser(logDialogDismissalUserAction());
                }
            };
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // Runs before super: the current selection, a true display flag and the navigation URI go
        // into the cache, which a later fresh instance reads in onViewCreated.
        SafetyHelper.tryCatch(() -> cancelReasonsCache.get().write(adapter.getSelectedReasonCode(), true, getNavigationUri()));
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void success(SectionsResponse responseRef, Response retrofitResponse) {
        SafetyHelper.tryCatch(() -> {
            // The progress shown when the request started gives way to content before either
            // branch runs, so an error alert appears over the list.
            appStatusView.showContent();
            if (responseRef.getError() != null) {
                // API returned an Error message.
                showCancelItemFailedAlert(responseRef.getError().getMessage());
            } else {
                OrderActionsFrameV1Model orderActionsFrameV1Model = (OrderActionsFrameV1Model) responseRef.response.section;
                // A null section leaves the dialog open with the listener uncalled.
                if (orderActionsFrameV1Model != null) {
                    // api response valid, now trigger DLR auto event for api's successful response handling
                    Uri analyticsUri = null;
                    if (orderActionsFrameV1Model.analytics != null) {
                        // Logs an automatic action against the response's analytics page URI; the
                        // helper's return value is what the host receives, so without analytics it
                        // gets null.
                        analyticsUri = AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), orderCancelReasonsModel.analytics.pageName, AnalyticsHelper.DLRAction.AUTO, Uri.parse(orderActionsFrameV1Model.analytics.pageUri), null, null);
                    }
                    // Caches are cleared and the dialog dismissed before the host learns of
                    // success.
                    clearDataCacheAndDismiss();
                    orderCancelActionUIListener.onCancelActionSuccess(responseRef, analyticsUri);
                }
            }
        });
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Unlike success(), this is not wrapped in tryCatch. A null appStatusView throws here.
        // A dialog closed while the request ran has no context left for the alert.
        appStatusView.showContent();
        if (isAdded()) {
            showCancelItemFailedAlert(retrofitError.getMessage());
        }
    }

    @Override
    public Uri getNavigationUri() {
        // Builds a new Uri from the stored string on each call; returns null when no arguments
        // were set, as when newInstance was not used.
        return getArguments() != null ? Uri.parse(getArguments().getString(BUNDLE_KEY_URI)) : null;
    }

    @Override
    public void onCancelReasonSelected() {
        // The adapter calls this on a pick; the code itself is not passed and is read from the
        // adapter only when the cancel button is pressed.
        toggleCancelButtonVisibility(true);
    }

    /**
     * A null view is skipped; the Button model supplies both the style and the HTML text.
     */
    private void setButtonAttributes(ZuButton zuButtonRef, Button button, ZuButton.ButtonHeight buttonHeight, View.OnClickListener buttonOnClickListener) {
        SafetyHelper.tryCatch(() -> {
            if (zuButtonRef != null) {
                zuButtonRef.setStyle(button, buttonHeight);
                zuButtonRef.setHtmlFromString(button.textSpan);
                zuButtonRef.setOnClickListener(buttonOnClickListener);
            }
        });
    }

    /**
     * Changes enabled state and background alpha, not visibility; alpha runs from 0 to 255, so 64
     * shows the disabled button at about a quarter opacity.
     */
    private void toggleCancelButtonVisibility(boolean isEnabled) {
        SafetyHelper.tryCatch(() -> {
            if (isEnabled) {
                cancelItemButtonView.setEnabled(true);
                cancelItemButtonView.getBackground().setAlpha(255);
            } else {
                cancelItemButtonView.setEnabled(false);
                cancelItemButtonView.getBackground().setAlpha(64);
            }
        });
    }

    /**
     * Phones use the full screen size; tablets get three quarters of the width, and three quarters
     * of the height only in portrait.
     */
    private void setDialogSize() {
        SafetyHelper.tryCatch(() -> {
            DisplayMetrics metrics = new DisplayMetrics();

            // The dialog or its window can be missing before the dialog shows or after it is
            // detached, so sizing is skipped then.
            if (null != getActivity() && isAdded() && getDialog() != null && getDialog().getWindow() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // Example: a portrait tablet of 1600 by 2560 pixels gets 1600*3/4 = 1200 by
                // 2560*3/4 = 1920; a landscape one of 2560 by 1600 gets 1920 by the full 1600.
                int dialogWidth = metrics.widthPixels;
                int dialogHeight = metrics.heightPixels;
                if (deviceHelper.isTablet()) {
                    // force sizes
                    dialogWidth = metrics.widthPixels * 3 / 4;
                    if (deviceHelper.isPortrait()) {
                        dialogHeight = metrics.heightPixels * 3 / 4;
                    }
                }

                getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
            }
        });
    }

    private void showCancelItemFailedAlert(String errorMessage) {
        // A platform alert on the fragment's context; close dismisses only the alert and leaves
        // the reason dialog open for another try.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
        alertBuilder.setMessage(errorMessage);
        alertBuilder.setNegativeButton(getString(R.string.order_actions_close), (dialog, id) -> dialog.dismiss());
        // Retry resends the same protocol URI with the reason selected now and shows progress
        // again; this inside the lambda is the fragment, so the result returns to success or
        // failure.
        alertBuilder.setPositiveButton(getString(R.string.order_actions_retry_cancel_item), (dialog, id) -> {
            dialog.dismiss();
            appStatusView.showProgress();
            orderCancelReasonsFragmentInteractor.cancelItem(orderCancelReasonsModel.cancelItemButton.protocolUri, adapter.getSelectedReasonCode(), this);
        });
        alertBuilder.show();
    }

    /**
     * Same exit as the close icon: clear both caches, dismiss, then report a user dismissal with
     * the logged click URI.
     */
    private View.OnClickListener keepItemButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SafetyHelper.tryCatch(() -> {
                clearDataCacheAndDismiss();
                orderCancelActionUIListener.onCancelActionDismissedByUser(logDialogDismissalUserAction());
            });
        }
    };

    private View.OnClickListener cancelItemButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SafetyHelper.tryCatch(() -> {
                // With an empty protocol URI a press does nothing at all: no analytics, no
                // progress, no request.
                if (!TextUtils.isEmpty(orderCancelReasonsModel.cancelItemButton.protocolUri)) {
                    // triggers the DLR's page click event with custom data on "cancel item" button click
                    HashMap<String, Object> customData = new HashMap<>();
                    // The click is logged with the chosen reason code as custom data before the
                    // request is sent.
                    customData.put("cancelReason", adapter.getSelectedReasonCode());
                    AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), orderCancelReasonsModel.analytics.pageName, AnalyticsHelper.DLRAction.CLICK, Uri.parse(orderCancelReasonsModel.cancelItemButton.protocolUri), customData, null);

                    // Progress stays up until success or failure calls showContent.
                    appStatusView.showProgress();
                    orderCancelReasonsFragmentInteractor.cancelItem(orderCancelReasonsModel.cancelItemButton.protocolUri, adapter.getSelectedReasonCode(), OrderCancelReasonsFragment.this);
                }
            });
        }
    };

    /**
     * The order is reason cache, then orders cache, then dismiss. The activity lookup happens
     * after the reason cache is already cleared. A cancel that ends after the activity saved its
     * state still closes the dialog.
     */
    private void clearDataCacheAndDismiss() {
        cancelReasonsCache.get().clear();
        clearOrdersCache(ActivityHelper.I.getMainActivity());
        dismissAllowingStateLoss();
    }

    private void clearOrdersCache(MainActivity mainActivity) {
        SafetyHelper.tryCatch(() -> {
            // No activity or no retained fragment means no orders cache to clear, so the step is
            // skipped.
            if (null != mainActivity && mainActivity.getRetainedFragment() != null) {
                mainActivity.getRetainedFragment().clearOrdersCache();
            }
        });
    }

    /**
     * The close icon, keep button and back press all log through here against the keep button's
     * protocol URI; the URI the helper returns is passed on to the host.
     */
    private Uri logDialogDismissalUserAction() {
        // triggers the DLR's page click event for the dialog being dismissed by the user
        return AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), orderCancelReasonsModel.analytics.pageName, AnalyticsHelper.DLRAction.CLICK, Uri.parse(orderCancelReasonsModel.keepItemButton.protocolUri), null, null);
    }

}
