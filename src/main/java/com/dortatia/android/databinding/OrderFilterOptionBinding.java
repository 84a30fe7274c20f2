/*
 * Binds an option row: a ConstraintLayout root, also exposed as the layout field, holding a radio
 * button and an HTML text view. inflate creates the row, optionally attaches it to a parent, and
 * calls bind. bind casts the root first and then finds the two children in order, so all three
 * fields are set and non-null in every binding it returns.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class OrderFilterOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so changing it changes the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout orderFilterOptionLayout;

  @NonNull
  public final RadioButton orderFilterOptionRadioButton;

  @NonNull
  public final HtmlTextView orderFilterOptionTitle;

  private OrderFilterOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout orderFilterOptionLayout,
      @NonNull RadioButton orderFilterOptionRadioButton,
      @NonNull HtmlTextView orderFilterOptionTitle) {
    this.rootView = rootView;
    this.orderFilterOptionLayout = orderFilterOptionLayout;
    this.orderFilterOptionRadioButton = orderFilterOptionRadioButton;
    this.orderFilterOptionTitle = orderFilterOptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, which leaves the caller to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFilterOptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, so this step never breaks out; a root
      // of another type throws ClassCastException.
      ConstraintLayout orderFilterOptionLayout = (ConstraintLayout) rootView;

      id = R.id.order_filter_option_radio_button;
      RadioButton orderFilterOptionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (orderFilterOptionRadioButton == null) {
        break missingId;
      }

      // If both children are absent, the error names the radio button, since it is checked first.
      id = R.id.order_filter_option_title;
      HtmlTextView orderFilterOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderFilterOptionTitle == null) {
        break missingId;
      }

      return new OrderFilterOptionBinding((ConstraintLayout) rootView, orderFilterOptionLayout,
          orderFilterOptionRadioButton, orderFilterOptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
