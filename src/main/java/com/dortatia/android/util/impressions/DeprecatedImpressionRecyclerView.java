/*
 * Wraps a sections recycler view so that a DeprecatedImpressionsLogger watches its layout, scroll,
 * child-attach and adapter events and reports the items shown long enough. The constructor
 * registers the logger on the inner RecyclerView and on the adapter. setData reports what was
 * collected for the old data before new data is bound. It also gives the panels a reporter that
 * forwards clicks to the logger. onPause reports and resets; onResume forces a fresh layout so
 * tracking restarts. getCount and getImpressionData flatten all sections into the single index
 * space the logger tracks.
 */
package com.dortatia.android.util.impressions;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.view.SectionsRecyclerViewDecorator;

import java.util.ArrayList;
import java.util.List;

/**
 * This {@link SectionsRecyclerViewDecorator} implementation wraps a standard
 * {@link androidx.recyclerview.widget.RecyclerView} control,
 * integrating it with {@link com.dortatia.android.util.impressions.DeprecatedImpressionsLogger}
 * in order to log analytics events reporting products that the user
 * may have viewed.
 */
@Deprecated
public class DeprecatedImpressionRecyclerView extends SectionsRecyclerViewDecorator implements ImpressionDataSource
{
    private DeprecatedImpressionsLogger impressionsLogger;

    public DeprecatedImpressionRecyclerView(SectionsHelper.SectionsRecyclerView recyclerView, Uri navUri)
    {
        super(recyclerView);


        RecyclerView rv = recyclerView.getRecyclerView();

        // The adapter must be an ImpressionRecyclerAdapter and the layout manager a
        // GridLayoutManager, otherwise these casts throw ClassCastException.
        ImpressionRecyclerAdapter adapter = (ImpressionRecyclerAdapter) recyclerView.getRecyclerViewAdapter();
        impressionsLogger = new DeprecatedImpressionsLogger(this, (GridLayoutManager) recyclerView.getSectionsLayoutManager(), navUri);

        rv.addOnLayoutChangeListener(impressionsLogger);
        rv.addOnScrollListener(impressionsLogger);
        rv.addOnChildAttachStateChangeListener(impressionsLogger);
        adapter.registerAdapterDataObserver(impressionsLogger.adapterDataObserver);


        // Nothing has been viewed yet, so this reports nothing, but it sets the logger's reported
        // flag, which only a refill (adapter change or pause) clears again.
        impressionsLogger.onPreBindSectionData();
    }

    @Override
    public void setData(@NonNull List<? extends PanelModel> data, final SectionsHelper.SectionContext sectionContext, boolean disableAnimationsOnFirstPage)
    {

        // The logger's indices refer to the current sections, so pending impressions must be
        // reported before super.setData replaces them.
        impressionsLogger.onPreBindSectionData();

        // The proxy only overrides the deprecated impression reporter, so panel clicks reach this
        // logger while everything else is delegated to the given context.
        super.setData(data, new SectionsHelper.SectionContextProxy(sectionContext)
        {
            @Override
            public SectionsHelper.ImpressionReporter getDeprecatedImpressionReporter()
            {
                return new SectionsHelper.ImpressionReporter()
                {
                    @Override
                    public void onClick(int impressionStartIndex)
                    {
                        impressionsLogger.onClick(impressionStartIndex);
                    }
                };
            }
        }, disableAnimationsOnFirstPage);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A new layout fires the logger's layout-change callback, which re-reads the visible range
        // and restarts timestamps for the items on screen.
        getSectionsLayoutManager().requestLayout();
        impressionsLogger.resume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        impressionsLogger.pause();
    }

    @Override
    public int getCount()
    {
        int count = 0;

        // Every section must be a FullWidthModel, or iteration throws ClassCastException; the
        // count is the sum of sizes, e.g. sections of 3 and 4 items give 7.
        for (FullWidthModel fullWidthModel : (List<FullWidthModel>) sections)
        {
            count += fullWidthModel.size();
        }

        return count;
    }

    @Override
    public List<ImpressionDataProvider> getImpressionData()
    {
        // Kept in the same order as getCount; if the sizes differ, the logger skips reporting
        // entirely.
        List<ImpressionDataProvider> impressionData = new ArrayList<>();
        for (FullWidthModel fullWidthModel : (List<FullWidthModel>) sections)
        {
            impressionData.addAll(fullWidthModel.getImpressionDataProviders());
        }

        return impressionData;
    }

    /**
     * When true, each reported impression event is added twice to the same batch.
     */
    public void setShouldLogImpressionsTwice(boolean shouldLogImpressionsTwice)
    {
        impressionsLogger.setShouldLogImpressionsTwice(shouldLogImpressionsTwice);
    }
}
