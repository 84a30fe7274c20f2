/*
 * Binds the section_event_horizontal_storyboard_v1 layout, whose root is an
 * EventHorizontalStoryboardV1View with a single RecyclerView child. Both inflate variants end in
 * bind, which casts the root first and then requires the section_recycler child. A missing
 * recycler produces an exception that carries its resource name.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.EventHorizontalStoryboardV1View;

public final class SectionEventHorizontalStoryboardV1Binding implements ViewBinding {
  @NonNull
  private final EventHorizontalStoryboardV1View rootView;

  /**
   * Holds the same object as rootView, because both come from casting the view passed to bind.
   */
  @NonNull
  public final EventHorizontalStoryboardV1View eventHorizontalStoryboardV1;

  @NonNull
  public final RecyclerView sectionRecycler;

  private SectionEventHorizontalStoryboardV1Binding(
      @NonNull EventHorizontalStoryboardV1View rootView,
      @NonNull EventHorizontalStoryboardV1View eventHorizontalStoryboardV1,
      @NonNull RecyclerView sectionRecycler) {
    this.rootView = rootView;
    this.eventHorizontalStoryboardV1 = eventHorizontalStoryboardV1;
    this.sectionRecycler = sectionRecycler;
  }

  @Override
  @NonNull
  public EventHorizontalStoryboardV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEventHorizontalStoryboardV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionEventHorizontalStoryboardV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, then adding the view by hand, keeps parent's layout
    // params. A true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.section_event_horizontal_storyboard_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast happens before the labeled block, so a wrong root type fails with ClassCastException
   * before the recycler is looked up. After that, only section_recycler can cause the missing-view
   * exception.
   */
  @NonNull
  public static SectionEventHorizontalStoryboardV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    EventHorizontalStoryboardV1View eventHorizontalStoryboardV1 = (EventHorizontalStoryboardV1View) rootView;

    int id;
    missingId: {
      id = R.id.section_recycler;
      RecyclerView sectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecycler == null) {
        break missingId;
      }

      // The root is cast a second time here. Both constructor arguments refer to the already cast
      // root object.
      return new SectionEventHorizontalStoryboardV1Binding((EventHorizontalStoryboardV1View) rootView, eventHorizontalStoryboardV1, sectionRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
