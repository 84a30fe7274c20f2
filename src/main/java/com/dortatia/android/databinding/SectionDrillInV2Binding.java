/*
 * Wraps the section_drill_in_v2 layout, whose root is a DrillInV2View, and holds its chevron,
 * image and text views as fields. The inflate methods build the hierarchy and pass it to bind;
 * callers that already have the view can call bind directly. bind looks up each child by id once,
 * so later code reads the fields instead of searching the tree, and it throws as soon as a
 * required view is missing.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.DrillInV2View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionDrillInV2Binding implements ViewBinding {
  /**
   * Holds the same object as drillInV2, because bind casts the same rootView for both; getRoot
   * returns this field.
   */
  @NonNull
  private final DrillInV2View rootView;

  @NonNull
  public final HtmlTextView drillChevron;

  @NonNull
  public final ImageView drillImage;

  @NonNull
  public final DrillInV2View drillInV2;

  @NonNull
  public final HtmlTextView drillText;

  private SectionDrillInV2Binding(@NonNull DrillInV2View rootView,
      @NonNull HtmlTextView drillChevron, @NonNull ImageView drillImage,
      @NonNull DrillInV2View drillInV2, @NonNull HtmlTextView drillText) {
    this.rootView = rootView;
    this.drillChevron = drillChevron;
    this.drillImage = drillImage;
    this.drillInV2 = drillInV2;
    this.drillText = drillText;
  }

  @Override
  @NonNull
  public DrillInV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDrillInV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDrillInV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.section_drill_in_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDrillInV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to the id that failed. For example, a missing
    // drill_image leaves id at R.id.drill_image, and that name goes into the exception message.
    missingId: {
      id = R.id.drill_chevron;
      HtmlTextView drillChevron = ViewBindings.findChildViewById(rootView, id);
      if (drillChevron == null) {
        break missingId;
      }

      id = R.id.drill_image;
      ImageView drillImage = ViewBindings.findChildViewById(rootView, id);
      if (drillImage == null) {
        break missingId;
      }

      // This cast runs only after both earlier lookups succeed, so a missing child is reported
      // before a wrong root type. A root that is not a DrillInV2View throws ClassCastException.
      DrillInV2View drillInV2 = (DrillInV2View) rootView;

      id = R.id.drill_text;
      HtmlTextView drillText = ViewBindings.findChildViewById(rootView, id);
      if (drillText == null) {
        break missingId;
      }

      return new SectionDrillInV2Binding((DrillInV2View) rootView, drillChevron, drillImage,
          drillInV2, drillText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
