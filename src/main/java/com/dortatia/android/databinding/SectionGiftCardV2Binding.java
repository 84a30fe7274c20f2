/*
 * Binds the section_gift_card_v2 layout, whose root is a GiftCardV2View, to typed references for
 * its gift card entry fields, apply button, applied-codes container, title and error text, and its
 * layout helpers. Both inflate overloads end in bind, and bind can also be given a root that was
 * inflated elsewhere. bind resolves each child once, in a fixed order, and either returns a
 * binding with every field set or throws naming the first id it could not find.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.TextEntryFieldView;
import com.dortatia.android.design.components.button.ButtonView;
import com.dortatia.android.sections.view.GiftCardV2View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionGiftCardV2Binding implements ViewBinding {
  /**
   * Same object as giftCard; kept private so getRoot can return it with its concrete
   * GiftCardV2View type.
   */
  @NonNull
  private final GiftCardV2View rootView;

  @NonNull
  public final LinearLayout appliedCodesContainer;

  @NonNull
  public final ButtonView applyButton;

  /**
   * A Barrier only guides layout and shows no content, yet bind treats it as required, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierCardInformation;

  @NonNull
  public final HtmlTextView errorSpan;

  /**
   * Not found by a child lookup: bind casts the root itself into this field, so it and getRoot()
   * refer to the same view.
   */
  @NonNull
  public final GiftCardV2View giftCard;

  @NonNull
  public final TextEntryFieldView giftCardCode;

  @NonNull
  public final TextEntryFieldView giftCardCvv;

  @NonNull
  public final TextEntryFieldView giftCardExpiration;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final HtmlTextView titleSpan;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each field is
   * therefore non-null for the life of the binding.
   */
  private SectionGiftCardV2Binding(@NonNull GiftCardV2View rootView,
      @NonNull LinearLayout appliedCodesContainer, @NonNull ButtonView applyButton,
      @NonNull Barrier barrierCardInformation, @NonNull HtmlTextView errorSpan,
      @NonNull GiftCardV2View giftCard, @NonNull TextEntryFieldView giftCardCode,
      @NonNull TextEntryFieldView giftCardCvv, @NonNull TextEntryFieldView giftCardExpiration,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.appliedCodesContainer = appliedCodesContainer;
    this.applyButton = applyButton;
    this.barrierCardInformation = barrierCardInformation;
    this.errorSpan = errorSpan;
    this.giftCard = giftCard;
    this.giftCardCode = giftCardCode;
    this.giftCardCvv = giftCardCvv;
    this.giftCardExpiration = giftCardExpiration;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public GiftCardV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionGiftCardV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGiftCardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it returns the layout root rather than the parent;
    // a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.section_gift_card_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionGiftCardV2Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Only one id is reported per failure, even if several views are absent; e.g. if apply_button
    // and error_span are both missing, the break at apply_button comes first and the message names
    // it.
    missingId: {
      id = R.id.applied_codes_container;
      LinearLayout appliedCodesContainer = ViewBindings.findChildViewById(rootView, id);
      if (appliedCodesContainer == null) {
        break missingId;
      }

      id = R.id.apply_button;
      ButtonView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.barrier_card_information;
      Barrier barrierCardInformation = ViewBindings.findChildViewById(rootView, id);
      if (barrierCardInformation == null) {
        break missingId;
      }

      id = R.id.error_span;
      HtmlTextView errorSpan = ViewBindings.findChildViewById(rootView, id);
      if (errorSpan == null) {
        break missingId;
      }

      // The root must be a GiftCardV2View; any other root type throws ClassCastException here
      // instead of the missing-view error.
      GiftCardV2View giftCard = (GiftCardV2View) rootView;

      id = R.id.gift_card_code;
      TextEntryFieldView giftCardCode = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCode == null) {
        break missingId;
      }

      id = R.id.gift_card_cvv;
      TextEntryFieldView giftCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCvv == null) {
        break missingId;
      }

      id = R.id.gift_card_expiration;
      TextEntryFieldView giftCardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (giftCardExpiration == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      return new SectionGiftCardV2Binding((GiftCardV2View) rootView, appliedCodesContainer,
          applyButton, barrierCardInformation, errorSpan, giftCard, giftCardCode, giftCardCvv,
          giftCardExpiration, guidelineCenter, guidelineLeft, guidelineRight, titleSpan);
    }
    // Reached only through a break, while id still holds the missing id; getResourceName gives a
    // package:id/entry name, e.g. one ending ":id/gift_card_cvv" when the CVV field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
