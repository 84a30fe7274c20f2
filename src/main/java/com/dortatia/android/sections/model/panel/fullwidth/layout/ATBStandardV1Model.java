/*
 * Presents a single ATB item as a section: rows drawn by this model, the ATB item and an
 * interaction bar, come before the content rows of the inherited layout. getSelfHandledItem
 * classifies a position and getSelfHandledItemsCount gives the offset. Item types, binding, spans,
 * section models, image-optimisation and impression lists all shift positions by that count before
 * handing off to the parent. hideInteractionBar is reported through shouldInteractionBarBeHidden.
 * Placeholder rows are swapped in place inside internalOnlyComponents, and merge replacements are
 * spliced in as their separate items.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.MergeV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.PlaceholderV1Model;
import com.dortatia.android.sections.view.StandardATBLayout;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageOptimizeHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.util.impressions.ImpressionDataProvider;
import com.dortatia.android.view.viewholder.ATBInteractionBarViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ATB Standard layout for sections.  Renders the standard ATB item and the interaction bar ahead of the content
 */
@Section(sectionKey = "atb_standard_v1")
public class ATBStandardV1Model extends BaseATBModel.SwipeablePage implements ATBSelfHandleItems {

    /**
     * Read here only by shouldInteractionBarBeHidden.
     */
    public boolean hideInteractionBar;

    @Override
    public boolean shouldInteractionBarBeHidden() {
        return hideInteractionBar;
    }

    @Override
    public int size() {
        // The offset comes from getSelfHandledItemsCount rather than a constant; every position
        // shift below uses the same call, so they stay consistent.
        return super.size() + getSelfHandledItemsCount();
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {

        // Classifies the section-relative position; anything not ATB or INTERACTION_BAR is a
        // content row.
        final SelfHandledItem handledItem = getSelfHandledItem(position);

        if (handledItem == SelfHandledItem.ATB) {
            return BindHelper.BindableType.ATB_STANDARD_V1;
        }

        if (handledItem == SelfHandledItem.INTERACTION_BAR) {
            return BindHelper.BindableType.FILTER_BAR;
        }

        return super.getItemViewTypeForPosition(position - getSelfHandledItemsCount());
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        final SelfHandledItem handledItem = getSelfHandledItem(position);

        if (handledItem == SelfHandledItem.ATB) {
            final SectionsATBStandardV1ViewHolder holder = (SectionsATBStandardV1ViewHolder) viewHolder;
            holder.bindView(ATBStandardV1Model.this);
            // contentPosition records where the ATB row sits in the adapter.
            contentPosition = holder.getAdapterPosition();
        }

        else if (handledItem == SelfHandledItem.INTERACTION_BAR) {
            final ATBInteractionBarViewHolder holder = (ATBInteractionBarViewHolder) viewHolder;
            // The interaction bar is bound with this model's own content, colour, event, share and
            // love data.
            holder.bindView(content,
                    backgroundColor,
                    event,
                    share,
                    love,
                    ATBStandardV1Model.this);
        }

        else {
            super.bindViewHolder(viewHolder, position - getSelfHandledItemsCount());
        }

    }

    @Override
    public void initSection(final SectionsHelper.SectionContext context) {
        // A fresh list before the parent initialises, so repeat calls do not pile up components.
        internalOnlyComponents = new ArrayList<>();

        super.initSection(context);
    }

    @Override
    public void onFragmentInteraction(final Uri uri, final int adapterPosition) {
        try {
            final int uriMatch = UriHelper.Navigation.fragmentUriMatcher.match(uri);
            switch (uriMatch) {
                case UriHelper.MatcherCodes.CODE_FILTER: {
                    ((FilterV1Model) content).applyFilter(adapterPosition, null);
                }
                break;
                case UriHelper.MatcherCodes.CODE_FILTER_INVOKE: {
                    ((FilterV1Model) content).invokeFilter(adapterPosition);
                }
                break;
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
        // Self-handled rows take the full grid width.
        if (isSelfHandledItem(position)) {
            return SectionsHelper.TOTAL_SPAN_SIZE;
        }
        return super.getSpanSize(position - getSelfHandledItemsCount());
    }

    @Override
    public PanelModel getSectionModelForPosition(final int position) {
        if (isSelfHandledItem(position)) {
            return this;
        }
        return super.getSectionModelForPosition(position - getSelfHandledItemsCount());
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public List<ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider> getImageOptimizationDataProviders() {
        List<ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider> dataProviders = new ArrayList<>();

        // One entry per self-handled row comes first, so list index i matches section position i.
        dataProviders.addAll(LayoutModel.getEmptyImageOptDataProviders(getSelfHandledItemsCount()));
        dataProviders.addAll(super.getImageOptimizationDataProviders());

        return dataProviders;
    }

    @Override
    public List<ImpressionDataProvider> getImpressionDataProviders() {
        List<ImpressionDataProvider> dataProviders = new ArrayList<>();
        // One entry for this model per self-handled row, keeping impressions aligned with
        // positions.
        for (int i = 0; i < getSelfHandledItemsCount(); i++) {
            dataProviders.add(this);
        }
        dataProviders.addAll(super.getImpressionDataProviders());

        return dataProviders;
    }

    @Override
    public int replacePlaceholderAtPosition(final PanelModel replacement, final int position) {
        // Self-handled rows hold no placeholders, so no rows are replaced.
        if (isSelfHandledItem(position)) { return 0; }

        int index = position - getSelfHandledItemsCount();
        // sectionIndex is the list index of the current component in internalOnlyComponents,
        // advancing by one per component.
        int sectionIndex = 0;
        for (PanelModel panelModel : internalOnlyComponents) {
            if (index < panelModel.size()) {
                //we have found the correct model that needs its placeholder replaced
                if (index == 0 && panelModel instanceof PlaceholderV1Model) { // replace this
                    // Example: components of sizes 3 and 1 (a placeholder) with 2 self-handled
                    // rows; position 5 gives index 3, the first component is passed (index 0,
                    // sectionIndex 1), and the placeholder at list index 1 is removed.
                    internalOnlyComponents.remove(sectionIndex);
                    // A merge replacement is spliced in as its items, in order, at the
                    // placeholder's place.
                    if (replacement instanceof MergeV1Model) {
                        internalOnlyComponents.addAll(sectionIndex, ((MergeV1Model) replacement).items);
                    } else {
                        internalOnlyComponents.add(sectionIndex, replacement);
                    }
                    // Stops right after modifying the list so iteration does not continue over it.
                    break; //found and replaced.
                } else if (panelModel instanceof LayoutModel) { // traverse into layout models
                    ((LayoutModel) panelModel).replacePlaceholderAtPosition(replacement, index);
                }
            }
            // Both counters advance together, so sectionIndex stays the list index of the
            // component that index is measured against.
            index -= panelModel.size();
            sectionIndex++;
        }

        // Reports the replacement's own size, which for a merge is the merge model's size.
        return replacement.size();
    }

    public static class SectionsATBStandardV1ViewHolder extends SectionsViewHolder {

        StandardATBLayout standardLayout;

        public SectionsATBStandardV1ViewHolder(final View itemView) {
            super(itemView);

            standardLayout = (StandardATBLayout) itemView.findViewById(R.id.standard_atb_layout);
        }

        public void bindView(final ATBStandardV1Model model) {
            try {
                // Errors while filling the layout are logged, not thrown to the adapter.
                standardLayout.setData(model);
            } catch (final HandledException ex) {
                // Already handled.
            } catch (final Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }
}
