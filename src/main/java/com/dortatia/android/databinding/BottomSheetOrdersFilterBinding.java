/*
 * Binds the bottom_sheet_orders_filter layout: a ConstraintLayout root with an AppCompatTextView
 * title, a RecyclerView, a LinearLayout and two ZuButton views. Creation always funnels through
 * bind. bind finds the five children by id, one after another, and returns a fully populated
 * binding or throws naming the id it could not find. All fields are final and set once in the
 * private constructor, so a binding's views never change after bind returns.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

public final class BottomSheetOrdersFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout orderFilterButtons;

  @NonNull
  public final ZuButton orderFilterLeftButton;

  @NonNull
  public final RecyclerView orderFilterRecyclerView;

  @NonNull
  public final ZuButton orderFilterRightButton;

  @NonNull
  public final AppCompatTextView orderFilterSheetTitle;

  private BottomSheetOrdersFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout orderFilterButtons, @NonNull ZuButton orderFilterLeftButton,
      @NonNull RecyclerView orderFilterRecyclerView, @NonNull ZuButton orderFilterRightButton,
      @NonNull AppCompatTextView orderFilterSheetTitle) {
    this.rootView = rootView;
    this.orderFilterButtons = orderFilterButtons;
    this.orderFilterLeftButton = orderFilterLeftButton;
    this.orderFilterRecyclerView = orderFilterRecyclerView;
    this.orderFilterRightButton = orderFilterRightButton;
    this.orderFilterSheetTitle = orderFilterSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOrdersFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrdersFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent used only for layout params; when attachToParent is true,
    // parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_orders_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOrdersFilterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The lookup order fixes which id is reported: the buttons LinearLayout first, then the left
    // button, the recycler view, the right button and the title. If both the recycler view and the
    // title are absent, the message names order_filter_recycler_view.
    missingId: {
      id = R.id.order_filter_buttons;
      LinearLayout orderFilterButtons = ViewBindings.findChildViewById(rootView, id);
      if (orderFilterButtons == null) {
        break missingId;
      }

      id = R.id.order_filter_left_button;
      ZuButton orderFilterLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (orderFilterLeftButton == null) {
        break missingId;
      }

      id = R.id.order_filter_recycler_view;
      RecyclerView orderFilterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderFilterRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_filter_right_button;
      ZuButton orderFilterRightButton = ViewBindings.findChildViewById(rootView, id);
      if (orderFilterRightButton == null) {
        break missingId;
      }

      id = R.id.order_filter_sheet_title;
      // The generic lookup result is cast on assignment, so a view with this id of an incompatible
      // class throws ClassCastException rather than being reported as missing.
      AppCompatTextView orderFilterSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderFilterSheetTitle == null) {
        break missingId;
      }

      // Built only after all lookups pass, so no public field is null; the root cast requires the
      // layout root to be a ConstraintLayout.
      return new BottomSheetOrdersFilterBinding((ConstraintLayout) rootView, orderFilterButtons,
          orderFilterLeftButton, orderFilterRecyclerView, orderFilterRightButton,
          orderFilterSheetTitle);
    }
    // id still holds the lookup that broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
