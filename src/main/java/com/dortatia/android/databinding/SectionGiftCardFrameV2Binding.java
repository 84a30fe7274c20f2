/*
 * Binds the views of the section_gift_card_frame_v2 layout to typed fields, so callers reach each
 * child without repeated id lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind looks up every required child by id, stops at the first one that is absent and
 * throws with its resource name, and otherwise passes them all to the private constructor. The
 * root must be a GiftCardFrameV2View, and it serves both as the value of getRoot and as the
 * giftCardV2Frame field. All fields are final and set once, so a binding stays tied to the view
 * tree it was built from.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.button.ButtonView;
import com.dortatia.android.sections.view.GiftCardFrameV2View;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Instances come only from bind, because the constructor is private; bind looks up 27 children by
 * id and takes the root itself as the 28th public field.
 */
public final class SectionGiftCardFrameV2Binding implements ViewBinding {
  @NonNull
  private final GiftCardFrameV2View rootView;

  @NonNull
  public final ZuButton giftCardV2AtbButton;

  @NonNull
  public final HtmlTextView giftCardV2Body;

  @NonNull
  public final ZuButton giftCardV2Button0;

  @NonNull
  public final ZuButton giftCardV2Button1;

  @NonNull
  public final ZuButton giftCardV2Button2;

  @NonNull
  public final ZuButton giftCardV2Button3;

  @NonNull
  public final ButtonView giftCardV2BuyNowButton;

  @NonNull
  public final HtmlTextView giftCardV2ChooseAmount;

  @NonNull
  public final ConstraintLayout giftCardV2Cl;

  @NonNull
  public final AppCompatEditText giftCardV2CustomAmountInput;

  @NonNull
  public final HtmlTextView giftCardV2CustomAmountTitle;

  @NonNull
  public final ConstraintLayout giftCardV2DateButton;

  @NonNull
  public final AppCompatImageView giftCardV2DateButtonChevron;

  @NonNull
  public final HtmlTextView giftCardV2DateButtonSpan;

  @NonNull
  public final HtmlTextView giftCardV2DateTitle;

  @NonNull
  public final HtmlTextView giftCardV2Details;

  /**
   * Not found by id: bind sets it to the root view itself, so it refers to the same object as
   * rootView.
   */
  @NonNull
  public final GiftCardFrameV2View giftCardV2Frame;

  @NonNull
  public final AppCompatImageView giftCardV2Image;

  @NonNull
  public final LinearLayout giftCardV2Ll;

  @NonNull
  public final AppCompatEditText giftCardV2MessageBody;

  @NonNull
  public final HtmlTextView giftCardV2MessageTitle;

  @NonNull
  public final AppCompatEditText giftCardV2RecipientEmail;

  @NonNull
  public final AppCompatEditText giftCardV2RecipientName;

  @NonNull
  public final HtmlTextView giftCardV2RecipientTitle;

  @NonNull
  public final AppCompatEditText giftCardV2SenderName;

  @NonNull
  public final HtmlTextView giftCardV2SenderTitle;

  @NonNull
  public final AppCompatImageView giftCardV2ShareButton;

  @NonNull
  public final HtmlTextView giftCardV2Title;

