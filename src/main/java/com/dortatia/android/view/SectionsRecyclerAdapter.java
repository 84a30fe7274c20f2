package com.dortatia.android.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.impressions.ImpressionRecyclerAdapter;
import com.dortatia.android.view.viewholder.EmptyViewHolder;
import com.dortatia.android.view.viewholder.StickyHeaders;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter which takes in a SectionsDataProvider
 */

public class SectionsRecyclerAdapter extends ImpressionRecyclerAdapter implements StickyHeaders, StickyHeaders.ViewSetup {

    private static final String TAG = SectionsRecyclerAdapter.class.getSimpleName();

    Context mainActivity;
    SectionsDataProvider sectionsDataProvider;

    public SectionsRecyclerAdapter(Context mainActivity, SectionsDataProvider sectionsDataProvider) {
        this.mainActivity = mainActivity;
        this.sectionsDataProvider = sectionsDataProvider;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a BindableType ordinal produced by getItemViewType, mapped back to the enum
        // here.
        return BindHelper.createViewHolder(parent, SectionsHelper.getSectionFromInt(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // If there is an EmptyViewHolder, bail.
        if (holder instanceof EmptyViewHolder) {
            return;
        }

        try {
            sectionsDataProvider.bindViewHolder(holder, position);
        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public int getItemCount() {
        return sectionsDataProvider.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // A position past the last section makes the provider return null. ordinal() then
            // throws, and the fallback below turns it into EMPTY_TILE.
            return sectionsDataProvider.getItemViewTypeForPosition(position).ordinal();
        } catch (HandledException he) {
        } catch (Throwable t) {
            ZuLog.e(TAG, "getItemViewType(position: " + position + ")", t);
            ErrorHelper.log("position: " + position, t);
        }

        // If all else fails, return the empty tile.
        return BindHelper.BindableType.EMPTY_TILE.ordinal();
    }

    /**
     * Does not notify the adapter. Counts and view types change only after a notify call.
     */
    public void setSectionsDataProvider(@NonNull SectionsDataProvider sectionsDataProvider) {
        this.sectionsDataProvider = sectionsDataProvider;
    }

    public SectionsDataProvider getSectionsDataProvider() {
        return sectionsDataProvider;
    }

    @Override
    public boolean isStickyHeader(int position) {
        try {
            PanelModel model = sectionsDataProvider.getSectionForPosition(position);
            // A position with no section yields null, which is not a StickyHeaders, so the result
            // is false.
            return model instanceof StickyHeaders;
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        return false;
    }

    @Override
    public void setupStickyHeaderView(View stickyHeader) {
        try {
            // Delegates to the header view when it implements ViewSetup. Other views are left as
            // they are.
            if (stickyHeader instanceof StickyHeaders.ViewSetup) {
                ((StickyHeaders.ViewSetup) stickyHeader).setupStickyHeaderView(stickyHeader);
            }
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
        try {
            if (stickyHeader instanceof StickyHeaders.ViewSetup) {
                ((StickyHeaders.ViewSetup) stickyHeader).teardownStickyHeaderView(stickyHeader);
            }
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * <p>The sectionsDataProvider manages multiple sections which will be displayed in order.
     * The sectionsDataProvider is responsible for returning the appropriate layout type based on these sections</p>
     */
    public static class SectionsDataProvider {

        private static final String TAG = SectionsDataProvider.class.getSimpleName();

        /**
         * Held as passed, not copied, so later changes to the list show through. Sections are laid
         * out back to back in list order.
         */
        public List<? extends PanelModel> sections;

        public SectionsDataProvider() {
            this.sections = new ArrayList<>();
        }

        public SectionsDataProvider(@NonNull List<? extends PanelModel> sections) {
            this.sections = sections;
        }

        /**
         * <p>Based on the index of the holder, find the appropriate section to put the bind
         * events onto.</p>
         */
        public void bindViewHolder(RecyclerView.ViewHolder holder, int
                position) {
            // Positions run flat across all sections. With section sizes 3 and 5, position 4 skips
            // the first section and becomes index 1 of the second. Position 8 is past both, and
            // nothing is bound.
            for (PanelModel section : sections) {
                if (position < section.size()) {
                    // The tag is set before the section binds, so it is already in place while
                    // binding.
                    holder.itemView.setTag(section.getBreakPoint(section.getWidthPt()));
                    section.bindViewHolder(holder, position);
                    return;
                }

                position -= section.size();
            }
        }

        /**
         * Return the total count of items in recycler view
         *
         * @return count
         */
        public int getItemCount() {
            int count = 0;

            for (PanelModel section : sections) {
                // Null sections count as zero here.
                if (section != null) {
                    count += section.size();
                }
            }

            return count;
        }

        /**
         * <p>Return an enum of the bindable type based on the position passed in. We do this to
         * allow us to access a {@link BindHelper.BindableType#values()} to assign it to an index.</p>
         * <p>This object will be checked in {@link BindHelper#createViewHolder}
         * to determine which layout type to return.</p>
         *
         * @param position - position of the section to render
         * @return a {@link BindHelper.BindableType#values()} identified by the passed in position
         */
        public BindHelper.BindableType getItemViewTypeForPosition(int position) {
            for (PanelModel section : sections) {
                if (position < section.size()) {
                    return section.getItemViewTypeForPosition(position);
                }

                position -= section.size();
            }

            ZuLog.e(TAG, "returning null for getItemViewTypeForPosition - position: " + position);
            // getItemViewType turns this null into EMPTY_TILE.
            return null;
        }

        public @Nullable
        PanelModel getSectionForPosition(int position) {
            for (PanelModel section : sections) {
                if (position < section.size()) {
                    // The section is asked with the position relative to its own start.
                    return section.getSectionModelForPosition(position);
                }

                position -= section.size();
            }

            return null;
        }

        /**
         * This method goes through the entire Data Provider and returns the index of the requested protocolUri
         * We should try to avoid going through this loop as often as possible. Use sparingly.
         */
        public int getPositionByProtocolUri(Uri protocolUri) {
            int offset = 0;
            int scratchPosition;

            for (PanelModel section : sections) {
                // Each section is passed the position of its first item. Its non-negative result
                // is returned as is, and -1 means no match.
                scratchPosition = section.getPositionByProtocolUri(protocolUri, offset);

                if (scratchPosition > -1) {
                    return scratchPosition;
                }

                offset += section.size();
            }

            return -1;
        }
    }
}
