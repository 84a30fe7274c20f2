/*
 * Binds the product-detail frame layout, whose root is a ProductDetailFrameV1View. The required
 * pdp_one_column child is wrapped in its own SectionOneColFrameV1Binding, nesting one binding
 * inside this one. The button container, image gallery container, add-to-basket button and buy-now
 * button are looked up, but each stays null when absent. That is why their fields are @Nullable
 * and why callers must check them before use. The root is stored twice, as rootView and as
 * sectionProductDetailFrameV1.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.button.ButtonView;
import com.dortatia.android.sections.view.ProductDetailFrameV1View;
import com.dortatia.android.view.ZuButton;
import com.dortatia.android.view.ZuFixedAspectRatioFrameLayout;

public final class SectionProductDetailFrameV1Binding implements ViewBinding {
  @NonNull
  private final ProductDetailFrameV1View rootView;

  @Nullable
  public final ConstraintLayout buttonsContainer;

  @Nullable
  public final ZuFixedAspectRatioFrameLayout imageGalleryContainer;

  /**
   * Binding for the pdp_one_column subtree, built by SectionOneColFrameV1Binding.bind on that
   * child view.
   */
  @NonNull
  public final SectionOneColFrameV1Binding pdpOneColumn;

  @Nullable
  public final ZuButton productAddToBasket;

  @Nullable
  public final ButtonView productBuyNow;

  @NonNull
  public final ProductDetailFrameV1View sectionProductDetailFrameV1;

  private SectionProductDetailFrameV1Binding(@NonNull ProductDetailFrameV1View rootView,
      @Nullable ConstraintLayout buttonsContainer,
      @Nullable ZuFixedAspectRatioFrameLayout imageGalleryContainer,
      @NonNull SectionOneColFrameV1Binding pdpOneColumn, @Nullable ZuButton productAddToBasket,
      @Nullable ButtonView productBuyNow,
      @NonNull ProductDetailFrameV1View sectionProductDetailFrameV1) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.imageGalleryContainer = imageGalleryContainer;
    this.pdpOneColumn = pdpOneColumn;
    this.productAddToBasket = productAddToBasket;
    this.productBuyNow = productBuyNow;
    this.sectionProductDetailFrameV1 = sectionProductDetailFrameV1;
  }

  @Override
  @NonNull
  public ProductDetailFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductDetailFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProductDetailFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only resolves layout params; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.section_product_detail_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProductDetailFrameV1Binding bind(@NonNull View rootView) {
    // Only pdp_one_column is required; the other child views may be absent.
    int id;
    missingId: {
      // Optional lookups set no id and never break out of the block; a null result is passed
      // straight to the constructor.
      ConstraintLayout buttonsContainer =
          ViewBindings.findChildViewById(rootView, R.id.buttons_container);

      ZuFixedAspectRatioFrameLayout imageGalleryContainer =
          ViewBindings.findChildViewById(rootView, R.id.image_gallery_container);

      // id is assigned only before the required lookup, so it is the only value the error path can
      // report.
      id = R.id.pdp_one_column;
      View pdpOneColumn = ViewBindings.findChildViewById(rootView, id);
      if (pdpOneColumn == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so a missing pdp_one_column is reported by
      // this method with its own id. An exception thrown by the nested bind is not caught here.
      SectionOneColFrameV1Binding binding_pdpOneColumn = SectionOneColFrameV1Binding.bind(pdpOneColumn);

      ZuButton productAddToBasket = ViewBindings.findChildViewById(rootView, R.id.product_add_to_basket);

      ButtonView productBuyNow = ViewBindings.findChildViewById(rootView, R.id.product_buy_now);

      // This is the same object as the root. A root of another type throws ClassCastException.
      ProductDetailFrameV1View sectionProductDetailFrameV1 = (ProductDetailFrameV1View) rootView;

      return new SectionProductDetailFrameV1Binding((ProductDetailFrameV1View) rootView, buttonsContainer,
          imageGalleryContainer, binding_pdpOneColumn, productAddToBasket, productBuyNow,
          sectionProductDetailFrameV1);
    }
    // Reached only when pdp_one_column is absent, since that is the only lookup that breaks out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
