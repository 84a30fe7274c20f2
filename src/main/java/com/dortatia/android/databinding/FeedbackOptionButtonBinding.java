/*
 * Wraps the feedback_option_button layout, whose single view is a ZuButton. The same view is
 * exposed both as the root and as feedbackOptionButton. inflate creates the view, optionally adds
 * it to parent, and passes it to bind. bind only null-checks and casts the root, because there are
 * no child lookups.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

public final class FeedbackOptionButtonBinding implements ViewBinding {
  @NonNull
  private final ZuButton rootView;

  /**
   * Same ZuButton instance as rootView, reachable without calling getRoot.
   */
  @NonNull
  public final ZuButton feedbackOptionButton;

  private FeedbackOptionButtonBinding(@NonNull ZuButton rootView,
      @NonNull ZuButton feedbackOptionButton) {
    this.rootView = rootView;
    this.feedbackOptionButton = feedbackOptionButton;
  }

  @Override
  @NonNull
  public ZuButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackOptionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackOptionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout parameters. addView below
    // attaches the view when attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_option_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackOptionButtonBinding bind(@NonNull View rootView) {
    // A null root would pass the casts below unchanged, so it is rejected here with the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ZuButton. The same reference is stored in
    // both fields.
    ZuButton feedbackOptionButton = (ZuButton) rootView;

    return new FeedbackOptionButtonBinding((ZuButton) rootView, feedbackOptionButton);
  }
}
