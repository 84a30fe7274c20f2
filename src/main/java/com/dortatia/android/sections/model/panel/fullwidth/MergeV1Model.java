/*
 * Groups a list of panel models into one section whose size is the sum of its children's sizes; it
 * reports no analytics type, binds nothing itself and returns no view type.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "merge_v1")
public class MergeV1Model extends FullWidthModel {

    public List<PanelModel> items;

    @Override
    protected @NonNull
    AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public int size() {
        int size = 0;
        // Example: items of sizes 1 and 3 give 4, and an empty list gives 0.
        for (PanelModel item : items) {
            size += item.size();
        }
        return size;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return null;
    }
}
