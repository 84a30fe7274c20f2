/*
 * Binds the order item summary layout by taking its root and finding nine required child views by
 * id, then holding them as public final fields. Both inflate methods end in bind, which is the
 * only place lookups happen, so every way of getting an instance checks all children first. The
 * root must be an OrderItemSummaryV1View, and the container field is that same root object. If any
 * child is missing, bind throws instead of returning a partly filled holder.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.orders.details.OrderItemSummaryV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Holds only references. It never searches the hierarchy again, so a child replaced later is not
 * reflected in these fields.
 */
public final class SectionOrderItemSummaryV1Binding implements ViewBinding {
  @NonNull
  private final OrderItemSummaryV1View rootView;

  @NonNull
  public final HtmlTextView orderItemSummaryBrandView;

  @NonNull
  public final OrderItemSummaryV1View orderItemSummaryContainer;

  @NonNull
  public final HtmlTextView orderItemSummaryIndexView;

  @NonNull
  public final HtmlTextView orderItemSummaryMessageView;

  @NonNull
  public final AppCompatImageView orderItemSummaryMsgIcon;

  @NonNull
  public final HtmlTextView orderItemSummaryPriceView;

  @NonNull
  public final HtmlTextView orderItemSummaryProductDescriptionView;

  @NonNull
  public final AppCompatImageView orderItemSummaryProductImageView;

  @NonNull
  public final HtmlTextView orderItemSummarySizeView;

  /**
   * The Guideline is required like the other children, so removing it from the layout makes bind
   * fail even though it draws nothing.
   */
  @NonNull
  public final Guideline sectionOrderItemSummaryV1HorizontalMiddleContentGuideline;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private SectionOrderItemSummaryV1Binding(@NonNull OrderItemSummaryV1View rootView,
      @NonNull HtmlTextView orderItemSummaryBrandView,
      @NonNull OrderItemSummaryV1View orderItemSummaryContainer,
      @NonNull HtmlTextView orderItemSummaryIndexView,
      @NonNull HtmlTextView orderItemSummaryMessageView,
      @NonNull AppCompatImageView orderItemSummaryMsgIcon,
      @NonNull HtmlTextView orderItemSummaryPriceView,
      @NonNull HtmlTextView orderItemSummaryProductDescriptionView,
      @NonNull AppCompatImageView orderItemSummaryProductImageView,
      @NonNull HtmlTextView orderItemSummarySizeView,
      @NonNull Guideline sectionOrderItemSummaryV1HorizontalMiddleContentGuideline) {
    this.rootView = rootView;
    this.orderItemSummaryBrandView = orderItemSummaryBrandView;
    this.orderItemSummaryContainer = orderItemSummaryContainer;
    this.orderItemSummaryIndexView = orderItemSummaryIndexView;
    this.orderItemSummaryMessageView = orderItemSummaryMessageView;
    this.orderItemSummaryMsgIcon = orderItemSummaryMsgIcon;
    this.orderItemSummaryPriceView = orderItemSummaryPriceView;
    this.orderItemSummaryProductDescriptionView = orderItemSummaryProductDescriptionView;
    this.orderItemSummaryProductImageView = orderItemSummaryProductImageView;
    this.orderItemSummarySizeView = orderItemSummarySizeView;
    this.sectionOrderItemSummaryV1HorizontalMiddleContentGuideline = sectionOrderItemSummaryV1HorizontalMiddleContentGuideline;
  }

  @Override
  @NonNull
  public OrderItemSummaryV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOrderItemSummaryV1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOrderItemSummaryV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent while leaving the view detached. The inflater therefore returns the layout root
    // rather than parent, which is the view bind must cast. Attaching, when asked for, happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.section_order_item_summary_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOrderItemSummaryV1Binding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    // Each step stores its id before searching, so after a break id names the first missing child
    // in the order brand, index, message, icon, price, description, image, size, guideline. For
    // example, if brand is found but index is not, the message names
    // order_item_summary_index_view.
    missingId: {
      id = R.id.order_item_summary_brand_view;
      HtmlTextView orderItemSummaryBrandView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemSummaryBrandView == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root of another type fails here with
      // ClassCastException, not through the missing-id path.
      OrderItemSummaryV1View orderItemSummaryContainer = (OrderItemSummaryV1View) rootView;

      id = R.id.order_item_summary_index_view;
      HtmlTextView orderItemSummaryIndexView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemSummaryIndexView == null) {
        break missingId;
      }

      id = R.id.order_item_summary_message_view;
      HtmlTextView orderItemSummaryMessageView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemSummaryMessageView == null) {
        break missingId;
      }

      id = R.id.order_item_summary_msg_icon;
      AppCompatImageView orderItemSummaryMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderItemSummaryMsgIcon == null) {
        break missingId;
      }

      id = R.id.order_item_summary_price_view;
      HtmlTextView orderItemSummaryPriceView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemSummaryPriceView == null) {
        break missingId;
      }

      id = R.id.order_item_summary_product_description_view;
      HtmlTextView orderItemSummaryProductDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemSummaryProductDescriptionView == null) {
        break missingId;
      }

      id = R.id.order_item_summary_product_image_view;
      AppCompatImageView orderItemSummaryProductImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemSummaryProductImageView == null) {
        break missingId;
      }

      id = R.id.order_item_summary_size_view;
      HtmlTextView orderItemSummarySizeView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemSummarySizeView == null) {
        break missingId;
      }

      id = R.id.section_order_item_summary_v1_horizontal_middle_content_guideline;
      Guideline sectionOrderItemSummaryV1HorizontalMiddleContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrderItemSummaryV1HorizontalMiddleContentGuideline == null) {
        break missingId;
      }

      return new SectionOrderItemSummaryV1Binding((OrderItemSummaryV1View) rootView,
          orderItemSummaryBrandView, orderItemSummaryContainer, orderItemSummaryIndexView,
          orderItemSummaryMessageView, orderItemSummaryMsgIcon, orderItemSummaryPriceView,
          orderItemSummaryProductDescriptionView, orderItemSummaryProductImageView,
          orderItemSummarySizeView, sectionOrderItemSummaryV1HorizontalMiddleContentGuideline);
    }
    // getResourceName returns the full package:type/entry form, so the message carries both the
    // package and the id's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
