/*
 * Binds the section_two_col_frame_v1 layout, whose root is a TwoColumnFrameV1View holding two
 * FrameLayout containers for main content and sidebar. bind looks up both containers beneath the
 * root and throws on the first one that is missing. The root is also exposed as the public
 * sectionTwoColFrameV1 field, so getRoot and that field return the same object.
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
import com.dortatia.android.sections.view.TwoColumnFrameV1View;

public final class SectionTwoColFrameV1Binding implements ViewBinding {
  @NonNull
  private final TwoColumnFrameV1View rootView;

  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final TwoColumnFrameV1View sectionTwoColFrameV1;

  @NonNull
  public final FrameLayout sidebarContainer;

  private SectionTwoColFrameV1Binding(@NonNull TwoColumnFrameV1View rootView,
      @NonNull FrameLayout mainContentContainer,
      @NonNull TwoColumnFrameV1View sectionTwoColFrameV1, @NonNull FrameLayout sidebarContainer) {
    this.rootView = rootView;
    this.mainContentContainer = mainContentContainer;
    this.sectionTwoColFrameV1 = sectionTwoColFrameV1;
    this.sidebarContainer = sidebarContainer;
  }

  @Override
  @NonNull
  public TwoColumnFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionTwoColFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionTwoColFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view is attached on the following lines if
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.section_two_col_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionTwoColFrameV1Binding bind(@NonNull View rootView) {
    // The first missing child view is reported by its resource name.
    int id;
    // Lookups run main_content_container first, then sidebar_container. If both are absent, only
    // main_content_container is named in the exception.
    missingId: {
      id = R.id.main_content_container;
      FrameLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so id is not changed here and this view can
      // never be reported as missing. A root of another type throws ClassCastException at this
      // cast.
      TwoColumnFrameV1View sectionTwoColFrameV1 = (TwoColumnFrameV1View) rootView;

      id = R.id.sidebar_container;
      FrameLayout sidebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (sidebarContainer == null) {
        break missingId;
      }

      return new SectionTwoColFrameV1Binding((TwoColumnFrameV1View) rootView,
          mainContentContainer, sectionTwoColFrameV1, sidebarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
