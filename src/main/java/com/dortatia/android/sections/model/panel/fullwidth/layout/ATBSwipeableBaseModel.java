/*
 * Drives a full-width layout section that pages through add-to-bag pages and shows one selected
 * page at a time. The adapter sees self-handled rows, the swipeable view and the interaction bar,
 * ahead of the selected page's components. Every position-based method therefore first checks for
 * a self-handled row, and otherwise subtracts the self-handled count before delegating to
 * LayoutModel. initSection copies the selected page's components into internalOnlyComponents. A
 * page-select interaction moves selectedIndex, reruns initSection and posts changed, removed and
 * added notifications, so the list swaps the old page's rows for the new page's rows.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.Event.ActionBarTitleEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.PlaceholderV1Model;
import com.dortatia.android.sections.view.ATBSwipeableView;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.impressions.ImpressionDataProvider;
import com.dortatia.android.view.viewholder.ATBInteractionBarViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base model for AddToBag Swipeable
 *
 */
public abstract class ATBSwipeableBaseModel<T extends BaseATBModel.SwipeablePage>
        extends LayoutModel
        implements ATBSelfHandleItems {
    /**
     * Pages in display order. initSection and the interaction bar both read the page at
     * selectedIndex, so this list must not be empty.
     */
    public List<T> pages;

    /**
     * Index of the page shown now. Only a page-select interaction changes it, and only after
     * checking the requested index against pages.size().
     */
    public int selectedIndex;

    public boolean hideInteractionBar;

    /**
     * Adapter position of the swipeable row at the last page select, or -1 before any select; a
     * later placeholder fill uses it to refresh the row after the swipeable.
     */
    private int pageSelectAdapterPosition = -1;

    public abstract ATBSwipeablePageType getPageType();

    @Override
    public boolean shouldInteractionBarBeHidden() {
        return hideInteractionBar;
    }

    @Override
    public int size() {
        // Self-handled rows come before the page components, so they are added on top of the count
        // LayoutModel reports.
        return super.size() + getSelfHandledItemsCount();
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int adapterPosition) {
        SelfHandledItem selfHandledItem = getSelfHandledItem(adapterPosition);
        if (selfHandledItem == SelfHandledItem.ATB) {
            return BindHelper.BindableType.ATB_SWIPEABLE;
        }

        if (selfHandledItem == SelfHandledItem.INTERACTION_BAR) {
            return BindHelper.BindableType.FILTER_BAR;
        }

        // Other positions are shifted past the self-handled rows; with two of them, adapter
        // position 5 is looked up as position 3 of the components.
        return super.getItemViewTypeForPosition(adapterPosition - getSelfHandledItemsCount());
    }

    @Override
    public int getSpanSize(int adapterPosition) {
        if (isSelfHandledItem(adapterPosition)) {
            // Self-handled rows span the full grid width.
            return SectionsHelper.TOTAL_SPAN_SIZE;
        }

        return super.getSpanSize(adapterPosition - getSelfHandledItemsCount());
    }

    @Override
    public PanelModel getSectionModelForPosition(int adapterPosition) {
        // Self-handled rows belong to this model itself rather than to one of its components.
        if (isSelfHandledItem(adapterPosition)) {
            return this;
        }

        return super.getSectionModelForPosition(adapterPosition - getSelfHandledItemsCount());
    }

    @Override
    public int replacePlaceholderAtPosition(PanelModel newModel, int adapterPosition) {

        // Self-handled rows hold no placeholder, so nothing is replaced and 0 is reported.
        if (isSelfHandledItem(adapterPosition)) {
            return 0;
        }

        int positionOffsetFromSubModel = adapterPosition - getSelfHandledItemsCount();
        // The loop reduces the offset by each component's size until the offset falls inside one;
        // with sizes 2 and 3 and offset 3, the first is skipped (3 - 2 = 1) and position 1 of the
        // second is used.
        for (PanelModel currentComponent : internalOnlyComponents) {
            if (positionOffsetFromSubModel < currentComponent.size()) {
                // A PlaceholderV1Model at the start of a component is taken as the selected page's
                // unloaded content: it is dropped, and the new model becomes that page's content.
                if (positionOffsetFromSubModel == 0
                        && currentComponent instanceof PlaceholderV1Model) {
                    internalOnlyComponents.remove(positionOffsetFromSubModel);
                    pages.get(selectedIndex).content = (LayoutModel) newModel;
                    // The row after the swipeable (position + 1, one item) is refreshed only once
                    // a page select has recorded that position.
                    if(pageSelectAdapterPosition != -1) {
                        onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetChangedUri(pageSelectAdapterPosition + 1, 1),
                                pageSelectAdapterPosition);
                    }
                    // Leaving the loop right after the removal stops the for-each from iterating
                    // further over the list it just changed.
                    break;
                }
                // A nested layout receives the replacement with the offset relative to itself.
                if (currentComponent instanceof LayoutModel) {
                    LayoutModel baseModel =
                            ((LayoutModel) currentComponent);
                    baseModel.replacePlaceholderAtPosition(newModel, positionOffsetFromSubModel);
                }
            }
            positionOffsetFromSubModel -= currentComponent.size();
        }

        // Rebuilds the section so the page's new content is picked up.
        initSection(getSectionContext());
        return newModel.size();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder rawHolder, int adapterPosition) {
        SelfHandledItem selfHandledItem = getSelfHandledItem(adapterPosition);

        if (selfHandledItem == SelfHandledItem.ATB) {
            ((ATBSwipeableViewHolder) rawHolder).bindView(this);

            contentPosition = ((ATBSwipeableViewHolder) rawHolder).getAdapterPosition();

            return;
        }

        if (selfHandledItem == SelfHandledItem.INTERACTION_BAR) {
            // The interaction bar always reflects the selected page: its content, background
            // colour, event, share and love.
            T page = pages.get(selectedIndex);
            ((ATBInteractionBarViewHolder) rawHolder).bindView(page.content,
                    page.backgroundColor,
                    page.event,
                    page.share,
                    page.love,
                    this);
            return;
        }

        super.bindViewHolder(rawHolder, adapterPosition - getSelfHandledItemsCount());
    }

    @Override
    public void initSection(SectionsHelper.SectionContext context) {
        super.initSection(context);

        // Each page is initialized with this model as parent, which fills that page's own
        // component list. This must run before the selected page's components are copied below.
        for (T page : pages) {
            page.initSection(this);
        }

        T page = pages.get(selectedIndex);

        Uri protocolUri = UriHelper.Navigation.convertLegacyUri(page.protocolUri);
        // The navigation URI keeps its other parts but takes its path from the selected page's
        // protocol URI, after legacy conversion.
        context.setNavigationUri(context.getNavigationUri().buildUpon().path(protocolUri.getPath()).build());

        internalOnlyComponents.addAll(page.internalOnlyComponents);
    }

    @Override
    public void onFragmentInteraction(Uri uri, int adapterPosition) {
        // HandledException is ignored and any other Throwable is logged, so no interaction error
        // reaches the caller.
        try {
            T page = pages.get(selectedIndex);

            switch (UriHelper.Navigation.fragmentUriMatcher.match(uri)) {
                case UriHelper.MatcherCodes.CODE_PAGE_SELECT: {
                    final String pageUrlString = uri.getQueryParameter("page_uri");
                    final String pageIdString = uri.getQueryParameter("page");
                    // A missing or non-numeric page value makes parseInt throw; the handler below
                    // logs it and the selection stays as it was.
                    int pageIndex = Integer.parseInt(pageIdString);

                    // Indexes outside 0 to pages.size() - 1 are not handled here and pass up to
                    // the section context unchanged.
                    if (pageIndex <= -1 || pageIndex >= pages.size()) {
                        // swipe selected outside expected range.
                        getSectionContext().onFragmentInteraction(uri, adapterPosition);
                        break;
                    }

                    Uri protocolUri = Uri.parse(pageUrlString);

                    // The previous index is kept so the old page's row count can still be read
                    // after selectedIndex moves.
                    int previousSelectedIndex = this.selectedIndex;

                    this.selectedIndex = pageIndex;
                    T newPage = pages.get(selectedIndex);

                    initSection(getSectionContext());

                    page = pages.get(previousSelectedIndex);

                    pageSelectAdapterPosition = adapterPosition;

                    // Posts the new page's event name as the action bar title.
                    EventBusProvider.getInstance().post(new ActionBarTitleEvent(newPage.event.name));

                    // Logs a page view for the new page's URI and stores the returned string as
                    // this model's navigation URI.
                    setNavigationUri(Uri.parse(AnalyticsHelper.logPageView(protocolUri, getSectionContext().getPageName())));

                    // Refresh the single item following the selected position.
                    getSectionContext().onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetChangedUri(
                            adapterPosition + 1, 1), adapterPosition);

                    // Row counts are content plus flag and affiliate when present. With the
                    // swipeable at position 5, a 3-row content and a 1-row flag, 4 rows are
                    // removed from 7 and the new page's count is then added at 7.
                    int oldPageSize =
                            page.content.size() + (page.flag != null ? page.flag.size() : 0) + (page.affiliate != null ? page.affiliate.size() : 0);
                    getSectionContext().onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetRemovedUri(
                            adapterPosition + 2, oldPageSize), adapterPosition);

                    int newPageSize =
                            newPage.content.size() + (newPage.flag != null ? newPage.flag.size() : 0) + (newPage.affiliate != null ? newPage.affiliate.size() : 0);
                    getSectionContext().onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetAddedUri(
                            adapterPosition + 2, newPageSize), adapterPosition);

                    break;
                }
                // Both filter codes cast the selected page's content to FilterV1Model; any other
                // content type throws and is logged below.
                case UriHelper.MatcherCodes.CODE_FILTER_INVOKE: {
                    ((FilterV1Model) page.content).invokeFilter(adapterPosition);
                    break;
                }
                case UriHelper.MatcherCodes.CODE_FILTER: {
                    ((FilterV1Model) page.content).applyFilter(adapterPosition, null);
                    break;
                }
                default:
                    getSectionContext().onFragmentInteraction(uri, adapterPosition);
                    break;

            }
        } catch (HandledException exception) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public List<ImpressionDataProvider> getImpressionDataProviders() {
        // One entry per self-handled row, each being this model, comes first so list indexes match
        // adapter positions.
        List<ImpressionDataProvider> impressionDataProviders = new ArrayList<>();
        for (int i = 0; i < getSelfHandledItemsCount(); i++) {
            impressionDataProviders.add(this);
        }
        impressionDataProviders.addAll(super.getImpressionDataProviders());

        return impressionDataProviders;
    }

    public enum ATBSwipeablePageType {
        SWIPE_V1,
        SWIPE_V2
    }

    public static class ATBSwipeableViewHolder extends SectionsViewHolder {
        ATBSwipeableView mATBSwipeableView;

        public ATBSwipeableViewHolder(View rootView) {
            super(rootView);
            // The holder's root view must be an ATBSwipeableView, or this cast throws.
            mATBSwipeableView = (ATBSwipeableView) rootView;
        }

        public void bindView(ATBSwipeableBaseModel model) {
            try {
                mATBSwipeableView.setData(model, getSectionContext(model));
            } catch (HandledException exception) {
                // Do nothing
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    }

}
