/*
 * Wraps the share bar layout, whose root is a ShareBarV1View with no children bound by id, so the
 * binding holds only the root.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ShareBarV1View;

public final class SectionShareBarV1Binding implements ViewBinding {
  @NonNull
  private final ShareBarV1View rootView;

  private SectionShareBarV1Binding(@NonNull ShareBarV1View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShareBarV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionShareBarV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionShareBarV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_share_bar_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionShareBarV1Binding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView, even though the parameter
    // is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are made. After the null check, the only failure is a ClassCastException
    // for a root of another type.
    return new SectionShareBarV1Binding((ShareBarV1View) rootView);
  }
}
