/*
 * Binds the clear_edit_text layout, whose root is a PersonalizeTextCard holding a
 * ConstraintLayout, a ZuButton, an HtmlTextView and an embedded layout. bind looks up the four
 * children by id in declaration order. The embedded one is then bound through
 * ValidationTextInputLayoutBinding.bind, so callers reach its inner views through the
 * textInputLayout field rather than a raw View. Any absent child stops the lookup and raises a
 * NullPointerException naming that id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.PersonalizeTextCard;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ClearEditTextBinding implements ViewBinding {
  @NonNull
  private final PersonalizeTextCard rootView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ZuButton continueButton;

  @NonNull
  public final HtmlTextView stepProgressTextview;

  /**
   * Holds the nested binding built from the view found under R.id.text_input_layout, not that view
   * itself.
   */
  @NonNull
  public final ValidationTextInputLayoutBinding textInputLayout;

  private ClearEditTextBinding(@NonNull PersonalizeTextCard rootView,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ZuButton continueButton,
      @NonNull HtmlTextView stepProgressTextview,
      @NonNull ValidationTextInputLayoutBinding textInputLayout) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.continueButton = continueButton;
    this.stepProgressTextview = stepProgressTextview;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public PersonalizeTextCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clear_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearEditTextBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.continue_button;
      ZuButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.step_progress_textview;
      HtmlTextView stepProgressTextview = ViewBindings.findChildViewById(rootView, id);
      if (stepProgressTextview == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      // Looked up as a plain View; only its presence is checked here before it is handed to the
      // nested bind call below.
      View textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }
      // The nested bind runs only after this view is found, so a missing text_input_layout is
      // reported by this class through the missingId path. Anything inside the embedded layout is
      // left to ValidationTextInputLayoutBinding.bind.
      ValidationTextInputLayoutBinding binding_textInputLayout = ValidationTextInputLayoutBinding.bind(textInputLayout);

      // The root is cast to PersonalizeTextCard last, after every child has been found; a root of
      // another type throws ClassCastException.
      return new ClearEditTextBinding((PersonalizeTextCard) rootView, constraintLayout4,
          continueButton, stepProgressTextview, binding_textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
