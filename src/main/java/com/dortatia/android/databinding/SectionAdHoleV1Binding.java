package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.AdHoleV1View;

/**
 * A view binding for the section_ad_hole_v1.xml layout file.
 *
 * <p>It contains all of the views in that layout file and bindings to call
 * on the root {@link View} object.
 *
 * <p>To get an instance of the binding, use one of the inflate(...) methods. The returned
 * binding will contain your whole layout hierarchy.
 */
public final class SectionAdHoleV1Binding implements ViewBinding {
  @NonNull
  private final AdHoleV1View rootView;

  /**
   * This is the same view as rootView, because bind passes the root for both fields.
   */
  @NonNull
  public final AdHoleV1View adHoleParent;

  private SectionAdHoleV1Binding(@NonNull AdHoleV1View rootView,
      @NonNull AdHoleV1View adHoleParent) {
    this.rootView = rootView;
    this.adHoleParent = adHoleParent;
  }

  @Override
  @NonNull
  public AdHoleV1View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this view binding. The given {@code inflater} is used to instantiate
   * {@link #getRoot() the root view}.
   *
   * <p>This does not add the inflated view to a parent or call
   * {@link ViewGroup#addView(View)}. The caller is responsible for attaching the inflated view
   * to the view hierarchy.
   */
  @NonNull
  public static SectionAdHoleV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this view binding. The given {@code inflater} is used to instantiate
   * {@link #getRoot() the root view}.
   *
   * <p>If {@code attachToParent == true} and {@code parent != null}, the inflated view will be
   * added to the {@code parent} by calling {@link ViewGroup#addView(View)}.
   * @see LayoutInflater#inflate(int, ViewGroup, boolean)
   */
  @NonNull
  public static SectionAdHoleV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params.
    View root = inflater.inflate(R.layout.section_ad_hole_v1, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view to this binding. This does not inflate a new view.
   */
  @NonNull
  public static SectionAdHoleV1Binding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child lookups, so nothing can be reported as missing. A root of any type other
    // than AdHoleV1View throws ClassCastException here.
    return new SectionAdHoleV1Binding((AdHoleV1View) rootView, (AdHoleV1View) rootView);
  }
}
