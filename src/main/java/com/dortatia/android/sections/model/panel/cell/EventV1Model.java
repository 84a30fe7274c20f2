/*
 * Event tile cell model registered under the section key "event_v1". It holds an event DTO plus
 * icons, a flag and a corner action. It picks one of several bindable view types from its
 * orientation, its full-width setting and its rounded-corner value, and binds itself into
 * whichever holder the adapter supplies. Orientation has to be set before the adapter asks for the
 * view type, because bindViewHolder dispatches on the holder class that the matching ViewCreator
 * builds. The same view type is reused to add an orientation tag to the analytics tags.
 */
package com.dortatia.android.sections.model.panel.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.network.dto.EventV2;
import com.dortatia.android.network.dto.Flag;
import com.dortatia.android.network.dto.Icon;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.CornerAction;
import com.dortatia.android.sections.view.EventView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageOptimizeHelper;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.view.viewholder.EventHorizontalItemV1ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Section(sectionKey = "event_v1")
public class EventV1Model extends CellModel {

    /**
     * Key and values of the single analytics tag built by getEventTileOrientationTag; only the
     * horizontal and vertical values are ever produced.
     */
    private static final String EVENT_TILE_ORIENTATION_KEY = "eventTileOrientation";
    private static final String EVENT_TILE_HORIZONTAL_VALUE = "horizontal";
    private static final String EVENT_TILE_VERTICAL_VALUE = "vertical";

    public EventV2 event;
    public List<Icon> icons;
    public Flag flag;
    public CornerAction cornerAction;

    /**
     * Last flag given to setSelectedAtPosition; bindViewHolder passes it on each bind, but only
     * EventViewHolder receives it.
     */
    private boolean isSelected = false;
    /**
     * Only the value 1 counts as rounded; the default 0 and any other value give the
     * square-cornered view types.
     */
    private int roundedCorners;
    /**
     * Defaults to STACKED, so a model whose orientation is never set reports the stacked vertical
     * or full-width types.
     */
    @NonNull
    private Orientation orientation = Orientation.STACKED;

    private boolean hasRoundedCorners() {
        return roundedCorners == 1;
    }

