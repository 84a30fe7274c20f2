/*
 * Binds the section_order_total_v1 layout, whose root is the custom OrderTotalV1View, to three
 * HtmlTextView children for body, subtitle and title. inflate builds the tree and calls bind. bind
 * checks the children in that order and constructs the binding only when all three exist;
 * otherwise it throws with the first missing id.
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
import com.dortatia.android.sections.view.OrderTotalV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionOrderTotalV1Binding implements ViewBinding {
  /**
   * Typed as OrderTotalV1View, so getRoot gives callers that class directly without a cast.
   */
  @NonNull
  private final OrderTotalV1View rootView;

  @NonNull
  public final HtmlTextView orderTotalBody;

  @NonNull
  public final HtmlTextView orderTotalSubTitle;

  @NonNull
  public final HtmlTextView orderTotalTitle;

  private SectionOrderTotalV1Binding(@NonNull OrderTotalV1View rootView,
      @NonNull HtmlTextView orderTotalBody, @NonNull HtmlTextView orderTotalSubTitle,
      @NonNull HtmlTextView orderTotalTitle) {
    this.rootView = rootView;
    this.orderTotalBody = orderTotalBody;
    this.orderTotalSubTitle = orderTotalSubTitle;
    this.orderTotalTitle = orderTotalTitle;
  }

  @Override
  @NonNull
  public OrderTotalV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOrderTotalV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOrderTotalV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view passed to bind is always the layout root, since attaching is done separately below.
    View root = inflater.inflate(R.layout.section_order_total_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOrderTotalV1Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Order matters for the message: with all three children absent, the error names
    // order_total_body, the first id tried.
    missingId: {
      id = R.id.order_total_body;
      HtmlTextView orderTotalBody = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalBody == null) {
        break missingId;
      }

      id = R.id.order_total_sub_title;
      HtmlTextView orderTotalSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalSubTitle == null) {
        break missingId;
      }

      id = R.id.order_total_title;
      HtmlTextView orderTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalTitle == null) {
        break missingId;
      }

      // Because the root is cast last, a root of another class surfaces as ClassCastException only
      // after all children were found.
      return new SectionOrderTotalV1Binding((OrderTotalV1View) rootView, orderTotalBody,
          orderTotalSubTitle, orderTotalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
