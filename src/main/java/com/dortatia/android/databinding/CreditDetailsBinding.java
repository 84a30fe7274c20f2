/*
 * Wraps the view tree of the credit_details layout, whose root must be a CreditDetailsView, and
 * exposes its two required children as fields. Both inflate methods end in bind, which looks each
 * child up by id under the root and throws if one is absent, so any constructed binding holds
 * non-null views.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.credits.CreditDetailsView;

public final class CreditDetailsBinding implements ViewBinding {
  @NonNull
  private final CreditDetailsView rootView;

  @NonNull
  public final FrameLayout creditDetailsContainer;

  @NonNull
  public final LinearLayout creditDetailsContent;

  private CreditDetailsBinding(@NonNull CreditDetailsView rootView,
      @NonNull FrameLayout creditDetailsContainer, @NonNull LinearLayout creditDetailsContent) {
    this.rootView = rootView;
    this.creditDetailsContainer = creditDetailsContainer;
    this.creditDetailsContent = creditDetailsContent;
  }

  @Override
  @NonNull
  public CreditDetailsView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only supplies layout params; attaching is done
    // by addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.credit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break reports the first missing view: a found container
    // with absent content names creditDetailsContent.
    missingId: {
      id = R.id.creditDetailsContainer;
      FrameLayout creditDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditDetailsContainer == null) {
        break missingId;
      }

      id = R.id.creditDetailsContent;
      LinearLayout creditDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (creditDetailsContent == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a CreditDetailsView; any other root type throws
      // ClassCastException.
      return new CreditDetailsBinding((CreditDetailsView) rootView, creditDetailsContainer,
          creditDetailsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
