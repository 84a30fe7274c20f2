/*
 * A ViewPager adapter that shows one card per personalization step. The card type depends on which
 * step field is set, checked in order: imagePicker, text, dropdown, review. Page views are never
 * removed in destroyItem. They stay in the container tagged with their position and are reused.
 * Because getItemPosition reports every page as changed, updateSteps with notifyDataSetChanged
 * makes each page instantiate again and rebind its existing view with the new data.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import java.util.ArrayList;
import java.util.List;

public class StepsPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<ProductPersonalizationV1Model.PersonalizationStep> mSteps;
    private View.OnClickListener mOnClickListener;
    private SectionsHelper.SectionContext mSectionContext;

    public StepsPagerAdapter(Context context, View.OnClickListener onClickListener) {
        super();
        mContext = context;
        mOnClickListener = onClickListener;
        mSteps = new ArrayList<>();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // A step with none of the four fields set, or one whose binding throws, produces a null
        // page.
        View v = null;

        try {
            // Views are looked up by position; a view inflated from another layout than the step's
            // card is replaced by a new one.
            ProductPersonalizationV1Model.PersonalizationStep step = mSteps.get(position);
            if (step.imagePicker != null) {
                v = getOrInflateStepView(container, String.valueOf(position), R.layout.image_select);
                ((PersonalizeImageSelectCard) v).setData(step.imagePicker, mSectionContext, mOnClickListener, false, step.getTitle(), mSteps.indexOf(step));
            } else if (step.text != null) {
                v = getOrInflateStepView(container, String.valueOf(position), R.layout.clear_edit_text);
                ((PersonalizeTextCard) v).setData(step.text, mSectionContext, mOnClickListener, false, step.getTitle());
            } else if (step.dropdown != null) {
                v = getOrInflateStepView(container, String.valueOf(position), R.layout.personalized_option_card);
                ((PersonalizeOptionCard) v).setData(step.dropdown, mOnClickListener, false, step.getTitle(), mSectionContext);
            } else if (step.review != null) {
                v = getOrInflateStepView(container, String.valueOf(position), R.layout.add_to_basket_card);
                ((PersonalizeReviewCard) v).setData(step.review, mSectionContext, true);
            }
        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views stay in the container and are reused by getOrInflateStepView
    }

    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so each is instantiated again after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mSteps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the page key.
        return view == object;
    }

    public void updateSteps(List<ProductPersonalizationV1Model.PersonalizationStep> steps
            , SectionsHelper.SectionContext sectionContext) {
        mSectionContext = sectionContext;
        // The caller's list is stored as given, and getCount reads its size.
        mSteps = steps;
        notifyDataSetChanged();
    }


    /**
     * Finds the child whose tag equals the position string, and the last match wins. The match is
     * reused only if it has a keyed tag for resourceId, which is set when the view is inflated.
     * For example, if position "2" held a text card and now needs a dropdown,
     * getTag(personalized_option_card) is null, so the old view is removed and a new one is
     * inflated.
     */
    private View getOrInflateStepView(ViewGroup viewGroup, String tag, int resourceId) {
        View view = null;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View viewToFind = viewGroup.getChildAt(i);

            // Every child of the container must have a non-null tag.
            if (viewToFind.getTag().equals(tag)) {
                view = viewToFind;
            }
        }

        if (view != null && view.getTag(resourceId) == null) {
            viewGroup.removeView(view);
            view = null;
        }

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(resourceId, viewGroup, false);
            view.setTag(tag);
            // The layout id is used as a tag key to record which layout the view came from.
            view.setTag(resourceId, tag);
            viewGroup.addView(view);
        }
        return view;
    }
}
