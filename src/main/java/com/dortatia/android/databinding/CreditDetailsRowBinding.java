/*
 * Binds the credit_details_row layout, rooted at a CreditDetailsRow, to its four HtmlTextView
 * children: amount, details, subtitle and title. Either inflate path funnels into bind, which
 * resolves the children in a fixed order and stops at the first one not found, so a returned
 * binding has all four views set.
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
import com.dortatia.android.view.credits.CreditDetailsRow;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class CreditDetailsRowBinding implements ViewBinding {
  @NonNull
  private final CreditDetailsRow rootView;

  @NonNull
  public final HtmlTextView creditAmountTextView;

  @NonNull
  public final HtmlTextView detailsTextView;

  @NonNull
  public final HtmlTextView subtitleTextView;

  @NonNull
  public final HtmlTextView titleTextView;

  private CreditDetailsRowBinding(@NonNull CreditDetailsRow rootView,
      @NonNull HtmlTextView creditAmountTextView, @NonNull HtmlTextView detailsTextView,
      @NonNull HtmlTextView subtitleTextView, @NonNull HtmlTextView titleTextView) {
    this.rootView = rootView;
    this.creditAmountTextView = creditAmountTextView;
    this.detailsTextView = detailsTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CreditDetailsRow getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditDetailsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditDetailsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and no attach, returning a detached
    // row that the caller must add to a hierarchy itself.
    View root = inflater.inflate(R.layout.credit_details_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditDetailsRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: any null lookup breaks out to the throw below, while
    // full success returns from inside the block. With id updated before each search, a row
    // missing only subtitleTextView reports that id even though titleTextView was never checked.
    missingId: {
      id = R.id.creditAmountTextView;
      HtmlTextView creditAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditAmountTextView == null) {
        break missingId;
      }

      id = R.id.detailsTextView;
      HtmlTextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      HtmlTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      HtmlTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CreditDetailsRow.
      return new CreditDetailsRowBinding((CreditDetailsRow) rootView, creditAmountTextView,
          detailsTextView, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
