/*
 * Binds the section_event_horizontal_v2 layout, a FrameLayout root holding a LinearLayout
 * container and a plain RecyclerView. inflate creates the tree, and bind locates the two children,
 * throwing NullPointerException with the resource name of the first one not found.
 * containerFrameBackground is the root itself, not a separate child.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class SectionEventHorizontalV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout containerFrameBackground;

  @NonNull
  public final RecyclerView sectionRecycler;

  private SectionEventHorizontalV2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout containerFrameBackground,
      @NonNull RecyclerView sectionRecycler) {
    this.rootView = rootView;
    this.container = container;
    this.containerFrameBackground = containerFrameBackground;
    this.sectionRecycler = sectionRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEventHorizontalV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionEventHorizontalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_event_horizontal_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEventHorizontalV2Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order container, then section_recycler; a break skips the return, and
    // id then identifies which lookup came back empty.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; any other root type throws ClassCastException here.
      FrameLayout containerFrameBackground = (FrameLayout) rootView;

      id = R.id.section_recycler;
      RecyclerView sectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecycler == null) {
        break missingId;
      }

      return new SectionEventHorizontalV2Binding((FrameLayout) rootView, container,
          containerFrameBackground, sectionRecycler);
    }
    // Reached only after a break, so getResourceName is given the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
