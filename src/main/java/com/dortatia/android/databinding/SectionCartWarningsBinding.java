/*
 * Binds the section_cart_warnings layout, a LinearLayout root holding one AppCompatTextView, so
 * callers reach that text view as a field. inflate forwards to bind, which throws if the text view
 * is absent.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class SectionCartWarningsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cartWarnings;

  private SectionCartWarningsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cartWarnings) {
    this.rootView = rootView;
    this.cartWarnings = cartWarnings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartWarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartWarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent, when given, only shapes layout params, and the
    // attach below needs it non-null.
    View root = inflater.inflate(R.layout.section_cart_warnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartWarningsBinding bind(@NonNull View rootView) {
    // With one required child, a plain null check leads straight to the error, with no labeled
    // block.
    int id = R.id.cart_warnings;
    AppCompatTextView cartWarnings = ViewBindings.findChildViewById(rootView, id);
    if (cartWarnings == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs after the child check, so a missing cart_warnings is reported before a root of
    // the wrong type would throw ClassCastException.
    LinearLayout rootView1 = (LinearLayout) rootView;
    return new SectionCartWarningsBinding(rootView1, cartWarnings);
  }
}
