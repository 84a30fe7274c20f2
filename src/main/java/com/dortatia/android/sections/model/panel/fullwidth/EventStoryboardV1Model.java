/*
 * Models an event storyboard section that shows its event cells in one of two ways. Inline, each
 * cell's rows are spliced into the parent list. When horizontalOnPhone is 1 and the screen is at
 * most TABLET_PORTRAIT_BREAKPOINT_DP wide, the cells instead sit in one row holding a horizontal
 * list driven by the nested adapter. An optional header divider takes the first row and an
 * optional footer divider the last, so each position-based method peels those off and subtracts
 * one for the header before mapping into the cells. initSection must run before binding: it
 * numbers the cells, gives each inline cell a context proxy that rewrites action paths, then
 * replaces items with the exploded list that bindViewHolder and getSpanSize index row by row.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.cell.CellModel;
import com.dortatia.android.sections.model.panel.cell.EmptyTileModel;
import com.dortatia.android.sections.model.panel.cell.EventV1Model;
import com.dortatia.android.sections.model.panel.cell.EventV2Model;
import com.dortatia.android.sections.model.panel.cell.FillerTileV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.LayoutModel;
import com.dortatia.android.sections.util.Divider;
import com.dortatia.android.sections.view.EventHorizontalStoryboardV1View;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.HpVideoHelper;
import com.dortatia.android.util.ImageOptimizeHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.util.impressions.ImpressionDataProvider;
import com.dortatia.android.view.AbstractHorizontalAdapter;
import com.dortatia.android.view.viewholder.EventHorizontalItemV1ViewHolder;
import com.dortatia.android.view.viewholder.FillerTileHorizontalItemV1ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registered under the section key event_storyboard_v1; isHorizontalOnPhone is re-evaluated on
 * every call, so a change in the section context width switches the whole row mapping at once.
 */
@Section(
        sectionKey = "event_storyboard_v1"
)
public class EventStoryboardV1Model extends LayoutModel {
    /**
     * Event cells; in inline mode initSection replaces this list with the result of
     * SectionsHelper.eventStoryboardExplode, after which bindViewHolder and getSpanSize treat each
     * entry as one row.
     */
    public List<CellModel> items;
    /**
     * Written by size() on each call; the position methods call size() again rather than reading
     * this field.
     */
    private int size = 0;
    /**
     * Passed to both dividers when they bind and set as each inline cell's border background.
     */
    public String backgroundColor;
    public Divider header;
    public Divider footer;
    /**
     * Only the value 1 enables the horizontal layout; any other value keeps the storyboard inline.
     */
    private int horizontalOnPhone;

    /**
     * Holds the per-cell context proxies made in inline mode; one is added per cell each time
     * initSection runs.
     */
    private List<SectionsHelper.SectionContext> cellSectionContexts = new ArrayList<SectionsHelper.SectionContext>();

