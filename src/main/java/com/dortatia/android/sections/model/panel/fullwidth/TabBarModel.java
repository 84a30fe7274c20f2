/*
 * Wraps a FilterBarV1Model as a tab bar row that acts as a sticky header at every layout position.
 * Binding first stores the row's adapter position in the filter model and then hands the model to
 * TabBarView. Any failure during that step is caught inside the holder.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterBarV1Model;
import com.dortatia.android.sections.view.TabBarView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.view.viewholder.StickyHeaders;

public class TabBarModel extends FullWidthModel implements StickyHeaders {

    /**
     * The field is transient, so Java serialization skips it. It starts false, and nothing in this
     * class reads or sets it.
     */
    public transient boolean shouldSetupCategoryTree = false;
    public FilterBarV1Model filterBarV1Model;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.TAB_BAR;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    /**
     * No try surrounds the cast here, so a holder of another class throws ClassCastException
     * before the catch in TabBarV1ViewHolder.bindView is reached.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TabBarV1ViewHolder) holder).bindView(filterBarV1Model);
    }

    @Override
    public boolean isStickyHeader(int layoutPosition) {
        // layoutPosition is ignored, so the bar is sticky wherever it sits.
        return true;
    }

    public static class TabBarV1ViewHolder extends SectionsViewHolder {
        private TabBarView tabBarView;

        public TabBarV1ViewHolder(View itemView) {
            super(itemView);
            tabBarView = (TabBarView) itemView;
        }

        public void bindView(FilterBarV1Model filterBarV1Model) {
            try {
                // The filter model learns its own row position. If filterBarV1Model is null, this
                // line throws NullPointerException, which the Throwable branch logs.
                filterBarV1Model.tabBarPosition = getAdapterPosition();
                tabBarView.setData(filterBarV1Model);
            } catch (HandledException e) {
                // Handled exceptions are not logged.
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }
}
