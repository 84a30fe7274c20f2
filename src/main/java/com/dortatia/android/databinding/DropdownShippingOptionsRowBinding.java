/*
 * Binds one shipping option row: a LinearLayout root with a divider, an icon, a radio button and
 * two HtmlTextView spans for title and cost. inflate creates the row detached, optionally adds it
 * to a parent, and hands it to bind. bind looks up the five children in a fixed order and throws
 * on the first one missing. The row itself is exposed twice, through getRoot and as
 * shippingOptionsRow.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class DropdownShippingOptionsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final HtmlTextView shippingOptionCostSpan;

  @NonNull
  public final RadioButton shippingOptionRadioButton;

  @NonNull
  public final HtmlTextView shippingOptionTitleSpan;

  /**
   * Holds the same object as rootView, cast in bind; no separate lookup is made for it.
   */
  @NonNull
  public final LinearLayout shippingOptionsRow;

  private DropdownShippingOptionsRowBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull ImageView iconView,
      @NonNull HtmlTextView shippingOptionCostSpan,
      @NonNull RadioButton shippingOptionRadioButton,
      @NonNull HtmlTextView shippingOptionTitleSpan, @NonNull LinearLayout shippingOptionsRow) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconView = iconView;
    this.shippingOptionCostSpan = shippingOptionCostSpan;
    this.shippingOptionRadioButton = shippingOptionRadioButton;
    this.shippingOptionTitleSpan = shippingOptionTitleSpan;
    this.shippingOptionsRow = shippingOptionsRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownShippingOptionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownShippingOptionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params for the row. Attaching is left
    // to the addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dropdown_shipping_options_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownShippingOptionsRowBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checked first: when several children are missing, the message names the divider, then
      // icon_view, and so on down this order.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.shipping_option_cost_span;
      HtmlTextView shippingOptionCostSpan = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionCostSpan == null) {
        break missingId;
      }

      id = R.id.shipping_option_radio_button;
      RadioButton shippingOptionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionRadioButton == null) {
        break missingId;
      }

      id = R.id.shipping_option_title_span;
      HtmlTextView shippingOptionTitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionTitleSpan == null) {
        break missingId;
      }

      // No lookup here because the row is the root. This cast runs only after all five children
      // are found, so a root of another type surfaces as ClassCastException rather than a
      // missing-id message.
      LinearLayout shippingOptionsRow = (LinearLayout) rootView;

      return new DropdownShippingOptionsRowBinding((LinearLayout) rootView, divider, iconView,
          shippingOptionCostSpan, shippingOptionRadioButton, shippingOptionTitleSpan,
          shippingOptionsRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
