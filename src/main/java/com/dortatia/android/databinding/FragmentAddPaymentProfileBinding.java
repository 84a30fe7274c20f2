/*
 * Binds the add-payment-profile layout to typed references for its card fields, address choices,
 * error views and finish button, so a screen can reach each widget without repeated lookups.
 * Either inflate overload builds the view tree and hands its root to bind. bind resolves every
 * required child by ID in a fixed order, then either returns a binding holding all of them or
 * throws naming the first ID it could not find. The root is an AppStatusView, reachable through
 * both getRoot and the appStatusView field, which point to the same object.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ZuButton;

/**
 * Instances come only from bind, because the constructor is private, so every binding has passed
 * the missing-view checks.
 */
public final class FragmentAddPaymentProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as appStatusView.
   */
  @NonNull
  private final AppStatusView rootView;

  @NonNull
  public final RadioGroup addPaymentAddressRadioChoice;

  @NonNull
  public final EditText addPaymentCardCvv;

  @NonNull
  public final ZuButton addPaymentCardFinished;

  @NonNull
  public final Spinner addPaymentCardMonth;

  @NonNull
  public final EditText addPaymentCardNumber;

  @NonNull
  public final ScrollView addPaymentContentScroll;

  @NonNull
  public final Spinner addPaymentCreditCardYear;

  @NonNull
  public final RadioButton addPaymentEnterAddressChoice;

  @NonNull
  public final AppCompatTextView addPaymentErrorMessage;

  @NonNull
  public final View addPaymentErrorMessageSeparator;

  @NonNull
  public final AppCompatTextView addPaymentHeader;

  @NonNull
  public final RadioButton addPaymentShippingAddressChoice;

  @NonNull
  public final AppCompatTextView addPaymentShippingAddressText;

  /**
   * Same object as rootView: bind gets it by casting the root, because a child lookup by ID does
   * not match the root view itself.
   */
  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final LinearLayout cvvExpContainer;

  @NonNull
  public final CheckBox isZucardCc;

  private FragmentAddPaymentProfileBinding(@NonNull AppStatusView rootView,
      @NonNull RadioGroup addPaymentAddressRadioChoice, @NonNull EditText addPaymentCardCvv,
      @NonNull ZuButton addPaymentCardFinished, @NonNull Spinner addPaymentCardMonth,
      @NonNull EditText addPaymentCardNumber, @NonNull ScrollView addPaymentContentScroll,
      @NonNull Spinner addPaymentCreditCardYear, @NonNull RadioButton addPaymentEnterAddressChoice,
      @NonNull AppCompatTextView addPaymentErrorMessage,
      @NonNull View addPaymentErrorMessageSeparator, @NonNull AppCompatTextView addPaymentHeader,
      @NonNull RadioButton addPaymentShippingAddressChoice,
      @NonNull AppCompatTextView addPaymentShippingAddressText, @NonNull AppStatusView appStatusView,
      @NonNull LinearLayout cvvExpContainer, @NonNull CheckBox isZucardCc) {
    this.rootView = rootView;
    this.addPaymentAddressRadioChoice = addPaymentAddressRadioChoice;
    this.addPaymentCardCvv = addPaymentCardCvv;
    this.addPaymentCardFinished = addPaymentCardFinished;
    this.addPaymentCardMonth = addPaymentCardMonth;
    this.addPaymentCardNumber = addPaymentCardNumber;
    this.addPaymentContentScroll = addPaymentContentScroll;
    this.addPaymentCreditCardYear = addPaymentCreditCardYear;
    this.addPaymentEnterAddressChoice = addPaymentEnterAddressChoice;
    this.addPaymentErrorMessage = addPaymentErrorMessage;
    this.addPaymentErrorMessageSeparator = addPaymentErrorMessageSeparator;
    this.addPaymentHeader = addPaymentHeader;
    this.addPaymentShippingAddressChoice = addPaymentShippingAddressChoice;
    this.addPaymentShippingAddressText = addPaymentShippingAddressText;
    this.appStatusView = appStatusView;
    this.cvvExpContainer = cvvExpContainer;
    this.isZucardCc = isZucardCc;
  }

  /**
   * Narrows the View return type of ViewBinding to AppStatusView, so callers get the root without
   * a cast.
   */
  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent; the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentAddPaymentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since the root is then
   * added to it with addView.
   */
  @NonNull
  public static FragmentAddPaymentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while inflate still
    // returns the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_add_payment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if all fifteen child lookups find a view and the root is an AppStatusView;
   * otherwise it throws.
   */
  @NonNull
  public static FragmentAddPaymentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the missing
    // view, and the first miss skips every later lookup.
    missingId: {
      id = R.id.add_payment_address_radio_choice;
      RadioGroup addPaymentAddressRadioChoice = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentAddressRadioChoice == null) {
        break missingId;
      }

      id = R.id.add_payment_card_cvv;
      EditText addPaymentCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentCardCvv == null) {
        break missingId;
      }

      id = R.id.add_payment_card_finished;
      ZuButton addPaymentCardFinished = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentCardFinished == null) {
        break missingId;
      }

      // Example: if the layout lacks this spinner, the first three lookups succeed, id becomes
      // R.id.add_payment_card_month, the search returns null, and control jumps to the throw below
      // with that ID's name.
      id = R.id.add_payment_card_month;
      Spinner addPaymentCardMonth = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentCardMonth == null) {
        break missingId;
      }

      id = R.id.add_payment_card_number;
      EditText addPaymentCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentCardNumber == null) {
        break missingId;
      }

      id = R.id.add_payment_content_scroll;
      ScrollView addPaymentContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentContentScroll == null) {
        break missingId;
      }

      id = R.id.add_payment_credit_card_year;
      Spinner addPaymentCreditCardYear = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentCreditCardYear == null) {
        break missingId;
      }

      id = R.id.add_payment_enter_address_choice;
      RadioButton addPaymentEnterAddressChoice = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentEnterAddressChoice == null) {
        break missingId;
      }

      id = R.id.add_payment_error_message;
      AppCompatTextView addPaymentErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentErrorMessage == null) {
        break missingId;
      }

      id = R.id.add_payment_error_message_separator;
      View addPaymentErrorMessageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentErrorMessageSeparator == null) {
        break missingId;
      }

      id = R.id.add_payment_header;
      AppCompatTextView addPaymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentHeader == null) {
        break missingId;
      }

      id = R.id.add_payment_shipping_address_choice;
      RadioButton addPaymentShippingAddressChoice = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentShippingAddressChoice == null) {
        break missingId;
      }

      id = R.id.add_payment_shipping_address_text;
      AppCompatTextView addPaymentShippingAddressText = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentShippingAddressText == null) {
        break missingId;
      }

      // A cast rather than a lookup; a root of another type fails here with ClassCastException,
      // not with the missing-ID error.
      AppStatusView appStatusView = (AppStatusView) rootView;

      id = R.id.cvv_exp_container;
      LinearLayout cvvExpContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvvExpContainer == null) {
        break missingId;
      }

      id = R.id.is_zucard_cc;
      CheckBox isZucardCc = ViewBindings.findChildViewById(rootView, id);
      if (isZucardCc == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets the @NonNull fields
      // hold.
      return new FragmentAddPaymentProfileBinding((AppStatusView) rootView,
          addPaymentAddressRadioChoice, addPaymentCardCvv, addPaymentCardFinished,
          addPaymentCardMonth, addPaymentCardNumber, addPaymentContentScroll,
          addPaymentCreditCardYear, addPaymentEnterAddressChoice, addPaymentErrorMessage,
          addPaymentErrorMessageSeparator, addPaymentHeader, addPaymentShippingAddressChoice,
          addPaymentShippingAddressText, appStatusView, cvvExpContainer, isZucardCc);
    }
    // Turns the numeric ID into its resource name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports an absent required view at bind time instead of later, when a field would be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
