/*
 * Wraps a sections recycler view so that an HpVideoHelper hears its layout changes, scrolls, child
 * attach and detach, full adapter changes, and resume and pause. In return the wrapper serves the
 * helper as its data source. It gives a total item count and the video data of every panel in
 * sections, and answers visibility per position by asking the view holder showing that position.
 */
package com.dortatia.android.sections.view;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.HpVideoHelper;

import java.util.ArrayList;
import java.util.List;

public class HpVideoRecyclerView extends SectionsRecyclerViewDecorator implements HpVideoHelper.DataSourceHelper {
    private static final String TAG = "HpVideoRecyclerView";
    private HpVideoHelper hpVideoHelper;

    public HpVideoRecyclerView(SectionsHelper.SectionsRecyclerView sectionsRecyclerView) {
        super(sectionsRecyclerView);
        // The no-argument Handler binds to the looper of the constructing thread, so this must be
        // built on a thread that has one, normally the main thread.
        hpVideoHelper = new HpVideoHelper(new Handler(), this, sectionsRecyclerView.getSectionsLayoutManager());

        sectionsRecyclerView.getRecyclerView().addOnLayoutChangeListener(hpVideoHelper);
        sectionsRecyclerView.getRecyclerView().addOnScrollListener(hpVideoHelper);
        sectionsRecyclerView.getRecyclerView().addOnChildAttachStateChangeListener(hpVideoHelper);
        // Only onChanged is overridden, so insert, remove and range-change notifications are not
        // passed to the helper by this observer.
        sectionsRecyclerView.getRecyclerViewAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                try {
                    hpVideoHelper.onChanged();
                } catch (HandledException ignored) {
                } catch (Throwable throwable) {
                    ErrorHelper.log(throwable);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        hpVideoHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        hpVideoHelper.onPause();
    }

    @Override
    public Boolean isImageViewMostlyVisible(int position) {
        RecyclerView.ViewHolder viewHolder = sectionsRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(position);
        // Prefer the holder found by layout position when there is one
        RecyclerView.ViewHolder viewHolderPosition = sectionsRecyclerView.getRecyclerView().findViewHolderForLayoutPosition(position);
        if (viewHolderPosition != null) {
            viewHolder = viewHolderPosition;
        }
        // Null, not false, means no answer: either no holder is bound at this position, or its
        // holder cannot judge video visibility.
        if (viewHolder == null) {
            return null;
        }
        if (viewHolder instanceof HpVideoHelper.ItemHpVideoDataProvider) {
            return ((HpVideoHelper.ItemHpVideoDataProvider) viewHolder).isImageViewMostlyVisible(position, sectionsRecyclerView.getRecyclerView());
        }
        return null;
    }

    @Override
    public int getCount() {
        // Adds up the panel sizes, so panels of 3, 1 and 4 items give 8.
        int total = 0;
        for (PanelModel panelModel : sections) {
            total += panelModel.size();
        }
        return total;
    }

    @Override
    public List<HpVideoHelper.DataSourceHelper.HpVideoDataProvider> getHpVideoData() {
        // A new list on each call, with providers in panel order.
        List<HpVideoHelper.DataSourceHelper.HpVideoDataProvider> hpVideoDataProviders = new ArrayList<>();
        for (PanelModel panelModel : sections) {
            hpVideoDataProviders.addAll(panelModel.getHpVideoDataProviders());
        }
        return hpVideoDataProviders;
    }
}
