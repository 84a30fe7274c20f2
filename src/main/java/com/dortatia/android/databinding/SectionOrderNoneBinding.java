/*
 * Binds the layout for the case of no orders: a ConstraintLayout root with one ZuButton and two
 * HtmlTextView children, all required. Both inflate methods go through bind, which looks up the
 * children in the order button, description, title and stops at the first one that is absent. The
 * main page frame binding calls bind on an included view, so this class also serves as a nested
 * binding.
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

public final class SectionOrderNoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZuButton ordersNoneButton;

  @NonNull
  public final HtmlTextView ordersNoneDescription;

  @NonNull
  public final HtmlTextView ordersNoneTitle;

  private SectionOrderNoneBinding(@NonNull ConstraintLayout rootView,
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
  public static SectionOrderNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOrderNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.section_order_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOrderNoneBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    // If the description is absent, id holds orders_none_description at the break, and the message
    // names only that entry even when the title is missing too.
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

      return new SectionOrderNoneBinding((ConstraintLayout) rootView, ordersNoneButton,
          ordersNoneDescription, ordersNoneTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