  /**
   * Only stores the references; bind, its sole caller, has already checked each one for null.
   */
  private SectionGiftCardFrameV2Binding(@NonNull GiftCardFrameV2View rootView,
      @NonNull ZuButton giftCardV2AtbButton, @NonNull HtmlTextView giftCardV2Body,
      @NonNull ZuButton giftCardV2Button0, @NonNull ZuButton giftCardV2Button1,
      @NonNull ZuButton giftCardV2Button2, @NonNull ZuButton giftCardV2Button3,
      @NonNull ButtonView giftCardV2BuyNowButton, @NonNull HtmlTextView giftCardV2ChooseAmount,
      @NonNull ConstraintLayout giftCardV2Cl,
      @NonNull AppCompatEditText giftCardV2CustomAmountInput,
      @NonNull HtmlTextView giftCardV2CustomAmountTitle,
      @NonNull ConstraintLayout giftCardV2DateButton,
      @NonNull AppCompatImageView giftCardV2DateButtonChevron,
      @NonNull HtmlTextView giftCardV2DateButtonSpan, @NonNull HtmlTextView giftCardV2DateTitle,
      @NonNull HtmlTextView giftCardV2Details, @NonNull GiftCardFrameV2View giftCardV2Frame,
      @NonNull AppCompatImageView giftCardV2Image, @NonNull LinearLayout giftCardV2Ll,
      @NonNull AppCompatEditText giftCardV2MessageBody,
      @NonNull HtmlTextView giftCardV2MessageTitle,
      @NonNull AppCompatEditText giftCardV2RecipientEmail,
      @NonNull AppCompatEditText giftCardV2RecipientName,
      @NonNull HtmlTextView giftCardV2RecipientTitle, @NonNull AppCompatEditText giftCardV2SenderName,
      @NonNull HtmlTextView giftCardV2SenderTitle, @NonNull AppCompatImageView giftCardV2ShareButton,
      @NonNull HtmlTextView giftCardV2Title) {
    this.rootView = rootView;
    this.giftCardV2AtbButton = giftCardV2AtbButton;
    this.giftCardV2Body = giftCardV2Body;
    this.giftCardV2Button0 = giftCardV2Button0;
    this.giftCardV2Button1 = giftCardV2Button1;
    this.giftCardV2Button2 = giftCardV2Button2;
    this.giftCardV2Button3 = giftCardV2Button3;
    this.giftCardV2BuyNowButton = giftCardV2BuyNowButton;
    this.giftCardV2ChooseAmount = giftCardV2ChooseAmount;
    this.giftCardV2Cl = giftCardV2Cl;
    this.giftCardV2CustomAmountInput = giftCardV2CustomAmountInput;
    this.giftCardV2CustomAmountTitle = giftCardV2CustomAmountTitle;
    this.giftCardV2DateButton = giftCardV2DateButton;
    this.giftCardV2DateButtonChevron = giftCardV2DateButtonChevron;
    this.giftCardV2DateButtonSpan = giftCardV2DateButtonSpan;
    this.giftCardV2DateTitle = giftCardV2DateTitle;
    this.giftCardV2Details = giftCardV2Details;
    this.giftCardV2Frame = giftCardV2Frame;
    this.giftCardV2Image = giftCardV2Image;
    this.giftCardV2Ll = giftCardV2Ll;
    this.giftCardV2MessageBody = giftCardV2MessageBody;
    this.giftCardV2MessageTitle = giftCardV2MessageTitle;
    this.giftCardV2RecipientEmail = giftCardV2RecipientEmail;
    this.giftCardV2RecipientName = giftCardV2RecipientName;
    this.giftCardV2RecipientTitle = giftCardV2RecipientTitle;
    this.giftCardV2SenderName = giftCardV2SenderName;
    this.giftCardV2SenderTitle = giftCardV2SenderTitle;
    this.giftCardV2ShareButton = giftCardV2ShareButton;
    this.giftCardV2Title = giftCardV2Title;
  }

  @Override
  @NonNull
  public GiftCardFrameV2View getRoot() {
    // Declared with the narrower GiftCardFrameV2View return type, so callers get the custom view
    // without a cast.
    return rootView;
  }

  @NonNull
  public static SectionGiftCardFrameV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGiftCardFrameV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, but attaching is
    // always false here. When attaching is wanted, addView below does it, which keeps root as the
    // inflated layout's own root rather than the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.section_gift_card_frame_v2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as that view is a GiftCardFrameV2View whose
   * tree holds every required id; the result is a new binding object on each call.
   */
  @NonNull
  public static SectionGiftCardFrameV2Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    // Lookups run in field order, so when several children are absent the one reported is the
    // first in that order. For example, with both the body and the title missing, id still holds
    // R.id.gift_card_v2_body at the break and the title is never searched.
    missingId: {
      id = R.id.gift_card_v2_atb_button;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // child that has the right id but another class throws ClassCastException here instead of
      // being reported as missing.
      ZuButton giftCardV2AtbButton = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2AtbButton == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_body;
      HtmlTextView giftCardV2Body = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2Body == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_button_0;
      ZuButton giftCardV2Button0 = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2Button0 == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_button_1;
      ZuButton giftCardV2Button1 = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2Button1 == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_button_2;
      ZuButton giftCardV2Button2 = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2Button2 == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_button_3;
      ZuButton giftCardV2Button3 = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2Button3 == null) {
        break missingId;
      }

