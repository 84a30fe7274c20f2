/*
 * Binds the section_one_col_frame_v1 layout, rooted at a OneColumnFrameV1View, to a header
 * FrameLayout and a SectionsRecyclerViewImpl for the main content. It can be inflated directly,
 * and the order actions and order confirmation bindings also call bind on an included copy of this
 * layout. Its checks therefore run for those layouts too.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.OneColumnFrameV1View;
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;

/**
 * Binding for {@link com.dortatia.android.sections.view.OneColumnFrameV1View}.
 */
public final class SectionOneColFrameV1Binding implements ViewBinding {

  /**
   * Root view of this binding, returned by {@link #getRoot()}.
   */
  @NonNull
  private final OneColumnFrameV1View rootView;

  /**
   * View element with id <b>header_container</b>.
   */
  @NonNull
  public final FrameLayout headerContainer;

  /**
   * View element with id <b>main_content</b>.
   */
  @NonNull
  public final SectionsRecyclerViewImpl mainContent;

  /**
   * View element with id <b>sectionOneColFrameV1</b>.
   */
  @NonNull
  public final OneColumnFrameV1View sectionOneColFrameV1;

  private SectionOneColFrameV1Binding(@NonNull OneColumnFrameV1View rootView,
      @NonNull FrameLayout headerContainer, @NonNull SectionsRecyclerViewImpl mainContent,
      @NonNull OneColumnFrameV1View sectionOneColFrameV1) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.mainContent = mainContent;
    this.sectionOneColFrameV1 = sectionOneColFrameV1;
  }

  @Override
  @NonNull
  public OneColumnFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOneColFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOneColFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the branch below adds it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.section_one_col_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOneColFrameV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // There are two lookups, header first: if both header_container and main_content are absent,
    // the exception names header_container.
    missingId: {
      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      SectionsRecyclerViewImpl mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The sectionOneColFrameV1 id is on the root itself, so the root is cast instead of searched
      // for, and this field and getRoot return the same view. When this is bound through another
      // layout's include, the included view must be a OneColumnFrameV1View or this cast throws
      // ClassCastException.
      OneColumnFrameV1View sectionOneColFrameV1 = (OneColumnFrameV1View) rootView;

      return new SectionOneColFrameV1Binding((OneColumnFrameV1View) rootView, headerContainer, mainContent, sectionOneColFrameV1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
