/*
 * Wraps the inflated section_express_checkout_collapsed_icon layout, whose root view is also the
 * only view it exposes. Either inflate overload builds the tree and passes it to bind. bind checks
 * for null and casts, with no child lookups. Callers may also call bind directly on a view they
 * inflated elsewhere.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class SectionExpressCheckoutCollapsedIconBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private SectionExpressCheckoutCollapsedIconBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionExpressCheckoutCollapsedIconBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionExpressCheckoutCollapsedIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent turn the root's layout_ XML attributes into
    // layout params without adding the view; any attachment happens separately below.
    View root = inflater.inflate(R.layout.section_express_checkout_collapsed_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionExpressCheckoutCollapsedIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatImageView; any other type throws ClassCastException here.
    return new SectionExpressCheckoutCollapsedIconBinding((AppCompatImageView) rootView);
  }
}
