/*
 * Lays out a single column of FullWidthModel sections for a RecyclerView as one flat run of
 * positions, under the "one_column_frame_v1" key. getItemViewTypeForPosition and bindViewHolder
 * walk the sections in order and subtract each section's size to turn a list position into a
 * position inside one section. Feature flags arrive as ints and count as on only when exactly 1;
 * the tile impression list is derived from its flag on first request. initSection can also stamp
 * clickstream positions onto the sections, and helpers report whether any section is an event
 * masonry or has a breakpoint.
 */
package com.dortatia.android.sections.model.frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.google.gson.annotations.SerializedName;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.BreakPoint;
import com.dortatia.android.sections.model.panel.fullwidth.layout.EventMasonryV1Model;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.OneColumnFrameV1View;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ZuLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Section(sectionKey = "one_column_frame_v1")
public class OneColumnFrameV1Model extends FrameModel {
    public enum ImpressionType {
        /**
         * The payload gives the lowercase strings "viewable" and "rendered".
         */
        @SerializedName("viewable") VIEWABLE,
        @SerializedName("rendered") RENDERED
    }

    public List<FullWidthModel> sections;
    public FullWidthModel headerSection;
    public String backgroundColor;
    private List<ImpressionType> tileImpressionOptions;
    /**
     * Only the value 1 turns a flag on; 0 is the default and any other value also reads as off,
     * unlike GiftCardFrameV1Model's Amount, which accepts any non-zero value.
     */
    private int isTileImpressionEnabled = 0;
    private int utilizeTileImpressionOptionsForNestedScrollingViews = 0;
    private int isImageOptimizationEnabled = 0;
    private int isHpVideoEnabled = 0;
    private int shouldImposeClickstreamPositions = 0;


    public boolean isImageOptimizationEnabled() {
        return isImageOptimizationEnabled == 1;
    }
    public boolean isHpVideoEnabled() {
        return isHpVideoEnabled == 1;
    }
    public boolean shouldImposeClickstreamPositions() { return shouldImposeClickstreamPositions == 1; }

    @NonNull
    public List<ImpressionType> getTileImpressionOptions() {
        // An options list from the payload is used as is; otherwise one is built once and cached,
        // so changing isTileImpressionEnabled after the first call has no effect.
        if(tileImpressionOptions == null) {
            if(isTileImpressionEnabled == 1) {
                tileImpressionOptions = new ArrayList<>();
                tileImpressionOptions.add(ImpressionType.VIEWABLE);
            } else {
                // Collections.emptyList() is immutable, so callers must not add to the returned
                // list in this case.
                tileImpressionOptions = Collections.emptyList();
            }
        }
        return tileImpressionOptions;
    }

    public boolean hasTileImpressionOptions() {
        return !getTileImpressionOptions().isEmpty();
    }

    public boolean utilizeTileImpressionOptionsForNestedScrollingViews() {
        return utilizeTileImpressionOptionsForNestedScrollingViews == 1;
    }

    /**
     * The only setter among the flags; it writes 1 or 0 to match the getter's exact-1 check.
     */
    public void setIsImageOptimizationEnabled(boolean enabled) {
        isImageOptimizationEnabled = enabled ? 1 : 0;
    }

    @Override
    public AbstractSectionView getSectionView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return (AbstractSectionView) inflater.inflate(R.layout.section_one_col_frame_v1, parent, false);
    }

    @Override
    public void initSection(@NonNull SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);

        if(shouldImposeClickstreamPositions()) {
            // Runs after the base init, numbering the sections from this frame's container
            // position.
            PanelModel.setItemsPositions(sections, getContainerPosition(), this);
        }
    }

    @Override
    public void bindSection(@NonNull AbstractSectionView viewHolder, @NonNull SectionsHelper.SectionContext sectionContext) {
        super.bindSection(viewHolder, sectionContext);

        ((OneColumnFrameV1View) viewHolder).bindSection(this);
    }

    @NonNull
    @Override
    public FrameType getFrameType() {
        return FrameType.ONE_COLUMN_FRAME_V1;
    }

    @Nullable
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {

        // Needs sections to be non-null. Example: with section sizes 3 and 5, position 4 is at
        // least 3, so it becomes 1, and 1 is less than 5, so section two answers for local
        // position 1; position 8 or more runs past every section, is logged and returns null.
        for (final FullWidthModel section : sections) {
            if (position < section.size()) {
                return section.getItemViewTypeForPosition(position);
            } else {
                position -= section.size();
            }
        }
        ZuLog.e(TAG, "returning null in OneColumnFrameV1Model in getItemViewTypeForPosition - position: " + position);
        return null;
    }

    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Uses the same mapping as getItemViewTypeForPosition; a position past the last section
        // binds nothing and logs nothing.
        for (final FullWidthModel section : sections) {
            if (position < section.size()) {
                section.bindViewHolder(holder, position);
                break;
            } else {
                position -= section.size();
            }
        }
    }

    public boolean containsEventMasonry() {
        boolean containsEventMasonry = false;
        for (FullWidthModel fullWidthModel : sections) {
            if (fullWidthModel instanceof EventMasonryV1Model) {
                containsEventMasonry = true;
                break;
            }
        }
        return containsEventMasonry;
    }

    public boolean containsBreakpoints() {
        boolean containsBreakpoints = false;
        for (FullWidthModel fullWidthModel : sections) {
            // Asks each section for a breakpoint at the frame's width in points and stops at the
            // first non-null one.
            BreakPoint breakPoint = fullWidthModel.getBreakPoint(getWidthPt());
            if (breakPoint != null) {
                containsBreakpoints = true;
                break;
            }
        }
        return containsBreakpoints;
    }

    @Nullable
    public BreakPoint getEventMasonryBreakPoint(@NonNull View resourceContainer) {
        BreakPoint eventMasonryBreakPoint = null;
        for (FullWidthModel fullWidthModel : sections) {
            if (fullWidthModel instanceof EventMasonryV1Model) {
                // Only the first EventMasonryV1Model is asked, using the full display width in
                // pixels converted to points rather than the frame's own width; returns null when
                // no such section exists.
                eventMasonryBreakPoint = fullWidthModel.getBreakPoint(DisplayUtil.convertPxToPt(resourceContainer.getResources().getDisplayMetrics().widthPixels));
                break;
            }
        }
        return eventMasonryBreakPoint;
    }
}
