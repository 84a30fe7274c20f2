/*
 * Connects the section_cart_item_gift_card_details_v1 layout to typed references for its root and
 * twelve child views: eleven HtmlTextViews and one FrameLayout. Callers can inflate the layout
 * through either inflate method, which both end in bind, or pass an already inflated view straight
 * to bind. bind looks up each child by ID in a fixed order, casts the root to
 * CartItemGiftCardDetailsV1View and hands everything to the private constructor, so a constructed
 * binding never holds a null reference. When a child is missing, bind throws instead of returning
 * a partly filled binding.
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
import com.dortatia.android.sections.view.CartItemGiftCardDetailsV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCartItemGiftCardDetailsV1Binding implements ViewBinding {
  /**
   * Root of the inflated layout, kept as the custom section type so getRoot can return it without
   * a cast.
   */
  @NonNull
  private final CartItemGiftCardDetailsV1View rootView;

  /**
   * Each public child reference is final and set once in the constructor, so it keeps pointing at
   * the view found during bind for the life of this object.
   */
  @NonNull
  public final HtmlTextView cartItemGiftCardDetailsSendDateView;

  @NonNull
  public final HtmlTextView cartItemGiftCardDetailsV1AmountTitleView;

  @NonNull
  public final HtmlTextView cartItemGiftCardDetailsV1AmountView;

  /**
   * The only child typed as FrameLayout. findChildViewById is generic, so if the view under this
   * ID is another class, the assignment in bind throws ClassCastException before the null check is
   * reached.
   */
  @NonNull
  public final FrameLayout cartItemGiftCardDetailsV1Content;

  @NonNull
  public final HtmlTextView cartItemGiftCardDetailsV1MessageTitleView;

  @NonNull
  public final HtmlTextView cartItemGiftCardDetailsV1MessageView;

  @NonNull
  public final HtmlTextView cartItemGiftCardDetailsV1RecipientTitleView;

  @NonNull
  public final HtmlTextView cartItemGiftCardDetailsV1RecipientView;

  @NonNull
  public final HtmlTextView cartItemGiftCardDetailsV1SendDateTitleView;

  @NonNull
  public final HtmlTextView cartItemGiftCardDetailsV1SenderTitleView;

  @NonNull
  public final HtmlTextView cartItemGiftCardDetailsV1SenderView;

  @NonNull
  public final HtmlTextView cartItemGiftCardDetailsV1TitleView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private SectionCartItemGiftCardDetailsV1Binding(@NonNull CartItemGiftCardDetailsV1View rootView,
      @NonNull HtmlTextView cartItemGiftCardDetailsSendDateView,
      @NonNull HtmlTextView cartItemGiftCardDetailsV1AmountTitleView,
      @NonNull HtmlTextView cartItemGiftCardDetailsV1AmountView,
      @NonNull FrameLayout cartItemGiftCardDetailsV1Content,
      @NonNull HtmlTextView cartItemGiftCardDetailsV1MessageTitleView,
      @NonNull HtmlTextView cartItemGiftCardDetailsV1MessageView,
      @NonNull HtmlTextView cartItemGiftCardDetailsV1RecipientTitleView,
      @NonNull HtmlTextView cartItemGiftCardDetailsV1RecipientView,
      @NonNull HtmlTextView cartItemGiftCardDetailsV1SendDateTitleView,
      @NonNull HtmlTextView cartItemGiftCardDetailsV1SenderTitleView,
      @NonNull HtmlTextView cartItemGiftCardDetailsV1SenderView,
      @NonNull HtmlTextView cartItemGiftCardDetailsV1TitleView) {
    this.rootView = rootView;
    this.cartItemGiftCardDetailsSendDateView = cartItemGiftCardDetailsSendDateView;
    this.cartItemGiftCardDetailsV1AmountTitleView = cartItemGiftCardDetailsV1AmountTitleView;
    this.cartItemGiftCardDetailsV1AmountView = cartItemGiftCardDetailsV1AmountView;
    this.cartItemGiftCardDetailsV1Content = cartItemGiftCardDetailsV1Content;
    this.cartItemGiftCardDetailsV1MessageTitleView = cartItemGiftCardDetailsV1MessageTitleView;
    this.cartItemGiftCardDetailsV1MessageView = cartItemGiftCardDetailsV1MessageView;
    this.cartItemGiftCardDetailsV1RecipientTitleView = cartItemGiftCardDetailsV1RecipientTitleView;
    this.cartItemGiftCardDetailsV1RecipientView = cartItemGiftCardDetailsV1RecipientView;
    this.cartItemGiftCardDetailsV1SendDateTitleView = cartItemGiftCardDetailsV1SendDateTitleView;
    this.cartItemGiftCardDetailsV1SenderTitleView = cartItemGiftCardDetailsV1SenderTitleView;
    this.cartItemGiftCardDetailsV1SenderView = cartItemGiftCardDetailsV1SenderView;
    this.cartItemGiftCardDetailsV1TitleView = cartItemGiftCardDetailsV1TitleView;
  }

  @Override
  @NonNull
  public CartItemGiftCardDetailsV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartItemGiftCardDetailsV1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add it to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartItemGiftCardDetailsV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. The parent still supplies
    // layout params, and attaching is left to addView below, so root stays the inflated section
    // rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.section_cart_item_gift_card_details_v1, parent, false);
    // A caller passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static SectionCartItemGiftCardDetailsV1Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming exactly the
    // view that was missing. Leaving the block any way other than the return leads to the throw
    // below.
    missingId: {
      // The first missing view ends the scan, so only one ID is reported even if several children
      // are absent.
      id = R.id.cart_item_gift_card_details_send_date_view;
      // Returns null when no descendant of the root has this ID, which sends control to the throw
      // with this ID still in id.
      HtmlTextView cartItemGiftCardDetailsSendDateView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemGiftCardDetailsSendDateView == null) {
        break missingId;
      }

      id = R.id.cart_item_gift_card_details_v1_amount_title_view;
      HtmlTextView cartItemGiftCardDetailsV1AmountTitleView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemGiftCardDetailsV1AmountTitleView == null) {
        break missingId;
      }

      id = R.id.cart_item_gift_card_details_v1_amount_view;
      HtmlTextView cartItemGiftCardDetailsV1AmountView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemGiftCardDetailsV1AmountView == null) {
        break missingId;
      }

      id = R.id.cart_item_gift_card_details_v1_content;
      FrameLayout cartItemGiftCardDetailsV1Content = ViewBindings.findChildViewById(rootView, id);
      if (cartItemGiftCardDetailsV1Content == null) {
        break missingId;
      }

      id = R.id.cart_item_gift_card_details_v1_message_title_view;
      HtmlTextView cartItemGiftCardDetailsV1MessageTitleView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemGiftCardDetailsV1MessageTitleView == null) {
        break missingId;
      }

      id = R.id.cart_item_gift_card_details_v1_message_view;
      HtmlTextView cartItemGiftCardDetailsV1MessageView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemGiftCardDetailsV1MessageView == null) {
        break missingId;
      }

      id = R.id.cart_item_gift_card_details_v1_recipient_title_view;
      HtmlTextView cartItemGiftCardDetailsV1RecipientTitleView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemGiftCardDetailsV1RecipientTitleView == null) {
        break missingId;
      }

      id = R.id.cart_item_gift_card_details_v1_recipient_view;
      HtmlTextView cartItemGiftCardDetailsV1RecipientView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemGiftCardDetailsV1RecipientView == null) {
        break missingId;
      }

      id = R.id.cart_item_gift_card_details_v1_send_date_title_view;
      HtmlTextView cartItemGiftCardDetailsV1SendDateTitleView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemGiftCardDetailsV1SendDateTitleView == null) {
        break missingId;
      }

      id = R.id.cart_item_gift_card_details_v1_sender_title_view;
      HtmlTextView cartItemGiftCardDetailsV1SenderTitleView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemGiftCardDetailsV1SenderTitleView == null) {
        break missingId;
      }

      id = R.id.cart_item_gift_card_details_v1_sender_view;
      HtmlTextView cartItemGiftCardDetailsV1SenderView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemGiftCardDetailsV1SenderView == null) {
        break missingId;
      }

      id = R.id.cart_item_gift_card_details_v1_title_view;
      HtmlTextView cartItemGiftCardDetailsV1TitleView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemGiftCardDetailsV1TitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a
      // CartItemGiftCardDetailsV1View, for example a view inflated from another layout.
      return new SectionCartItemGiftCardDetailsV1Binding((CartItemGiftCardDetailsV1View) rootView,
          cartItemGiftCardDetailsSendDateView, cartItemGiftCardDetailsV1AmountTitleView,
          cartItemGiftCardDetailsV1AmountView, cartItemGiftCardDetailsV1Content,
          cartItemGiftCardDetailsV1MessageTitleView, cartItemGiftCardDetailsV1MessageView,
          cartItemGiftCardDetailsV1RecipientTitleView, cartItemGiftCardDetailsV1RecipientView,
          cartItemGiftCardDetailsV1SendDateTitleView, cartItemGiftCardDetailsV1SenderTitleView,
          cartItemGiftCardDetailsV1SenderView, cartItemGiftCardDetailsV1TitleView);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a layout
    // lacking the title view reaches here with id set to
    // R.id.cart_item_gift_card_details_v1_title_view, and the message ends in
    // <package>:id/cart_item_gift_card_details_v1_title_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise made by bind and by both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
