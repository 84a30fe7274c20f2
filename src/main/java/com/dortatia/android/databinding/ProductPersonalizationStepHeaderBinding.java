/*
 * Binds the product_personalization_step_header layout, a LinearLayout root holding a step icon
 * image and a progress HtmlTextView. inflate builds the tree and calls bind. bind finds both
 * children by id and throws a NullPointerException naming the first id that is missing.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ProductPersonalizationStepHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView stepIcon;

  @NonNull
  public final HtmlTextView stepProgressTextView;

  private ProductPersonalizationStepHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView stepIcon, @NonNull HtmlTextView stepProgressTextView) {
    this.rootView = rootView;
    this.stepIcon = stepIcon;
    this.stepProgressTextView = stepProgressTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPersonalizationStepHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPersonalizationStepHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the header root itself is returned. Attaching is done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.product_personalization_step_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPersonalizationStepHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Read as an ImageView here, unlike the container binding, where the same id is an
      // AppCompatTextView. Each lookup stays inside its own root.
      id = R.id.stepIcon;
      ImageView stepIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepIcon == null) {
        break missingId;
      }

      id = R.id.stepProgressTextView;
      HtmlTextView stepProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepProgressTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new ProductPersonalizationStepHeaderBinding((LinearLayout) rootView, stepIcon,
          stepProgressTextView);
    }
    // If stepIcon is found but stepProgressTextView is not, id is R.id.stepProgressTextView and
    // the message names com.dortatia.android:id/stepProgressTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
