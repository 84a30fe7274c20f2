/*
 * Binds the section_filter_type layout, a LinearLayout root with one HtmlTextView title. inflate
 * builds the tree and passes it to bind. bind exposes the root as filterTypeContainer and requires
 * filter_type_title to be present.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionFilterTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterTypeContainer;

  @NonNull
  public final HtmlTextView filterTypeTitle;

  private SectionFilterTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterTypeContainer, @NonNull HtmlTextView filterTypeTitle) {
    this.rootView = rootView;
    this.filterTypeContainer = filterTypeContainer;
    this.filterTypeTitle = filterTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFilterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFilterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params for the root's XML attributes; attachment is left to the
    // explicit addView.
    View root = inflater.inflate(R.layout.section_filter_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFilterTypeBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      // Same object as the root, obtained by cast before the lookup, so a non-LinearLayout root
      // fails with ClassCastException first.
      LinearLayout filterTypeContainer = (LinearLayout) rootView;

      id = R.id.filter_type_title;
      // The only lookup in this bind, so a break can only report filter_type_title.
      HtmlTextView filterTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeTitle == null) {
        break missingId;
      }

      return new SectionFilterTypeBinding((LinearLayout) rootView, filterTypeContainer, filterTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
