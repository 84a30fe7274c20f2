/*
 * Maps a "collage_v1" section that shows an event beside a list of products, together with icons,
 * a corner action and a flag. initSection copies the variation from the section context, and that
 * variation alone chooses between the COLLAGE_V1_LEFT and COLLAGE_V1_RIGHT view types. Binding
 * goes through CollageV1ViewHolder into EventProductMixView.setData, and afterwards the model
 * records the holder's adapter position as contentPosition. The image id, image type id and event
 * id are all read from event. The holder reports the visibility and load state of the event image
 * only, for image optimisation.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.network.dto.EventV2;
import com.dortatia.android.network.dto.Flag;
import com.dortatia.android.network.dto.Icon;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.CornerAction;
import com.dortatia.android.sections.view.EventProductMixView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageOptimizeHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

/**
 * CollageV1Model describes an eventProductMix
 *
 * EventProductMix shows an event alongside a list of products.
 *
 */
@Section(sectionKey = "collage_v1")
public class CollageV1Model extends FullWidthModel {

    public EventV2 event;
    public List<Icon> icons;
    public List<ProductV2> products;
    public CornerAction cornerAction;
    public Flag flag;

    /**
     * Defaults to event_on_left until initSection replaces it with the value from the section
     * context.
     */
    public Variation variation = Variation.event_on_left;

    public enum Variation {
        event_on_left,
        event_on_right
    }

    @Override
    public void initSection(SectionsHelper.SectionContext context) {
        super.initSection(context);
        // If the context returns null, the row renders as COLLAGE_V1_RIGHT, because only
        // event_on_left selects the left layout.
        this.variation = getSectionContext().getVariation();
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        // For example, event_on_left gives COLLAGE_V1_LEFT, while event_on_right or null gives
        // COLLAGE_V1_RIGHT.
        if (variation == Variation.event_on_left) {
            return BindHelper.BindableType.COLLAGE_V1_LEFT;
        } else {
            return BindHelper.BindableType.COLLAGE_V1_RIGHT;
        }
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CollageV1ViewHolder eventProductMixViewHolder = (CollageV1ViewHolder) holder;
        eventProductMixViewHolder.bindView(this, position);
        // Taken from the holder's current adapter position, not from the position argument, and
        // only after binding has run.
        this.contentPosition = eventProductMixViewHolder.getAdapterPosition();
    }

    @Override
    public String getImageTypeId() {
        // event must be non-null here and in the two getters below, or they throw
        // NullPointerException.
        return event.getImageTypeId();
    }

    @Override
    public String getImageId() {
        return event.getImageId();
    }

    @Override
    public long getEventId() {
        return this.event.id;
    }

    public static class CollageV1ViewHolder extends SectionsViewHolder implements ImageOptimizeHelper.ItemImageOptimizationDataProvider, ImageLoaderHelper.ImageLoaderCallback {

        EventProductMixView rootView;
        /**
         * Holds -1 until the first bindView call stores a position.
         */
        int mPosition = -1;
        Context mContext;
        SectionsHelper.SectionContext mSectionContext;
        SectionsHelper.ImageOptimizationReporter mImageOptimizationReporter;

        public CollageV1ViewHolder(final View v) {
            super(v);

            this.mContext = v.getContext();
            this.rootView = (EventProductMixView) v;
        }

        public void bindView(final CollageV1Model section, final int position) {

            try {
                mPosition = position;
                // The view receives getAdapterPosition() rather than the position argument, and a
                // section context derived from this section.
                rootView.setData(section, getAdapterPosition(), getSectionContext(section));
            } catch (HandledException e) {
                // already logged
            } catch (Throwable t) {
                // Because every Throwable is caught, no exception leaves bindView.
                // HandledException is dropped and anything else is logged.
                ErrorHelper.log(t);
            }
        }

        @Override
        public boolean isImageViewVisible(int position, RecyclerView recyclerView) {
            // Only the event image is checked for visibility; the product images are not
            // considered.
            return ImageOptimizeHelper.isImageViewVisible(recyclerView, rootView.getEventImage());
        }

        @Override
        public boolean isImageLoaded(int position) {
            // The image counts as loaded only while the event image view holds a drawable; a null
            // drawable means not loaded.
            return (rootView.getEventImage().getDrawable() == null) ? false : true;
        }

        /**
         * ImageLoaderCallback methods
         */
        @Override
        public void onSuccess() {
            // image loaded
            // do nothing
        }
    }
}
