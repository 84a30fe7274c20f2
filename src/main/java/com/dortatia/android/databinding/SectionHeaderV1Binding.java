/*
 * Binds the section_header_v1 layout, whose root is a LinearLayout, to its title and description
 * text, an arrow icon and a link icon, and also exposes the root as sectionHeaderContainer. Both
 * inflate overloads pass the inflated root to bind, which resolves each child once, in a fixed
 * order, and throws naming the first id it cannot find.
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

public final class SectionHeaderV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Not a child lookup: bind assigns the root LinearLayout here, so this and getRoot() are the
   * same view.
   */
  @NonNull
  public final LinearLayout sectionHeaderContainer;

  @NonNull
  public final HtmlTextView sectionHeaderDescription;

  @NonNull
  public final ImageView sectionHeaderLinkIcon;

  @NonNull
  public final HtmlTextView sectionHeaderTitle;

  /**
   * Private, reached only from bind after every lookup has succeeded.
   */
  private SectionHeaderV1Binding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull LinearLayout sectionHeaderContainer,
      @NonNull HtmlTextView sectionHeaderDescription, @NonNull ImageView sectionHeaderLinkIcon,
      @NonNull HtmlTextView sectionHeaderTitle) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.sectionHeaderContainer = sectionHeaderContainer;
    this.sectionHeaderDescription = sectionHeaderDescription;
    this.sectionHeaderLinkIcon = sectionHeaderLinkIcon;
    this.sectionHeaderTitle = sectionHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand below keeps the layout root as the value passed to bind, and the parent,
    // when given, only supplies layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.section_header_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderV1Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // arrow_icon is checked first, so if it and section_header_title are both missing, the message
    // names arrow_icon.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The cast runs after arrow_icon is found and before the other lookups; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout sectionHeaderContainer = (LinearLayout) rootView;

      id = R.id.section_header_description;
      HtmlTextView sectionHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderDescription == null) {
        break missingId;
      }

      id = R.id.section_header_link_icon;
      ImageView sectionHeaderLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderLinkIcon == null) {
        break missingId;
      }

      id = R.id.section_header_title;
      HtmlTextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTitle == null) {
        break missingId;
      }

      return new SectionHeaderV1Binding((LinearLayout) rootView, arrowIcon, sectionHeaderContainer,
          sectionHeaderDescription, sectionHeaderLinkIcon, sectionHeaderTitle);
    }
    // id holds the last id tried, which is the missing one; e.g. with section_header_link_icon
    // absent, the message ends in ":id/section_header_link_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
