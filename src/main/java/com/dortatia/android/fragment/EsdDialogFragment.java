/*
 * Shows a modal dialog, described by a checkout frame's EsdUpdateModal, with an optional HTML
 * header and body, a horizontal list of items, and a proceed button. newInstance sets the modal
 * and the section context directly on the instance, while the navigation Uri and the buy-now cart
 * id go into the arguments. onCreateDialog builds the view from those fields and logs a page view.
 * The proceed button and the back key each log an interaction through the wrapped section context
 * and then dismiss the dialog, and onResume stops touches outside the dialog from cancelling it.
 */
package com.dortatia.android.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.CheckoutFrameV1Model;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.EsdProductRecyclerViewAdapter;
import com.dortatia.android.view.ZuButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class EsdDialogFragment extends DialogFragment implements MainActivity.FragmentUriProvider, DialogInterface.OnKeyListener {
    public static final String TAG = EsdDialogFragment.class.getSimpleName();

    private static final String ARG_URI = "uri";
    private static final String ANALYTICS_PAGE_NAME = "inventoryUpdateModal";
    private static final String BUY_NOW_CART_ID = "BUY_NOW_CART_ID";

    /**
     * Wrapped in setSectionContext so that interactions report the inventory-update modal Uri and
     * page name, not those of the calling page.
     */
    private SectionsHelper.SectionContext sectionContext;
    /**
     * Held only in a field, not in the arguments, so it is null when the system recreates the
     * fragment.
     */
    private CheckoutFrameV1Model.EsdUpdateModal modal;
    private LinearLayout container;
    private HtmlTextView headerSpan;
    private HtmlTextView bodySpan;
    private ZuButton proceedButton;
    private View view;
    private EsdProductRecyclerViewAdapter esdItemsAdapter;
    private RecyclerView itemRecyclerView;
    private String buyNowCartId = null;


    public static EsdDialogFragment newInstance(final CheckoutFrameV1Model.EsdUpdateModal modal, final SectionsHelper.SectionContext sectionContext, final String buyNowCartId, final Uri navigationUri) {
        EsdDialogFragment fragment = new EsdDialogFragment();
        fragment.setModal(modal);
        fragment.setSectionContext(sectionContext);
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, navigationUri);
        args.putString(BUY_NOW_CART_ID, buyNowCartId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            // A non-null saved state means the fragment was recreated, so modal and sectionContext
            // are null and the dialog could not be built.
            if (savedInstanceState != null) {
                // Recreated from saved state: dismiss instead of restoring
                dismiss();
                return super.onCreateDialog(savedInstanceState);
            }

            final LayoutInflater inflater = getActivity().getLayoutInflater();
            // The layout is inflated with no parent, because the AlertDialog set up below hosts
            // the view.
            view = inflater.inflate(R.layout.fragment_esd_dialog, null, false);
            container = view.findViewById(R.id.esd_dialog_container);
            headerSpan = view.findViewById(R.id.header_span);
            bodySpan = view.findViewById(R.id.body_span);
            itemRecyclerView = view.findViewById(R.id.esd_section_recycler);
            proceedButton = view.findViewById(R.id.proceed_button);

            // Color.parseColor throws on an unparseable string. The Throwable branch then logs it,
            // and the default dialog from super is returned.
            if (!TextUtils.isEmpty(modal.backgroundColor)) {
                container.setBackgroundColor(Color.parseColor(modal.backgroundColor));
            } else {
                container.setBackgroundColor(getResources().getColor(R.color.almost_white));
            }
            if (!TextUtils.isEmpty(modal.headerSpan)) {
                headerSpan.setHtmlFromString(modal.headerSpan);
                headerSpan.setVisibility(View.VISIBLE);
            } else {
                headerSpan.setVisibility(View.GONE);
            }

            // The header background is applied even when the header itself is hidden.
            if (!TextUtils.isEmpty(modal.headerBackgroundColor)) {
                headerSpan.setBackgroundColor(Color.parseColor(modal.headerBackgroundColor));
            } else {
                headerSpan.setBackgroundColor(getResources().getColor(R.color.empowered_plum));
            }

            if (!TextUtils.isEmpty(modal.bodySpan)) {
                bodySpan.setHtmlFromString(modal.bodySpan);
                bodySpan.setVisibility(View.VISIBLE);
            } else {
                bodySpan.setVisibility(View.GONE);
            }

            List<CheckoutFrameV1Model.EsdUpdateModal.Item> items = modal.items;
            // A null or empty item list hides the list view. Otherwise the adapter starts empty
            // and is then filled from modal.items.
            if (items != null && items.size() > 0) {
                esdItemsAdapter = new EsdProductRecyclerViewAdapter(getContext(), new ArrayList<>());
                itemRecyclerView.setAdapter(esdItemsAdapter);
                itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                esdItemsAdapter.updateItems(modal.items);
                itemRecyclerView.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(modal.itemsBackgroundColor)) {
                    itemRecyclerView.setBackgroundColor(Color.parseColor(modal.itemsBackgroundColor));
                } else {
                    itemRecyclerView.setBackgroundColor(getResources().getColor(R.color.almost_white));
                }
            } else {
                itemRecyclerView.setVisibility(View.GONE);
            }

            // The buy-now id is read only for the proceed button's target Uri.
            if (getArguments() != null) {
                buyNowCartId = getArguments().getString(BUY_NOW_CART_ID);
            }

            // Requires modal.proceedButton to be non-null; otherwise the resulting exception is
            // caught below and logged.
            bindProceedButton(modal.proceedButton);

            AnalyticsHelper.logPageView(getNavigationUri(), ANALYTICS_PAGE_NAME);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(view);
            return builder.create();
        }
        catch (HandledException e) {
            //nop
        }
        catch (Throwable e) {
            ErrorHelper.log(e);
        }
        // This fallback is reached only after an exception, and it gives a plain dialog.
        return super.onCreateDialog(savedInstanceState);
    }

    protected void setSectionContext(SectionsHelper.SectionContext sectionContext) {
        this.sectionContext = new SectionsHelper.SectionContextProxy(sectionContext) {
            @Override
            public Uri getNavigationUri() {
                return UriHelper.Navigation.buildInventoryUpdateModalUri();
            }

            @Override
            public String getPageName() {
                return ANALYTICS_PAGE_NAME;
            }
        };
    }

    protected void setModal(CheckoutFrameV1Model.EsdUpdateModal modal) {
        this.modal = modal;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // This is done in onResume because getDialog returns the built dialog by then. After
            // it, only the proceed button or the back key closes the dialog.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(this);
        }
        catch (HandledException e) {
            //nop
        }
        catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    private void bindProceedButton(final Button buttonModel) {
        proceedButton.setHtmlFromString(buttonModel.textSpan);
        proceedButton.setStyle(buttonModel, ZuButton.ButtonHeight.TALL, false);

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Map<String, Object> callbackData = new HashMap<>();
                    callbackData.put("staticType", "proceed_to_checkout");

                    Uri navigationUri;
                    // A null buy-now id targets the regular checkout; otherwise the buy-now
                    // checkout Uri for that cart is used.
                    if (buyNowCartId == null) {
                        navigationUri = UriHelper.Navigation.buildCheckoutUri();
                    } else {
                        navigationUri = UriHelper.AnalyticsNew.buildViewCheckoutBuyNowUriForAnalytics(buyNowCartId);
                    }

                    AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, navigationUri, callbackData, null);
                    dismiss();
                } catch (Exception e) {
                    ErrorHelper.log(e);
                }
            }
        });
    }

    @Override
    public Uri getNavigationUri() {
        return getArguments().getParcelable(ARG_URI);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        try {
            // Acting only on ACTION_DOWN handles a back press once. The matching ACTION_UP falls
            // through and returns false, and the back path always reports the regular checkout
            // Uri.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                Map<String, Object> callbackData = new HashMap<>();
                callbackData.put("staticType", "back_button");
                Uri navigationUri = UriHelper.Navigation.buildCheckoutUri();
                AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, navigationUri, callbackData, null);
                dismiss();
                return true;
            }
        }
        catch (HandledException e) {
            //nop
        }
        catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return false;
    }
}
