/*
 * Holds direct references to the views of one shipping-option row so callers skip repeated
 * lookups. Both inflate overloads build the row from R.layout.cart_shipping_options_row and pass
 * it to bind. bind looks up seven required descendants by id in a fixed order and builds the
 * binding only once all of them are found. The first missing one ends in a NullPointerException
 * that names it. The root must be a LinearLayout, and it is stored twice: as the private root and
 * as shippingOptionsRow.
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

/**
 * Instances come only from bind because the constructor is private, and every field is final, so a
 * binding stays tied to the views it was built from.
 */
public final class CartShippingOptionsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final HtmlTextView shippingOptionCostSpan;

  @NonNull
  public final ImageView shippingOptionIconView;

  @NonNull
  public final RadioButton shippingOptionRadioButton;

  @NonNull
  public final HtmlTextView shippingOptionSubtitleCostSpan;

  @NonNull
  public final HtmlTextView shippingOptionSubtitleSpan;

  @NonNull
  public final HtmlTextView shippingOptionTitleSpan;

  /**
   * The same object as the private root, since bind takes both from one cast of rootView; this
   * public field gives callers the row's LinearLayout directly.
   */
  @NonNull
  public final LinearLayout shippingOptionsRow;

  private CartShippingOptionsRowBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull HtmlTextView shippingOptionCostSpan, @NonNull ImageView shippingOptionIconView,
      @NonNull RadioButton shippingOptionRadioButton,
      @NonNull HtmlTextView shippingOptionSubtitleCostSpan,
      @NonNull HtmlTextView shippingOptionSubtitleSpan,
      @NonNull HtmlTextView shippingOptionTitleSpan, @NonNull LinearLayout shippingOptionsRow) {
    this.rootView = rootView;
    this.divider = divider;
    this.shippingOptionCostSpan = shippingOptionCostSpan;
    this.shippingOptionIconView = shippingOptionIconView;
    this.shippingOptionRadioButton = shippingOptionRadioButton;
    this.shippingOptionSubtitleCostSpan = shippingOptionSubtitleCostSpan;
    this.shippingOptionSubtitleSpan = shippingOptionSubtitleSpan;
    this.shippingOptionTitleSpan = shippingOptionTitleSpan;
    this.shippingOptionsRow = shippingOptionsRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartShippingOptionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the row to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartShippingOptionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to shape the root's
    // layout params. Attaching is done by addView below, which throws a NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.cart_shipping_options_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the row
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static CartShippingOptionsRowBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.shipping_option_cost_span;
      HtmlTextView shippingOptionCostSpan = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionCostSpan == null) {
        break missingId;
      }

      // Lookups stop at the first break, so if both the icon and the title are absent, only
      // shipping_option_icon_view is reported.
      id = R.id.shipping_option_icon_view;
      ImageView shippingOptionIconView = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionIconView == null) {
        break missingId;
      }

      id = R.id.shipping_option_radio_button;
      RadioButton shippingOptionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionRadioButton == null) {
        break missingId;
      }

      id = R.id.shipping_option_subtitle_cost_span;
      HtmlTextView shippingOptionSubtitleCostSpan = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionSubtitleCostSpan == null) {
        break missingId;
      }

      id = R.id.shipping_option_subtitle_span;
      HtmlTextView shippingOptionSubtitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionSubtitleSpan == null) {
        break missingId;
      }

      id = R.id.shipping_option_title_span;
      HtmlTextView shippingOptionTitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionTitleSpan == null) {
        break missingId;
      }

      // This cast runs only after all seven lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view message.
      LinearLayout shippingOptionsRow = (LinearLayout) rootView;

      return new CartShippingOptionsRowBinding((LinearLayout) rootView, divider,
          shippingOptionCostSpan, shippingOptionIconView, shippingOptionRadioButton,
          shippingOptionSubtitleCostSpan, shippingOptionSubtitleSpan, shippingOptionTitleSpan,
          shippingOptionsRow);
    }
    // Reached only when a lookup returned null. The name has the form package:type/entry, for
    // example "com.dortatia.android:id/divider", which shows which view a layout edit dropped or
    // renamed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
