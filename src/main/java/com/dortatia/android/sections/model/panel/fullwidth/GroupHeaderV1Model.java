/*
 * Models a group header section with a title, subtitle, band color, images, a details button and
 * an optional dropdown of selectable items. bindViewHolder hands the model to
 * GroupHeaderV1ViewHolder, which forwards it to the GroupHeaderV1View that is the item's root.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.google.gson.annotations.SerializedName;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.GroupHeaderV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "group_header_v1")
public class GroupHeaderV1Model extends FullWidthModel {

    public String titleSpan;
    public String subtitleSpan;
    public String bandColor;
    public String imageUrl;
    public boolean isDecorative;
    public String accessoryImageUrl;
    public Button detailsButton;
    public Dropdown dropdown;

    public static class Dropdown {
        /**
         * Transient and closed by default, so the open state lives only on the device and Gson
         * never reads it from or writes it to the section JSON.
         */
        public transient boolean isDropdownOpen = false;
        public String openedTitleSpan;
        /**
         * Pins the JSON key explicitly, so the numbered name maps here whatever naming policy the
         * parser uses.
         */
        @SerializedName("title_span_1") public String titleSpan1;
        @SerializedName("title_span_2") public String titleSpan2;
        public List<Item> items;

        public static class Item {
            public String titleSpan;
            public String valueSpan;
            public int value;

            /**
             * Selection arrives as an integer, and isSelected treats any nonzero value as
             * selected: 1, 2 or -1 all give true, and only 0 gives false.
             */
            private int isSelected;

            public boolean isSelected() {
                return isSelected != 0;
            }

            public String path;
            public String analyticsUri; 
        }
    }

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.GROUP_HEADER_V1;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GroupHeaderV1ViewHolder)holder).bindView(this);
    }

    public static class GroupHeaderV1ViewHolder extends SectionsViewHolder {

        GroupHeaderV1View groupHeaderV1View;

        public GroupHeaderV1ViewHolder(View rootView) {
            super(rootView);
            groupHeaderV1View = (GroupHeaderV1View) rootView;
        }

        public void bindView(GroupHeaderV1Model groupHeaderV1Model) {
            groupHeaderV1View.bindView(groupHeaderV1Model);
        }
    }
}
