/*
 * Holds typed references to the views of the order confirmation layout, so callers can skip
 * repeated id lookups. Either inflate overload loads R.layout.fragment_order_success and passes
 * the new tree to bind, while bind alone wraps a tree that already exists. bind looks up all 23
 * child views by id in a fixed order and builds the instance only when every one is found. The
 * first absent view ends the search and raises a NullPointerException naming that id. The root and
 * every child reference are set once in the private constructor and never change.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Every child field is non-null because bind refuses to build an instance unless each of the 23
 * lookups succeeds, so callers can use the fields without null checks.
 */
public final class FragmentOrderSuccessBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed view to LinearLayout, so a
   * root of any other type fails there with a ClassCastException, and only after all lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View extraCreditInfoDivider;

  @NonNull
  public final HtmlTextView extraCreditInfoSpan;

  @NonNull
  public final LinearLayout ineligibleItemsContainer;

  @NonNull
  public final HtmlTextView ineligibleItemsDescription;

  @NonNull
  public final View ineligibleItemsDivider;

  @NonNull
  public final ImageView ineligibleItemsIcon;

  @NonNull
  public final LinearLayout ineligibleItemsIconContainer;

  @NonNull
  public final HtmlTextView ineligibleItemsTitle;

  @NonNull
  public final ImageView orderSuccessImage;

  @NonNull
  public final HtmlTextView orderSuccessInvite;

  @NonNull
  public final RelativeLayout orderSuccessInviteContainer;

  @NonNull
  public final ImageView orderSuccessInviteImage;

  @NonNull
  public final ZuButton orderSuccessKeepShopping;

  @NonNull
  public final AppCompatTextView orderSuccessMessage;

  @NonNull
  public final HtmlTextView orderSuccessOrderid;

  @NonNull
  public final RelativeLayout orderSuccessPromoButton;

  @NonNull
  public final ImageView orderSuccessPromoButtonImage;

  @NonNull
  public final HtmlTextView orderSuccessPromoButtonText;

  @NonNull
  public final View orderSuccessPromoDivider;

  @NonNull
  public final HtmlTextView orderSuccessPromoText;

  @NonNull
  public final HtmlTextView orderSuccessSubMessage;

  @NonNull
  public final View shippingWindowInfoDivider;

  @NonNull
  public final HtmlTextView shippingWindowInfoSpan;

  /**
   * Private, so bind is the only way to create an instance, which keeps the non-null guarantee on
   * every field; the arguments are stored as given, with no checks.
   */
  private FragmentOrderSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull View extraCreditInfoDivider, @NonNull HtmlTextView extraCreditInfoSpan,
      @NonNull LinearLayout ineligibleItemsContainer,
      @NonNull HtmlTextView ineligibleItemsDescription, @NonNull View ineligibleItemsDivider,
      @NonNull ImageView ineligibleItemsIcon,
      @NonNull LinearLayout ineligibleItemsIconContainer,
      @NonNull HtmlTextView ineligibleItemsTitle, @NonNull ImageView orderSuccessImage,
      @NonNull HtmlTextView orderSuccessInvite,
      @NonNull RelativeLayout orderSuccessInviteContainer,
      @NonNull ImageView orderSuccessInviteImage, @NonNull ZuButton orderSuccessKeepShopping,
      @NonNull AppCompatTextView orderSuccessMessage, @NonNull HtmlTextView orderSuccessOrderid,
      @NonNull RelativeLayout orderSuccessPromoButton,
      @NonNull ImageView orderSuccessPromoButtonImage,
      @NonNull HtmlTextView orderSuccessPromoButtonText, @NonNull View orderSuccessPromoDivider,
      @NonNull HtmlTextView orderSuccessPromoText, @NonNull HtmlTextView orderSuccessSubMessage,
      @NonNull View shippingWindowInfoDivider, @NonNull HtmlTextView shippingWindowInfoSpan) {
    this.rootView = rootView;
    this.extraCreditInfoDivider = extraCreditInfoDivider;
    this.extraCreditInfoSpan = extraCreditInfoSpan;
    this.ineligibleItemsContainer = ineligibleItemsContainer;
    this.ineligibleItemsDescription = ineligibleItemsDescription;
    this.ineligibleItemsDivider = ineligibleItemsDivider;
    this.ineligibleItemsIcon = ineligibleItemsIcon;
    this.ineligibleItemsIconContainer = ineligibleItemsIconContainer;
    this.ineligibleItemsTitle = ineligibleItemsTitle;
    this.orderSuccessImage = orderSuccessImage;
    this.orderSuccessInvite = orderSuccessInvite;
    this.orderSuccessInviteContainer = orderSuccessInviteContainer;
    this.orderSuccessInviteImage = orderSuccessInviteImage;
    this.orderSuccessKeepShopping = orderSuccessKeepShopping;
    this.orderSuccessMessage = orderSuccessMessage;
    this.orderSuccessOrderid = orderSuccessOrderid;
    this.orderSuccessPromoButton = orderSuccessPromoButton;
    this.orderSuccessPromoButtonImage = orderSuccessPromoButtonImage;
    this.orderSuccessPromoButtonText = orderSuccessPromoButtonText;
    this.orderSuccessPromoDivider = orderSuccessPromoDivider;
    this.orderSuccessPromoText = orderSuccessPromoText;
    this.orderSuccessSubMessage = orderSuccessSubMessage;
    this.shippingWindowInfoDivider = shippingWindowInfoDivider;
    this.shippingWindowInfoSpan = shippingWindowInfoSpan;
  }

  /**
   * Returns the same root view object that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters that suit parent without
    // adding the view yet; attaching is a separate step below.
    View root = inflater.inflate(R.layout.fragment_order_success, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. Because attaching happens before bind, the views are already in parent
    // even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a tree that is already inflated; nothing is created here, only found.
   */
  @NonNull
  public static FragmentOrderSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block sends every failed lookup to the same error path below, with id still
    // holding the identifier that was just tried. For example, if order_success_invite is absent,
    // id equals R.id.order_success_invite at the break, the 13 lookups after it are skipped, and
    // the exception names that view. The label shares its name with the String declared after the
    // block, which Java allows because labels have their own namespace.
    missingId: {
      // Each id is stored before its lookup, so that on a break it names the view that was not
      // found rather than the one before it.
      id = R.id.extra_credit_info_divider;
      View extraCreditInfoDivider = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under rootView has this id. The order of these checks decides
      // which view is reported when several are absent.
      if (extraCreditInfoDivider == null) {
        break missingId;
      }

      id = R.id.extra_credit_info_span;
      // The generic lookup returns whatever view has this id, and assigning it to HtmlTextView
      // casts it. A view of another class with this id therefore fails here with a
      // ClassCastException instead of reaching the null check.
      HtmlTextView extraCreditInfoSpan = ViewBindings.findChildViewById(rootView, id);
      if (extraCreditInfoSpan == null) {
        break missingId;
      }

      id = R.id.ineligible_items_container;
      LinearLayout ineligibleItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ineligibleItemsContainer == null) {
        break missingId;
      }

      id = R.id.ineligible_items_description;
      HtmlTextView ineligibleItemsDescription = ViewBindings.findChildViewById(rootView, id);
      if (ineligibleItemsDescription == null) {
        break missingId;
      }

      id = R.id.ineligible_items_divider;
      View ineligibleItemsDivider = ViewBindings.findChildViewById(rootView, id);
      if (ineligibleItemsDivider == null) {
        break missingId;
      }

      id = R.id.ineligible_items_icon;
      ImageView ineligibleItemsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ineligibleItemsIcon == null) {
        break missingId;
      }

      id = R.id.ineligible_items_icon_container;
      LinearLayout ineligibleItemsIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (ineligibleItemsIconContainer == null) {
        break missingId;
      }

      id = R.id.ineligible_items_title;
      HtmlTextView ineligibleItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ineligibleItemsTitle == null) {
        break missingId;
      }

      id = R.id.order_success_image;
      ImageView orderSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessImage == null) {
        break missingId;
      }

      id = R.id.order_success_invite;
      HtmlTextView orderSuccessInvite = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessInvite == null) {
        break missingId;
      }

      id = R.id.order_success_invite_container;
      RelativeLayout orderSuccessInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessInviteContainer == null) {
        break missingId;
      }

      id = R.id.order_success_invite_image;
      ImageView orderSuccessInviteImage = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessInviteImage == null) {
        break missingId;
      }

      id = R.id.order_success_keep_shopping;
      ZuButton orderSuccessKeepShopping = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessKeepShopping == null) {
        break missingId;
      }

      id = R.id.order_success_message;
      AppCompatTextView orderSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessMessage == null) {
        break missingId;
      }

      id = R.id.order_success_orderid;
      HtmlTextView orderSuccessOrderid = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessOrderid == null) {
        break missingId;
      }

      id = R.id.order_success_promo_button;
      RelativeLayout orderSuccessPromoButton = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessPromoButton == null) {
        break missingId;
      }

      id = R.id.order_success_promo_button_image;
      ImageView orderSuccessPromoButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessPromoButtonImage == null) {
        break missingId;
      }

      id = R.id.order_success_promo_button_text;
      HtmlTextView orderSuccessPromoButtonText = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessPromoButtonText == null) {
        break missingId;
      }

      id = R.id.order_success_promo_divider;
      View orderSuccessPromoDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessPromoDivider == null) {
        break missingId;
      }

      id = R.id.order_success_promo_text;
      HtmlTextView orderSuccessPromoText = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessPromoText == null) {
        break missingId;
      }

      id = R.id.order_success_sub_message;
      HtmlTextView orderSuccessSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessSubMessage == null) {
        break missingId;
      }

      id = R.id.shipping_window_info_divider;
      View shippingWindowInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (shippingWindowInfoDivider == null) {
        break missingId;
      }

      id = R.id.shipping_window_info_span;
      HtmlTextView shippingWindowInfoSpan = ViewBindings.findChildViewById(rootView, id);
      if (shippingWindowInfoSpan == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned a view. The arguments follow the constructor's
      // parameter order, and rootView is cast only here.
      return new FragmentOrderSuccessBinding((LinearLayout) rootView, extraCreditInfoDivider,
          extraCreditInfoSpan, ineligibleItemsContainer, ineligibleItemsDescription,
          ineligibleItemsDivider, ineligibleItemsIcon, ineligibleItemsIconContainer,
          ineligibleItemsTitle, orderSuccessImage, orderSuccessInvite, orderSuccessInviteContainer,
          orderSuccessInviteImage, orderSuccessKeepShopping, orderSuccessMessage,
          orderSuccessOrderid, orderSuccessPromoButton, orderSuccessPromoButtonImage,
          orderSuccessPromoButtonText, orderSuccessPromoDivider, orderSuccessPromoText,
          orderSuccessSubMessage, shippingWindowInfoDivider, shippingWindowInfoSpan);
    }
    // Turns the numeric id into its full resource name, such as
    // "com.dortatia.android:id/order_success_message", so the exception names the view instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null result, so a caller sees the failure
    // when bind runs rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
