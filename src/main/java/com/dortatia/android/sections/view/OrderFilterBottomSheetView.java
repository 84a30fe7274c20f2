/*
 * A bottom sheet where the user picks order filters from an OrderFilterModal. Applying the choice
 * turns it into a URI that is handed to the OrderFilterV1Model. onAttach injects the analytics.
 * onCreateDialog builds the title, the two buttons and the filter list, then registers onShow,
 * which sizes the sheet and stores the dialog. Cancel, or any other cancel of the dialog, puts
 * every option's selection back to its original value, dismisses and logs. Done builds the URI
 * from the checked options, lets the analytics rewrite it, sends it on and dismisses. The options'
 * isSelected flags live in the modal itself, so reset and apply both change that shared model.
 */
package com.dortatia.android.sections.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dortatia.android.R;
import com.dortatia.android.di.Injector;
import com.dortatia.android.orders.main.OrderFilterBottomSheetAnalytics;
import com.dortatia.android.orders.main.OrderFilterV1Model;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.view.OrderFilterGroupRecyclerAdapter;
import com.dortatia.android.view.ZuButton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderFilterBottomSheetView extends BottomSheetDialogFragment {
    /**
     * Injected in onAttach and used when the sheet is shown, cancelled or applied.
     */
    @Inject
    OrderFilterBottomSheetAnalytics analytics;
    /**
     * Assigned in setupFilterRecyclerView; applyFilters reads its flattened list to find the
     * checked options.
     */
    private OrderFilterGroupRecyclerAdapter adapter;
    private OrderFilterV1Model orderFilterV1Model;

    /**
     * Used when the system recreates a shown sheet. The models are not kept, so that sheet
     * closes itself in onCreateDialog.
     */
    public OrderFilterBottomSheetView() {
    }

    /**
     * Keeps both models. The modal drives the whole sheet, and orderFilterV1Model receives the
     * final URI.
     */
    public OrderFilterBottomSheetView(OrderFilterV1Model orderFilterV1Model, OrderFilterV1Model.OrderFilterModal orderFilterModal) {
        this.orderFilterV1Model = orderFilterV1Model;

        this.orderFilterModal = orderFilterModal;
    }

    /**
     * Null when the no-argument constructor was used, which onCreateDialog checks before building
     * anything.
     */
    private OrderFilterV1Model.OrderFilterModal orderFilterModal;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is created before the null check, so a non-null Dialog is returned even when
        // the sheet closes at once.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), getTheme());
        if (orderFilterModal == null) {
            dismiss();
            return bottomSheetDialog;
        }
        // Setup order is title, buttons, list, then content view and show listener; each setup
        // step reads orderFilterModal.
        SafetyHelper.tryCatch(() -> {
            View sheetView = View.inflate(getContext(), R.layout.bottom_sheet_orders_filter, null);
            setupTitle(sheetView);
            setupFilterButtons(sheetView);
            setupFilterRecyclerView(sheetView);
            bottomSheetDialog.setContentView(sheetView);
            bottomSheetDialog.setOnShowListener(this::onShow);
        });
        return bottomSheetDialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs on attach, before onCreateDialog builds anything that logs analytics.
        SafetyHelper.tryCatch(() -> Injector.getActivityComponent(getActivity()).inject(this));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The Cancel button's dialog cancel and a back press both arrive here. Selections are
        // reset so discarded choices do not stay in the model.
        SafetyHelper.tryCatch(() -> {
            super.onCancel(dialog);
            resetAndDismiss();
        });
    }

    private void setupTitle(View sheetView) {

        AppCompatTextView title = sheetView.findViewById(R.id.order_filter_sheet_title);

        // The title is shown only when meta exists and its title is non-empty.
        if (orderFilterModal.meta != null && !TextUtils.isEmpty(orderFilterModal.meta.title)) {

            title.setVisibility(View.VISIBLE);
            title.setText(orderFilterModal.meta.title);

        } else {
            title.setVisibility(View.GONE);
        }
    }

    private void setupFilterButtons(View sheetView) {
        ZuButton cancelButton = sheetView.findViewById(R.id.order_filter_left_button);
        cancelButton.setHtmlFromString(orderFilterModal.cancelButton.textSpan);
        // Cancels through the bottomSheetDialog field, which onShow assigns rather than
        // onCreateDialog.
        cancelButton.setOnClickListener(v -> SafetyHelper.tryCatch(() -> bottomSheetDialog.cancel()));

        ZuButton doneButton = sheetView.findViewById(R.id.order_filter_right_button);
        doneButton.setHtmlFromString(orderFilterModal.applyButton.textSpan);
        doneButton.setOnClickListener(v -> SafetyHelper.tryCatch(() -> applyFilters()));
    }

    /**
     * Assigned in onShow from the dialog being shown.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Copies originalIsSelected back into isSelected for every option in every group.
     */
    private void resetOptionsIsSelected() {
        for (OrderFilterV1Model.OrderFilterGroup filterGroup : orderFilterModal.filterGroups) {
            for (OrderFilterV1Model.OrderFilterOption filterOption : filterGroup.filterOptions) {
                filterOption.isSelected = filterOption.originalIsSelected;
            }
        }
    }

    /**
     * Selected queries come first, each followed by "&", then the URL's existing query. For
     * example, selected status=open and type=a with existing page=1 give
     * status=open&type=a&page=1. With no existing query the result is status=open&type=a&. The
     * parts are set as an encoded query, so each must already be encoded.
     */
    private Uri getApplyFilterUri(String filterUrl, List<OrderFilterV1Model.OrderFilterOption> selectedFilters) {

        Uri filterEndPoint = Uri.parse(filterUrl);
        StringBuilder filterQueryUrl = new StringBuilder();
        String currentQuery = filterEndPoint.getQuery();
        for (int i = 0; i < selectedFilters.size(); i++) {
            filterQueryUrl.append(selectedFilters.get(i).query).append("&");
        }

        if (currentQuery != null) {
            filterQueryUrl.append(currentQuery);
        }
        filterEndPoint = filterEndPoint.buildUpon().encodedQuery(filterQueryUrl.toString()).build();

        return filterEndPoint;
    }

    /**
     * Keeps only entries that are OrderFilterOption and checked, in list order; any other
     * OrderFilter entries are skipped.
     */
    private List<OrderFilterV1Model.OrderFilterOption> getSelectedFilters(List<OrderFilterV1Model.OrderFilter> filters) {

        List<OrderFilterV1Model.OrderFilterOption> appliedFilters = new ArrayList<>();

        for (OrderFilterV1Model.OrderFilter filterItem : filters) {
            if (filterItem instanceof OrderFilterV1Model.OrderFilterOption && ((OrderFilterV1Model.OrderFilterOption) filterItem).isChecked()) {
                appliedFilters.add((OrderFilterV1Model.OrderFilterOption) filterItem);

            }
        }
        return appliedFilters;
    }

    private void setupFilterRecyclerView(View sheetView) {
        RecyclerView recyclerView = sheetView.findViewById(R.id.order_filter_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built from the same modal and is also stored in the field for
        // applyFilters.
        recyclerView.setAdapter(adapter = new OrderFilterGroupRecyclerAdapter(getActivity(), orderFilterModal));
    }

    private void resetAndDismiss() {
        resetOptionsIsSelected();
        dismiss();
        // Logged after dismiss, with the Cancel button's protocolUri.
        analytics.logFilterDismissed(orderFilterModal.analytics, orderFilterModal.cancelButton.protocolUri);
    }

    private void applyFilters() {
        // The Apply button's protocolUri is the base URL that the checked options are added to.
        Uri uri = getApplyFilterUri(orderFilterModal.applyButton.protocolUri, getSelectedFilters(adapter.getFlattenedList()));
        // The analytics call returns the URI that is actually forwarded, replacing the one just
        // built.
        uri = analytics.logFilterApplied(orderFilterModal.analytics, uri.toString());
        orderFilterV1Model.onFragmentInteraction(uri, SectionsHelper.NO_POSITION);
        // No reset happens here, so applied selections stay in the modal's options.
        dismiss();
    }

    private void onShow(DialogInterface dialogInterface) {
        SafetyHelper.tryCatch(() -> {

            bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            // Sets the peek height to the sheet's full measured height, so it opens fully instead
            // of partly collapsed, then asks the coordinator's parent to lay out again.
            FrameLayout rootLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootLayout.getParent();
            BottomSheetBehavior.from(rootLayout).setPeekHeight(rootLayout.getHeight());
            coordinatorLayout.getParent().requestLayout();
            analytics.logBottomSheetShown(orderFilterModal.analytics);
        });
    }

}
