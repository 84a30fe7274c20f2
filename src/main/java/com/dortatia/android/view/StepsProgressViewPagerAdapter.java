/*
 * Supplies a ViewPager with one inflated personalization_tab view per personalization step, in
 * list order. Each tab shows either the step's own icon or, once validation applies, a green
 * checkmark or a red alert. The connector line that would run past the first or last tab is
 * hidden. updateSteps swaps the list and notifies the pager. Because getItemPosition always
 * answers POSITION_NONE, every page is then destroyed and rebuilt from the new list.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dortatia.android.R;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ProductPersonalizationHelper;

import java.util.List;

public class StepsProgressViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<ProductPersonalizationV1Model.PersonalizationStep> mSteps;

    public StepsProgressViewPagerAdapter(Context context, List<ProductPersonalizationV1Model.PersonalizationStep> steps) {
        this.mContext = context;
        this.mSteps = steps;
    }

    @Override
    public View instantiateItem(ViewGroup collection, int position) {
        // If inflating or binding throws, the error is caught below and null is returned as the
        // page key.
        View view = null;

        try {
            ProductPersonalizationV1Model.PersonalizationStep stepModel = mSteps.get(position);

            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.personalization_tab, collection, false);
            view.setTag(position);
            visualizeTab(view, position, stepModel);

            // The view is attached to the pager only after visualizeTab has finished binding it.
            collection.addView(view);
        } catch (HandledException hex) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        try {
            collection.removeView((View) view);
        } catch (HandledException hex) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private void visualizeTab(View view, int tabPosition, ProductPersonalizationV1Model.PersonalizationStep stepModel) {
        TextView iconTv = (TextView) view.findViewById(R.id.tab_icon);

        // A validation mark replaces the step icon, and the label text is cleared whenever a mark
        // is shown.
        if (!shouldShowValidation(stepModel)) {
            iconTv.setBackgroundResource(ProductPersonalizationHelper.getIconResourceForStep(stepModel));
        } else {
            iconTv.setText("");
            if (stepModel.isValid()) {
                iconTv.setBackgroundResource(R.drawable.green_checkmark);
            } else {
                iconTv.setBackgroundResource(R.drawable.alert_red);
            }
        }

        // Because this is an else-if, a list with a single step hides only the left line.
        if (tabPosition == 0) {
            view.findViewById(R.id.left_line).setVisibility(View.GONE);
        } else if (tabPosition == mSteps.size() - 1) {
            view.findViewById(R.id.right_line).setVisibility(View.GONE);
        }
    }

    private boolean shouldShowValidation(ProductPersonalizationV1Model.PersonalizationStep stepModel) {
        // True only when the step has no review and either it is invalid and not a default image
        // picker, or it has been viewed. For example, an unviewed invalid default image picker
        // keeps its own icon, while a viewed valid step gets the checkmark.
        return stepModel.review == null && ((!stepModel.isValid() && !stepModel.isDefaultImagePicker(stepModel)) || stepModel.isViewed);
    }

    @Override
    public int getCount() {
        return this.mSteps.size();
    }

    public void updateSteps(List<ProductPersonalizationV1Model.PersonalizationStep> steps) {
        this.mSteps = steps;
        this.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the views themselves, exactly as instantiateItem returns them.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells ViewPager that every existing page was removed, so after notifyDataSetChanged all
        // tabs are re-inflated and run through visualizeTab again.
        return POSITION_NONE;
    }
}
