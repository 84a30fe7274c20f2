/*
 * Wraps an inflated payment entry form and holds typed, non-null references to every named child:
 * the text entry fields for card, name, phone and address, the country and state dropdowns, the
 * billing radio group, the headings, the divider and the save and cancel buttons. Both inflate
 * overloads build section_payment_entry_form_v1, add it to a parent if asked, and then pass the
 * root to bind. bind finds each child by ID before it constructs anything. Callers therefore get
 * either a binding in which every field is set, or a NullPointerException that names the first ID
 * it could not find.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.TextEntryFieldView;
import com.dortatia.android.design.components.button.ButtonView;
import com.dortatia.android.design.components.dropdown.DropdownView;
import com.dortatia.android.design.components.radiooptions.RadioGroupView;
import com.dortatia.android.sections.view.PaymentEntryFormFrameV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionPaymentEntryFormV1Binding implements ViewBinding {
  /**
   * The root is typed as PaymentEntryFormFrameV1View, so bind casts to it once and getRoot can
   * return it without a further cast.
   */
  @NonNull
  private final PaymentEntryFormFrameV1View rootView;

  /**
   * Container for the address entry fields. It is bound as a plain LinearLayout, so a view with
   * this ID that is not a LinearLayout fails the lookup with ClassCastException.
   */
  @NonNull
  public final LinearLayout paymentEntryAddressLl;

  @NonNull
  public final RadioGroupView paymentEntryBillingGroup;

  @NonNull
  public final HtmlTextView paymentEntryBillingTitleSpan;

  @NonNull
  public final ButtonView paymentEntryCancelButton;

  @NonNull
  public final TextEntryFieldView paymentEntryCardAddressCity;

  @NonNull
  public final TextEntryFieldView paymentEntryCardAddressLine1;

  @NonNull
  public final TextEntryFieldView paymentEntryCardAddressLine2;

  @NonNull
  public final TextEntryFieldView paymentEntryCardAddressPostalCode;

  @NonNull
  public final TextEntryFieldView paymentEntryCardCvv;

  @NonNull
  public final TextEntryFieldView paymentEntryCardExpiration;

  @NonNull
  public final TextEntryFieldView paymentEntryCardFirstName;

  @NonNull
  public final TextEntryFieldView paymentEntryCardLastName;

  @NonNull
  public final TextEntryFieldView paymentEntryCardNumber;

  @NonNull
  public final TextEntryFieldView paymentEntryCardPhoneNumber;

  @NonNull
  public final DropdownView paymentEntryCountryDropdown;

  /**
   * Declared as a plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View paymentEntryDivider;

  @NonNull
  public final HtmlTextView paymentEntryRequiredSpan;

  @NonNull
  public final ButtonView paymentEntrySaveButton;

  @NonNull
  public final DropdownView paymentEntryStateDropdown;

  /**
   * bind requires both this text field and paymentEntryStateDropdown, so the layout must contain
   * both IDs or binding fails.
   */
  @NonNull
  public final TextEntryFieldView paymentEntryStateTxt;

  @NonNull
  public final HtmlTextView paymentEntryTitleSpan;

  /**
   * Private, so instances come only from bind after all twenty-one children have been found. The
   * constructor stores the references as given and checks none of them.
   */
  private SectionPaymentEntryFormV1Binding(@NonNull PaymentEntryFormFrameV1View rootView,
      @NonNull LinearLayout paymentEntryAddressLl, @NonNull RadioGroupView paymentEntryBillingGroup,
      @NonNull HtmlTextView paymentEntryBillingTitleSpan, @NonNull ButtonView paymentEntryCancelButton,
      @NonNull TextEntryFieldView paymentEntryCardAddressCity,
      @NonNull TextEntryFieldView paymentEntryCardAddressLine1,
      @NonNull TextEntryFieldView paymentEntryCardAddressLine2,
      @NonNull TextEntryFieldView paymentEntryCardAddressPostalCode,
      @NonNull TextEntryFieldView paymentEntryCardCvv,
      @NonNull TextEntryFieldView paymentEntryCardExpiration,
      @NonNull TextEntryFieldView paymentEntryCardFirstName,
      @NonNull TextEntryFieldView paymentEntryCardLastName,
      @NonNull TextEntryFieldView paymentEntryCardNumber,
      @NonNull TextEntryFieldView paymentEntryCardPhoneNumber,
      @NonNull DropdownView paymentEntryCountryDropdown, @NonNull View paymentEntryDivider,
      @NonNull HtmlTextView paymentEntryRequiredSpan, @NonNull ButtonView paymentEntrySaveButton,
      @NonNull DropdownView paymentEntryStateDropdown, @NonNull TextEntryFieldView paymentEntryStateTxt,
      @NonNull HtmlTextView paymentEntryTitleSpan) {
    this.rootView = rootView;
    this.paymentEntryAddressLl = paymentEntryAddressLl;
    this.paymentEntryBillingGroup = paymentEntryBillingGroup;
    this.paymentEntryBillingTitleSpan = paymentEntryBillingTitleSpan;
    this.paymentEntryCancelButton = paymentEntryCancelButton;
    this.paymentEntryCardAddressCity = paymentEntryCardAddressCity;
    this.paymentEntryCardAddressLine1 = paymentEntryCardAddressLine1;
    this.paymentEntryCardAddressLine2 = paymentEntryCardAddressLine2;
    this.paymentEntryCardAddressPostalCode = paymentEntryCardAddressPostalCode;
    this.paymentEntryCardCvv = paymentEntryCardCvv;
    this.paymentEntryCardExpiration = paymentEntryCardExpiration;
    this.paymentEntryCardFirstName = paymentEntryCardFirstName;
    this.paymentEntryCardLastName = paymentEntryCardLastName;
    this.paymentEntryCardNumber = paymentEntryCardNumber;
    this.paymentEntryCardPhoneNumber = paymentEntryCardPhoneNumber;
    this.paymentEntryCountryDropdown = paymentEntryCountryDropdown;
    this.paymentEntryDivider = paymentEntryDivider;
    this.paymentEntryRequiredSpan = paymentEntryRequiredSpan;
    this.paymentEntrySaveButton = paymentEntrySaveButton;
    this.paymentEntryStateDropdown = paymentEntryStateDropdown;
    this.paymentEntryStateTxt = paymentEntryStateTxt;
    this.paymentEntryTitleSpan = paymentEntryTitleSpan;
  }

  /**
   * Returns the exact view that bind received, narrowed to the frame type.
   */
  @Override
  @NonNull
  public PaymentEntryFormFrameV1View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, and the view is
   * returned unattached; the caller must add it somewhere.
   */
  @NonNull
  public static SectionPaymentEntryFormV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionPaymentEntryFormV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the inflater can create layout params suited to
    // that parent while the adding stays under this method's control.
    View root = inflater.inflate(R.layout.section_payment_entry_form_v1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached. If a child is missing, the exception is thrown while
    // the root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static SectionPaymentEntryFormV1Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID, which is reported below.
    int id;
    // Children are looked up in a fixed order, and only the first missing one is reported. For
    // example, if both the CVV field and the divider are absent, the block exits at
    // payment_entry_card_cvv and the divider is never checked.
    missingId: {
      id = R.id.payment_entry_address_ll;
      // findChildViewById returns null when no view with that ID exists under rootView. The result
      // is assigned to the declared type, so a child of a different class throws
      // ClassCastException here rather than returning null.
      LinearLayout paymentEntryAddressLl = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryAddressLl == null) {
        break missingId;
      }

      id = R.id.payment_entry_billing_group;
      RadioGroupView paymentEntryBillingGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryBillingGroup == null) {
        break missingId;
      }

      id = R.id.payment_entry_billing_title_span;
      HtmlTextView paymentEntryBillingTitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryBillingTitleSpan == null) {
        break missingId;
      }

      id = R.id.payment_entry_cancel_button;
      ButtonView paymentEntryCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryCancelButton == null) {
        break missingId;
      }

      // The address and card fields that follow all share the TextEntryFieldView type, so a layout
      // change to any of them must keep that class or the assignment fails.
      id = R.id.payment_entry_card_address_city;
      TextEntryFieldView paymentEntryCardAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryCardAddressCity == null) {
        break missingId;
      }

      id = R.id.payment_entry_card_address_line_1;
      TextEntryFieldView paymentEntryCardAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryCardAddressLine1 == null) {
        break missingId;
      }

      id = R.id.payment_entry_card_address_line_2;
      TextEntryFieldView paymentEntryCardAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryCardAddressLine2 == null) {
        break missingId;
      }

      id = R.id.payment_entry_card_address_postal_code;
      TextEntryFieldView paymentEntryCardAddressPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryCardAddressPostalCode == null) {
        break missingId;
      }

      id = R.id.payment_entry_card_cvv;
      TextEntryFieldView paymentEntryCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryCardCvv == null) {
        break missingId;
      }

      id = R.id.payment_entry_card_expiration;
      TextEntryFieldView paymentEntryCardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryCardExpiration == null) {
        break missingId;
      }

      id = R.id.payment_entry_card_first_name;
      TextEntryFieldView paymentEntryCardFirstName = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryCardFirstName == null) {
        break missingId;
      }

      id = R.id.payment_entry_card_last_name;
      TextEntryFieldView paymentEntryCardLastName = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryCardLastName == null) {
        break missingId;
      }

      id = R.id.payment_entry_card_number;
      TextEntryFieldView paymentEntryCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryCardNumber == null) {
        break missingId;
      }

      id = R.id.payment_entry_card_phone_number;
      TextEntryFieldView paymentEntryCardPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryCardPhoneNumber == null) {
        break missingId;
      }

      // Country and state both use DropdownView, and each ID is checked separately, so both must
      // be present.
      id = R.id.payment_entry_country_dropdown;
      DropdownView paymentEntryCountryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryCountryDropdown == null) {
        break missingId;
      }

      id = R.id.payment_entry_divider;
      View paymentEntryDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryDivider == null) {
        break missingId;
      }

      id = R.id.payment_entry_required_span;
      HtmlTextView paymentEntryRequiredSpan = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryRequiredSpan == null) {
        break missingId;
      }

      id = R.id.payment_entry_save_button;
      ButtonView paymentEntrySaveButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntrySaveButton == null) {
        break missingId;
      }

      id = R.id.payment_entry_state_dropdown;
      DropdownView paymentEntryStateDropdown = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryStateDropdown == null) {
        break missingId;
      }

      id = R.id.payment_entry_state_txt;
      TextEntryFieldView paymentEntryStateTxt = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryStateTxt == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-one IDs were found.
      id = R.id.payment_entry_title_span;
      HtmlTextView paymentEntryTitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (paymentEntryTitleSpan == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A missing child is therefore reported
      // before a root of the wrong type, which would throw ClassCastException at this cast.
      return new SectionPaymentEntryFormV1Binding((PaymentEntryFormFrameV1View) rootView,
          paymentEntryAddressLl, paymentEntryBillingGroup, paymentEntryBillingTitleSpan,
          paymentEntryCancelButton, paymentEntryCardAddressCity, paymentEntryCardAddressLine1,
          paymentEntryCardAddressLine2, paymentEntryCardAddressPostalCode, paymentEntryCardCvv,
          paymentEntryCardExpiration, paymentEntryCardFirstName, paymentEntryCardLastName,
          paymentEntryCardNumber, paymentEntryCardPhoneNumber, paymentEntryCountryDropdown,
          paymentEntryDivider, paymentEntryRequiredSpan, paymentEntrySaveButton,
          paymentEntryStateDropdown, paymentEntryStateTxt, paymentEntryTitleSpan);
    }
    // id still holds the ID whose lookup failed, because each step assigns id before searching.
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads end in bind, so this exception also reaches callers that only asked
    // to inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
