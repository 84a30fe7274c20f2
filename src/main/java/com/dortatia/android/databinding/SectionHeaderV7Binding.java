/*
 * Binds the section_header_v7 layout to a holder for its HeaderV7View root and a single required
 * title view; inflate builds the tree and passes it to bind, which throws a NullPointerException
 * naming section_header_v7_title if that child is absent.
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
import com.dortatia.android.sections.view.HeaderV7View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionHeaderV7Binding implements ViewBinding {
  @NonNull
  private final HeaderV7View rootView;

  @NonNull
  public final HtmlTextView sectionHeaderV7Title;

  private SectionHeaderV7Binding(@NonNull HeaderV7View rootView,
      @NonNull HtmlTextView sectionHeaderV7Title) {
    this.rootView = rootView;
    this.sectionHeaderV7Title = sectionHeaderV7Title;
  }

  @Override
  @NonNull
  public HeaderV7View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderV7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderV7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params, while attachment happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.section_header_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderV7Binding bind(@NonNull View rootView) {
    // With only one required view, the labeled block can break from just one place, so id always
    // holds the title's ID when the throw runs.
    int id;
    missingId: {
      id = R.id.section_header_v7_title;
      HtmlTextView sectionHeaderV7Title = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderV7Title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a HeaderV7View.
      return new SectionHeaderV7Binding((HeaderV7View) rootView, sectionHeaderV7Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
