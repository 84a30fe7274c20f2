/*
 * Turns the section_cart_item_action_v2 layout into a holder for four slots, left, middle-left,
 * middle-right and right, each with a FrameLayout container and a ZuButton. Both inflate overloads
 * end in bind, which searches for the eight children in slot order, container before button, and
 * throws naming the first id it cannot find. The holder is created only once all eight are found
 * and the root is cast to CartItemActionsV2View, so every public field is non-null.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CartItemActionsV2View;
import com.dortatia.android.view.ZuButton;

public final class SectionCartItemActionV2Binding implements ViewBinding {
  @NonNull
  private final CartItemActionsV2View rootView;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final ZuButton leftTextView;

  @NonNull
  public final FrameLayout middleLeftContainer;

  @NonNull
  public final ZuButton middleLeftTextView;

  @NonNull
  public final FrameLayout middleRightContainer;

  @NonNull
  public final ZuButton middleRightTextView;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final ZuButton rightTextView;

  private SectionCartItemActionV2Binding(@NonNull CartItemActionsV2View rootView,
      @NonNull FrameLayout leftContainer, @NonNull ZuButton leftTextView,
      @NonNull FrameLayout middleLeftContainer, @NonNull ZuButton middleLeftTextView,
      @NonNull FrameLayout middleRightContainer, @NonNull ZuButton middleRightTextView,
      @NonNull FrameLayout rightContainer, @NonNull ZuButton rightTextView) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.leftTextView = leftTextView;
    this.middleLeftContainer = middleLeftContainer;
    this.middleLeftTextView = middleLeftTextView;
    this.middleRightContainer = middleRightContainer;
    this.middleRightTextView = middleRightTextView;
    this.rightContainer = rightContainer;
    this.rightTextView = rightTextView;
  }

  @Override
  @NonNull
  public CartItemActionsV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartItemActionV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartItemActionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted only while attachToParent is false; with true, addView is called
    // on it after inflation.
    View root = inflater.inflate(R.layout.section_cart_item_action_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartItemActionV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups alternate container then button per slot; for example, if the middle-left button and
    // the right container are both absent, the exception names middle_left_text_view.
    missingId: {
      id = R.id.left_container;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.left_text_view;
      // Each button is searched from the root, not from its container, so bind does not check that
      // a button actually sits inside the matching container.
      ZuButton leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.middle_left_container;
      FrameLayout middleLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleLeftContainer == null) {
        break missingId;
      }

      id = R.id.middle_left_text_view;
      ZuButton middleLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (middleLeftTextView == null) {
        break missingId;
      }

      id = R.id.middle_right_container;
      FrameLayout middleRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleRightContainer == null) {
        break missingId;
      }

      id = R.id.middle_right_text_view;
      ZuButton middleRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (middleRightTextView == null) {
        break missingId;
      }

      id = R.id.right_container;
      FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.right_text_view;
      ZuButton rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so a root of the wrong class throws
      // ClassCastException rather than the missing-view error.
      return new SectionCartItemActionV2Binding((CartItemActionsV2View) rootView, leftContainer,
          leftTextView, middleLeftContainer, middleLeftTextView, middleRightContainer,
          middleRightTextView, rightContainer, rightTextView);
    }
    // id holds the lookup that returned null, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
