/*
 * Binds the section_brand_v1 layout, rooted in a BrandV1View, to typed fields for a brand image, a
 * title, a favorite button, a shipping icon, a details container and a SnipeLayout. inflate
 * creates the view tree without attaching it by default and then passes the root to bind. bind
 * searches for the six children in a fixed order. The first absent one ends the search and causes
 * a NullPointerException whose message carries that id's resource name. Only when all six are
 * present is the binding built, with the root cast to BrandV1View.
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
import com.dortatia.android.sections.view.BrandV1View;
import com.dortatia.android.view.FavoriteButton;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.SquareZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionBrandV1Binding implements ViewBinding {
  /**
   * Held privately; getRoot returns it typed as BrandV1View.
   */
  @NonNull
  private final BrandV1View rootView;

  @NonNull
  public final LinearLayout brandHorizontalDetailsContainer;

  @NonNull
  public final SquareZuImageView brandImage;

  @NonNull
  public final HtmlTextView brandTitle;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final ImageView shippingGcdIcon;

  @NonNull
  public final SnipeLayout snipe;

  private SectionBrandV1Binding(@NonNull BrandV1View rootView,
      @NonNull LinearLayout brandHorizontalDetailsContainer,
      @NonNull SquareZuImageView brandImage, @NonNull HtmlTextView brandTitle,
      @NonNull FavoriteButton favoriteButton, @NonNull ImageView shippingGcdIcon,
      @NonNull SnipeLayout snipe) {
    this.rootView = rootView;
    this.brandHorizontalDetailsContainer = brandHorizontalDetailsContainer;
    this.brandImage = brandImage;
    this.brandTitle = brandTitle;
    this.favoriteButton = favoriteButton;
    this.shippingGcdIcon = shippingGcdIcon;
    this.snipe = snipe;
  }

  @Override
  @NonNull
  public BrandV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBrandV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached form, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBrandV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached afterwards so that bind
    // always receives the section root.
    View root = inflater.inflate(R.layout.section_brand_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBrandV1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.

    int id;

    // Every lookup stores its id before searching, so after a break id identifies the missing
    // view. For example, with no favorite_button child, the first three lookups succeed, id
    // becomes R.id.favorite_button, and the break reaches the error with that name.
    missingId: {
      id = R.id.brand_horizontal_details_container;
      // The declared type sets what the found view is cast to, so a view with this id but of
      // another class throws ClassCastException here instead of returning null.
      LinearLayout brandHorizontalDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandHorizontalDetailsContainer == null) {
        break missingId;
      }

      id = R.id.brand_image;
      SquareZuImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.brand_title;
      HtmlTextView brandTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandTitle == null) {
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

      // The root is cast last, so a root that is not a BrandV1View is only detected once every
      // child has been found.
      return new SectionBrandV1Binding((BrandV1View) rootView, brandHorizontalDetailsContainer,
          brandImage, brandTitle, favoriteButton, shippingGcdIcon, snipe);
    }
    // Converts the stored id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
