/*
 * Inflates or wraps a shipping group title row: a LinearLayout root holding one HTML text span.
 * bind requires that span and exposes the root both as rootView and as shippingOptionsGroupTitle.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ShippingOptionsGroupTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView shippingOptionGroupTitleSpan;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout shippingOptionsGroupTitle;

  private ShippingOptionsGroupTitleBinding(@NonNull LinearLayout rootView,
      @NonNull HtmlTextView shippingOptionGroupTitleSpan,
      @NonNull LinearLayout shippingOptionsGroupTitle) {
    this.rootView = rootView;
    this.shippingOptionGroupTitleSpan = shippingOptionGroupTitleSpan;
    this.shippingOptionsGroupTitle = shippingOptionsGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingOptionsGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingOptionsGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies only layout params. addView attaches when requested
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.shipping_options_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingOptionsGroupTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With a single lookup, the block is left only when shipping_option_group_title_span is
    // absent, so that is the only name the exception can carry.
    missingId: {
      id = R.id.shipping_option_group_title_span;
      HtmlTextView shippingOptionGroupTitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionGroupTitleSpan == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing span is reported before a root of the wrong
      // type throws ClassCastException.
      LinearLayout shippingOptionsGroupTitle = (LinearLayout) rootView;

      return new ShippingOptionsGroupTitleBinding((LinearLayout) rootView,
          shippingOptionGroupTitleSpan, shippingOptionsGroupTitle);
    }
    // The resource name lookup turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