    @NonNull
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        // Full width takes precedence over rounded corners in both branches. For example, STACKED
        // with full width and roundedCorners 1 gives EVENT_V1_HORIZONTAL rather than a rounded
        // type. HORIZONTAL_ROUNDED has no case here and takes the default stacked branch.
        switch (orientation) {
            case HORIZONTAL:
                return shouldShowFullWidth()
                        ? BindHelper.BindableType.EVENT_V1_HORIZONTAL_CAROUSEL_ITEM
                        : hasRoundedCorners()
                        ? BindHelper.BindableType.EVENT_V1_HORIZONTAL_CAROUSEL_ITEM_ROUNDED_CORNERS
                        : BindHelper.BindableType.EVENT_V1_HORIZONTAL_CAROUSEL_ITEM;
            case STACKED:
            default:
                return shouldShowFullWidth()
                        ? BindHelper.BindableType.EVENT_V1_HORIZONTAL
                        : hasRoundedCorners() ? BindHelper.BindableType.EVENT_V1_VERTICAL_ROUNDED_CORNERS
                        : BindHelper.BindableType.EVENT_V1_VERTICAL;
        }
    }

    @Override
    public void setSelectedAtPosition(boolean selected, int position) {
        this.isSelected = selected;
    }

    @Override
    public String getUri() {
        // Returns null when no event is set.
        return event != null ? event.protocolUri : null;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A plain event cell passes no EventV2Model, so a horizontal holder is bound from the
        // event DTO; EventV2Model overrides this to pass itself.
        bindViewHolder(holder, position, null);
    }

    /**
     * Dispatches on the holder class. EventViewHolder gets the selection, border colour,
     * start-of-row, full-width and height values, and eventV2Model is ignored for it.
     * EventHorizontalItemV1ViewHolder gets either eventV2Model or the bare event, plus the section
     * context. A holder of any other type is left unbound.
     */
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, EventV2Model eventV2Model) {
        if (holder instanceof EventViewHolder) {
            EventViewHolder eventViewHolder = (EventViewHolder) holder;
            // Records the holder's current adapter position in the inherited contentPosition
            // before binding.
            contentPosition = eventViewHolder.getAdapterPosition();
            eventViewHolder.bindView(this, isSelected,
                    getBorderBackgroundColor(), isStartOfRow(), shouldShowFullWidth(), getHeight());
        } else if (holder instanceof EventHorizontalItemV1ViewHolder) {
            EventHorizontalItemV1ViewHolder eventVolder = (EventHorizontalItemV1ViewHolder) holder;
            contentPosition = eventVolder.getAdapterPosition();
            if (eventV2Model != null) {
                ((EventHorizontalItemV1ViewHolder) holder).bindView(eventV2Model, getSectionContext());
            } else {
                ((EventHorizontalItemV1ViewHolder) holder).bindView(event, getSectionContext());
            }

        }
    }

    @Override
    public String getImageTypeId() {
        return event.getImageTypeId();
    }

    @Override
    public String getImageId() {
        return event.getImageId();
    }

    @Override
    public long getEventId() {
        return event.id;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // Tile analytics are keyed by the event's protocol URI, so event must be set before this
        // runs.
        return new AnalyticsType.Tile(event.protocolUri);
    }

    @Override
    @NonNull
    public Map<String, Object> getAnalyticsTags() {
        // Adds to the parent's tags rather than replacing them.
        Map<String, Object> tags = super.getAnalyticsTags();
        // The view type is recomputed here, so the tag follows the current orientation, full-width
        // and corner settings.
        BindHelper.BindableType type = getItemViewTypeForPosition(getPosition());
        Map<String, String> orientationTags = getEventTileOrientationTag(type);
        // If the type maps to no orientation, an error report is logged and the tags are returned
        // without an orientation entry.
        if (orientationTags == null) {
            ErrorHelper.log(ErrorHelper.makeReport("Not assigning orientation " +
                            "for event view - BindableType - " + type).fillInStackTrace());
        } else {
            tags.putAll(orientationTags);
        }

        return tags;
    }

    @Nullable
    private static Map<String, String> getEventTileOrientationTag(BindHelper.BindableType type) {
        if (type == null) {
            return null;
        }

        Map<String, String> orientationMap = new HashMap<>();

        if (type == BindHelper.BindableType.EVENT_V1_VERTICAL
                || type == BindHelper.BindableType.EVENT_V1_VERTICAL_ROUNDED_CORNERS
                || type == BindHelper.BindableType.HERO_V1) {
            orientationMap.put(EVENT_TILE_ORIENTATION_KEY, EVENT_TILE_VERTICAL_VALUE);
        } else if (type == BindHelper.BindableType.EVENT_V1_HORIZONTAL
                || type == BindHelper.BindableType.EVENT_V1_HORIZONTAL_CAROUSEL_ITEM
                || type == BindHelper.BindableType.EVENT_V1_HORIZONTAL_CAROUSEL_ITEM_ROUNDED_CORNERS) {
            orientationMap.put(EVENT_TILE_ORIENTATION_KEY, EVENT_TILE_HORIZONTAL_VALUE);
        } else {
            return null;
        }
        return orientationMap;
    }

    /**
     * Changes only the view type this model reports; the holder class comes from ViewCreator,
     * which is given its own orientation.
     */
    public void setOrientation(@NonNull Orientation postOrientationStructureId) {
        this.orientation = postOrientationStructureId;
    }

    /**
     * HORIZONTAL_ROUNDED is handled only by ViewCreator, where it selects the rounded-corner
     * carousel layout.
     */
    public enum Orientation {
        HORIZONTAL,
        STACKED,
        HORIZONTAL_ROUNDED
    }

    /**
     * Holder for the stacked layout. It finds the EventView with id event_container and forwards
     * binding, selection and image-visibility queries to it.
     */
    public static class EventViewHolder extends SectionsViewHolder
            implements ImageOptimizeHelper.ItemImageOptimizationDataProvider {

        EventView inlineEvent;

        public EventViewHolder(View itemView) {
            super(itemView);
            inlineEvent = (EventView) itemView.findViewById(R.id.event_container);
        }

        /**
         * canOffset receives the model's isStartOfRow value, and the section context is taken from
         * the model being bound.
         */
        public void bindView(EventV1Model eventHolder,
                             boolean isSelected,
                             @Nullable String borderBackgroundColor,
                             boolean canOffset,
                             boolean showFullWidthTile,
                             int height) {
            inlineEvent.setData(eventHolder,
                    getAdapterPosition(),
                    isSelected,
                    borderBackgroundColor,
                    canOffset,
                    showFullWidthTile,
                    height,
                    getSectionContext(eventHolder));
        }

        @Override
        public void setSelected(boolean selected) {
            // A HandledException from the view is dropped silently; any other throwable is logged
            // and not rethrown, so a selection change never throws to the caller.
            try {
                inlineEvent.setSelectedBackground(selected);
            } catch (HandledException e) {
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }

        @Override
        public boolean isImageViewVisible(int viewCenterY, RecyclerView recyclerView) {
            return inlineEvent.isImageViewVisible(viewCenterY, recyclerView);
        }

        @Override
        public boolean isImageLoaded(int viewCenterY) {
            return inlineEvent.isImageLoaded(viewCenterY);
        }
    }

    /**
     * Builds the holder for one orientation. STACKED gives EventViewHolder on the stacked layout;
     * HORIZONTAL and HORIZONTAL_ROUNDED give EventHorizontalItemV1ViewHolder on the plain or
     * rounded-corner carousel layout. These holder classes must match the instanceof checks in
     * bindViewHolder.
     */
    public static class ViewCreator implements BindHelper.ViewCreator {

        private final Orientation orientation;

        public ViewCreator(@NonNull Orientation orientation) {
            this.orientation = orientation;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            switch (orientation) {
                case STACKED:
                    // Inflated with attachToRoot false so that the RecyclerView attaches the view
                    // itself.
                    return new EventViewHolder(inflater.inflate(R.layout.standard_event_v1_horizontal, parent, false));
                case HORIZONTAL:
                    return new EventHorizontalItemV1ViewHolder(inflater.inflate(R.layout.section_event_horizontal_v1_item, parent, false));
                case HORIZONTAL_ROUNDED:
                    return new EventHorizontalItemV1ViewHolder(inflater.inflate(R.layout.section_event_horizontal_v1_item_rounded_corners, parent, false));
                default:
                    return new EventViewHolder(inflater.inflate(R.layout.standard_event_v1_horizontal, parent, false));
            }
        }
    }


}
