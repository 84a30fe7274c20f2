/*
 * Supplies one page per search tab to a RecyclerView; each page shows that tab's results frame,
 * inflated and bound when the page is bound. addItems replaces the tab list and the shared section
 * context, then redraws every page. Tab labels come from HTML spans parsed by the htmltextview
 * Html class. Each holder rebuilds its content on every bind and passes a context whose full-width
 * right margin is the gutter size to SearchFrameV2View.handleGutterMargin.
 */
package com.dortatia.android.sections.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.model.frame.SearchFrameV2Model;
import com.dortatia.android.util.ContextHelper;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.Html;

class SearchFrameV2Adapter extends RecyclerView.Adapter<SearchFrameV2Adapter.PageViewHolder> {

    /**
     * Copy of the caller's tabs: addItems clears and refills it, so later changes to the caller's
     * list do not show here.
     */
    private final List<SearchFrameV2Model.Tab> items = new ArrayList<>();
    /**
     * Context handed to every page's frame; it is null until addItems runs.
     */
    private SectionsHelper.SectionContext sectionContext;

    void addItems(@NonNull List<SearchFrameV2Model.Tab> items, @NonNull SectionsHelper.SectionContext sectionContext) {
        this.items.clear();
        this.items.addAll(items);
        this.sectionContext = sectionContext;
        notifyDataSetChanged();
    }

    @NonNull
    CharSequence getItemText(int position) {
        // An out-of-range position, e.g. 3 when there are only 3 tabs, returns an empty label
        // rather than throwing.
        return position < items.size()
                ? Html.fromHtml(items.get(position).getLabelSpan())
                : "";
    }

    @NonNull
    CharSequence getSelectedItemText(int position) {
        return position < items.size()
                ? Html.fromHtml(items.get(position).getLabelSelectedSpan())
                : "";
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_frame_v2, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        final SearchFrameV2Model.Tab tab = items.get(position);
        holder.bind(tab.getResultsContent(), sectionContext, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PageViewHolder extends RecyclerView.ViewHolder {

        PageViewHolder(@NonNull ViewGroup view) {
            super(view);
        }

        /**
         * Builds a fresh section view for the frame on each bind, so a recycled holder never keeps
         * the previous tab's view.
         */
        void bind(@NonNull FrameModel f,
                  @NonNull SectionsHelper.SectionContext sectionsContext,
                  int tabIndex) {

            ViewGroup containerView = (ViewGroup) itemView;
            AbstractSectionView view = f.getSectionView(
                    LayoutInflater.from(containerView.getContext()), containerView);
            // The gutter proxy is used only here; the frame itself is bound with the unmodified
            // context.
            SearchFrameV2View.handleGutterMargin(view, getSectionContextWithGutterOffset(sectionsContext));
            // Stores the page position on the view under R.id.tab_index.
            view.setTag(R.id.tab_index, tabIndex);
            f.bindSection(view, sectionsContext);
            // The old content is dropped only after the new view is bound, and the new view then
            // becomes the only child.
            containerView.removeAllViews();
            containerView.addView(view);
        }

        /**
         Returns a context proxy whose full width right margin is the search gutter size.
         */
        @NonNull
        private SectionsHelper.SectionContextProxy getSectionContextWithGutterOffset(
                @NonNull final SectionsHelper.SectionContext pSectionsContext) {

            return new SectionsHelper.SectionContextProxy(pSectionsContext) {
                @Override
                public int getFullWidthRightMarginPixel() {
                    // Resolved from the app context on each call rather than cached.
                    int size = ContextHelper.I.getAppContext().getResources()
                            .getDimensionPixelSize(R.dimen.search_v2_gutter);
                    return size;
                }
            };
        }
    }
}
