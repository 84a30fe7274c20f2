/*
 * Binds the section_order_filter_v1 layout, whose root must be an OrderFilterV1View, to its
 * chevron image, a ConstraintLayout and an HtmlTextView title. inflate builds the tree and hands
 * it to bind. bind looks the three views up in that order and either returns a binding holding
 * them or throws a NullPointerException naming the first missing ID.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.orders.main.OrderFilterV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionOrderFilterV1Binding implements ViewBinding {
  @NonNull
  private final OrderFilterV1View rootView;

  /**
   * The view at this ID must be an AppCompatImageView or a subclass; any other class makes bind
   * throw a ClassCastException at the typed assignment.
   */
  @NonNull
  public final AppCompatImageView orderFilterChevron;

  @NonNull
  public final ConstraintLayout orderFilterConstraintLayout;

  @NonNull
  public final HtmlTextView orderFilterTitle;

  private SectionOrderFilterV1Binding(@NonNull OrderFilterV1View rootView,
      @NonNull AppCompatImageView orderFilterChevron,
      @NonNull ConstraintLayout orderFilterConstraintLayout,
      @NonNull HtmlTextView orderFilterTitle) {
    this.rootView = rootView;
    this.orderFilterChevron = orderFilterChevron;
    this.orderFilterConstraintLayout = orderFilterConstraintLayout;
    this.orderFilterTitle = orderFilterTitle;
  }

  @Override
  @NonNull
  public OrderFilterV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOrderFilterV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The root is added only after inflating with
   * attachToRoot false, so the binding always wraps the layout root and not the parent.
   */
  @NonNull
  public static SectionOrderFilterV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_order_filter_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOrderFilterV1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.order_filter_chevron;
      AppCompatImageView orderFilterChevron = ViewBindings.findChildViewById(rootView, id);
      if (orderFilterChevron == null) {
        break missingId;
      }

      id = R.id.order_filter_constraint_layout;
      ConstraintLayout orderFilterConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderFilterConstraintLayout == null) {
        break missingId;
      }

      id = R.id.order_filter_title;
      HtmlTextView orderFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderFilterTitle == null) {
        break missingId;
      }

      // The cast requires the root to be an OrderFilterV1View; a different root class throws a
      // ClassCastException after all three lookups have passed.
      return new SectionOrderFilterV1Binding((OrderFilterV1View) rootView, orderFilterChevron,
          orderFilterConstraintLayout, orderFilterTitle);
    }
    // For example, if only the title is absent, id still holds R.id.order_filter_title here, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
