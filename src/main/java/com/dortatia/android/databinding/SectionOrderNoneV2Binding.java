/*
 * Binds the section_order_none_v2 layout, which uses the same three required child ids as
 * section_order_none: a ZuButton and two HtmlTextView views under a ConstraintLayout root. Only
 * the layout resource differs, so bind checks a view in the same way and callers can handle the
 * two holders alike field by field, though their types are distinct. The main page frame binding
 * uses this class for its best-sellers child.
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
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionOrderNoneV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZuButton ordersNoneButton;

  @NonNull
  public final HtmlTextView ordersNoneDescription;

  @NonNull
  public final HtmlTextView ordersNoneTitle;

  private SectionOrderNoneV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ZuButton ordersNoneButton, @NonNull HtmlTextView ordersNoneDescription,
      @NonNull HtmlTextView ordersNoneTitle) {
    this.rootView = rootView;
    this.ordersNoneButton = ordersNoneButton;
    this.ordersNoneDescription = ordersNoneDescription;
    this.ordersNoneTitle = ordersNoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOrderNoneV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOrderNoneV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, the root is added afterwards at the end of
    // parent's children.
    View root = inflater.inflate(R.layout.section_order_none_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOrderNoneV2Binding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    // Lookups run button, description, title. The first null skips the rest, so one failing call
    // reports only one missing id.
    missingId: {
      id = R.id.orders_none_button;
      ZuButton ordersNoneButton = ViewBindings.findChildViewById(rootView, id);
      if (ordersNoneButton == null) {
        break missingId;
      }

      id = R.id.orders_none_description;
      HtmlTextView ordersNoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (ordersNoneDescription == null) {
        break missingId;
      }

      id = R.id.orders_none_title;
      HtmlTextView ordersNoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (ordersNoneTitle == null) {
        break missingId;
      }

      return new SectionOrderNoneV2Binding((ConstraintLayout) rootView, ordersNoneButton,
          ordersNoneDescription, ordersNoneTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
