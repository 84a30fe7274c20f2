/*
 * Wraps a sections recycler view so that an ImageOptimizeHelper hears its layout changes, scrolls,
 * child attach and detach, full adapter changes, and resume and pause. The helper also receives
 * image reports: setData wraps the section context so that getImageOptimizationReporter returns
 * the helper to the panels bound with it. The wrapper serves the helper as its data source. It
 * gives a total item count and the image data of every panel in sections. For each position, it
 * also reports whether the image is visible and loaded, as judged by the view holder showing it.
 */
package com.dortatia.android.sections.view;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageOptimizeHelper;

import java.util.ArrayList;
import java.util.List;

public class ImageOptimizeRecyclerView extends SectionsRecyclerViewDecorator implements ImageOptimizeHelper.DataSourceHelper {
    private static final String TAG = "ImageOptimizeRecyclerView";
    private ImageOptimizeHelper imageOptimizeHelper;

    public ImageOptimizeRecyclerView(SectionsHelper.SectionsRecyclerView sectionsRecyclerView) {
        super(sectionsRecyclerView);
        // The no-argument Handler uses the constructing thread's looper, so build this wrapper on
        // a thread that has one.
        imageOptimizeHelper = new ImageOptimizeHelper(new Handler(), this, sectionsRecyclerView.getSectionsLayoutManager());

        sectionsRecyclerView.getRecyclerView().addOnLayoutChangeListener(imageOptimizeHelper);
        sectionsRecyclerView.getRecyclerView().addOnScrollListener(imageOptimizeHelper);
        sectionsRecyclerView.getRecyclerView().addOnChildAttachStateChangeListener(imageOptimizeHelper);
        // Only full changes are forwarded; insert, remove and range notifications from the adapter
        // do not reach the helper through this observer.
        sectionsRecyclerView.getRecyclerViewAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                try {
                    imageOptimizeHelper.onChanged();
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
        imageOptimizeHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        imageOptimizeHelper.onPause();
    }

    @Override
    public void setData(@NonNull final List<? extends PanelModel> models, final SectionsHelper.SectionContext sectionContext, boolean isCacheData) {
        // A fresh proxy is built on each call, whose reporter is this wrapper's helper; the cache
        // flag passes through unchanged.
        super.setData(models, new SectionsHelper.SectionContextProxy(sectionContext) {
            @Override
            public SectionsHelper.ImageOptimizationReporter getImageOptimizationReporter() {
                return imageOptimizeHelper;
            }
        }, isCacheData);
    }

    @Override
    public boolean isImageViewVisible(int position) {
        RecyclerView.ViewHolder viewHolder = sectionsRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(position);
        // Prefer the holder found by layout position when there is one
        RecyclerView.ViewHolder viewHolderPosition = sectionsRecyclerView.getRecyclerView().findViewHolderForLayoutPosition(position);
        if (viewHolderPosition != null) {
            viewHolder = viewHolderPosition;
        }
        // Unlike the video check, a missing holder, or one that cannot judge images, counts as not
        // visible, so the answer is always true or false.
        if (viewHolder == null) {
            return false;
        }
        if (viewHolder instanceof ImageOptimizeHelper.ItemImageOptimizationDataProvider) {
            return ((ImageOptimizeHelper.ItemImageOptimizationDataProvider) viewHolder).isImageViewVisible(position, sectionsRecyclerView.getRecyclerView());
        }
        return false;
    }

    @Override
    public boolean isImageLoaded(int position) {
        RecyclerView.ViewHolder viewHolder = sectionsRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(position);
        // Prefer the holder found by layout position when there is one
        RecyclerView.ViewHolder viewHolderPosition = sectionsRecyclerView.getRecyclerView().findViewHolderForLayoutPosition(position);
        if (viewHolderPosition != null) {
            viewHolder = viewHolderPosition;
        }
        // With no bound holder, the image counts as not loaded; a provider holder is asked with
        // the position alone, without the recycler view.
        if (viewHolder == null) {
            return false;
        }
        if (viewHolder instanceof ImageOptimizeHelper.ItemImageOptimizationDataProvider) {
            return ((ImageOptimizeHelper.ItemImageOptimizationDataProvider) viewHolder).isImageLoaded(position);
        }
        return false;
    }

    @Override
    public int getCount() {
        // Adds up the panel sizes, so panels of 2, 5 and 0 items give 7.
        int total = 0;
        for (PanelModel panelModel : sections) {
            total += panelModel.size();
        }
        return total;
    }

    @Override
    public List<ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider> getImageOptimizationData() {
        // A new list on each call, with providers in panel order.
        List<ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider> imageOptimizationDataProviders = new ArrayList<>();
        for (PanelModel panelModel : sections) {
            imageOptimizationDataProviders.addAll(panelModel.getImageOptimizationDataProviders());
        }
        return imageOptimizationDataProviders;
    }
}
