/*
 * Hosts a NonSwipeViewPager whose pages come from a StepsPagerAdapter. onFinishInflate finds the
 * pager by its viewpager id and attaches the adapter, so setData and updateSteps depend on that
 * step having run. setData stores the section context, decides from the steps whether paging is
 * enabled and passes the steps to the adapter, while updateSteps does the same without touching
 * paging. A click on continue_button reports the step after the current page to the section
 * context.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

import java.util.List;

public class PersonalizationViewPager extends LinearLayout implements View.OnClickListener {

  private NonSwipeViewPager stepsViewPager;
  private StepsPagerAdapter stepsViewPagerAdapter;
  SectionsHelper.SectionContext mSectionContext;

  public PersonalizationViewPager(Context context) {
    super(context);
  }

  public PersonalizationViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PersonalizationViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public NonSwipeViewPager getStepsViewPager() {
    return stepsViewPager;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    try {
        stepsViewPager = ((NonSwipeViewPager) findViewById(R.id.viewpager));
        // Keeps up to 100 pages on each side alive, so step pages are not destroyed and rebuilt
        // while moving between steps.
        stepsViewPager.setOffscreenPageLimit(100);
        stepsViewPagerAdapter = new StepsPagerAdapter(getContext(), this);
        stepsViewPager.setAdapter(stepsViewPagerAdapter);
    } catch (HandledException t) {
      // nothing to do, already handled
    } catch (Throwable t) {
      ErrorHelper.log(t);
    }
  }

  public void setData(List<ProductPersonalizationV1Model.PersonalizationStep> personalizationSteps, SectionsHelper.SectionContext sectionContext) {
    mSectionContext = sectionContext;

    // Each pass overwrites the previous setting, so only the last step decides: steps with a
    // default image picker first and a text step last enable paging, the reverse order disables
    // it.
    for (int i = 0; i < personalizationSteps.size(); i++) {
      if (personalizationSteps.get(i).isDefaultImagePicker(personalizationSteps.get(i))) {
        stepsViewPager.setPagingEnabled(false);
      } else {
        stepsViewPager.setPagingEnabled(true);
      }
    }

    stepsViewPagerAdapter.updateSteps(personalizationSteps, sectionContext);
  }

  public void updateSteps(List<ProductPersonalizationV1Model.PersonalizationStep> personalizationSteps, SectionsHelper.SectionContext sectionContext) {
    mSectionContext = sectionContext;
    // Unlike setData, leaves the paging setting as it is.
    stepsViewPagerAdapter.updateSteps(personalizationSteps, sectionContext);
  }

  @Override
  public void onClick(View view) {
    try {
      if (view.getId() == R.id.continue_button) {
        // When page 1 is showing, position 2 is reported.
        mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductPersonalizationStepForPositionUri(stepsViewPager.getCurrentItem() + 1), SectionsHelper.NO_POSITION);
      }
    } catch (HandledException t) {
      // nothing to do, already handled
    } catch (Throwable t) {
      ErrorHelper.log(t);
    }
  }
}
