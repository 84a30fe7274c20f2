/*
 * Collects the views of the section_product_v2 layout into one object whose final fields give
 * typed access to the badges row, spacer, brand, title, prices, urgency text, image, icons, corner
 * action and snipe layout. Either inflate overload inflates the layout and passes the root to
 * bind. bind resolves each required child by id in a fixed order, and the first lookup that
 * returns null sends control past the labeled block, where an exception names that id. The root
 * must be a ProductV2View; it is returned by getRoot and also stored as productV2Container, so the
 * two always match. No state is kept beyond these references.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CornerActionView;
import com.dortatia.android.sections.view.ProductV2View;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.ZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Each instance pairs one inflated section_product_v2 tree with its twelve child references, all
 * final and non-null.
 */
public final class SectionProductV2Binding implements ViewBinding {
  /**
   * Root of the bound tree; the same object is also exposed as productV2Container.
   */
  @NonNull
  private final ProductV2View rootView;

  @NonNull
  public final LinearLayout productV2BadgesContainer;

  /**
   * Looked up like any other child, so a layout without this spacer fails bind just as a missing
   * text view would.
   */
  @NonNull
  public final Space productV2BottomSpacer;

  @NonNull
  public final HtmlTextView productV2BrandView;

  /**
   * Filled by casting the root itself rather than by an id lookup, so it equals getRoot().
   */
  @NonNull
  public final ProductV2View productV2Container;

  @NonNull
  public final CornerActionView productV2CornerActionView;

  @NonNull
  public final IconsView productV2IconView;

  @NonNull
  public final ZuImageView productV2ImageView;

  @NonNull
  public final HtmlTextView productV2PriceView;

  @NonNull
  public final SnipeLayout productV2SnipeView;

  @NonNull
  public final HtmlTextView productV2StrikethroughPriceView;

  @NonNull
  public final HtmlTextView productV2TitleView;

  @NonNull
  public final HtmlTextView productV2UrgencyView;

  /**
   * Private so only bind creates instances, after it has found every required view.
   */
  private SectionProductV2Binding(@NonNull ProductV2View rootView,
      @NonNull LinearLayout productV2BadgesContainer, @NonNull Space productV2BottomSpacer,
      @NonNull HtmlTextView productV2BrandView, @NonNull ProductV2View productV2Container,
      @NonNull CornerActionView productV2CornerActionView, @NonNull IconsView productV2IconView,
      @NonNull ZuImageView productV2ImageView, @NonNull HtmlTextView productV2PriceView,
      @NonNull SnipeLayout productV2SnipeView,
      @NonNull HtmlTextView productV2StrikethroughPriceView, @NonNull HtmlTextView productV2TitleView,
      @NonNull HtmlTextView productV2UrgencyView) {
    this.rootView = rootView;
    this.productV2BadgesContainer = productV2BadgesContainer;
    this.productV2BottomSpacer = productV2BottomSpacer;
    this.productV2BrandView = productV2BrandView;
    this.productV2Container = productV2Container;
    this.productV2CornerActionView = productV2CornerActionView;
    this.productV2IconView = productV2IconView;
    this.productV2ImageView = productV2ImageView;
    this.productV2PriceView = productV2PriceView;
    this.productV2SnipeView = productV2SnipeView;
    this.productV2StrikethroughPriceView = productV2StrikethroughPriceView;
    this.productV2TitleView = productV2TitleView;
    this.productV2UrgencyView = productV2UrgencyView;
  }

  @Override
  @NonNull
  public ProductV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProductV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.section_product_v2, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so a missing child still throws after the view is already in
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several children are absent: the first
   * one in this sequence wins.
   */
  @NonNull
  public static SectionProductV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.productV2BadgesContainer;
      LinearLayout productV2BadgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (productV2BadgesContainer == null) {
        break missingId;
      }

      id = R.id.productV2BottomSpacer;
      Space productV2BottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (productV2BottomSpacer == null) {
        break missingId;
      }

      id = R.id.productV2BrandView;
      HtmlTextView productV2BrandView = ViewBindings.findChildViewById(rootView, id);
      if (productV2BrandView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ProductV2View; this runs after the first
      // three lookups, so those missing ones are reported first.
      ProductV2View productV2Container = (ProductV2View) rootView;

      id = R.id.productV2CornerActionView;
      CornerActionView productV2CornerActionView = ViewBindings.findChildViewById(rootView, id);
      if (productV2CornerActionView == null) {
        break missingId;
      }

      id = R.id.productV2IconView;
      IconsView productV2IconView = ViewBindings.findChildViewById(rootView, id);
      if (productV2IconView == null) {
        break missingId;
      }

      id = R.id.productV2ImageView;
      ZuImageView productV2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (productV2ImageView == null) {
        break missingId;
      }

      id = R.id.productV2PriceView;
      HtmlTextView productV2PriceView = ViewBindings.findChildViewById(rootView, id);
      if (productV2PriceView == null) {
        break missingId;
      }

      id = R.id.productV2SnipeView;
      SnipeLayout productV2SnipeView = ViewBindings.findChildViewById(rootView, id);
      if (productV2SnipeView == null) {
        break missingId;
      }

      id = R.id.productV2StrikethroughPriceView;
      HtmlTextView productV2StrikethroughPriceView = ViewBindings.findChildViewById(rootView, id);
      if (productV2StrikethroughPriceView == null) {
        break missingId;
      }

      id = R.id.productV2TitleView;
      HtmlTextView productV2TitleView = ViewBindings.findChildViewById(rootView, id);
      if (productV2TitleView == null) {
        break missingId;
      }

      id = R.id.productV2UrgencyView;
      HtmlTextView productV2UrgencyView = ViewBindings.findChildViewById(rootView, id);
      if (productV2UrgencyView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views.
      return new SectionProductV2Binding((ProductV2View) rootView, productV2BadgesContainer,
          productV2BottomSpacer, productV2BrandView, productV2Container, productV2CornerActionView,
          productV2IconView, productV2ImageView, productV2PriceView, productV2SnipeView,
          productV2StrikethroughPriceView, productV2TitleView, productV2UrgencyView);
    }
    // id still holds the id of the lookup that failed; for example, a missing productV2UrgencyView
    // yields a message ending in its full name in the form package:id/productV2UrgencyView.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here keeps the non-null contract of every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
