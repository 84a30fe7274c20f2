/*
 * Gives typed access to the views of the section_event_horizontal_v1 layout. inflate builds the
 * view tree and passes its root to bind, which finds the container and section_recycler children
 * and stores them with the root, throwing if either is absent. rootView and
 * containerFrameBackground hold the same EventHorizontalV1View object.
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
import com.dortatia.android.sections.view.EventHorizontalV1View;
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;

public final class SectionEventHorizontalV1Binding implements ViewBinding {
  @NonNull
  private final EventHorizontalV1View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EventHorizontalV1View containerFrameBackground;

  @NonNull
  public final SectionsRecyclerViewImpl sectionRecycler;

  private SectionEventHorizontalV1Binding(@NonNull EventHorizontalV1View rootView,
      @NonNull LinearLayout container, @NonNull EventHorizontalV1View containerFrameBackground,
      @NonNull SectionsRecyclerViewImpl sectionRecycler) {
    this.rootView = rootView;
    this.container = container;
    this.containerFrameBackground = containerFrameBackground;
    this.sectionRecycler = sectionRecycler;
  }

  @Override
  @NonNull
  public EventHorizontalV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEventHorizontalV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionEventHorizontalV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false yields layout params from that parent
    // without adding the view; attaching then happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.section_event_horizontal_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEventHorizontalV1Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, and the return at its end is the only
    // other exit, so the code after the block runs only when a required view is missing.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup is done for this field because it is the root itself; the cast throws
      // ClassCastException if the layout root is not an EventHorizontalV1View.
      EventHorizontalV1View containerFrameBackground = (EventHorizontalV1View) rootView;

      id = R.id.section_recycler;
      SectionsRecyclerViewImpl sectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecycler == null) {
        break missingId;
      }

      return new SectionEventHorizontalV1Binding((EventHorizontalV1View) rootView, container,
          containerFrameBackground, sectionRecycler);
    }
    // id was assigned just before the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
