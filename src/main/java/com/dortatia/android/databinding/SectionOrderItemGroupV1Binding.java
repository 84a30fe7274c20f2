/*
 * Binds the section_order_item_group_v1 layout, whose root must be an OrderItemGroupV1View, to an
 * arrow ImageView and a LinearLayout. bind checks the arrow first and then the layout, and throws
 * a NullPointerException naming the first ID it cannot find. Otherwise it returns a binding whose
 * final fields stay fixed.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.orders.main.OrderItemGroupV1View;

public final class SectionOrderItemGroupV1Binding implements ViewBinding {
  @NonNull
  private final OrderItemGroupV1View rootView;

  @NonNull
  public final ImageView orderItemGroupArrow;

  @NonNull
  public final LinearLayout orderItemGroupLinearLayout;

  /**
   * Private, so bind is the only way to get an instance, and both fields are checked for null
   * before they are stored.
   */
  private SectionOrderItemGroupV1Binding(@NonNull OrderItemGroupV1View rootView,
      @NonNull ImageView orderItemGroupArrow,
      @NonNull LinearLayout orderItemGroupLinearLayout) {
    this.rootView = rootView;
    this.orderItemGroupArrow = orderItemGroupArrow;
    this.orderItemGroupLinearLayout = orderItemGroupLinearLayout;
  }

  @Override
  @NonNull
  public OrderItemGroupV1View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and gets no layout params made by a parent;
   * it must be added to a container before it can be shown.
   */
  @NonNull
  public static SectionOrderItemGroupV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOrderItemGroupV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_order_item_group_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOrderItemGroupV1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.order_item_group_arrow;
      // Null if no child of the root has this ID. Because of the typed assignment, a view of
      // another class throws a ClassCastException instead of being reported missing.
      ImageView orderItemGroupArrow = ViewBindings.findChildViewById(rootView, id);
      if (orderItemGroupArrow == null) {
        break missingId;
      }

      id = R.id.order_item_group_linear_layout;
      LinearLayout orderItemGroupLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderItemGroupLinearLayout == null) {
        break missingId;
      }

      return new SectionOrderItemGroupV1Binding((OrderItemGroupV1View) rootView, orderItemGroupArrow,
          orderItemGroupLinearLayout);
    }
    // Reached only by a break. getResourceName gives the full name of the failed ID, for example
    // one ending in id/order_item_group_linear_layout when only that layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