    /**
     * Returns whether or not to display this storyboard horizontally on narrow screens. <p />
     * In order for the storyboard to display horizontally, 2 things must be true. <p \>
     * <ul>
     * <li>This model property must be set to 1</li>
     * <li>Screen width must be less than 534dp</li>
     * <p/>
     * </ul>
     *
     * @return True if horizontal, false otherwise.
     */
    public boolean isHorizontalOnPhone() {
        // The width check is inclusive: with horizontalOnPhone set to 1, a width exactly equal to
        // the breakpoint still counts as horizontal.
        return this.horizontalOnPhone == 1 && getSectionContext().getWidthDp() <= DisplayUtil.TABLET_PORTRAIT_BREAKPOINT_DP;
    }

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(true);
    }

    @NonNull
    @Override
    public Map<String, Object> getAnalyticsTags() {
        HashMap<String, Object> tags = new HashMap<>();
        // Put in before the inherited tags are merged, so a storyboardOrientation key from the
        // superclass would overwrite this value.
        tags.put("storyboardOrientation", isHorizontalOnPhone() ? "horizontal" : "inline");
        tags.putAll(super.getAnalyticsTags());
        return tags;
    }

    @Override
    public int size() {
        // Counts rows: horizontal mode gives one row for the whole strip, inline mode the sum of
        // the non-null cells' sizes, and each divider adds one. Example: header, footer and inline
        // cells of size 2 and 1 give 5; in horizontal mode they give 3.
        int size = 0;

        if (isHorizontalOnPhone()) {
            size = 1;
        } else {
            for (CellModel s : items) {
                if (s != null) {
                    size += s.size();
                }
            }
        }
        if (header != null) {
            size++;
        }
        if (footer != null) {
            size++;
        }

        this.size = size;
        return size;
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        // The footer test depends on size(), which recounts on each call. Example: with header,
        // footer and cells sized 2 and 1, size is 5, so position 4 is the footer and position 3
        // becomes 2 after the header skip.
        if ((header != null && position == 0) || (footer != null && position == size() - 1)) {
            return BindHelper.BindableType.DIVIDER_V1;
        } else if (header != null) {
            // Skip past the header position
            position--;
        }

        if (isHorizontalOnPhone()) {
            // The whole horizontal storyboard is a single row
            return BindHelper.BindableType.EVENT_HORIZONTAL_STORYBOARD_V1;
        } else {
            // Walks the cells, subtracting each size until the index falls inside one. Continuing
            // the example, index 2 passes the first cell of size 2, becomes 0 and asks the second
            // cell for its type at 0.
            for (CellModel s : items) {
                if (position < s.size()) {
                    return s.getItemViewTypeForPosition(position);
                }
                position -= s.size();
            }
        }
        // Reached only when the index lies past every cell.
        return null;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {
            // Holders are shown up front; the outer catch hides them again if binding throws.
            if (holder instanceof SectionsViewHolder) {
                ((SectionsViewHolder) holder).show();
            }

            // The header always takes row 0 and is bound as the leading divider; later positions
            // shift down by one.
            if (header != null) {
                if (position == 0) {
                    ((Divider.DividerV1ViewHolder) holder).bindView(header, backgroundColor, true);
                    return;
                }
                position--;
            }

            // In horizontal mode at most two rows remain after the header: the strip at 0 and the
            // footer at 1.
            if (isHorizontalOnPhone()) {
                if (position == 0) {
                    // The holder must be an EventHorizontalStoryboardV1ViewHolder; the strip's
                    // adapter position is then kept in the inherited contentPosition field.
                    EventHorizontalStoryboardV1ViewHolder storyboardViewHolder = (EventHorizontalStoryboardV1ViewHolder) holder;
                    storyboardViewHolder.bindView(this);
                    contentPosition = storyboardViewHolder.getAdapterPosition();
                    return;
                } else if (position == 1 && footer != null) {
                    ((Divider.DividerV1ViewHolder) holder).bindView(footer, backgroundColor, false);
                    return;
                }
            }

            // Inline rows index items directly by the adjusted position, which matches the
            // exploded list initSection leaves, with one entry per row; the cell gets the same
            // adjusted position.
            if (position < items.size()) {
                CellModel cellModel = items.get(position);
                // The container position is refreshed on every bind, before the cell binds itself.
                cellModel.setContainerPosition(getContainerPosition());
                cellModel.bindViewHolder(holder, position);
            } else if (footer != null) {
                ((Divider.DividerV1ViewHolder) holder).bindView(footer, backgroundColor, false);
            } else {
                // A position past the items with no footer binds nothing and is logged with the
                // position and item count.
                HashMap<String, Object> info = new HashMap<>();
                info.put("position", position);
                info.put("itemsSize", items.size());
                ZuLog.e(SectionModel.TAG, "Position requesting to be bound in storyboard is greater than storyboard size.", info);
            }
        } catch (HandledException e) {
            // Do nothing, already logged
        } catch (Throwable t) {
            // Any other failure is logged and the holder is hidden rather than the error reaching
            // the adapter; an error while hiding is logged as well.
            ErrorHelper.log(t);
            try {
                if (holder instanceof SectionsViewHolder) {
                    ((SectionsViewHolder) holder).hide();
                }
            } catch (HandledException e) {
                // Do nothing, already logged
            } catch (Throwable hideError) {
                ErrorHelper.log(hideError);
            }
        }

    }

    @Override
    public void initSection(SectionsHelper.SectionContext context) {
        super.initSection(context);
        int position = 1;
        // Tile positions are 1-based in list order and are set before any explosion: three cells
        // get 1, 2 and 3.
        int i = 1;

        // First loop through to set the position for the item
        for (CellModel cellModel : items) {
            cellModel.setTilePosition(i);
            cellModel.setContainerPosition(getContainerPosition());
            i++;
        }

        // The action-path offset for inline cells starts at 1 when a header holds row 0, otherwise
        // at 0, and goes up by one per cell.
        if (!isHorizontalOnPhone()) {
            // Start with a count of 1 for the header if children should be offset from the header
            if (header != null) {
                position = 1;
            } else {
                position = 0;
            }
            for (CellModel cellModel : items) {
                final int finalPosition = position;
                // Each cell gets a proxy over this storyboard that captures its own offset, so
                // action paths built through the cell's context are rewritten before they reach
                // the storyboard.
                SectionsHelper.SectionContext contextProxy = new SectionsHelper.SectionContextProxy(this) {
                    @Override
                    public String getActionPath(String protocolUri) {
                        return adjustUri(protocolUri, finalPosition);
                    }

                    // Reads the second path segment as a row index, keeps that index minus the
                    // offset as childIndex and writes the offset into the segment. Example: /a/5/b
                    // with offset 2 gives childIndex 3 and path /a/2/b. With fewer than two
                    // segments, childIndex stays NO_POSITION and the path is rebuilt from its
                    // segments alone, dropping any scheme or query.
                    private String adjustUri(String protocolUri, int finalPosition) {
                        int childIndex = SectionsHelper.NO_POSITION;
                        Uri uri = Uri.parse(protocolUri);
                        List<String> segments = new ArrayList<>(uri.getPathSegments());

                        try {
                            if (segments.size() > 1) {
                                String part = segments.get(1);
                                childIndex = Integer.parseInt(part);
                                childIndex -= finalPosition;
                                segments.set(1, String.valueOf(finalPosition));
                            }

                            protocolUri = "/" + TextUtils.join("/", segments);
                        } catch (Exception e) {
                            ErrorHelper.log(new Throwable("Error occurred while creating action path.  Could not parse first segment of path in storyboard.\n" +
                                    "\tPath = " + protocolUri + "\n" +
                                    "\tError: " + e.getMessage()));
                        }

                        // The final path is built with the storyboard's own context and contentId,
                        // not with the proxy.
                        return SectionsHelper.getActionPath(EventStoryboardV1Model.this.getSectionContext(), childIndex,
                                EventStoryboardV1Model.this.contentId, protocolUri);
                    }
                };
                cellSectionContexts.add(contextProxy);
                cellModel.initSection(contextProxy);
                cellModel.setBorderBackgroundColor(backgroundColor);
                position++;
            }
            // Explosion runs only after every cell has been set up with its proxy, and its result
            // replaces items for all later row lookups.
            items = SectionsHelper.eventStoryboardExplode(this, getSectionContext());
        } else {
            // Horizontal cells get the storyboard itself as context, with no proxy and so no path
            // rewriting.
            Iterator<CellModel> iterator = items.iterator();
            while (iterator.hasNext()) {
                CellModel cellModel = iterator.next();
                cellModel.initSection(this);
            }
        }


    }

    @Override
    public int getSpanSize(int position) {
        // Dividers and the horizontal strip span the full width; inline cells choose their own
        // span for the adjusted position.
        if ((header != null && position == 0) || (footer != null && position == size() - 1)) {
            return SectionsHelper.TOTAL_SPAN_SIZE;
        } else if (header != null) {
            // Skip past the header position
            position--;
        }

        if (isHorizontalOnPhone()) {
            return SectionsHelper.TOTAL_SPAN_SIZE;
        } else if (position < items.size()) {
            CellModel cellModel = items.get(position);
            return cellModel.getSpanSize(position);
        }
        return 0; //Should not hit this.
    }

    @Override
    public int replacePlaceholderAtPosition(PanelModel panel, int position) {
        // Reports that no rows were replaced and leaves items unchanged.
        return 0;
    }

    @Override
    public PanelModel getSectionModelForPosition(int position) {
        // Every row, dividers included, resolves to this storyboard.
        return this;
    }

    @Override
    public List<ImpressionDataProvider> getImpressionDataProviders() {
        // Gives one provider per row in row order: empty providers for the dividers, then either
        // the storyboard itself for the horizontal strip or each cell's own providers when inline.
        List<ImpressionDataProvider> dataProviders = new ArrayList<>();
        if (header != null) {
            dataProviders.add(new LayoutModel.EmptyImpressionDataProvider());
        }

        if (isHorizontalOnPhone()) {
            dataProviders.add(this);
        } else {
            for (CellModel c : items) {
                dataProviders.addAll(c.getImpressionDataProviders());
            }
        }

        if (footer != null) {
            dataProviders.add(new LayoutModel.EmptyImpressionDataProvider());
        }

        return dataProviders;
    }

    @Override
    public List<ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider> getImageOptimizationDataProviders() {
        List<ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider> dataProviders = new ArrayList<>();

        if (header != null) {
            // The dividers act as their own image providers. The horizontal strip counts as one
            // row through getEmptyImageOptDataProviders(1), while inline cells are added one per
            // item.
            dataProviders.add(header);
        }
        if (isHorizontalOnPhone()) {
            dataProviders.addAll(getEmptyImageOptDataProviders(1));
        } else {
            for (CellModel item : items) {
                dataProviders.add(item);
            }
        }
        if (footer != null) {
            dataProviders.add(footer);
        }

        return dataProviders;
    }

    @Override
    public List<HpVideoHelper.DataSourceHelper.HpVideoDataProvider> getHpVideoDataProviders() {
        List<HpVideoHelper.DataSourceHelper.HpVideoDataProvider> dataProviders = new ArrayList<>();

        // Follows the same row layout as the image list, with getHpVideoDataProviders(1) covering
        // the horizontal strip.
        if (header != null) {
            dataProviders.add(header);
        }

        if (isHorizontalOnPhone()) {
            dataProviders.addAll(getHpVideoDataProviders(1));
        } else {
            for (CellModel item : items) {
                dataProviders.add(item);
            }
        }

        if (footer != null) {
            dataProviders.add(footer);
        }

        return dataProviders;
    }

    /**
     * Backs the horizontal strip: each cell is one item, and its view type comes from the cell's
     * first row.
     */
    public static class EventHorizontalStoryboardV1Adapter extends AbstractHorizontalAdapter<SectionsViewHolder, CellModel> {

        private List<CellModel> cellSections;
        private Context mContext;
        /**
         * Null until setSectionContext is called; it is passed to horizontal event items when they
         * bind.
         */
        private SectionsHelper.SectionContext mSectionContext;

        public EventHorizontalStoryboardV1Adapter(Context context, List<CellModel> sections) {
            super();
            this.mContext = context;
            this.cellSections = sections;
        }

        @Override
        public void updateItems(List<CellModel> sections) {
            // Copies into a fresh list so later changes to the caller's list do not reach the
            // adapter, then redraws every item.
            cellSections = new ArrayList<CellModel>();
            cellSections.addAll(sections);
            notifyDataSetChanged();
        }

        @Override
        public SectionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is the BindableType ordinal from getItemViewType, turned back into the enum
            // here. Event and filler types get their horizontal layouts, and any other type gets a
            // blank tile.
            BindHelper.BindableType inflate = SectionsHelper.getSectionFromInt(viewType);
            View v;
            SectionsViewHolder viewHolder;
            switch (inflate) {
                case EVENT_V1_VERTICAL:
                    v = LayoutInflater.from(mContext).inflate(R.layout.section_event_horizontal_v1_item, parent, false);
                    viewHolder = new EventHorizontalItemV1ViewHolder(v);
                    break;
                case FILLER_TILE_V1:
                    v = LayoutInflater.from(mContext).inflate(R.layout.section_filler_tile_v1, parent, false);
                    viewHolder = new FillerTileHorizontalItemV1ViewHolder(v);
                    break;
                default:
                    v = LayoutInflater.from(mContext).inflate(R.layout.horizontal_tile_blank_layout, parent, false);
                    viewHolder = new EmptyTileModel.EmptyTileViewHolder(v);
                    break;
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // A cell that reports no type for row 0 falls back to HORIZONTAL_EMPTY_TILE, which
            // lands in the blank-tile branch of onCreateViewHolder.
            BindHelper.BindableType bindableType = cellSections.get(position).getItemViewTypeForPosition(0);
            return (bindableType != null ? bindableType : BindHelper.BindableType.HORIZONTAL_EMPTY_TILE).ordinal();
        }

        @Override
        public void onBindViewHolder(SectionsViewHolder holder, int position) {
            try {
                CellModel cellSection = cellSections.get(position);
                // EventV2Model cells bind through whichever of the two event holder types was
                // created, and filler cells require the filler holder. Any other cell is left
                // unbound.
                if (cellSection instanceof EventV2Model) {
                    if (holder instanceof EventV1Model.EventViewHolder) {
                        EventV1Model.EventViewHolder vHolder = (EventV1Model.EventViewHolder) holder;
                        vHolder.bindView((EventV2Model) cellSection,
                                false,
                                cellSection.getBorderBackgroundColor(),
                                cellSection.isStartOfRow(),
                                cellSection.shouldShowFullWidth(),
                                cellSection.getHeight());
                    } else if (holder instanceof EventHorizontalItemV1ViewHolder) {
                        ((EventHorizontalItemV1ViewHolder) holder).bindView((EventV2Model) cellSection, mSectionContext);
                    }
                } else if (cellSection instanceof FillerTileV1Model) {
                    FillerTileHorizontalItemV1ViewHolder vHolder = (FillerTileHorizontalItemV1ViewHolder) holder;
                    vHolder.bindView((FillerTileV1Model) cellSection);
                }
            } catch (HandledException e) {
                // Do nothing, already logged
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }

        @Override
        public int getItemCount() {
            int count = 0;
            try {
                // A null list throws here and is logged, so the adapter reports zero items.
                count = cellSections.size();
            } catch (HandledException e) {
                // Do nothing, already logged
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
            return count;
        }

        public void setSectionContext(SectionsHelper.SectionContext sectionContext) {
            this.mSectionContext = sectionContext;
        }
    }

    /**
     * itemView must be an EventHorizontalStoryboardV1View; binding hands it the whole storyboard
     * model together with the model's section context.
     */
    public static class EventHorizontalStoryboardV1ViewHolder extends SectionsViewHolder {
        EventHorizontalStoryboardV1View eventHorizontalStoryboardV1;

        public EventHorizontalStoryboardV1ViewHolder(View itemView) {
            super(itemView);
            eventHorizontalStoryboardV1 = (EventHorizontalStoryboardV1View) itemView;
        }

        public void bindView(EventStoryboardV1Model model) {
            eventHorizontalStoryboardV1.setData(model, getSectionContext(model));
        }
    }
}
