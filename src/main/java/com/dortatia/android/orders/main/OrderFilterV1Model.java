/*
 * Section model for the order filter tile, registered under order_filter_v1, together with the
 * nested data types for the filter modal it opens. The ViewCreator inflates a layout whose root
 * must be an OrderFilterV1View, since the holder casts itemView to that type. Binding hands the
 * whole model to that view. The modal holds groups of options; each option carries a query and an
 * integer selection flag. It also has two transient fields, a parent group and a saved selection
 * value, which Java serialization skips.
 */
package com.dortatia.android.orders.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "order_filter_v1")
public class OrderFilterV1Model extends FullWidthModel {

    @NonNull
    public String titleSpan;
    @Nullable
    public String backgroundColor;
    @NonNull public String protocolUri;
    @NonNull public OrderFilterModal filterModal;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {
        // The cast only succeeds for holders built by ViewCreator below, which matches because
        // every position reports ORDER_FILTER_V1.
        SafetyHelper.tryCatch(() -> {
            final OrderFilterV1ViewHolder orderFilterV1ViewHolder = (OrderFilterV1ViewHolder) holder;
            orderFilterV1ViewHolder.bindView(this);
        });
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // Analytics for the tile are keyed by its protocolUri, the same URI the view logs when
        // tapped.
        return new AnalyticsType.Tile(protocolUri);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.ORDER_FILTER_V1;
    }

    /**
     * Package-private holder whose only job is to cast itemView once and forward binding to the
     * view's setData.
     */
    static class OrderFilterV1ViewHolder extends SectionsViewHolder {
        OrderFilterV1View orderFilterV1View;

        public OrderFilterV1ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderFilterV1View = (OrderFilterV1View) itemView;
        }

        public void bindView(final OrderFilterV1Model model) {
            SafetyHelper.tryCatch(() -> orderFilterV1View.setData(model));
        }
    }

    public static class ViewCreator implements BindHelper.ViewCreator {

        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
            View view = layoutInflater.inflate(R.layout.section_order_filter_v1, viewGroup, false);
            return new OrderFilterV1ViewHolder(view);
        }
    }

    /**
     * Marker interface with no methods, implemented by both OrderFilterGroup and
     * OrderFilterOption.
     */
    public interface OrderFilter {}

    public static class OrderFilterModal {
        @NonNull public List<OrderFilterGroup> filterGroups;
        @NonNull public Button applyButton;
        @NonNull public Button cancelButton;
        @NonNull public SectionModel.SectionAnalyticsContainer analytics;
        @Nullable public FrameModel.Meta meta;

    }
    public static class OrderFilterGroup implements OrderFilter {
        @NonNull public String headerTitleSpan;
        @NonNull public List<OrderFilterOption> filterOptions;

        /**
         * Sets every option in the group to 0, an unchecked value; originalIsSelected is left as
         * it was.
         */
        public void setOptionsUnselected() {
            for (OrderFilterOption orderFilterOption : filterOptions) {
                orderFilterOption.isSelected = 0;
            }
        }
    }

    public static class OrderFilterOption implements OrderFilter {
        @NonNull public String titleSpan;
        @NonNull public String query;
        // 1 for is checked, any other value for unchecked
        public int isSelected;

        /**
         * Neither field is assigned in this file, so unless set elsewhere they stay null and 0.
         */
        public transient OrderFilterGroup parentGroup;
        public transient int originalIsSelected;

        /**
         * Only exactly 1 is checked; for example isSelected 2 or -1 reads as unchecked.
         */
        public boolean isChecked() {
            return isSelected == 1;
        }
    }
}
