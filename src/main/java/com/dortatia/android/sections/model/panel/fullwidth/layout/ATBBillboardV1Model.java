/*
 * Presents a paged billboard section. One of several buttons is selected at a time, and that
 * button supplies the title, subtitle, background colour, interaction bar and content rows. The
 * adapter sees two rows drawn by this model, the billboard at position 0 and the interaction bar
 * at position 1. Most position queries shift later positions down by two and pass them to the
 * parent layout logic. initSection rebuilds internalOnlyComponents from the selected button, so a
 * change to selectedIndex or to a button's content is followed by it. Page switches arrive as
 * fragment-interaction URIs and end with change, remove and insert notifications that keep the
 * adapter in step.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.Event.ActionBarTitleEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.PlaceholderV1Model;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.util.impressions.ImpressionDataProvider;
import com.dortatia.android.view.EdgeToEdgeLayout;
import com.dortatia.android.view.viewholder.ATBInteractionBarViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * ATB Billboard layout for sections.  Renders a billboard, the title and subtitle, and the atb buttons
 */
@Section(sectionKey = "atb_billboard_v1")
public class ATBBillboardV1Model extends LayoutModel {

    /**
     * Each entry is one selectable page; its content, flag and affiliate models supply the rows
     * shown under the two fixed rows.
     */
    public List<BillboardATBButtonV1> buttons;
    /**
     * Index into buttons of the page being shown; initSection, bindViewHolder and the view holder
     * all index buttons with it, so it must stay within 0..buttons.size()-1.
     */
    public int                        selectedIndex;

    private transient String mUriGuid;
    /**
     * Adapter position of the billboard row at the last page switch, or -1 until a switch happens;
     * replacePlaceholderAtPosition uses it to refresh the interaction bar one row below.
     */
    private int pageSelectAdapterPosition = -1;

    /**
     * Rows this model draws itself ahead of the content: the billboard and the interaction bar.
     */
    private static final int SELF_HANDLED_ITEMS_COUNT = 2;

    @Override
    public int size() {
        // Example: if the parent reports 5 content rows, the adapter sees 7.
        return super.size() + SELF_HANDLED_ITEMS_COUNT;
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        if (position == 0) { return BindHelper.BindableType.ATB_BILLBOARD_V1; }
        if (position == 1) {
            return BindHelper.BindableType.FILTER_BAR;
        }
        // Position 2 maps to the parent's position 0.
        return super.getItemViewTypeForPosition(position - SELF_HANDLED_ITEMS_COUNT);
    }

    @Override
    public void initSection(final SectionsHelper.SectionContext context) {
        // A fresh list on every call, so a re-init after a page switch does not keep the previous
        // button's components.
        internalOnlyComponents = new ArrayList<>();

        super.initSection(context);

        // Reads selectedIndex, so a caller changing pages must set the new index before calling
        // this; the button is initialised with this model as its parent.
        final BillboardATBButtonV1 button = buttons.get(selectedIndex);
        button.initSection(this);
        internalOnlyComponents.addAll(button.internalOnlyComponents);
    }

