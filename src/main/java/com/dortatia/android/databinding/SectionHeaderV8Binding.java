/*
 * Binds the section_header_v8 layout, whose root is a HeaderV8View, to typed fields: inflate
 * builds the tree and passes it to bind, which requires a subtitle child and a title child and
 * stores them with the root. sectionHeaderV8Container and getRoot return the same object. bind
 * checks the subtitle before the title, and the first missing child ends bind with a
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
import com.dortatia.android.sections.view.HeaderV8View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionHeaderV8Binding implements ViewBinding {
  @NonNull
  private final HeaderV8View rootView;

  /**
   * Same object as rootView, exposed publicly under the container name.
   */
  @NonNull
  public final HeaderV8View sectionHeaderV8Container;

  @NonNull
  public final HtmlTextView sectionHeaderV8SubtitleView;

  @NonNull
  public final HtmlTextView sectionHeaderV8TitleView;

  private SectionHeaderV8Binding(@NonNull HeaderV8View rootView,
      @NonNull HeaderV8View sectionHeaderV8Container,
      @NonNull HtmlTextView sectionHeaderV8SubtitleView,
      @NonNull HtmlTextView sectionHeaderV8TitleView) {
    this.rootView = rootView;
    this.sectionHeaderV8Container = sectionHeaderV8Container;
    this.sectionHeaderV8SubtitleView = sectionHeaderV8SubtitleView;
    this.sectionHeaderV8TitleView = sectionHeaderV8TitleView;
  }

  @Override
  @NonNull
  public HeaderV8View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderV8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderV8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.section_header_v8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderV8Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is itself the section header container
      HeaderV8View sectionHeaderV8Container = (HeaderV8View) rootView;

      // id is set before each lookup so the throw below can name whichever view was not found.
      id = R.id.section_header_v8_subtitle_view;
      HtmlTextView sectionHeaderV8SubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderV8SubtitleView == null) {
        break missingId;
      }

      id = R.id.section_header_v8_title_view;
      HtmlTextView sectionHeaderV8TitleView = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderV8TitleView == null) {
        break missingId;
      }

      return new SectionHeaderV8Binding((HeaderV8View) rootView, sectionHeaderV8Container,
          sectionHeaderV8SubtitleView, sectionHeaderV8TitleView);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message shows a readable
    // name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
