/*
 * Binds the phone age-gate modal layout, a ConstraintLayout that holds a title, a message, and
 * confirm and cancel buttons inside a button container. The inflate overloads inflate the layout
 * and pass the root to bind, which finds the five children by id in order. The first child that is
 * not found ends binding with a NullPointerException that names its resource id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * The fields hold the views found under the root; the root itself can be reached only through
 * getRoot.
 */
public final class AgeGateModalPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ageGateModalPhoneButtonContainer;

  @NonNull
  public final ZuButton ageGateModalPhoneCancelButton;

  @NonNull
  public final ZuButton ageGateModalPhoneConfirmButton;

  @NonNull
  public final HtmlTextView ageGateModalPhoneMsg;

  @NonNull
  public final HtmlTextView ageGateModalPhoneTitle;

  private AgeGateModalPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ageGateModalPhoneButtonContainer,
      @NonNull ZuButton ageGateModalPhoneCancelButton,
      @NonNull ZuButton ageGateModalPhoneConfirmButton, @NonNull HtmlTextView ageGateModalPhoneMsg,
      @NonNull HtmlTextView ageGateModalPhoneTitle) {
    this.rootView = rootView;
    this.ageGateModalPhoneButtonContainer = ageGateModalPhoneButtonContainer;
    this.ageGateModalPhoneCancelButton = ageGateModalPhoneCancelButton;
    this.ageGateModalPhoneConfirmButton = ageGateModalPhoneConfirmButton;
    this.ageGateModalPhoneMsg = ageGateModalPhoneMsg;
    this.ageGateModalPhoneTitle = ageGateModalPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgeGateModalPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgeGateModalPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from that container without attaching
    // it; the attach happens below only when asked.
    View root = inflater.inflate(R.layout.age_gate_modal_phone, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgeGateModalPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every break leaves the block with id set to the failing lookup, and on success id is never
    // read, so no default value is needed.
    missingId: {
      id = R.id.age_gate_modal_phone_button_container;
      LinearLayout ageGateModalPhoneButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageGateModalPhoneButtonContainer == null) {
        break missingId;
      }

      id = R.id.age_gate_modal_phone_cancel_button;
      // The result is converted to ZuButton on assignment, so a view of another class under this
      // id gives ClassCastException, not the missing-view message.
      ZuButton ageGateModalPhoneCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (ageGateModalPhoneCancelButton == null) {
        break missingId;
      }

      id = R.id.age_gate_modal_phone_confirm_button;
      ZuButton ageGateModalPhoneConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (ageGateModalPhoneConfirmButton == null) {
        break missingId;
      }

      id = R.id.age_gate_modal_phone_msg;
      HtmlTextView ageGateModalPhoneMsg = ViewBindings.findChildViewById(rootView, id);
      if (ageGateModalPhoneMsg == null) {
        break missingId;
      }

      id = R.id.age_gate_modal_phone_title;
      HtmlTextView ageGateModalPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (ageGateModalPhoneTitle == null) {
        break missingId;
      }

      // The root is cast here only after all five lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new AgeGateModalPhoneBinding((ConstraintLayout) rootView,
          ageGateModalPhoneButtonContainer, ageGateModalPhoneCancelButton,
          ageGateModalPhoneConfirmButton, ageGateModalPhoneMsg, ageGateModalPhoneTitle);
    }
    // For example, a layout without the title view gives "Missing required view with ID:
    // com.dortatia.android:id/age_gate_modal_phone_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named; for example, if both buttons are
    // absent, the message names age_gate_modal_phone_cancel_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
