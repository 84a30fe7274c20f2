/*
 * Binds the views of the section_gift_card_v1 layout to typed fields on a GiftCardV1View root.
 * inflate creates the layout and passes its root to bind. bind finds each required child by id in
 * field order, throws with the resource name of the first absent one, and otherwise hands them all
 * to the private constructor. The giftCard field is the root itself, not a looked-up child.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.GiftCardV1View;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionGiftCardV1Binding implements ViewBinding {
  @NonNull
  private final GiftCardV1View rootView;

  @NonNull
  public final LinearLayout appliedCodesContainer;

  @NonNull
  public final ZuButton applyButton;

  @NonNull
  public final HtmlTextView codeLabel;

  @NonNull
  public final HtmlTextView cvvLabel;

  @NonNull
  public final HtmlTextView errorSpan;

  @NonNull
  public final HtmlTextView expirationLabel;

  /**
   * Set by bind from the root view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final GiftCardV1View giftCard;

  @NonNull
  public final EditText giftCardCode;

  @NonNull
  public final EditText giftCardCvv;

  @NonNull
  public final EditText giftCardExpiration;

  /**
   * Guidelines are layout helpers, but bind requires them like any other child, so removing either
   * one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final HtmlTextView titleSpan;

  /**
   * Only stores the references; bind is the sole caller and has already rejected nulls.
   */
  private SectionGiftCardV1Binding(@NonNull GiftCardV1View rootView,
      @NonNull LinearLayout appliedCodesContainer, @NonNull ZuButton applyButton,
      @NonNull HtmlTextView codeLabel, @NonNull HtmlTextView cvvLabel,
      @NonNull HtmlTextView errorSpan, @NonNull HtmlTextView expirationLabel,
      @NonNull GiftCardV1View giftCard, @NonNull EditText giftCardCode,
      @NonNull EditText giftCardCvv, @NonNull EditText giftCardExpiration,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.appliedCodesContainer = appliedCodesContainer;
    this.applyButton = applyButton;
    this.codeLabel = codeLabel;
    this.cvvLabel = cvvLabel;
    this.errorSpan = errorSpan;
    this.expirationLabel = expirationLabel;
    this.giftCard = giftCard;
    this.giftCardCode = giftCardCode;
    this.giftCardCvv = giftCardCvv;
    this.giftCardExpiration = giftCardExpiration;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public GiftCardV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionGiftCardV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGiftCardV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left false in the inflater call, so root stays the layout's own root;
    // addView below attaches it instead, and that needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.section_gift_card_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionGiftCardV1Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.applied_codes_container;
      // The generic lookup casts to the declared type on assignment, so a child with this id but
      // of another class throws ClassCastException instead of being reported as missing.
      LinearLayout appliedCodesContainer = ViewBindings.findChildViewById(rootView, id);
      if (appliedCodesContainer == null) {
        break missingId;
      }

      id = R.id.apply_button;
      ZuButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.code_label;
      HtmlTextView codeLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.cvv_label;
      HtmlTextView cvvLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvvLabel == null) {
        break missingId;
      }

      id = R.id.error_span;
      HtmlTextView errorSpan = ViewBindings.findChildViewById(rootView, id);
      if (errorSpan == null) {
        break missingId;
      }

      id = R.id.expiration_label;
      HtmlTextView expirationLabel = ViewBindings.findChildViewById(rootView, id);
      if (expirationLabel == null) {
        break missingId;
      }

      // No lookup here. A root that is not a GiftCardV1View throws ClassCastException at this
      // cast, after the first six children have already been found.
      GiftCardV1View giftCard = (GiftCardV1View) rootView;

      id = R.id.gift_card_code;
      EditText giftCardCode = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCode == null) {
        break missingId;
      }

      id = R.id.gift_card_cvv;
      EditText giftCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCvv == null) {
        break missingId;
      }

      id = R.id.gift_card_expiration;
      EditText giftCardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (giftCardExpiration == null) {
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

      // Reached only when all 12 lookups found a view. The root is cast a second time for the
      // constructor, so rootView and giftCard hold the same reference.
      return new SectionGiftCardV1Binding((GiftCardV1View) rootView, appliedCodesContainer,
          applyButton, codeLabel, cvvLabel, errorSpan, expirationLabel, giftCard, giftCardCode,
          giftCardCvv, giftCardExpiration, guidelineLeft, guidelineRight, titleSpan);
    }
    // The id becomes its resource name, for example "com.dortatia.android:id/gift_card_cvv", so the
    // message names the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so every field of a returned binding is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
