/*
 * Binds the section_order_actions_frame_v1 layout, rooted at an OrderActionsFrameV1View, to a
 * background view and a nested one-column frame binding. bind finds the background, then the
 * included one-column root, and passes that root to SectionOneColFrameV1Binding.bind, which
 * requires a header container and main content inside it. A failure at either level surfaces as
 * the same NullPointerException form, naming whichever id was missing.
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
import com.dortatia.android.orders.actions.OrderActionsFrameV1View;

/**
 * Binding for {@link com.dortatia.android.orders.actions.OrderActionsFrameV1View}.
 */
public final class SectionOrderActionsFrameV1Binding implements ViewBinding {

  /**
   * Root view of this binding, returned by {@link #getRoot()}.
   */
  @NonNull
  private final OrderActionsFrameV1View rootView;

  /**
   * View element with id <b>order_actions_background</b>.
   */
  @NonNull
  public final View orderActionsBackground;

  /**
   * View element with id <b>order_actions_one_column</b>.
   */
  @NonNull
  public final SectionOneColFrameV1Binding orderActionsOneColumn;

  /**
   * View element with id <b>sectionOrderActionsFrameV1</b>.
   */
  @NonNull
  public final OrderActionsFrameV1View sectionOrderActionsFrameV1;

  private SectionOrderActionsFrameV1Binding(@NonNull OrderActionsFrameV1View rootView,
      @NonNull View orderActionsBackground,
      @NonNull SectionOneColFrameV1Binding orderActionsOneColumn,
      @NonNull OrderActionsFrameV1View sectionOrderActionsFrameV1) {
    this.rootView = rootView;
    this.orderActionsBackground = orderActionsBackground;
    this.orderActionsOneColumn = orderActionsOneColumn;
    this.sectionOrderActionsFrameV1 = sectionOrderActionsFrameV1;
  }

  @Override
  @NonNull
  public OrderActionsFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOrderActionsFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOrderActionsFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by hand below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.section_order_actions_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOrderActionsFrameV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.order_actions_background;
      View orderActionsBackground = ViewBindings.findChildViewById(rootView, id);
      if (orderActionsBackground == null) {
        break missingId;
      }

      id = R.id.order_actions_one_column;
      View orderActionsOneColumn = ViewBindings.findChildViewById(rootView, id);
      if (orderActionsOneColumn == null) {
        break missingId;
      }
      // The nested bind casts the included view to OneColumnFrameV1View and checks its own two
      // children. For example, an include lacking main_content throws here with main_content
      // named, before this method's own error path is reached.
      SectionOneColFrameV1Binding orderActionsOneColumnBinding = SectionOneColFrameV1Binding.bind(orderActionsOneColumn);

      // The frame id sits on the root, so the root is cast and stored twice, once as rootView and
      // once as this field.
      OrderActionsFrameV1View sectionOrderActionsFrameV1 = (OrderActionsFrameV1View) rootView;

      return new SectionOrderActionsFrameV1Binding((OrderActionsFrameV1View) rootView, orderActionsBackground, orderActionsOneColumnBinding, sectionOrderActionsFrameV1);
    }
    // Only the two lookups above can lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
