/*
 * Wraps an inflated checkout frame whose root is a CheckoutFrameV1View. The root holds a banner
 * FrameLayout, a submit ZuButton and a SectionsRecyclerViewImpl for the main content. inflate
 * builds it from section_checkout_frame_v1 and calls bind. bind finds the three children in order
 * and either constructs the binding or throws, naming the first one missing.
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
import com.dortatia.android.sections.view.CheckoutFrameV1View;
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;
import com.dortatia.android.view.ZuButton;

public final class SectionCheckoutFrameV1Binding implements ViewBinding {
  @NonNull
  private final CheckoutFrameV1View rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ZuButton checkoutSubmitButton;

  @NonNull
  public final SectionsRecyclerViewImpl mainContent;

  private SectionCheckoutFrameV1Binding(@NonNull CheckoutFrameV1View rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ZuButton checkoutSubmitButton,
      @NonNull SectionsRecyclerViewImpl mainContent) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.checkoutSubmitButton = checkoutSubmitButton;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public CheckoutFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCheckoutFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCheckoutFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding manually means the returned root is the
    // inflated view itself rather than the parent. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.section_checkout_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCheckoutFrameV1Binding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The order here fixes which id is reported. With both the banner and the recycler missing,
      // the message names banner_container, because the first break leaves id at that value.
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.checkout_submit_button;
      ZuButton checkoutSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSubmitButton == null) {
        break missingId;
      }

      id = R.id.main_content;
      SectionsRecyclerViewImpl mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The root cast happens only after all three children were found. A root of another type
      // then throws ClassCastException.
      return new SectionCheckoutFrameV1Binding((CheckoutFrameV1View) rootView, bannerContainer,
          checkoutSubmitButton, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
