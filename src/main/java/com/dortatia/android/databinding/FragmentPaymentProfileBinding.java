/*
 * Binds the payment profile layout, whose root is an AppStatusView, to a header text view and a
 * RecyclerView. inflate loads R.layout.fragment_payment_profile and passes the tree to bind. bind
 * casts the root, looks up the two children, and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;

public final class FragmentPaymentProfileBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the cast root instead of
   * from a lookup.
   */
  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final AppCompatTextView paymentProfileHeader;

  @NonNull
  public final RecyclerView paymentProfileList;

  private FragmentPaymentProfileBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull AppCompatTextView paymentProfileHeader,
      @NonNull RecyclerView paymentProfileList) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.paymentProfileHeader = paymentProfileHeader;
    this.paymentProfileList = paymentProfileList;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent to get layout parameters but attached separately below;
    // when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_payment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not an AppStatusView fails with a
      // ClassCastException even when both children exist. No id is assigned for it, so it is never
      // the view named in the missing-view error.
      AppStatusView appStatusView = (AppStatusView) rootView;

      id = R.id.payment_profile_header;
      AppCompatTextView paymentProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileHeader == null) {
        break missingId;
      }

      id = R.id.payment_profile_list;
      RecyclerView paymentProfileList = ViewBindings.findChildViewById(rootView, id);
      if (paymentProfileList == null) {
        break missingId;
      }

      return new FragmentPaymentProfileBinding((AppStatusView) rootView, appStatusView,
          paymentProfileHeader, paymentProfileList);
    }
    // id holds whichever lookup came back null. The header is checked first, so if both views are
    // absent the header is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
