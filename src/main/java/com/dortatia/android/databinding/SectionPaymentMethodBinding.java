/*
 * Binds the section_payment_method layout, which exposes no named children, so the binding holds
 * only its root view. inflate builds the layout and optionally attaches it, and bind just checks
 * the root for null and wraps it.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class SectionPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SectionPaymentMethodBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens on the next line when requested.
    View root = inflater.inflate(R.layout.section_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionPaymentMethodBinding bind(@NonNull View rootView) {
    // A null root is rejected at run time, whatever the @NonNull annotation says, with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SectionPaymentMethodBinding(rootView);
  }
}
