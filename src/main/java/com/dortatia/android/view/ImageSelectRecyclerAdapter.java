/*
 * A RecyclerView adapter that shows the image choices for one personalization step, each in an
 * inflated PersonalizedImageSelect item. setData stores the step, the list and the section
 * context, then refreshes all rows. Each holder passes its choice, the step number and its adapter
 * position to the item view.
 */
package com.dortatia.android.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import java.util.List;

public class ImageSelectRecyclerAdapter extends RecyclerView.Adapter<ImageSelectRecyclerAdapter.ViewHolder> {
    private int mStep;
    /**
     * The list is held by reference. getItemCount reads its size, so setData must run before the
     * RecyclerView queries the adapter.
     */
    private List<ProductPersonalizationV1Model.PersonalizationStep.ImagePicker.ImageChoice> mItems;
    /**
     * Read when each holder is created, so holders made before a later setData keep the earlier
     * context.
     */
    private SectionsHelper.SectionContext mSectionContext;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private PersonalizedImageSelect mImageSelect;

        public ViewHolder(View itemView) {
            super(itemView);

            // The cast requires the item layout's root to be a PersonalizedImageSelect.
            mImageSelect = (PersonalizedImageSelect) itemView;
            mImageSelect.setSectionContext(mSectionContext);
        }

        public void onBind(final ProductPersonalizationV1Model.PersonalizationStep.ImagePicker.ImageChoice item) {
            try {
                // The position passed on is the holder's adapter position at bind time, alongside
                // the shared step number.
                mImageSelect.setData(item, mStep, getAdapterPosition());
            } catch (HandledException ree) {
                // already dealt with it.  Fail silently
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the main activity rather than the parent's context. attachToRoot is false
        // so the RecyclerView attaches the row itself.
        View contentView = LayoutInflater.from(ActivityHelper.I.getMainActivity())
                .inflate(R.layout.personalized_image_select, parent, false);

        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ProductPersonalizationV1Model.PersonalizationStep.ImagePicker.ImageChoice item = mItems.get(position);
        holder.onBind(item);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setData(int step, List<ProductPersonalizationV1Model.PersonalizationStep.ImagePicker.ImageChoice> data, SectionsHelper.SectionContext sectionContext) {
        mStep = step;
        mItems = data;
        mSectionContext = sectionContext;
        // All rows are rebound, since the whole list may have changed.
        notifyDataSetChanged();
    }
}
