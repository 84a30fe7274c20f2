/*
 * Lays out a list of child full-width section models one above another inside a single recycler
 * row's LinearLayout. On each bind it collects the children's classes in order. If the row holder
 * already holds child holders built for that same sequence, it reuses them. Otherwise it empties
 * the layout, creates one child holder per model through BindHelper, and adds each holder's view.
 * Every child then gets a shared context that reports no right margin and declines custom margins,
 * is bound at its index, and has its view made non-clickable and disabled.
 */
package com.dortatia.android.orders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FullWidthVerticalViewContainer extends FullWidthModel {
    /**
     * Must be set before binding; a null list fails at the size calls below.
     */
    protected List<FullWidthModel> sections;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder of another type fails this cast; only a null holder reaches the early return.
        ViewHolder customHolder = (ViewHolder) holder;

        if (customHolder == null)
            return;

        ViewGroup container = customHolder.linearLayout;
        SectionsHelper.SectionContext sectionContext = new MarginsContext(this);

        List<RecyclerView.ViewHolder> viewHolders = new ArrayList<>(sections.size());
        List<Class<? extends FullWidthModel>> viewHolderMap = new ArrayList<>(sections.size());
        List<FullWidthModel> models = new ArrayList<>(sections.size());
        for (FullWidthModel section : sections) {
            // The cache key depends on order: children [A, B] bound after [B, A] no longer match,
            // which forces a rebuild.
            viewHolderMap.add(section.getClass());
            models.add(section);
        }

        if (customHolder.hasCachedSections(viewHolderMap)) {
            viewHolders = customHolder.viewHolders;
        } else {
            container.removeAllViews();
            for (FullWidthModel section : models) {
                // Each child fills a single slot, so its view type is asked for position 0.
                RecyclerView.ViewHolder sectionViewHolder = BindHelper.createViewHolder(container, section.getItemViewTypeForPosition(0));
                viewHolders.add(sectionViewHolder);
                container.addView(sectionViewHolder.itemView);
            }
            // Stores holders and classes together, so the next bind with the same class sequence
            // skips creation.
            customHolder.initialize(viewHolders, viewHolderMap);
        }

        // models and viewHolders are filled in the same order, so index i pairs each model with
        // its own holder.
        for (int i = 0; i < models.size(); i++) {
            models.get(i).setSectionContext(sectionContext);
            models.get(i).bindViewHolder(viewHolders.get(i), i);
            // Avoid the nested children of a vertical full width view container from being clickable
            viewHolders.get(i).itemView.setClickable(false);
            viewHolders.get(i).itemView.setEnabled(false);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Empty defaults mean a fresh holder matches only an empty child list, which then binds
         * nothing.
         */
        List<RecyclerView.ViewHolder> viewHolders = Collections.emptyList();
        List<Class<? extends FullWidthModel>> sectionClasses = Collections.emptyList();
        private LinearLayout linearLayout;

        public ViewHolder(View itemView, LinearLayout linearLayout) {
            super(itemView);
            this.linearLayout = linearLayout;
        }

        void initialize(List<RecyclerView.ViewHolder> viewHolders, List<Class<? extends FullWidthModel>> sections) {
            this.viewHolders = viewHolders;
            this.sectionClasses = sections;
        }

        boolean hasCachedSections(List<Class<? extends FullWidthModel>> sections) {
            return sections.equals(this.sectionClasses);
        }
    }

    private static class MarginsContext extends SectionsHelper.SectionContextProxy {
        MarginsContext(SectionsHelper.SectionContext context) {
            super(context);
        }

        @Override
        public int getFullWidthRightMarginPixel() {
            return SectionsHelper.MARGIN_NOT_SPECIFIED;
        }

        @Override
        public boolean applyCustomMargins(View rootView) {
            return false;
        }
    }

}
