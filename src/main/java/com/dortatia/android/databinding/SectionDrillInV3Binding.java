/*
 * Binds the section_drill_in_v3 layout, whose root is a DrillInV3View, to typed fields for its
 * image, image group, spacer, right-hand text and title. inflate creates the view tree and hands
 * it to bind. bind resolves the five children by id in a fixed order and builds the binding only
 * when all of them exist. Otherwise it throws with the resource name of the first id that could
 * not be found.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.DrillInV3View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionDrillInV3Binding implements ViewBinding {
  /**
   * Holds the same object as drillInV3, since both come from casting the view given to bind.
   */
  @NonNull
  private final DrillInV3View rootView;

  @NonNull
  public final DrillInV3View drillInV3;

  @NonNull
  public final ImageView drillInV3Image;

  @NonNull
  public final Group drillInV3ImageGroup;

  @NonNull
  public final Space drillInV3ImageSpacer;

  @NonNull
  public final HtmlTextView drillInV3RightSpan;

  @NonNull
  public final HtmlTextView drillInV3Title;

  private SectionDrillInV3Binding(@NonNull DrillInV3View rootView,
      @NonNull DrillInV3View drillInV3, @NonNull ImageView drillInV3Image,
      @NonNull Group drillInV3ImageGroup, @NonNull Space drillInV3ImageSpacer,
      @NonNull HtmlTextView drillInV3RightSpan, @NonNull HtmlTextView drillInV3Title) {
    this.rootView = rootView;
    this.drillInV3 = drillInV3;
    this.drillInV3Image = drillInV3Image;
    this.drillInV3ImageGroup = drillInV3ImageGroup;
    this.drillInV3ImageSpacer = drillInV3ImageSpacer;
    this.drillInV3RightSpan = drillInV3RightSpan;
    this.drillInV3Title = drillInV3Title;
  }

  @Override
  @NonNull
  public DrillInV3View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDrillInV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDrillInV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can compute layout params, and attachToRoot stays
    // false. The view is added to parent only when attachToParent is true, and in that case a null
    // parent causes a NullPointerException.
    View root = inflater.inflate(R.layout.section_drill_in_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDrillInV3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in the order written, so only the first missing view is reported. If both
    // the spacer and the title are absent, the message names drill_in_v3_image_spacer.
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any missing-child check runs.
      DrillInV3View drillInV3 = (DrillInV3View) rootView;

      id = R.id.drill_in_v3_image;
      ImageView drillInV3Image = ViewBindings.findChildViewById(rootView, id);
      if (drillInV3Image == null) {
        break missingId;
      }

      id = R.id.drill_in_v3_image_group;
      // Group and Space are views as well, so findChildViewById finds them by id in the same way
      // as the visible children.
      Group drillInV3ImageGroup = ViewBindings.findChildViewById(rootView, id);
      if (drillInV3ImageGroup == null) {
        break missingId;
      }

      id = R.id.drill_in_v3_image_spacer;
      Space drillInV3ImageSpacer = ViewBindings.findChildViewById(rootView, id);
      if (drillInV3ImageSpacer == null) {
        break missingId;
      }

      id = R.id.drill_in_v3_right_span;
      HtmlTextView drillInV3RightSpan = ViewBindings.findChildViewById(rootView, id);
      if (drillInV3RightSpan == null) {
        break missingId;
      }

      id = R.id.drill_in_v3_title;
      HtmlTextView drillInV3Title = ViewBindings.findChildViewById(rootView, id);
      if (drillInV3Title == null) {
        break missingId;
      }

      return new SectionDrillInV3Binding((DrillInV3View) rootView, drillInV3, drillInV3Image,
          drillInV3ImageGroup, drillInV3ImageSpacer, drillInV3RightSpan, drillInV3Title);
    }
    // getResourceName turns the numeric id left by the failed step into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