    @Override
    public void onFragmentInteraction(final Uri uri, final int adapterPosition) {
        try {
            final int uriMatch = UriHelper.Navigation.fragmentUriMatcher.match(uri);
            final BillboardATBButtonV1 buttonV1 = buttons.get(selectedIndex);

            switch (uriMatch) {
                // If the selected button's content is not a FilterV1Model, the cast throws
                // ClassCastException, which reaches the Throwable catch and is logged.
                case UriHelper.MatcherCodes.CODE_FILTER: {
                    ((FilterV1Model) buttonV1.content).applyFilter(adapterPosition, null);
                }
                break;
                case UriHelper.MatcherCodes.CODE_FILTER_INVOKE: {
                    ((FilterV1Model) buttonV1.content).invokeFilter(adapterPosition);
                }
                break;
                case UriHelper.MatcherCodes.CODE_PAGE_SELECT: {
                    final String pageUri = uri.getQueryParameter("page_uri");
                    final String indexString = uri.getQueryParameter("page");

                    // A missing or non-numeric page parameter makes parseInt throw
                    // NumberFormatException, which reaches the Throwable catch below and is only
                    // logged.
                    final int newIndex = Integer.parseInt(indexString);
                    // An index outside buttons is not a page of this billboard, so the URI goes up
                    // to the section context unchanged.
                    if (newIndex <= -1 || newIndex >= buttons.size()) {
                        getSectionContext().onFragmentInteraction(uri, adapterPosition);
                        break;
                    }

                    // Reselecting the current page sends no notifications and logs no page view.
                    if (newIndex == selectedIndex) {
                        return;
                    }

                    // The old index is kept so the old button's row count can still be reported
                    // after the switch.
                    final int oldIndex = selectedIndex;
                    selectedIndex = newIndex;

                    final BillboardATBButtonV1 oldButton = buttons.get(oldIndex);
                    final BillboardATBButtonV1 newButton = buttons.get(newIndex);
                    // Must come after selectedIndex changes, since initSection builds the
                    // components from buttons.get(selectedIndex).
                    initSection(getSectionContext());

                    EventBusProvider.getInstance().post(new ActionBarTitleEvent(newButton.event.name));

                    pageSelectAdapterPosition = adapterPosition;
                    // Logs a page view for the page URI and makes the URI it returns the section's
                    // navigation URI.
                    final String newPageUri = AnalyticsHelper.logPageView(Uri.parse(pageUri), getSectionContext().getPageName());
                    getSectionContext().setNavigationUri(Uri.parse(newPageUri));
                    // Rebinds the interaction bar at adapterPosition + 1 with the new button's
                    // data.
                    getSectionContext().onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetChangedUri(adapterPosition + 1,
                            1), adapterPosition);
                    // Rebinds the billboard row itself, which moves it to the new image and text.
                    getSectionContext().onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetChangedUri(adapterPosition, 1),
                            adapterPosition);
                    // Removes the old rows from adapterPosition + 2 on, counting the old button's
                    // content plus flag and affiliate sizes, with a null flag or affiliate
                    // counting zero. Example: billboard at 10, content of 4 rows, no flag,
                    // affiliate of 1 row: 5 rows removed starting at 12.
                    getSectionContext().onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetRemovedUri(adapterPosition
                            + SELF_HANDLED_ITEMS_COUNT, oldButton.content.size()
                                                                                                        + (oldButton.flag == null ? 0 : oldButton.flag.size())
                                                                                                        + (oldButton.affiliate == null
                                                                                                           ? 0
                                                                                                           : oldButton.affiliate.size())),
                            adapterPosition);
                    // Inserts the new button's rows at the same start, counted in the same way.
                    getSectionContext().onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetAddedUri(adapterPosition
                            + SELF_HANDLED_ITEMS_COUNT, newButton.content.size()
                                                                                                       + (newButton.flag == null ? 0 : newButton.flag.size())
                                                                                                       + (newButton.affiliate == null
                                                                                                          ? 0
                                                                                                          : newButton.affiliate.size())),
                            adapterPosition);
                }
                break;
                // Any other URI is handed up to the section context.
                default: {
                    getSectionContext().onFragmentInteraction(uri, adapterPosition);
                }
            }
        } catch (final HandledException ex) {
            // Already handled.
        } catch (final Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public int getSpanSize(final int position) {
        // Both fixed rows take the full grid width.
        if (isSelfHandled(position)) {
            return SectionsHelper.TOTAL_SPAN_SIZE;
        }
        return super.getSpanSize(position - SELF_HANDLED_ITEMS_COUNT);
    }

    @Override
    public PanelModel getSectionModelForPosition(final int position) {
        // The fixed rows belong to this model itself.
        if (isSelfHandled(position)) {
            return this;
        }
        return super.getSectionModelForPosition(position - SELF_HANDLED_ITEMS_COUNT);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Binds the billboard before moving it to the selected page; contentPosition records where
        // the billboard row sits in the adapter.
        if (0 == position) {
            final ATBBillboardV1ViewHolder holder = (ATBBillboardV1ViewHolder) viewHolder;
            holder.bindView(ATBBillboardV1Model.this);
            holder.selectPage(selectedIndex);
            contentPosition = holder.getAdapterPosition();
        }
        else if (1 == position) {
            final ATBInteractionBarViewHolder holder = (ATBInteractionBarViewHolder) viewHolder;
            // The interaction bar is bound with the selected button's content, colour, event,
            // share and love data.
            final BillboardATBButtonV1 button = buttons.get(selectedIndex);
            holder.bindView(button.content, button.backgroundColor, button.event, button.share, button.love,
                    ATBBillboardV1Model.this);
        }
        else {
            super.bindViewHolder(viewHolder, position - SELF_HANDLED_ITEMS_COUNT);
        }
    }

    private boolean isSelfHandled(final int position) {
        return position < SELF_HANDLED_ITEMS_COUNT;
    }

    @Override
    public int replacePlaceholderAtPosition(final PanelModel replacement, final int position) {
        // The fixed rows hold no placeholders, so no rows are reported as replaced.
        if (isSelfHandled(position)) { return 0; }

        // Walks the components, subtracting each size until index falls inside one. Example:
        // position 6 gives index 4; with components of sizes 3 and 2, the first is passed (index
        // becomes 1) and the second contains it.
        int index = position - SELF_HANDLED_ITEMS_COUNT;
        for (PanelModel panelModel : internalOnlyComponents) {
            if (index < panelModel.size()) {
                // A placeholder at the start of a component is replaced by making the replacement
                // the selected button's content, not by inserting it into the list.
                if (index == 0 && panelModel instanceof PlaceholderV1Model) {
                    internalOnlyComponents.remove(index);
                    try {
                        // The replacement must be a LayoutModel; otherwise components are rebuilt
                        // from the unchanged button and 0 rows are reported.
                        buttons.get(selectedIndex).content = (LayoutModel) replacement;
                        // The interaction bar is bound with button.content, so it is refreshed
                        // once a page switch has recorded its adapter position.
                        if (pageSelectAdapterPosition != -1) {
                            onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetChangedUri(pageSelectAdapterPosition + 1, 1),
                                    pageSelectAdapterPosition);
                        }
                        // Leaves the loop right after the list was modified, so iteration does not
                        // continue over it.
                        break;
                    } catch (ClassCastException e) {
                        initSection(getSectionContext());
                        return 0;
                    }
                }
                // Placeholders deeper inside a nested layout are handed to that layout with the
                // local index.
                if (panelModel instanceof LayoutModel) {
                    ((LayoutModel) panelModel).replacePlaceholderAtPosition(replacement, index);
                }
            }
            index -= panelModel.size();
        }
        // Rebuilds components from the selected button, so a newly set content model takes the
        // placeholder's place.
        initSection(getSectionContext());

        return replacement.size();
    }

    @Override
    public List<ImpressionDataProvider> getImpressionDataProviders() {
        List<ImpressionDataProvider> dataProviders = new ArrayList<>();
        // Two entries for this model stand for the two fixed rows, keeping list indexes in step
        // with section positions.
        dataProviders.add(this);
        dataProviders.add(this);
        dataProviders.addAll(super.getImpressionDataProviders());

        return dataProviders;
    }

    /**
     * Holds the billboard row's views; bindView must run before selectPage because setData reads
     * mBillboard.
     */
    public static class ATBBillboardV1ViewHolder extends SectionsViewHolder {

        LinearLayout     mRootView;
        EdgeToEdgeLayout billboardLayout;
        HtmlTextView     mTitle;
        HtmlTextView     mSubtitle;
        LinearLayout     mATBContainer;
        ATBBillboardV1Model mBillboard;

        public ATBBillboardV1ViewHolder(final View itemView) {
            super(itemView);

            mRootView = (LinearLayout) itemView;
            billboardLayout = (EdgeToEdgeLayout) itemView.findViewById(R.id.billboard_layout);
            mTitle = (HtmlTextView) itemView.findViewById(R.id.event_name);
            mSubtitle = (HtmlTextView) itemView.findViewById(R.id.event_ends_at);
            mATBContainer = (LinearLayout) itemView.findViewById(R.id.atb_container);

        }

        public void bindView(final ATBBillboardV1Model model) {
            try {
                mBillboard = model;
                // The edge-to-edge layout gets both the model and the section context it belongs
                // to.
                billboardLayout.setData(model, getSectionContext(model));
                setData();
            } catch (final HandledException ex) {
                // Already handled.
            } catch (final Throwable t) {
                ErrorHelper.log(t);
            }
        }

        /**
         * Moves the billboard to the image at index and refreshes the text and colour; unlike
         * bindView, it catches nothing, so errors reach the caller.
         */
        public void selectPage(int index) {
            billboardLayout.selectImage(index);
            setData();
        }

        private void setData() {
            // Title, subtitle and container colour all come from the button at selectedIndex.
            mTitle.setHtmlFromString(mBillboard.buttons.get(mBillboard.selectedIndex).titleSpan);
            mSubtitle.setHtmlFromString(mBillboard.buttons.get(mBillboard.selectedIndex).subtitleSpan);
            mATBContainer.setBackgroundColor(ColorHelper.parseColor(mBillboard.buttons.get(mBillboard.selectedIndex).backgroundColor, 0));
        }
    }

    /**
     * One page of the billboard; content, flag, affiliate, event and colour data come from
     * BaseATBModel.
     */
    public static class BillboardATBButtonV1 extends BaseATBModel {

        public Button     button;
        public List<Image> backgroundImageUrls;

        @NonNull
        @Override
        protected AnalyticsType initAnalyticsType() {
            return AnalyticsType.None.INSTANCE;
        }

        @Override
        public int replacePlaceholderAtPosition(final PanelModel replacement, final int position) {
            // Always reports 0 rows; the billboard's own replacePlaceholderAtPosition swaps a
            // button's content instead.
            return 0;
        }
    }
}
