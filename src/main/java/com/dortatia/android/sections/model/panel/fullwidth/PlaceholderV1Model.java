/*
 * Shows a full-width loading placeholder. The first time it is bound with a non-null path, it
 * sends a placeholder URI to the section context's onFragmentInteraction; the URI is built from
 * that path and the adapter position. The model reports one item that spans the whole grid row and
 * has no analytics. The view holder shows the progress container and bar while a model is present
 * and hides them when given null. Because the path is cleared after the event is sent, the event
 * fires at most once per model instance, however often the row is rebound.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "placeholder_v1")
public class PlaceholderV1Model extends FullWidthModel {
    /**
     * The view holder sets this to null once its event has been sent; while it is null, binding
     * fires no event.
     */
    public String path;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.PLACEHOLDER_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PlaceholderV1ViewHolder placeholderV1ViewHolder = (PlaceholderV1ViewHolder) holder;
        // Stores the holder's current adapter position as this model's content position before the
        // view is bound.
        contentPosition = placeholderV1ViewHolder.getAdapterPosition();

        placeholderV1ViewHolder.bindView(this);
    }

    @Override
    public int getSpanSize(final int position) {
        // Uses the full span so the placeholder fills an entire row of the grid.
        return SectionsHelper.TOTAL_SPAN_SIZE;
    }

    @Override
    public int size() {
        // The placeholder is always a single adapter item, whatever its content.
        return 1;
    }

    public static class PlaceholderV1ViewHolder extends SectionsViewHolder {
        private View progressContainer;
        private ProgressBar progressBar;

        public PlaceholderV1ViewHolder(View itemView) {
            super(itemView);

            progressContainer = itemView.findViewById(R.id.app_status_progress);
            progressBar = (ProgressBar) itemView.findViewById(R.id.app_status_bar);
        }

        /**
         * A null model hides both progress views; any other model makes them visible. A
         * HandledException is swallowed without logging and any other throwable is logged, so a
         * failing bind never reaches the adapter.
         */
        public void bindView(PlaceholderV1Model placeholderV1Model) {
            try {
                if (placeholderV1Model != null) {
                    progressContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    if (placeholderV1Model.path != null) {
                        // The same adapter position is used both inside the URI and as the
                        // separate position argument.
                        getSectionContext(placeholderV1Model).onFragmentInteraction(
                                UriHelper.Navigation.buildPlaceholderUri(placeholderV1Model.path, getAdapterPosition()),
                                getAdapterPosition()
                        );

                        //clear path so when recycling of the view it doesn't fire new event again
                        placeholderV1Model.path = null;
                    }

                } else {
                    progressContainer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            } catch (HandledException hex) {
                // gracefully handling the error
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    }
}
