/*
 * Turns the personalized option card layout into typed view references. inflate builds the tree
 * and hands its root to bind, which finds the continue button, the option list and the step
 * progress text by id and stores them with the root. bind also works on a tree inflated elsewhere.
 * If any of those children is absent, no binding is returned and a NullPointerException names the
 * missing id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.PersonalizeOptionCard;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class PersonalizedOptionCardBinding implements ViewBinding {
  @NonNull
  private final PersonalizeOptionCard rootView;

  @NonNull
  public final ZuButton continueButton;

  @NonNull
  public final RecyclerView optionRecyclerview;

  @NonNull
  public final HtmlTextView stepProgressTextview;

  private PersonalizedOptionCardBinding(@NonNull PersonalizeOptionCard rootView,
      @NonNull ZuButton continueButton, @NonNull RecyclerView optionRecyclerview,
      @NonNull HtmlTextView stepProgressTextview) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.optionRecyclerview = optionRecyclerview;
    this.stepProgressTextview = stepProgressTextview;
  }

  @Override
  @NonNull
  public PersonalizeOptionCard getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedOptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedOptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for its layout params, with attachment off. The addView below
    // does the attaching instead, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.personalized_option_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedOptionCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in this order, and the first null breaks out with id still naming that view. For
    // example, if the button is found but the list is not, id ends at R.id.option_recyclerview and
    // the text view is never searched.
    missingId: {
      id = R.id.continue_button;
      ZuButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.option_recyclerview;
      RecyclerView optionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (optionRecyclerview == null) {
        break missingId;
      }

      id = R.id.step_progress_textview;
      HtmlTextView stepProgressTextview = ViewBindings.findChildViewById(rootView, id);
      if (stepProgressTextview == null) {
        break missingId;
      }

      // The root must be a PersonalizeOptionCard, or this cast throws ClassCastException.
      return new PersonalizedOptionCardBinding((PersonalizeOptionCard) rootView, continueButton,
          optionRecyclerview, stepProgressTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