      // This child is typed as ButtonView rather than ZuButton, so the layout entry for this id
      // must be a ButtonView or the assignment fails.
      id = R.id.gift_card_v2_buy_now_button;
      ButtonView giftCardV2BuyNowButton = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2BuyNowButton == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_choose_amount;
      HtmlTextView giftCardV2ChooseAmount = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2ChooseAmount == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_cl;
      ConstraintLayout giftCardV2Cl = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2Cl == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_custom_amount_input;
      AppCompatEditText giftCardV2CustomAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2CustomAmountInput == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_custom_amount_title;
      HtmlTextView giftCardV2CustomAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2CustomAmountTitle == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_date_button;
      ConstraintLayout giftCardV2DateButton = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2DateButton == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_date_button_chevron;
      AppCompatImageView giftCardV2DateButtonChevron = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2DateButtonChevron == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_date_button_span;
      HtmlTextView giftCardV2DateButtonSpan = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2DateButtonSpan == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_date_title;
      HtmlTextView giftCardV2DateTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2DateTitle == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_details;
      HtmlTextView giftCardV2Details = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2Details == null) {
        break missingId;
      }

      // The root itself fills this field, so there is no lookup and no break here. A root of any
      // other class throws ClassCastException at this cast, before the remaining children are
      // searched.
      GiftCardFrameV2View giftCardV2Frame = (GiftCardFrameV2View) rootView;

      id = R.id.gift_card_v2_image;
      AppCompatImageView giftCardV2Image = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2Image == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_ll;
      LinearLayout giftCardV2Ll = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2Ll == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_message_body;
      AppCompatEditText giftCardV2MessageBody = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2MessageBody == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_message_title;
      HtmlTextView giftCardV2MessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2MessageTitle == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_recipient_email;
      AppCompatEditText giftCardV2RecipientEmail = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2RecipientEmail == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_recipient_name;
      AppCompatEditText giftCardV2RecipientName = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2RecipientName == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_recipient_title;
      HtmlTextView giftCardV2RecipientTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2RecipientTitle == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_sender_name;
      AppCompatEditText giftCardV2SenderName = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2SenderName == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_sender_title;
      HtmlTextView giftCardV2SenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2SenderTitle == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_share_button;
      AppCompatImageView giftCardV2ShareButton = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2ShareButton == null) {
        break missingId;
      }

      id = R.id.gift_card_v2_title;
      HtmlTextView giftCardV2Title = ViewBindings.findChildViewById(rootView, id);
      if (giftCardV2Title == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found a view. The root is cast again for the
      // constructor's first argument, so rootView and giftCardV2Frame end up as the same
      // reference.
      return new SectionGiftCardFrameV2Binding((GiftCardFrameV2View) rootView, giftCardV2AtbButton,
          giftCardV2Body, giftCardV2Button0, giftCardV2Button1, giftCardV2Button2, giftCardV2Button3,
          giftCardV2BuyNowButton, giftCardV2ChooseAmount, giftCardV2Cl, giftCardV2CustomAmountInput,
          giftCardV2CustomAmountTitle, giftCardV2DateButton, giftCardV2DateButtonChevron,
          giftCardV2DateButtonSpan, giftCardV2DateTitle, giftCardV2Details, giftCardV2Frame,
          giftCardV2Image, giftCardV2Ll, giftCardV2MessageBody, giftCardV2MessageTitle,
          giftCardV2RecipientEmail, giftCardV2RecipientName, giftCardV2RecipientTitle,
          giftCardV2SenderName, giftCardV2SenderTitle, giftCardV2ShareButton, giftCardV2Title);
    }
    // Turns the numeric id into its full resource name, so the message reads, for example,
    // "Missing required view with ID: com.dortatia.android:id/gift_card_v2_body". That points
    // straight at the layout entry that needs fixing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
