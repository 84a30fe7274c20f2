/*
 * Binds the order summary layout, which has an OrderSummaryV1View root holding a LinearLayout for
 * line items, a title, and a total row. The total row is itself an included line-item layout,
 * wrapped in LineItemBinding. bind checks the children in order, binds the total row through its
 * own bind, and returns everything in one holder. The holder's orderSummary field is the root
 * itself.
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
import com.dortatia.android.sections.view.OrderSummaryV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionOrderSummary2Binding implements ViewBinding {
  @NonNull
  private final OrderSummaryV1View rootView;

  /**
   * Only the container is bound. Any rows placed inside it later are not tracked by this holder.
   */
  @NonNull
  public final LinearLayout lineItemContainer;

  @NonNull
  public final OrderSummaryV1View orderSummary;

  @NonNull
  public final HtmlTextView titleTextView;

  /**
   * Binding of the included total row, so its inner views are reached through this object rather
   * than looked up again.
   */
  @NonNull
  public final LineItemBinding totalLineItem;

  private SectionOrderSummary2Binding(@NonNull OrderSummaryV1View rootView,
      @NonNull LinearLayout lineItemContainer, @NonNull OrderSummaryV1View orderSummary,
      @NonNull HtmlTextView titleTextView, @NonNull LineItemBinding totalLineItem) {
    this.rootView = rootView;
    this.lineItemContainer = lineItemContainer;
    this.orderSummary = orderSummary;
    this.titleTextView = titleTextView;
    this.totalLineItem = totalLineItem;
  }

  @Override
  @NonNull
  public OrderSummaryV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOrderSummary2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOrderSummary2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_order_summary_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOrderSummary2Binding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.line_item_container;
      LinearLayout lineItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineItemContainer == null) {
        break missingId;
      }

      // Taken from the root by cast, so it is the same object getRoot returns. A root of another
      // type throws ClassCastException here, before the title and total are checked.
      OrderSummaryV1View orderSummary = (OrderSummaryV1View) rootView;

      id = R.id.title_text_view;
      HtmlTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.total_line_item;
      View totalLineItem = ViewBindings.findChildViewById(rootView, id);
      if (totalLineItem == null) {
        break missingId;
      }
      // LineItemBinding.bind can throw its own missing-view error, naming an id inside the total
      // row rather than total_line_item.
      LineItemBinding binding_totalLineItem = LineItemBinding.bind(totalLineItem);

      return new SectionOrderSummary2Binding((OrderSummaryV1View) rootView, lineItemContainer,
          orderSummary, titleTextView, binding_totalLineItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
