/*
 * Binds the section_order_confirmation_frame_v1 layout, rooted at an OrderConfirmationFrameV1View,
 * to a single nested SectionOneColFrameV1Binding. The hierarchy is checked in two steps. This bind
 * finds the included one-column root, and SectionOneColFrameV1Binding.bind then requires its
 * header container and main content.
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
import com.dortatia.android.orders.confirmation.OrderConfirmationFrameV1View;

/**
 * Binding for {@link com.dortatia.android.orders.confirmation.OrderConfirmationFrameV1View}.
 */
public final class SectionOrderConfirmationFrameV1Binding implements ViewBinding {

  /**
   * Root view of this binding, returned by {@link #getRoot()}.
   */
  @NonNull
  private final OrderConfirmationFrameV1View rootView;

  /**
   * View element with id <b>order_confirmation_frame_one_column</b>.
   */
  @NonNull
  public final SectionOneColFrameV1Binding orderConfirmationFrameOneColumn;

  private SectionOrderConfirmationFrameV1Binding(@NonNull OrderConfirmationFrameV1View rootView,
      @NonNull SectionOneColFrameV1Binding orderConfirmationFrameOneColumn) {
    this.rootView = rootView;
    this.orderConfirmationFrameOneColumn = orderConfirmationFrameOneColumn;
  }

  @Override
  @NonNull
  public OrderConfirmationFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOrderConfirmationFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOrderConfirmationFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. The branch below attaches it and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_order_confirmation_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOrderConfirmationFrameV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.order_confirmation_frame_one_column;
      View orderConfirmationFrameOneColumn = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmationFrameOneColumn == null) {
        break missingId;
      }
      // Errors inside the included frame throw from this call and name the inner id, such as
      // header_container, not order_confirmation_frame_one_column.
      SectionOneColFrameV1Binding orderConfirmationFrameOneColumnBinding = SectionOneColFrameV1Binding.bind(orderConfirmationFrameOneColumn);

      // The root is cast only after the nested binding is built, so a wrong root type shows up as
      // ClassCastException rather than a missing-view error.
      return new SectionOrderConfirmationFrameV1Binding((OrderConfirmationFrameV1View) rootView, orderConfirmationFrameOneColumnBinding);
    }
    // With a single lookup, id here is always order_confirmation_frame_one_column.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
