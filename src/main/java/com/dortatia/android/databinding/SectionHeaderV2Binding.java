/*
 * Binds the section_header_v2 layout, whose root is a LinearLayout, to its arrow icon and title
 * text, and also exposes the root as sectionHeaderContainer. Inflation ends in bind, which checks
 * arrow_icon and then section_header_title, and throws naming whichever is missing first.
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

public final class SectionHeaderV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Assigned from the root itself in bind, so it is the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout sectionHeaderContainer;

  @NonNull
  public final HtmlTextView sectionHeaderTitle;

  private SectionHeaderV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull LinearLayout sectionHeaderContainer, @NonNull HtmlTextView sectionHeaderTitle) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.sectionHeaderContainer = sectionHeaderContainer;
    this.sectionHeaderTitle = sectionHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned; a true attachToParent then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.section_header_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderV2Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after
      // arrow_icon has been found.
      LinearLayout sectionHeaderContainer = (LinearLayout) rootView;

      id = R.id.section_header_title;
      HtmlTextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTitle == null) {
        break missingId;
      }

      return new SectionHeaderV2Binding((LinearLayout) rootView, arrowIcon, sectionHeaderContainer,
          sectionHeaderTitle);
    }
    // getResourceName turns the failing id into package:id/entry form, e.g. a name ending
    // ":id/section_header_title" when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
