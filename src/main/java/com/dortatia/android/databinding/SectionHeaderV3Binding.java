/*
 * Binds the section_header_v3 layout to typed fields: inflate builds the view tree from that
 * layout and hands its root to bind, which looks up five required children by ID and stores them
 * with the root in a holder whose fields never change. Callers either inflate new views or call
 * bind on a tree already inflated. Both paths end in bind, so both fail the same way, with a
 * NullPointerException naming the first missing ID.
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
import com.dortatia.android.sections.view.HeaderV3View;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionHeaderV3Binding implements ViewBinding {
  /**
   * Private and typed as HeaderV3View so getRoot can return the subtype; bind casts the root, so a
   * layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  private final HeaderV3View rootView;

  @NonNull
  public final ZuButton filterButton;

  @NonNull
  public final LinearLayout filterButtonContainer;

  @NonNull
  public final HtmlTextView subtitleTextView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final HtmlTextView titleTextView;

  private SectionHeaderV3Binding(@NonNull HeaderV3View rootView, @NonNull ZuButton filterButton,
      @NonNull LinearLayout filterButtonContainer, @NonNull HtmlTextView subtitleTextView,
      @NonNull LinearLayout titleContainer, @NonNull HtmlTextView titleTextView) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.filterButtonContainer = filterButtonContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleContainer = titleContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public HeaderV3View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent while leaving attachment to the next step; when attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.section_header_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderV3Binding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it still names the view that was not
    // found. For example, with filter_button present but filter_button_container absent, the
    // message ends with the resource name of filter_button_container.
    int id;
    missingId: {
      id = R.id.filter_button;
      ZuButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_button_container;
      LinearLayout filterButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      HtmlTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      HtmlTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new SectionHeaderV3Binding((HeaderV3View) rootView, filterButton,
          filterButtonContainer, subtitleTextView, titleContainer, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
