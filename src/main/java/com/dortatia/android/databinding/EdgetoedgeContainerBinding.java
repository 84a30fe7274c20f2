/*
 * Wraps the edge-to-edge container layout, a LinearLayout with no child views bound, so the
 * binding gives typed access to the root only.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class EdgetoedgeContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EdgetoedgeContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdgetoedgeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdgetoedgeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edgetoedge_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdgetoedgeContainerBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so this check is the only guard. Without it the cast below
    // would accept null and the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new EdgetoedgeContainerBinding((LinearLayout) rootView);
  }
}
