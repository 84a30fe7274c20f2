/*
 * Binds the section_order_details_frame_v1 layout, whose root must be an OrderDetailsFrameV1View.
 * bind finds a background view and a one-column frame, wraps the frame in its own
 * SectionOneColFrameV1Binding, and returns a binding holding both plus the root. The root is
 * exposed twice, through getRoot and through the sectionProductDetailFrameV1 field, and both refer
 * to the same object.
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
import com.dortatia.android.orders.details.OrderDetailsFrameV1View;

public final class SectionOrderDetailsFrameV1Binding implements ViewBinding {
  @NonNull
  private final OrderDetailsFrameV1View rootView;

  @NonNull
  public final View orderDetailsBackground;

  /**
   * Holds a nested binding rather than the raw view, so callers reach the frame's children through
   * that binding's fields.
   */
  @NonNull
  public final SectionOneColFrameV1Binding orderDetailsOneColumn;

  @NonNull
  public final OrderDetailsFrameV1View sectionProductDetailFrameV1;

  private SectionOrderDetailsFrameV1Binding(@NonNull OrderDetailsFrameV1View rootView,
      @NonNull View orderDetailsBackground,
      @NonNull SectionOneColFrameV1Binding orderDetailsOneColumn,
      @NonNull OrderDetailsFrameV1View sectionProductDetailFrameV1) {
    this.rootView = rootView;
    this.orderDetailsBackground = orderDetailsBackground;
    this.orderDetailsOneColumn = orderDetailsOneColumn;
    this.sectionProductDetailFrameV1 = sectionProductDetailFrameV1;
  }

  @Override
  @NonNull
  public OrderDetailsFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOrderDetailsFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; parent otherwise only supplies layout
   * params, since attachToRoot is always false.
   */
  @NonNull
  public static SectionOrderDetailsFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_order_details_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOrderDetailsFrameV1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.order_details_background;
      View orderDetailsBackground = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsBackground == null) {
        break missingId;
      }

      id = R.id.order_details_one_column;
      View orderDetailsOneColumn = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsOneColumn == null) {
        break missingId;
      }
      // Runs only after the frame view is found, so a missing frame is reported by this class. Any
      // exception from the nested lookups passes out of this bind unchanged, because nothing here
      // catches it.
      SectionOneColFrameV1Binding binding_orderDetailsOneColumn = SectionOneColFrameV1Binding.bind(orderDetailsOneColumn);

      // Not a lookup: the field reuses the root, so no ID can be reported missing for it and it
      // gets the same cast as the root.
      OrderDetailsFrameV1View sectionProductDetailFrameV1 = (OrderDetailsFrameV1View) rootView;

      return new SectionOrderDetailsFrameV1Binding((OrderDetailsFrameV1View) rootView,
          orderDetailsBackground, binding_orderDetailsOneColumn, sectionProductDetailFrameV1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
