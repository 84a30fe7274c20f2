/*
 * Binds the section_event_horizontal_v3 layout, whose root is an EventHorizontalV3View that also
 * fills containerFrameBackground. Unlike the other horizontal section bindings, it adds a
 * RelativeLayout header. inflate builds the tree, and bind resolves container, header_container
 * and section_recycler in that order, throwing NullPointerException naming the first one missing.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.EventHorizontalV3View;
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;

public final class SectionEventHorizontalV3Binding implements ViewBinding {
  @NonNull
  private final EventHorizontalV3View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EventHorizontalV3View containerFrameBackground;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final SectionsRecyclerViewImpl sectionRecycler;

  private SectionEventHorizontalV3Binding(@NonNull EventHorizontalV3View rootView,
      @NonNull LinearLayout container, @NonNull EventHorizontalV3View containerFrameBackground,
      @NonNull RelativeLayout headerContainer, @NonNull SectionsRecyclerViewImpl sectionRecycler) {
    this.rootView = rootView;
    this.container = container;
    this.containerFrameBackground = containerFrameBackground;
    this.headerContainer = headerContainer;
    this.sectionRecycler = sectionRecycler;
  }

  @Override
  @NonNull
  public EventHorizontalV3View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEventHorizontalV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result is a standalone view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionEventHorizontalV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the binding does the attaching itself, which works
    // only when parent is not null.
    View root = inflater.inflate(R.layout.section_event_horizontal_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEventHorizontalV3Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block means a lookup failed; the id assigned just before that lookup is
    // then used to build the error message.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This field is the root, so no lookup is needed; the cast throws ClassCastException for any
      // other root type.
      EventHorizontalV3View containerFrameBackground = (EventHorizontalV3View) rootView;

      // header_container is checked after container, so a layout missing both reports container.
      id = R.id.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.section_recycler;
      SectionsRecyclerViewImpl sectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecycler == null) {
        break missingId;
      }

      return new SectionEventHorizontalV3Binding((EventHorizontalV3View) rootView, container,
          containerFrameBackground, headerContainer, sectionRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
