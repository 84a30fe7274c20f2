/*
 * Binds the orders main page frame, whose three required children are each the root of an included
 * layout. Each child is exposed as its own binding object rather than as a plain view. bind finds
 * each child by id and at once passes it to that layout's bind, so building this holder also
 * checks every nested layout. The root must be an OrderMainPageFrameV1View, which getRoot returns
 * with its concrete type.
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
import com.dortatia.android.orders.main.OrderMainPageFrameV1View;

public final class SectionOrderMainPageFrameV1Binding implements ViewBinding {
  @NonNull
  private final OrderMainPageFrameV1View rootView;

  /**
   * Nested bindings let callers reach an included layout's children directly, for example
   * orderMainPageNoOrders.ordersNoneButton, without a second lookup.
   */
  @NonNull
  public final SectionOrderNoneBinding orderMainPageNoOrders;

  @NonNull
  public final SectionOrderNoneV2Binding orderMainPageNoOrdersBestSellers;

  @NonNull
  public final SectionOneColFrameV1Binding orderMainPageOneColumn;

  private SectionOrderMainPageFrameV1Binding(@NonNull OrderMainPageFrameV1View rootView,
      @NonNull SectionOrderNoneBinding orderMainPageNoOrders,
      @NonNull SectionOrderNoneV2Binding orderMainPageNoOrdersBestSellers,
      @NonNull SectionOneColFrameV1Binding orderMainPageOneColumn) {
    this.rootView = rootView;
    this.orderMainPageNoOrders = orderMainPageNoOrders;
    this.orderMainPageNoOrdersBestSellers = orderMainPageNoOrdersBestSellers;
    this.orderMainPageOneColumn = orderMainPageOneColumn;
  }

  @Override
  @NonNull
  public OrderMainPageFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOrderMainPageFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOrderMainPageFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. addView below does any
    // attaching, so bind always receives the frame root.
    View root = inflater.inflate(R.layout.section_order_main_page_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOrderMainPageFrameV1Binding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.order_main_page_no_orders;
      // Found as a plain View, because the nested bind casts it to that layout's root type.
      View orderMainPageNoOrders = ViewBindings.findChildViewById(rootView, id);
      if (orderMainPageNoOrders == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming the inner missing id, for
      // example orders_none_title. So the error can name a child of the included layout rather
      // than one of the three ids checked here.
      SectionOrderNoneBinding binding_orderMainPageNoOrders = SectionOrderNoneBinding.bind(orderMainPageNoOrders);

      id = R.id.order_main_page_no_orders_best_sellers;
      View orderMainPageNoOrdersBestSellers = ViewBindings.findChildViewById(rootView, id);
      if (orderMainPageNoOrdersBestSellers == null) {
        break missingId;
      }
      SectionOrderNoneV2Binding binding_orderMainPageNoOrdersBestSellers = SectionOrderNoneV2Binding.bind(orderMainPageNoOrdersBestSellers);

      id = R.id.order_main_page_one_column;
      View orderMainPageOneColumn = ViewBindings.findChildViewById(rootView, id);
      if (orderMainPageOneColumn == null) {
        break missingId;
      }
      SectionOneColFrameV1Binding binding_orderMainPageOneColumn = SectionOneColFrameV1Binding.bind(orderMainPageOneColumn);

      return new SectionOrderMainPageFrameV1Binding((OrderMainPageFrameV1View) rootView,
          binding_orderMainPageNoOrders, binding_orderMainPageNoOrdersBestSellers,
          binding_orderMainPageOneColumn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
