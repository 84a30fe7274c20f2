/*
 * Decorates a sections RecyclerView so that its items report impressions. The constructor builds
 * an ImpressionsLogger with this view as its data source. It then wires the logger to layout
 * changes, scrolls, adapter changes and inserts, item attaches, and lifecycle pause and resume
 * events. setData notifies the logger before each new data set and hands it to bound sections as
 * their impression reporter. getCount and getImpressionData expose the current sections' items to
 * the logger.
 */
package com.dortatia.android.util.impressions;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.view.SectionsRecyclerViewDecorator;
import com.dortatia.android.util.SafetyHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * An ImpressionRecyclerView which tracks and logs impressions for a generic series of impression types.
 */
public class ImpressionRecyclerView extends SectionsRecyclerViewDecorator implements ImpressionDataSource {

    private final ImpressionsLogger impressionsLogger;

    public ImpressionRecyclerView(@NonNull final SectionsHelper.SectionsRecyclerView sectionsRecyclerView, @NonNull final PanelModel panelModel) {
        this(sectionsRecyclerView, panelModel.getTileImpressionOptions(), panelModel.getNavigationUri(), panelModel.getPageName(), panelModel.getTabIndex());
    }

    public ImpressionRecyclerView(@NonNull final SectionsHelper.SectionsRecyclerView sectionsRecyclerView, @NonNull final OneColumnFrameV1Model frameModel, @Nullable final Integer tabIndex) {
        // Unlike the panel constructor, this one takes the tab index from the caller rather than
        // from the model.
        this(sectionsRecyclerView, frameModel.getTileImpressionOptions(), frameModel.getNavigationUri(), frameModel.getPageName(), tabIndex);
    }

    private ImpressionRecyclerView(@NonNull final SectionsHelper.SectionsRecyclerView sectionsRecyclerView,
                                   @NonNull List<OneColumnFrameV1Model.ImpressionType> impressionOptions,
                                   @NonNull Uri navigationUri,
                                   @Nullable String pageName,
                                   @Nullable Integer tabIndex) {
        super(sectionsRecyclerView);

        final RecyclerView recyclerView = sectionsRecyclerView.getRecyclerView();
        // The adapter must be an ImpressionRecyclerAdapter, or this cast throws
        // ClassCastException.
        final ImpressionRecyclerAdapter adapter = (ImpressionRecyclerAdapter) sectionsRecyclerView.getRecyclerViewAdapter();

        //create the impression logger
        impressionsLogger = new ImpressionsLogger(this, recyclerView, sectionsRecyclerView.getScrollingViewItemsManager(), impressionOptions, navigationUri);
        //create the event manager
        new ImpressionEventsManager(recyclerView, pageName, tabIndex, this::invoke);

        // Layout changes and scrolls both reach the logger, because either can change which items
        // are visible.
        recyclerView.addOnLayoutChangeListener(impressionsLogger);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                impressionsLogger.onScrolled();
            }
        });
        // The observer field is already set here, because field initializers run after super
        // returns and before the rest of the constructor body.
        adapter.registerAdapterDataObserver(this.adapterDataObserver);
        adapter.setImpressionsLogger(impressionsLogger);
    }

    @Nullable
    private Unit invoke(ImpressionEventsManager.ImpressionEvent event) {
        // Pause goes to the logger's pause. Resume with no clear flag uses the no-argument resume;
        // otherwise the flag is passed through. Any other event is ignored, and null serves as the
        // callback's Unit result.
        if (event instanceof ImpressionEventsManager.ImpressionEvent.Pause) {
            impressionsLogger.pause();
        } else if (event instanceof ImpressionEventsManager.ImpressionEvent.Resume) {
            Boolean clear = ((ImpressionEventsManager.ImpressionEvent.Resume) event).getClearImpressionTasks();
            if (clear == null) {
                impressionsLogger.resume();
            } else {
                impressionsLogger.resume(clear);
            }
        }
        return null;
    }

    @Override
    public void setData(@NonNull List<? extends PanelModel> data, @Nullable SectionsHelper.SectionContext sectionContext, boolean stableIds) {
        // The loggers are told that a new data set is coming before super binds it.
        this.impressionsLogger.onPreBindSectionData();

        // The proxy overrides only getImpressionReporter, so sections bound from this data report
        // clicks to this view's logger. Other context calls go to SectionContextProxy.
        super.setData(data, new SectionsHelper.SectionContextProxy(sectionContext) {
            @Override
            public SectionsHelper.ImpressionReporter getImpressionReporter() {
                return ImpressionRecyclerView.this.impressionsLogger;
            }
        }, stableIds);
    }

    /**
     * Only full changes and range inserts are forwarded; removals, moves and range changes fall to
     * AdapterDataObserver's empty defaults. For example, a page of 10 items appended after 20
     * items arrives as (20, 10).
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            SafetyHelper.tryCatch(impressionsLogger::onChanged);
        }

        @Override
        public void onItemRangeInserted(final int startPos, final int itemCount) {
            SafetyHelper.tryCatch(() -> impressionsLogger.onAdditionalSectionData(startPos, itemCount));
        }
    };

    /**
     * Returns the total number of items across the current sections.
     *
     * @return number of items
     */
    @Override
    public int getCount() {
        // Sums item counts over every section: sections of 3 and 5 items give 8, and no sections
        // give 0.
        int itemCount = 0;
        for (PanelModel panelModel : sections) {
            itemCount += panelModel.size();
        }

        return itemCount;
    }

    /**
     * Retrieves impression data for all current sections.
     *
     * @return A list of impression data providers
     */
    @Override
    public List<ImpressionDataProvider> getImpressionData() {
        // A new list is built on each call, keeping section order and each section's own provider
        // order.
        List<ImpressionDataProvider> allItems = new ArrayList<>();
        for (PanelModel panelModel : sections) {
            allItems.addAll(panelModel.getImpressionDataProviders());
        }

        return allItems;
    }
}
