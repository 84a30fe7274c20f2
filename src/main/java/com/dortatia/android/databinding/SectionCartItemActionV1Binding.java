/*
 * Turns the section_cart_item_action_v1 layout into a holder for three ZuButton instances placed
 * left, middle and right. inflate creates the tree and calls bind, which looks the buttons up in
 * that order and throws naming the first absent id. The root must be a CartItemActionsV1View; it
 * is cast only after all three buttons are found.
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
import com.dortatia.android.sections.view.CartItemActionsV1View;
import com.dortatia.android.view.ZuButton;

public final class SectionCartItemActionV1Binding implements ViewBinding {
  @NonNull
  private final CartItemActionsV1View rootView;

  @NonNull
  public final ZuButton leftTextView;

  @NonNull
  public final ZuButton middleTextView;

  @NonNull
  public final ZuButton rightTextView;

  private SectionCartItemActionV1Binding(@NonNull CartItemActionsV1View rootView,
      @NonNull ZuButton leftTextView, @NonNull ZuButton middleTextView,
      @NonNull ZuButton rightTextView) {
    this.rootView = rootView;
    this.leftTextView = leftTextView;
    this.middleTextView = middleTextView;
    this.rightTextView = rightTextView;
  }

  @Override
  @NonNull
  public CartItemActionsV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartItemActionV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartItemActionV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; the view joins it only through the
    // addView call, when attachToParent is true.
    View root = inflater.inflate(R.layout.section_cart_item_action_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartItemActionV1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is left, middle, right; if middle and right are both absent, the message names
    // middle_text_view and right is not searched.
    missingId: {
      id = R.id.left_text_view;
      // Although the fields end in TextView, each lookup is cast to ZuButton, so a view with this
      // id of another class throws ClassCastException.
      ZuButton leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.middle_text_view;
      ZuButton middleTextView = ViewBindings.findChildViewById(rootView, id);
      if (middleTextView == null) {
        break missingId;
      }

      id = R.id.right_text_view;
      ZuButton rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      return new SectionCartItemActionV1Binding((CartItemActionsV1View) rootView, leftTextView,
          middleTextView, rightTextView);
    }
    // getResourceName turns the failed id into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
