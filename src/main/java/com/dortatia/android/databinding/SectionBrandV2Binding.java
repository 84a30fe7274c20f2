/*
 * Binds the section_brand_v2 layout, rooted in a BrandV2View, to typed fields for eight children.
 * These are the details container, the image, the subtitle and title text views, a divider, a
 * favorite button, a shipping icon and a SnipeLayout. inflate creates the view tree, optionally
 * adds it to a parent, and then calls bind. bind searches for each child id in a fixed order,
 * stops at the first absent one and throws with its resource name. A binding is returned only when
 * all eight exist.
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
import com.dortatia.android.sections.view.BrandV2View;
import com.dortatia.android.view.FavoriteButton;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.SquareZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionBrandV2Binding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with the BrandV2View type.
   */
  @NonNull
  private final BrandV2View rootView;

  @NonNull
  public final LinearLayout brandHorizontalDetailsContainer;

  @NonNull
  public final SquareZuImageView brandImage;

  @NonNull
  public final HtmlTextView brandSubtitle;

  @NonNull
  public final HtmlTextView brandTitle;

  /**
   * Kept as a plain View, so any view class carrying the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final ImageView shippingGcdIcon;

  @NonNull
  public final SnipeLayout snipe;

  private SectionBrandV2Binding(@NonNull BrandV2View rootView,
      @NonNull LinearLayout brandHorizontalDetailsContainer,
      @NonNull SquareZuImageView brandImage, @NonNull HtmlTextView brandSubtitle,
      @NonNull HtmlTextView brandTitle, @NonNull View divider,
      @NonNull FavoriteButton favoriteButton, @NonNull ImageView shippingGcdIcon,
      @NonNull SnipeLayout snipe) {
    this.rootView = rootView;
    this.brandHorizontalDetailsContainer = brandHorizontalDetailsContainer;
    this.brandImage = brandImage;
    this.brandSubtitle = brandSubtitle;
    this.brandTitle = brandTitle;
    this.divider = divider;
    this.favoriteButton = favoriteButton;
    this.shippingGcdIcon = shippingGcdIcon;
    this.snipe = snipe;
  }

  @Override
  @NonNull
  public BrandV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBrandV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached form, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBrandV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is a separate addView, so the binding
    // wraps the section root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.section_brand_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call searches the tree again for all eight ids and returns a new binding over the same
   * views.
   */
  @NonNull
  public static SectionBrandV2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.

    int id;

    // Breaking out of this block skips construction and goes straight to the error after it.
    missingId: {
      id = R.id.brand_horizontal_details_container;
      LinearLayout brandHorizontalDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandHorizontalDetailsContainer == null) {
        break missingId;
      }

      id = R.id.brand_image;
      SquareZuImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      // Subtitle is checked before title, so if both are missing the error names brand_subtitle.
      id = R.id.brand_subtitle;
      HtmlTextView brandSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (brandSubtitle == null) {
        break missingId;
      }

      id = R.id.brand_title;
      HtmlTextView brandTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // The plain View type adds no cast, so only a missing divider, not one of the wrong class,
      // can fail this step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.shipping_gcd_icon;
      ImageView shippingGcdIcon = ViewBindings.findChildViewById(rootView, id);
      if (shippingGcdIcon == null) {
        break missingId;
      }

      id = R.id.snipe;
      SnipeLayout snipe = ViewBindings.findChildViewById(rootView, id);
      if (snipe == null) {
        break missingId;
      }

      // The root cast comes after all eight lookups, so a root of the wrong type fails only when
      // every child is present.
      return new SectionBrandV2Binding((BrandV2View) rootView, brandHorizontalDetailsContainer,
          brandImage, brandSubtitle, brandTitle, divider, favoriteButton, shippingGcdIcon, snipe);
    }
    // Reached only through a break, with id still holding the last id searched, which is the one
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
