/*
 * Wraps the root of the payment_profiles_empty_item layout, which exposes no child views. Both
 * inflate overloads end in bind, which only rejects null and stores the root.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;

public final class PaymentProfilesEmptyItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PaymentProfilesEmptyItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static PaymentProfilesEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProfilesEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root. Attaching is left to the addView
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_profiles_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProfilesEmptyItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PaymentProfilesEmptyItemBinding((View) rootView);
  }
}
