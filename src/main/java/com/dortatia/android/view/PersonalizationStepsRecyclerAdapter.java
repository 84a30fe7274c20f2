/*
 * Drives a vertical stepper of personalization steps in which only the step at mExpandedPosition,
 * first 0, is expanded. Each row shows a numbered icon, connector lines hidden at the first and
 * last row, and a container holding one card chosen by whether the step carries an image picker,
 * text, dropdown or review. selectStep moves the expansion by sending payload false to the old row
 * and true to the new one, which the payload overload routes to updateExpansion instead of a full
 * bind, and then reports the new position through the section context. Expanding a step marks it
 * viewed, which decides later whether its icon shows a green check, a red alert or its number.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ProductPersonalizationHelper;
import com.dortatia.android.util.UriHelper;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PersonalizationStepsRecyclerAdapter extends RecyclerView.Adapter<PersonalizationStepsRecyclerAdapter.ViewHolder> {
  private static final String TAG = PersonalizationStepsRecyclerAdapter.class.getSimpleName();
  List<ProductPersonalizationV1Model.PersonalizationStep> mPersonalizationSteps;
  /**
   * setCurrentPosition changes this without notifying, while selectStep also refreshes both rows.
   */
  private int mExpandedPosition = 0;
  Context mContext;
  SectionsHelper.SectionContext mSectionContext;

  public PersonalizationStepsRecyclerAdapter(Context context, List<ProductPersonalizationV1Model.PersonalizationStep> personalizationSteps, SectionsHelper.SectionContext sectionContext) {
    mContext = context;
    mPersonalizationSteps = personalizationSteps;
    mSectionContext = sectionContext;
  }

  @Override
  public PersonalizationStepsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(
        R.layout.product_personalization_step_container, parent, false);

    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // With three steps, position 0 binds with isFirstStep true and position 2 with isLastStep
    // true; a single step gets both, so both connector lines are hidden.
    holder.bindView(mPersonalizationSteps.get(position), mExpandedPosition == position, position == 0, position == mPersonalizationSteps.size() - 1);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
    // No payloads means a full bind; otherwise only the expansion state is updated.
    if (payloads == null || payloads.size() <= 0) {
      onBindViewHolder(holder, position);
    } else {
      // Only the last payload counts, so if a row received true and then false before being
      // rebound it ends collapsed.
      holder.updateExpansion(mPersonalizationSteps.get(position), (Boolean) payloads.get(payloads.size() - 1));
    }
  }

  @Override
  public int getItemCount() {
    return mPersonalizationSteps.size();
  }

  /**
   * An inner class so it can reach the adapter's context, section context and selectStep; the
   * cards receive it as their OnFragmentInteractionListener.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, OnFragmentInteractionListener {
    private LinearLayout stepContainer;
    private HtmlTextView stepProgressTextView;
    private ImageView stepDescriptorIcon;
    private TextView stepIcon;
    private ImageView topLine;
    private ImageView bottomLine;

    public ViewHolder(View v) {
      super(v);
      stepProgressTextView = ((HtmlTextView) v.findViewById(R.id.stepProgressTextView));
      stepIcon = ((TextView) v.findViewById(R.id.stepIcon));
      stepContainer = ((LinearLayout) v.findViewById(R.id.stepsContainer));
      stepDescriptorIcon = ((ImageView) v.findViewById(R.id.stepDescriptorIcon));
      topLine = v.findViewById(R.id.top_line);
      bottomLine = v.findViewById(R.id.bottom_line);

      // The icon, title, descriptor icon and whole row all route to onClick, which expands this
      // row.
      stepIcon.setOnClickListener(this);
      stepProgressTextView.setOnClickListener(this);
      stepDescriptorIcon.setOnClickListener(this);
      v.setOnClickListener(this);
    }

    public void bindView(ProductPersonalizationV1Model.PersonalizationStep personalizationStep, boolean isExpanded, boolean isFirstStep, boolean isLastStep) {
      try {
        String sequence = ProductPersonalizationHelper.getSpannedProgressStep(personalizationStep.getTitle());
        stepProgressTextView.setHtmlFromString(sequence);
        stepDescriptorIcon.setImageResource(ProductPersonalizationHelper.getIconResourceForStep(personalizationStep));

        // Steps are numbered from one by adapter position.
        stepIcon.setText(String.valueOf(getAdapterPosition() + 1));
        topLine.setVisibility(isFirstStep ? View.GONE : View.VISIBLE);
        bottomLine.setVisibility(isLastStep ? View.GONE : View.VISIBLE);

        // Checked in this order, so a step with an image picker gets that card even if other
        // fields are also set.
        if (personalizationStep.imagePicker != null) {
          PersonalizeImageSelectCard layout = (PersonalizeImageSelectCard) getOrInflateStepView(PersonalizeImageSelectCard.TAG, R.layout.image_select);
          // indexOf uses equals and returns the first match, so equal steps share an index.
          layout.setData(personalizationStep.imagePicker, mSectionContext, ViewHolder.this, true, null, mPersonalizationSteps.indexOf(personalizationStep));
        } else if (personalizationStep.text != null) {
          PersonalizeTextCard layout = (PersonalizeTextCard) getOrInflateStepView(PersonalizeTextCard.TAG, R.layout.clear_edit_text);
          layout.setData(personalizationStep.text, mSectionContext, ViewHolder.this, true, null);
        } else if (personalizationStep.dropdown != null) {
          PersonalizeOptionCard layout = (PersonalizeOptionCard) getOrInflateStepView(PersonalizeOptionCard.TAG, R.layout.personalized_option_card);
          layout.setData(personalizationStep.dropdown, ViewHolder.this, true, null, mSectionContext);
        } else if (personalizationStep.review != null) {
          PersonalizeReviewCard layout = (PersonalizeReviewCard) getOrInflateStepView(PersonalizeReviewCard.TAG, R.layout.add_to_basket_card);
          layout.setData(personalizationStep.review, mSectionContext, false);
        }

        updateExpansion(personalizationStep, isExpanded);

      } catch (HandledException t) {
        // nothing to do, already handled
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
    }

    public void updateExpansion(ProductPersonalizationV1Model.PersonalizationStep personalizationStep, boolean isExpanded) {
      try {
        if (personalizationStep.isValid() && personalizationStep.isViewed && personalizationStep.review == null) {
          stepIcon.setBackgroundResource(R.drawable.green_checkmark);
          stepIcon.setText("");

        } else if (personalizationStep.isDefaultImagePicker(personalizationStep)
            || (personalizationStep.isViewed && personalizationStep.review == null)) {
          stepIcon.setBackgroundResource(R.drawable.alert_red);
          stepIcon.setText("");

        } else {
          stepIcon.setText(String.valueOf(getAdapterPosition() + 1));
          stepIcon.setBackgroundResource(R.drawable.personalization_stepper_step_circle_not_viewed);
        }

        // Overrides the branches above: steps not yet viewed and review steps always end with
        // their number on the plain step circle, so the check and the alert only appear on viewed
        // steps that are not reviews.
        if (!personalizationStep.isViewed || personalizationStep.review != null) {
          stepIcon.setText(String.valueOf(getAdapterPosition() + 1));
          stepIcon.setBackgroundResource(R.drawable.personalization_stepper_step_circle);
        }

        if (isExpanded) {
          //set the viewed property of the step to true
          personalizationStep.isViewed = true;
          Animation slideIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_child_top);
          AnimationUtils.makeInChildBottomAnimation(mContext);

          stepContainer.setVisibility(View.VISIBLE);
          // The slide-in plays each time a row is bound or updated as expanded.
          stepContainer.startAnimation(slideIn);
        } else {
          stepContainer.setVisibility(View.GONE);
        }
      } catch (HandledException t) {
        // nothing to do, already handled
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
    }

    @Override
    public void onClick(View v) {
      try {
        int adjustVal = 0;
        if (v.getId() == R.id.continue_button) {
          adjustVal = 1;
        }
        // A tap from continue_button advances to the next row, for example from row 2 to
        // selectStep(3); any other view selects this row itself.
        selectStep(getAdapterPosition() + adjustVal);
      } catch (HandledException t) {
        // nothing to do, already handled
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
      // Ignores the given uri and reports this row's current adapter position instead.
      mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductPersonalizationStepForPositionUri(getAdapterPosition()), SectionsHelper.NO_POSITION);
    }

    /**
     * Hides every child, then shows the one tagged for this card type or inflates, tags and adds a
     * new one, so each card type is inflated at most once per holder and cards left over from a
     * recycled row stay hidden.
     */
    private View getOrInflateStepView(String tag, int layoutId) {
      View layout = null;
      for (int i = 0; i < stepContainer.getChildCount(); i++) {
        View childView = stepContainer.getChildAt(i);
        childView.setVisibility(View.GONE);
        if (childView.getTag().equals(tag)) {
          layout = childView;
        }
      }
      if (layout != null) {
        layout.setVisibility(View.VISIBLE);
      } else {
        layout = LayoutInflater.from(mContext).inflate(layoutId, stepContainer, false);
        layout.setTag(tag);
        stepContainer.addView(layout);
      }
      return layout;
    }
  }

  public void updateSteps(List<ProductPersonalizationV1Model.PersonalizationStep> personalizationSteps, SectionsHelper.SectionContext sectionContext) {
    mSectionContext = sectionContext;
    // Replaces the steps and rebinds all rows; the expanded position is kept.
    mPersonalizationSteps = personalizationSteps;
    notifyDataSetChanged();
  }

  public void selectStep(int position) {
    int oldPosition = mExpandedPosition;
    if (position == oldPosition) {
      // Selecting the already expanded step does nothing and does not report to the section
      // context.
      return;
    }
    // Collapses the old row through the payload path, then expands the new one.
    notifyItemChanged(oldPosition, false);
    mExpandedPosition = position;
    notifyItemChanged(mExpandedPosition, true);
    // Reports the newly selected position to the section context.
    mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductPersonalizationStepForPositionUri(position), SectionsHelper.NO_POSITION);
  }

  public int getCurrentPosition() {
    return mExpandedPosition;
  }

  public void setCurrentPosition(int position) {
    mExpandedPosition = position;
  }
}
