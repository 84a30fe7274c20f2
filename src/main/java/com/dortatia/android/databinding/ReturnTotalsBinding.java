/*
 * Binds the return totals layout. Its LinearLayout root contains three AppCompatTextViews, for the
 * estimated credit total, return shipping and store credit amounts. inflate creates the tree and
 * passes it to bind, which resolves the three views in a fixed order and builds the holder only
 * when all are present. No amounts are formatted or computed here. Callers set the text through
 * the exposed fields.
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

public final class ReturnTotalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the three amount views is non-null once construction succeeds, because bind rejects a
   * tree that lacks any of them.
   */
  @NonNull
  public final AppCompatTextView returnAmountEstimatedCreditTotal;

  @NonNull
  public final AppCompatTextView returnAmountReturnShipping;

  @NonNull
  public final AppCompatTextView returnAmountStoreCredit;

  private ReturnTotalsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView returnAmountEstimatedCreditTotal,
      @NonNull AppCompatTextView returnAmountReturnShipping,
      @NonNull AppCompatTextView returnAmountStoreCredit) {
    this.rootView = rootView;
    this.returnAmountEstimatedCreditTotal = returnAmountEstimatedCreditTotal;
    this.returnAmountReturnShipping = returnAmountReturnShipping;
    this.returnAmountStoreCredit = returnAmountStoreCredit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnTotalsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's declared width and height are dropped at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnTotalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached in the following step, so bind
    // is handed the layout's own root.
    View root = inflater.inflate(R.layout.return_totals, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnTotalsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run estimated total, then return shipping, then store credit. A tree missing the
    // second and third views reports only the second.
    missingId: {
      id = R.id.return_amount_estimated_credit_total;
      // Searches the root's descendants; the root itself is never matched.
      AppCompatTextView returnAmountEstimatedCreditTotal = ViewBindings.findChildViewById(rootView, id);
      if (returnAmountEstimatedCreditTotal == null) {
        break missingId;
      }

      id = R.id.return_amount_return_shipping;
      AppCompatTextView returnAmountReturnShipping = ViewBindings.findChildViewById(rootView, id);
      if (returnAmountReturnShipping == null) {
        break missingId;
      }

      id = R.id.return_amount_store_credit;
      AppCompatTextView returnAmountStoreCredit = ViewBindings.findChildViewById(rootView, id);
      if (returnAmountStoreCredit == null) {
        break missingId;
      }

      // A ClassCastException results if the root is not a LinearLayout.
      return new ReturnTotalsBinding((LinearLayout) rootView, returnAmountEstimatedCreditTotal,
          returnAmountReturnShipping, returnAmountStoreCredit);
    }
    // Converts the failing id into its resource name, so the exception names the absent amount
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
