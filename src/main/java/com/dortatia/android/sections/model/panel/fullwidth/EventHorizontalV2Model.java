/*
 * Shows a section as a full-width row: a header with an HTML title and description, a colored or
 * image background, and a horizontal RecyclerView of event tiles. The model's bindViewHolder hands
 * itself to EventHorizontalV2ViewHolder, which numbers the tiles, gives them to the nested
 * EventHorizontalV2Adapter, and styles the header and background. The adapter keeps the section
 * context the holder sets on each bind and passes it to every tile it binds. Errors in binding,
 * clicks and image callbacks are caught and logged so that one broken section or tile does not
 * stop the rest of the list.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.cell.HybridEventV1Model;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.Header;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.view.AbstractHorizontalAdapter;
import com.dortatia.android.view.viewholder.EventHorizontalItemV2ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

@Section(sectionKey = "events_horizontal_v2")
public class EventHorizontalV2Model extends FullWidthModel {

    /**
     * Tiles in left-to-right order; bindView gives each one a 1-based tile position and this
     * section's container position before the adapter gets the list.
     */
    public List<HybridEventV1Model> items;
    /**
     * Must be non-null when bound, because bindView and onClick read its fields without a null
     * check.
     */
    public Header header;
    /**
     * Optional; when null, only the background color is applied.
     */
    public List<Image> backgroundImages;
    public String backgroundColor;

    public EventHorizontalV2Model() {
    }


    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(true);
    }

    /**
     * The whole section is one row, so every position maps to the same view type.
     */
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.EVENT_HORIZONTAL_V2;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventHorizontalV2ViewHolder viewHolder = (EventHorizontalV2ViewHolder) holder;
        // Takes the holder's current adapter position rather than the position argument.
        this.contentPosition = viewHolder.getAdapterPosition();
        viewHolder.bindView(this);
    }

    public static class EventHorizontalV2ViewHolder extends SectionsViewHolder
            implements View.OnClickListener,
            ImageLoaderHelper.ImageLoaderBitmapTarget {
        View rootView;
        Context mContext;
        LinearLayout container;
        View containerFrameBackground;
        LinearLayout sectionHeaderContainer;
        HtmlTextView sectionHeaderTitle;
        HtmlTextView sectionHeaderDescription;
        RecyclerView sectionRecycler;
        Header mHeader;
        /**
         * Created once per holder and reused across binds; each bind swaps in the new section's
         * items.
         */
        private EventHorizontalV2Adapter sectionAdapter;
        private LinearLayoutManager layoutManager;
        SectionsHelper.SectionContext mSectionContext;

        public EventHorizontalV2ViewHolder(View itemView) {
            super(itemView);
            this.mContext = itemView.getContext();
            this.rootView = itemView;
            container = itemView.findViewById(R.id.container);
            containerFrameBackground = itemView.findViewById(R.id.container_frame_background);
            sectionHeaderContainer = itemView.findViewById(R.id.section_header_container);
            sectionHeaderTitle = itemView.findViewById(R.id.section_header_title);
            sectionHeaderDescription = itemView.findViewById(R.id.section_header_description);
            sectionRecycler = rootView.findViewById(R.id.section_recycler);
            // Starts empty until the first bindView calls updateItems.
            sectionAdapter = new EventHorizontalV2Adapter(mContext, new ArrayList<HybridEventV1Model>());
            sectionRecycler.setAdapter(sectionAdapter);
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            sectionRecycler.setLayoutManager(layoutManager);
            // Only the header container gets this listener, so onClick only has to handle that id.
            sectionHeaderContainer.setOnClickListener(this);
        }

        /**
         * The order matters: the section context is set on the adapter before updateItems, so the
         * tiles that notifyDataSetChanged rebinds see the current context. Any exception, such as
         * a null items list or header, is logged, and the remaining steps are skipped.
         */
        public void bindView(EventHorizontalV2Model section) {
            try {
                mSectionContext = getSectionContext(section);
                sectionAdapter.setSectionContext(mSectionContext);
                // Tile positions are 1-based, so three items are numbered 1, 2, 3.
                int tilePosition = 1;
                for (HybridEventV1Model model:section.items)
                {
                    model.setTilePosition(tilePosition);
                    model.setContainerPosition(section.getContainerPosition());
                    tilePosition = tilePosition+1;
                }
                sectionAdapter.updateItems(section.items);

                // narrow screens prefetch fewer tiles
                int prefetch = mSectionContext.getWidthDp() < DisplayUtil.TABLET_PORTRAIT_BREAKPOINT_DP ? 2 : 6;
                // For example, a width below the breakpoint prefetches 2 tiles, and a wider one
                // prefetches 6.
                layoutManager.setInitialPrefetchItemCount(prefetch);

                // Clears whatever a recycled holder showed for an earlier section before the new
                // color and image are applied.
                ImageHelper.setBackground(containerFrameBackground, null);

                // Before the first layout pass the measured width is 0, so the view is measured at
                // exactly the section width in pixels, with the height mode unspecified. That
                // gives getMinWidthImageUrlByPx a real width for choosing an image size.
                if (containerFrameBackground.getMeasuredWidth() == 0) {
                    containerFrameBackground.measure(
                            View.MeasureSpec.makeMeasureSpec(DisplayUtil.convertDpToPx(mSectionContext.getWidthDp()), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, 0));
                }

                // The almost_white color is passed as the second argument, alongside the section's
                // color string.
                containerFrameBackground.setBackgroundColor(ColorHelper.parseColor(section.backgroundColor, sectionHeaderContainer.getResources().getColor(R.color.almost_white)));
                if (section.backgroundImages != null) {
                    // The loader reports back through this holder's getTargetContext and
                    // onBitmapLoaded.
                    ImageLoaderHelper.loadImageFromUrl(this, ImageHelper.getMinWidthImageUrlByPx(containerFrameBackground.getMeasuredWidth(), section.backgroundImages));
                }

                mHeader = section.header;
                // An empty title is also cleared, not only hidden, so a recycled holder keeps no
                // stale text; the description below follows the same rule.
                if (TextUtils.isEmpty(mHeader.titleSpan)) {
                    sectionHeaderTitle.setHtmlFromString("");
                    sectionHeaderTitle.setVisibility(View.GONE);
                } else {
                    sectionHeaderTitle.setHtmlFromString(mHeader.titleSpan);
                    sectionHeaderTitle.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(mHeader.descriptionSpan)) {
                    sectionHeaderDescription.setHtmlFromString("");
                    sectionHeaderDescription.setVisibility(View.GONE);
                } else {
                    sectionHeaderDescription.setHtmlFromString(mHeader.descriptionSpan);
                    sectionHeaderDescription.setVisibility(View.VISIBLE);
                }
            } catch (HandledException ex) {
                // Do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void onClick(View view) {
            try {
                if (view.getId() == R.id.section_header_container) {
                    // A header with no URI makes the click do nothing.
                    if (TextUtils.isEmpty(mHeader.protocolUri)) {
                        return;
                    }
                    AnalyticsHelper.performInteraction(
                            mSectionContext,
                            AnalyticsHelper.DLRAction.CLICK,
                            Uri.parse(mHeader.protocolUri),
                            null,
                            null,
                            -1,
                            -1);
                }

            } catch (HandledException ex) {
                // Do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public Context getTargetContext() {
            try {
                // The context the image loader uses for this target.
                return containerFrameBackground.getContext();
            } catch (HandledException ex) {
                // Do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
            // Reached only when getting the context threw.
            return null;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            try {
                // Puts the loaded bitmap on the same frame view whose background bindView reset.
                ImageHelper.setBackgroundHorizontalTile(containerFrameBackground, bitmap);
            } catch (HandledException ex) {
                // Do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }

    /**
     * Binds each event to an EventHorizontalItemV2ViewHolder and hides any tile whose binding
     * throws.
     */
    public static class EventHorizontalV2Adapter extends AbstractHorizontalAdapter<EventHorizontalItemV2ViewHolder, HybridEventV1Model> {

        /**
         * Holds the list reference passed to updateItems, not a copy, so it is the section's own
         * items list.
         */
        private List<HybridEventV1Model> mEvents;
        private Context mContext;
        /**
         * Set by the section holder before each updateItems, and used when tiles bind.
         */
        private SectionsHelper.SectionContext mSectionContext;

        public EventHorizontalV2Adapter(Context context, List<HybridEventV1Model> events) {
            mContext = context;
            mEvents = events;
        }

        @Override
        @NonNull
        public EventHorizontalItemV2ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Not attached to the parent here, because RecyclerView attaches the view itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.section_event_horizontal_v2_item, parent, false);
            return new EventHorizontalItemV2ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull EventHorizontalItemV2ViewHolder holder, int position) {
            try {
                // Shown again first because a recycled holder may have been hidden by an earlier
                // failed bind.
                holder.show();
                holder.bindView(mEvents.get(position), mSectionContext);

            } catch (HandledException ex) {
                // Do nothing
            } catch (Throwable t) {
                // After logging, the tile is hidden so a half-bound event is not shown; a failure
                // in hide is logged in turn.
                ErrorHelper.log(t);
                // hide the tile when binding failed
                try {
                    holder.hide();
                } catch (HandledException ex) {
                    // Do nothing
                } catch (Throwable t2) {
                    ErrorHelper.log(t2);
                }
            }
        }


        @Override
        public int getItemCount() {
            return mEvents.size();
        }

        @Override
        public void updateItems(List<HybridEventV1Model> items) {
            mEvents = items;
            // Rebinds every tile, since the whole list is replaced rather than diffed.
            notifyDataSetChanged();
        }

        public void setSectionContext(SectionsHelper.SectionContext sectionContext) {
            mSectionContext = sectionContext;
        }
    }

}
