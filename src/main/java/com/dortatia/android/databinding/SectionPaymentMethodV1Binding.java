/*
 * Binds the section_payment_method_v1 layout, whose root is a PaymentMethodV1View containing two
 * HTML text views, an image view and a horizontal guideline. The inflate overloads build the
 * layout, attach it on request, and hand the root to bind. bind finds all four children by ID
 * before constructing the binding. If any child is absent, it throws a NullPointerException naming
 * the first missing ID, so no partial binding exists.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.PaymentMethodV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionPaymentMethodV1Binding implements ViewBinding {
  @NonNull
  private final PaymentMethodV1View rootView;

  @NonNull
  public final HtmlTextView sectionPaymentMethodV1AccountDescriptionView;

  /**
   * Guideline is a ConstraintLayout helper used to position sibling views. It is still looked up
   * like any child, so the layout must keep this ID or binding fails.
   */
  @NonNull
  public final Guideline sectionPaymentMethodV1HorizontalGuideline;

  @NonNull
  public final AppCompatImageView sectionPaymentMethodV1PaymentMethodImageView;

  @NonNull
  public final HtmlTextView sectionPaymentMethodV1TitleView;

  /**
   * Reachable only through bind, which guarantees that none of the four arguments is null.
   */
  private SectionPaymentMethodV1Binding(@NonNull PaymentMethodV1View rootView,
      @NonNull HtmlTextView sectionPaymentMethodV1AccountDescriptionView,
      @NonNull Guideline sectionPaymentMethodV1HorizontalGuideline,
      @NonNull AppCompatImageView sectionPaymentMethodV1PaymentMethodImageView,
      @NonNull HtmlTextView sectionPaymentMethodV1TitleView) {
    this.rootView = rootView;
    this.sectionPaymentMethodV1AccountDescriptionView = sectionPaymentMethodV1AccountDescriptionView;
    this.sectionPaymentMethodV1HorizontalGuideline = sectionPaymentMethodV1HorizontalGuideline;
    this.sectionPaymentMethodV1PaymentMethodImageView = sectionPaymentMethodV1PaymentMethodImageView;
    this.sectionPaymentMethodV1TitleView = sectionPaymentMethodV1TitleView;
  }

  @Override
  @NonNull
  public PaymentMethodV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionPaymentMethodV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionPaymentMethodV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, provides layout params. Attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_payment_method_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionPaymentMethodV1Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID, which is reported below.
    int id;
    // Lookups run in the order description, guideline, image, title. For example, if the guideline
    // and the title are both missing, the block exits at the guideline, and only that ID appears
    // in the message.
    missingId: {
      id = R.id.section_payment_method_v1_account_description_view;
      HtmlTextView sectionPaymentMethodV1AccountDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionPaymentMethodV1AccountDescriptionView == null) {
        break missingId;
      }

      id = R.id.section_payment_method_v1_horizontal_guideline;
      Guideline sectionPaymentMethodV1HorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sectionPaymentMethodV1HorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.section_payment_method_v1_payment_method_image_view;
      // Bound as AppCompatImageView, so a plain ImageView or another type under this ID fails with
      // ClassCastException at this assignment.
      AppCompatImageView sectionPaymentMethodV1PaymentMethodImageView = ViewBindings.findChildViewById(rootView, id);
      if (sectionPaymentMethodV1PaymentMethodImageView == null) {
        break missingId;
      }

      id = R.id.section_payment_method_v1_title_view;
      HtmlTextView sectionPaymentMethodV1TitleView = ViewBindings.findChildViewById(rootView, id);
      if (sectionPaymentMethodV1TitleView == null) {
        break missingId;
      }

      // The cast to PaymentMethodV1View happens only after all four children are found. A root of
      // another type throws ClassCastException here, not the missing-view exception.
      return new SectionPaymentMethodV1Binding((PaymentMethodV1View) rootView,
          sectionPaymentMethodV1AccountDescriptionView, sectionPaymentMethodV1HorizontalGuideline,
          sectionPaymentMethodV1PaymentMethodImageView, sectionPaymentMethodV1TitleView);
    }
    // id holds the failed lookup's resource ID, because each step sets id before searching. It is
    // converted to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
