/*
 * Binds the section_header_v6 layout, whose root is a HeaderV6View, to typed fields: inflate
 * builds the tree and passes it to bind, which checks for a description child and a title child
 * and stores them with the root. The root is exposed twice, through getRoot and through
 * sectionHeaderContainer, and both return the same object. A missing child ends bind with a
 * NullPointerException naming its ID.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.HeaderV6View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionHeaderV6Binding implements ViewBinding {
  @NonNull
  private final HeaderV6View rootView;

  /**
   * Refers to the same object as the private rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final HeaderV6View sectionHeaderContainer;

  @NonNull
  public final HtmlTextView sectionHeaderDescription;

  @NonNull
  public final HtmlTextView sectionHeaderTitle;

  private SectionHeaderV6Binding(@NonNull HeaderV6View rootView,
      @NonNull HeaderV6View sectionHeaderContainer,
      @NonNull HtmlTextView sectionHeaderDescription, @NonNull HtmlTextView sectionHeaderTitle) {
    this.rootView = rootView;
    this.sectionHeaderContainer = sectionHeaderContainer;
    this.sectionHeaderDescription = sectionHeaderDescription;
    this.sectionHeaderTitle = sectionHeaderTitle;
  }

  @Override
  @NonNull
  public HeaderV6View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.section_header_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderV6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is itself the section header container
      HeaderV6View sectionHeaderContainer = (HeaderV6View) rootView;

      // Checked before the title, so if both are missing the message names
      // section_header_description.
      id = R.id.section_header_description;
      HtmlTextView sectionHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderDescription == null) {
        break missingId;
      }

      id = R.id.section_header_title;
      HtmlTextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTitle == null) {
        break missingId;
      }

      return new SectionHeaderV6Binding((HeaderV6View) rootView, sectionHeaderContainer,
          sectionHeaderDescription, sectionHeaderTitle);
    }
    // For example, a tree that lacks section_header_title reaches this point with id set to that
    // constant and throws with its resource name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
