/*
 * Binds the order item group row inside a RecyclerView. Binding sets the right margin unless
 * custom margins apply, then either attaches a click handler or clears it. It then calls the
 * superclass bind with the same holder. The ViewCreator inflates the row and passes both its root
 * and inner LinearLayout to the container's ViewHolder.
 */
package com.dortatia.android.orders.main;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.orders.FullWidthVerticalViewContainer;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * Section that groups order item summaries in a vertical container and, when a protocol URI
 * is set, navigates to it on click.
 */
@Section(sectionKey = "order_item_group_v1")
public class OrderItemGroupV1 extends FullWidthVerticalViewContainer {
    /**
     * Null or empty leaves the row with no click listener.
     */
    @Nullable
    public String protocolUri;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int listPosition) {
        return BindHelper.BindableType.ORDER_ITEM_GROUP_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // The section has no analytics type of its own; the click handler below logs its action
        // explicitly.
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {
        SafetyHelper.tryCatch(() -> {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The null check covers only a null holder; a holder of the wrong type fails at the
            // cast above.
            if (viewHolder != null) {
                if (!applyCustomMargins(viewHolder.itemView)) {
                    BindHelper.setRightMargin(viewHolder.itemView, this);
                }
                if (!TextUtils.isEmpty(protocolUri)) {
                    viewHolder.itemView.setOnClickListener(v -> SafetyHelper.tryCatch(() -> {
                        // The referrer is the top fragment's navigation URI at the moment of the
                        // click, not at bind time.
                        String route = UriHelper.Finder.findTopFragmentNavigationUri().toString();
                        Uri uriWithQueryParam = AnalyticsHelper.appendReferrerInformation(route, AnalyticsHelper.DLRAction.CLICK, Uri.parse(protocolUri));
                        AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), getPageName(), AnalyticsHelper.DLRAction.CLICK, uriWithQueryParam, null, null);
                        // The URI navigated to is the same referrer-tagged URI that was just
                        // logged.
                        onFragmentInteraction(uriWithQueryParam, 0);
                    }));
                } else {
                    // RecyclerView reuses holders, so without clearing, a row last bound to a
                    // group with a URI would keep its old click handler.
                    viewHolder.itemView.setOnClickListener(null);
                }
            }
        });

        // Called outside the tryCatch block, after margins and click handling have been set.
        super.bindViewHolder(holder, listPosition);
    }

    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
            View view = layoutInflater.inflate(R.layout.section_order_item_group_v1, viewGroup, false);
            // The inner LinearLayout is found once, when the holder is created, and handed to it.
            LinearLayout linearLayout = view.findViewById(R.id.order_item_group_linear_layout);

            return new ViewHolder(view, linearLayout);
        }
    }
}
