/*
 * Binds the section_clickable_coupon_v2 layout to typed fields. inflate builds the view tree from
 * the layout resource and hands it to bind. bind looks up nine required child views by id and
 * passes them, with the root, to the private constructor. Every field is set once, so an instance
 * describes only the tree it was built from. A missing child makes bind throw instead of returning
 * a partial binding, and the root must be a ProductDashboardCouponV2View or the cast fails.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ProductDashboardCouponV2View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A view binding for the {@link ProductDashboardCouponV2View}
 */
public final class SectionClickableCouponV2Binding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot with its concrete type rather
   * than as plain View.
   */
  @NonNull
  private final ProductDashboardCouponV2View rootView;

  @NonNull
  public final LinearLayout couponV2ButtonLl;

  @NonNull
  public final AppCompatImageView couponV2Check;

  /**
   * The selected and unselected checkboxes are held as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View couponV2CheckboxSelected;

  @NonNull
  public final View couponV2CheckboxUnselected;

  @NonNull
  public final HtmlTextView couponV2DetailsText;

  @NonNull
  public final AppCompatImageView couponV2FlagImage;

  @NonNull
  public final HtmlTextView couponV2FlagText;

  @NonNull
  public final LinearLayout couponV2Ll;

  @NonNull
  public final HtmlTextView couponV2Title;

  /**
   * Private, so bind is the only way to build an instance; it only stores references and does no
   * lookups or checks.
   */
  private SectionClickableCouponV2Binding(@NonNull ProductDashboardCouponV2View rootView,
      @NonNull LinearLayout couponV2ButtonLl, @NonNull AppCompatImageView couponV2Check,
      @NonNull View couponV2CheckboxSelected, @NonNull View couponV2CheckboxUnselected,
      @NonNull HtmlTextView couponV2DetailsText, @NonNull AppCompatImageView couponV2FlagImage,
      @NonNull HtmlTextView couponV2FlagText, @NonNull LinearLayout couponV2Ll,
      @NonNull HtmlTextView couponV2Title) {
    this.rootView = rootView;
    this.couponV2ButtonLl = couponV2ButtonLl;
    this.couponV2Check = couponV2Check;
    this.couponV2CheckboxSelected = couponV2CheckboxSelected;
    this.couponV2CheckboxUnselected = couponV2CheckboxUnselected;
    this.couponV2DetailsText = couponV2DetailsText;
    this.couponV2FlagImage = couponV2FlagImage;
    this.couponV2FlagText = couponV2FlagText;
    this.couponV2Ll = couponV2Ll;
    this.couponV2Title = couponV2Title;
  }

  @Override
  @NonNull
  public ProductDashboardCouponV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionClickableCouponV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so layout_ attributes
    // on it are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionClickableCouponV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only to create layout params.
    // Attaching is done separately below so that bind receives the new root rather than the
    // parent, which inflate would return when attaching.
    View root = inflater.inflate(R.layout.section_clickable_coupon_v2, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionClickableCouponV2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Each lookup sets id before searching, and the first null breaks out of this block. The
    // return at its end is reached only when all nine views were found.
    missingId: {
      id = R.id.coupon_v2_button_ll;
      LinearLayout couponV2ButtonLl = ViewBindings.findChildViewById(rootView, id);
      if (couponV2ButtonLl == null) {
        break missingId;
      }

      id = R.id.coupon_v2_check;
      AppCompatImageView couponV2Check = ViewBindings.findChildViewById(rootView, id);
      if (couponV2Check == null) {
        break missingId;
      }

      id = R.id.coupon_v2_checkbox_selected;
      View couponV2CheckboxSelected = ViewBindings.findChildViewById(rootView, id);
      if (couponV2CheckboxSelected == null) {
        break missingId;
      }

      id = R.id.coupon_v2_checkbox_unselected;
      View couponV2CheckboxUnselected = ViewBindings.findChildViewById(rootView, id);
      if (couponV2CheckboxUnselected == null) {
        break missingId;
      }

      id = R.id.coupon_v2_details_text;
      HtmlTextView couponV2DetailsText = ViewBindings.findChildViewById(rootView, id);
      if (couponV2DetailsText == null) {
        break missingId;
      }

      id = R.id.coupon_v2_flag_image;
      AppCompatImageView couponV2FlagImage = ViewBindings.findChildViewById(rootView, id);
      if (couponV2FlagImage == null) {
        break missingId;
      }

      id = R.id.coupon_v2_flag_text;
      HtmlTextView couponV2FlagText = ViewBindings.findChildViewById(rootView, id);
      if (couponV2FlagText == null) {
        break missingId;
      }

      id = R.id.coupon_v2_ll;
      LinearLayout couponV2Ll = ViewBindings.findChildViewById(rootView, id);
      if (couponV2Ll == null) {
        break missingId;
      }

      id = R.id.coupon_v2_title;
      HtmlTextView couponV2Title = ViewBindings.findChildViewById(rootView, id);
      if (couponV2Title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ProductDashboardCouponV2View, and
      // only after every child lookup has succeeded.
      return new SectionClickableCouponV2Binding((ProductDashboardCouponV2View) rootView,
          couponV2ButtonLl, couponV2Check, couponV2CheckboxSelected, couponV2CheckboxUnselected,
          couponV2DetailsText, couponV2FlagImage, couponV2FlagText, couponV2Ll, couponV2Title);
    }
    // Example: if coupon_v2_check is absent, id still holds R.id.coupon_v2_check, so
    // getResourceName gives its package-qualified name ending in id/coupon_v2_check and the
    // message names that view. Lookups after the failing one never run, so only the first missing
    // id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
