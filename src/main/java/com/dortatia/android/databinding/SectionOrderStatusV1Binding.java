/*
 * Binds the order status layout, whose root is an OrderStatusV1View holding an icon, a
 * LinearLayout exposed as the progress bar, and an HtmlTextView title. inflate builds the view
 * tree and passes its root to bind, which requires all three children and returns them in an
 * immutable holder. getRoot then gives callers the custom root type.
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
import com.dortatia.android.orders.actions.OrderStatusV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionOrderStatusV1Binding implements ViewBinding {
  @NonNull
  private final OrderStatusV1View rootView;

  @NonNull
  public final ImageView orderStatusIcon;

  /**
   * Typed as a LinearLayout, not a ProgressBar, so callers work with it as a container of child
   * views.
   */
  @NonNull
  public final LinearLayout orderStatusProgressBar;

  /**
   * The order summary binding uses the same title_text_view id. Lookups are limited to this root,
   * so the two do not collide.
   */
  @NonNull
  public final HtmlTextView titleTextView;

  private SectionOrderStatusV1Binding(@NonNull OrderStatusV1View rootView,
      @NonNull ImageView orderStatusIcon, @NonNull LinearLayout orderStatusProgressBar,
      @NonNull HtmlTextView titleTextView) {
    this.rootView = rootView;
    this.orderStatusIcon = orderStatusIcon;
    this.orderStatusProgressBar = orderStatusProgressBar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public OrderStatusV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOrderStatusV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOrderStatusV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false, which keeps the type that bind casts
    // to.
    View root = inflater.inflate(R.layout.section_order_status_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOrderStatusV1Binding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    // id is rewritten before each lookup, so at the break it still names the child that was not
    // found, for example order_status_progress_bar when only the icon exists.
    missingId: {
      id = R.id.order_status_icon;
      ImageView orderStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusIcon == null) {
        break missingId;
      }

      id = R.id.order_status_progress_bar;
      LinearLayout orderStatusProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusProgressBar == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      HtmlTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new SectionOrderStatusV1Binding((OrderStatusV1View) rootView, orderStatusIcon,
          orderStatusProgressBar, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
