/*
 * Binds give_amount_button, a layout whose only bound view is its own ZuButton root. bind does no
 * child lookup; it casts the root and stores it twice, as rootView and as amountButton.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

public final class GiveAmountButtonBinding implements ViewBinding {
  @NonNull
  private final ZuButton rootView;

  /**
   * Same object as rootView, not a child view.
   */
  @NonNull
  public final ZuButton amountButton;

  private GiveAmountButtonBinding(@NonNull ZuButton rootView, @NonNull ZuButton amountButton) {
    this.rootView = rootView;
    this.amountButton = amountButton;
  }

  @Override
  @NonNull
  public ZuButton getRoot() {
    return rootView;
  }

  @NonNull
  public static GiveAmountButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiveAmountButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.give_amount_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiveAmountButtonBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass the cast
    // silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ZuButton fails here with ClassCastException.
    ZuButton amountButton = (ZuButton) rootView;

    return new GiveAmountButtonBinding((ZuButton) rootView, amountButton);
  }
}
