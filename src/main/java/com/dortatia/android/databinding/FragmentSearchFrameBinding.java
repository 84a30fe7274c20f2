/*
 * Gives typed access to the fragment_search_frame layout, whose only bound view is its root, a
 * SearchFrameV1View. Callers either inflate the layout through an inflate overload, which ends in
 * bind, or pass an already inflated root to bind; getRoot then returns that same view.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.SearchFrameV1View;

public final class FragmentSearchFrameBinding implements ViewBinding {
  @NonNull
  private final SearchFrameV1View rootView;

  @NonNull
  public final SearchFrameV1View sectionSearchFrameV1;

  private FragmentSearchFrameBinding(@NonNull SearchFrameV1View rootView,
      @NonNull SearchFrameV1View sectionSearchFrameV1) {
    this.rootView = rootView;
    this.sectionSearchFrameV1 = sectionSearchFrameV1;
  }

  @Override
  @NonNull
  public SearchFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root take layout params from
    // parent, while the call still returns the layout's own root for bind. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_search_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFrameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this one object, so a root of any other type fails here with
    // ClassCastException.
    SearchFrameV1View sectionSearchFrameV1 = (SearchFrameV1View) rootView;

    return new FragmentSearchFrameBinding((SearchFrameV1View) rootView, sectionSearchFrameV1);
  }
}
