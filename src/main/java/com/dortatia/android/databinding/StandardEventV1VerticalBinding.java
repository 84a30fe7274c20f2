/*
 * Binds a layout whose root view is an EventView, exposing that one object both as the root and as
 * eventContainer; no child lookups are made.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.EventView;

public final class StandardEventV1VerticalBinding implements ViewBinding {
  @NonNull
  private final EventView rootView;

  @NonNull
  public final EventView eventContainer;

  private StandardEventV1VerticalBinding(@NonNull EventView rootView,
      @NonNull EventView eventContainer) {
    this.rootView = rootView;
    this.eventContainer = eventContainer;
  }

  @Override
  @NonNull
  public EventView getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardEventV1VerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardEventV1VerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from
    // parent; addView then attaches it when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.standard_event_v1_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardEventV1VerticalBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root gets an exception naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the event container.
    EventView eventContainer = (EventView) rootView;

    // Both fields are the same object; a root that is not an EventView fails with
    // ClassCastException at the cast above.
    return new StandardEventV1VerticalBinding((EventView) rootView, eventContainer);
  }
}
