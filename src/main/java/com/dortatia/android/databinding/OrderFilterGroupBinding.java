/*
 * Binds a layout with a ConstraintLayout root that holds one HTML text view used as a group title.
 * inflate creates the view, optionally attaches it, and passes it to bind, which looks up that
 * single child and fails with its resource name when it is absent.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class OrderFilterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HtmlTextView orderFilterGroupTitle;

  private OrderFilterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull HtmlTextView orderFilterGroupTitle) {
    this.rootView = rootView;
    this.orderFilterGroupTitle = orderFilterGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.order_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFilterGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // With only one lookup, a failure always names order_filter_group_title.
      id = R.id.order_filter_group_title;
      HtmlTextView orderFilterGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderFilterGroupTitle == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only when the title was found.
      return new OrderFilterGroupBinding((ConstraintLayout) rootView, orderFilterGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
