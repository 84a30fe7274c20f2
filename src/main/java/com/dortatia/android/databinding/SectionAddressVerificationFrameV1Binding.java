/*
 * Binds the address verification layout: its root view and eight required children (buttons, HTML
 * text spans, a divider and a radio group). The inflate overloads produce the root and pass it to
 * bind, which looks up each child in turn. A binding exists only if all eight are found. Otherwise
 * bind throws, naming the first missing id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.button.ButtonView;
import com.dortatia.android.design.components.radiooptions.RadioGroupView;
import com.dortatia.android.sections.view.AddressVerificationFrameV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionAddressVerificationFrameV1Binding implements ViewBinding {
  /**
   * The root view cast to the frame type. The cast happens only at construction, after every child
   * lookup has succeeded.
   */
  @NonNull
  private final AddressVerificationFrameV1View rootView;

  @NonNull
  public final ButtonView cancelOrContinueButton;

  @NonNull
  public final HtmlTextView correctionDescription;

  @NonNull
  public final HtmlTextView correctionTitle;

  @NonNull
  public final HtmlTextView descriptionSpan;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioGroupView radioGroup;

  @NonNull
  public final ButtonView saveOrEditButton;

  @NonNull
  public final HtmlTextView titleSpan;

  private SectionAddressVerificationFrameV1Binding(@NonNull AddressVerificationFrameV1View rootView,
      @NonNull ButtonView cancelOrContinueButton, @NonNull HtmlTextView correctionDescription,
      @NonNull HtmlTextView correctionTitle, @NonNull HtmlTextView descriptionSpan,
      @NonNull View divider, @NonNull RadioGroupView radioGroup,
      @NonNull ButtonView saveOrEditButton, @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.cancelOrContinueButton = cancelOrContinueButton;
    this.correctionDescription = correctionDescription;
    this.correctionTitle = correctionTitle;
    this.descriptionSpan = descriptionSpan;
    this.divider = divider;
    this.radioGroup = radioGroup;
    this.saveOrEditButton = saveOrEditButton;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public AddressVerificationFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAddressVerificationFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAddressVerificationFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root, not the parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.section_address_verification_frame_v1, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAddressVerificationFrameV1Binding bind(@NonNull View rootView) {
    // Keeps the last id tried; a break leaves it at the failing lookup.
    int id;
    missingId: {
      // Unlike the address entry form, no cast runs first, so a wrongly typed root that holds
      // every id fails only at the final cast.
      id = R.id.cancel_or_continue_button;
      ButtonView cancelOrContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrContinueButton == null) {
        break missingId;
      }

      id = R.id.correction_description;
      HtmlTextView correctionDescription = ViewBindings.findChildViewById(rootView, id);
      if (correctionDescription == null) {
        break missingId;
      }

      id = R.id.correction_title;
      HtmlTextView correctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (correctionTitle == null) {
        break missingId;
      }

      id = R.id.description_span;
      HtmlTextView descriptionSpan = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSpan == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroupView radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.save_or_edit_button;
      ButtonView saveOrEditButton = ViewBindings.findChildViewById(rootView, id);
      if (saveOrEditButton == null) {
        break missingId;
      }

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      // The root cast can throw ClassCastException here even though all lookups passed.
      return new SectionAddressVerificationFrameV1Binding((AddressVerificationFrameV1View) rootView,
          cancelOrContinueButton, correctionDescription, correctionTitle, descriptionSpan, divider,
          radioGroup, saveOrEditButton, titleSpan);
    }
    // The message ends with the resource name of the missing id, such as the radio_group entry if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
