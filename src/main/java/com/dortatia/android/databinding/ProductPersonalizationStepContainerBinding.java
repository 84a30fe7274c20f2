/*
 * Binds the product_personalization_step_container layout. Its ConstraintLayout root holds top and
 * bottom line images, a step descriptor icon, a step icon text, a progress HtmlTextView and a
 * LinearLayout for steps. inflate produces the view tree and bind resolves each child by id in a
 * fixed order. bind stops at the first child that is absent and reports it by resource name. The
 * root also serves as constraintLayout2, so that field and getRoot return the same object.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ProductPersonalizationStepContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomLine;

  /**
   * Same instance as rootView; bind takes it from the root instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView stepDescriptorIcon;

  /**
   * An AppCompatTextView here, whereas the header binding reads R.id.stepIcon as an ImageView.
   * Each binding looks the id up only inside its own tree, so the two types do not clash.
   */
  @NonNull
  public final AppCompatTextView stepIcon;

  @NonNull
  public final HtmlTextView stepProgressTextView;

  @NonNull
  public final LinearLayout stepsContainer;

  @NonNull
  public final ImageView topLine;

  private ProductPersonalizationStepContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomLine, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView stepDescriptorIcon, @NonNull AppCompatTextView stepIcon,
      @NonNull HtmlTextView stepProgressTextView, @NonNull LinearLayout stepsContainer,
      @NonNull ImageView topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.constraintLayout2 = constraintLayout2;
    this.stepDescriptorIcon = stepDescriptorIcon;
    this.stepIcon = stepIcon;
    this.stepProgressTextView = stepProgressTextView;
    this.stepsContainer = stepsContainer;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPersonalizationStepContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPersonalizationStepContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned. The parent is used only for
    // layout parameters until the manual addView.
    View root = inflater.inflate(R.layout.product_personalization_step_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPersonalizationStepContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_line;
      // Only the root's descendants are searched; a missing bottom_line breaks out before any
      // other child is tried.
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because findChildViewById does not match the
      // root. The cast assumes the layout root is a ConstraintLayout.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

      // Breaks follow declaration order. If both this view and top_line are missing, only
      // stepDescriptorIcon is reported.
      id = R.id.stepDescriptorIcon;
      ImageView stepDescriptorIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepDescriptorIcon == null) {
        break missingId;
      }

      id = R.id.stepIcon;
      AppCompatTextView stepIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepIcon == null) {
        break missingId;
      }

      id = R.id.stepProgressTextView;
      HtmlTextView stepProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepProgressTextView == null) {
        break missingId;
      }

      id = R.id.stepsContainer;
      LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.top_line;
      ImageView topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as constraintLayout2. All six looked-up children
      // are non-null here.
      return new ProductPersonalizationStepContainerBinding((ConstraintLayout) rootView, bottomLine,
          constraintLayout2, stepDescriptorIcon, stepIcon, stepProgressTextView, stepsContainer,
          topLine);
    }
    // id still holds the id that failed, which is turned into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
