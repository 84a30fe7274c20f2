/*
 * Holds the credit_details_header view tree, rooted at a CreditDetailsHeaderView, with references
 * to its two HtmlTextView children for the total credit amount and label. Callers inflate the
 * layout or pass an existing root to bind; bind resolves both children by id and either returns a
 * binding or throws naming the absent view.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.credits.CreditDetailsHeaderView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class CreditDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final CreditDetailsHeaderView rootView;

  @NonNull
  public final HtmlTextView totalCreditAmountTextView;

  @NonNull
  public final HtmlTextView totalCreditLabelTextView;

  private CreditDetailsHeaderBinding(@NonNull CreditDetailsHeaderView rootView,
      @NonNull HtmlTextView totalCreditAmountTextView,
      @NonNull HtmlTextView totalCreditLabelTextView) {
    this.rootView = rootView;
    this.totalCreditAmountTextView = totalCreditAmountTextView;
    this.totalCreditLabelTextView = totalCreditLabelTextView;
  }

  @Override
  @NonNull
  public CreditDetailsHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; passing parent only lets its layout params apply, and a
    // true attachToParent adds the view afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.credit_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so if totalCreditLabelTextView is absent the
    // thrown message names that id rather than the amount view's.
    missingId: {
      id = R.id.totalCreditAmountTextView;
      HtmlTextView totalCreditAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalCreditAmountTextView == null) {
        break missingId;
      }

      id = R.id.totalCreditLabelTextView;
      HtmlTextView totalCreditLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalCreditLabelTextView == null) {
        break missingId;
      }

      return new CreditDetailsHeaderBinding((CreditDetailsHeaderView) rootView,
          totalCreditAmountTextView, totalCreditLabelTextView);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
