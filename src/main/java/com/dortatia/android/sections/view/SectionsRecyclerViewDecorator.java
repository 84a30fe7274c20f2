/*
 * Base for wrappers around a SectionsRecyclerView: every interface method forwards to the wrapped
 * view. setData also keeps the sections and the context, so subclasses can read them later.
 */
package com.dortatia.android.sections.view;

import android.net.Uri;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.util.impressions.ScrollingViewItemsManager;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionsRecyclerViewDecorator implements SectionsHelper.SectionsRecyclerView {

    protected SectionsHelper.SectionsRecyclerView sectionsRecyclerView;
    /**
     * Starts empty, so a subclass reading it before setData sees no sections rather than null.
     */
    protected List<? extends PanelModel> sections = new ArrayList();
    protected SectionsHelper.SectionContext sectionContext;

    public SectionsRecyclerViewDecorator(@NonNull SectionsHelper.SectionsRecyclerView sectionsView) {
        this.sectionsRecyclerView = sectionsView;
    }

    /**
     * Overrides must call super, which stores the data and passes it on; without it the wrapped
     * view is never given the sections.
     */
    @CallSuper
    @Override
    public void setData(@NonNull List<? extends PanelModel> sections,
                        SectionsHelper.SectionContext sectionContext,
                        boolean pageRetry) {

        this.sections = sections;
        this.sectionContext = sectionContext;

        sectionsRecyclerView.setData(sections, sectionContext, pageRetry);
    }

    /**
     * Overrides must call super here as well, so lifecycle events still reach the wrapped view.
     */
    @CallSuper
    @Override
    public void onResume() {
        sectionsRecyclerView.onResume();
    }

    @CallSuper
    @Override
    public void onPause() {
        sectionsRecyclerView.onPause();
    }

    @Override
    public void scrollToUri(final Uri uri, final boolean setFocus) {
        sectionsRecyclerView.scrollToUri(uri, setFocus);
    }

    @Override
    public LinearLayoutManager getSectionsLayoutManager() {
        return sectionsRecyclerView.getSectionsLayoutManager();
    }

    @Override
    @NonNull
    public ScrollingViewItemsManager getScrollingViewItemsManager() {
        return sectionsRecyclerView.getScrollingViewItemsManager();
    }

    @Override
    @NonNull
    public RecyclerView getRecyclerView() {
        return sectionsRecyclerView.getRecyclerView();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return sectionsRecyclerView.getRecyclerViewAdapter();
    }
}
