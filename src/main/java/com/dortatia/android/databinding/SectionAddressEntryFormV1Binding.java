/*
 * Binds the address entry form layout to typed fields, one per required child view, plus the root
 * frame. Both inflate overloads build the root view and hand it to bind, which looks up each child
 * by id in a fixed order. The instance is created only when every lookup succeeds, so each public
 * field is non-null from then on. If any child is missing, bind throws with that view's resource
 * name and no binding is returned.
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
import com.dortatia.android.design.components.CheckboxView;
import com.dortatia.android.design.components.TextEntryFieldView;
import com.dortatia.android.design.components.button.ButtonView;
import com.dortatia.android.design.components.dropdown.DropdownView;
import com.dortatia.android.sections.view.AddressEntryFormFrameV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionAddressEntryFormV1Binding implements ViewBinding {
  /**
   * Holds the same object as addressEntryFormV1Frame, because bind passes the cast root view for
   * both arguments.
   */
  @NonNull
  private final AddressEntryFormFrameV1View rootView;

  /**
   * Not found by an id lookup: it is the root view cast to the frame type, so it is the same
   * instance that getRoot returns.
   */
  @NonNull
  public final AddressEntryFormFrameV1View addressEntryFormV1Frame;

  @NonNull
  public final ButtonView cancelButton;

  @NonNull
  public final TextEntryFieldView cityTextEntryField;

  @NonNull
  public final DropdownView countryDropDown;

  @NonNull
  public final CheckboxView defaultAddressCheckbox;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextEntryFieldView firstNameTextEntryField;

  @NonNull
  public final TextEntryFieldView lastNameTextEntryField;

  @NonNull
  public final TextEntryFieldView phoneNumberTextEntryField;

  /**
   * The container and both region inputs are all required here, so the layout must hold all three
   * for bind to succeed.
   */
  @NonNull
  public final FrameLayout regionContainer;

  @NonNull
  public final DropdownView regionDropDown;

  @NonNull
  public final TextEntryFieldView regionTextEntryField;

  @NonNull
  public final HtmlTextView requirementSpan;

  @NonNull
  public final ButtonView saveButton;

  @NonNull
  public final TextEntryFieldView street2AddressTextEntryField;

  @NonNull
  public final TextEntryFieldView streetAddressTextEntryField;

  @NonNull
  public final HtmlTextView titleSpan;

  @NonNull
  public final TextEntryFieldView zipCodeTextEntryField;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after every lookup
   * has returned non-null.
   */
  private SectionAddressEntryFormV1Binding(@NonNull AddressEntryFormFrameV1View rootView,
      @NonNull AddressEntryFormFrameV1View addressEntryFormV1Frame,
      @NonNull ButtonView cancelButton, @NonNull TextEntryFieldView cityTextEntryField,
      @NonNull DropdownView countryDropDown, @NonNull CheckboxView defaultAddressCheckbox,
      @NonNull View divider, @NonNull TextEntryFieldView firstNameTextEntryField,
      @NonNull TextEntryFieldView lastNameTextEntryField,
      @NonNull TextEntryFieldView phoneNumberTextEntryField, @NonNull FrameLayout regionContainer,
      @NonNull DropdownView regionDropDown, @NonNull TextEntryFieldView regionTextEntryField,
      @NonNull HtmlTextView requirementSpan, @NonNull ButtonView saveButton,
      @NonNull TextEntryFieldView street2AddressTextEntryField,
      @NonNull TextEntryFieldView streetAddressTextEntryField, @NonNull HtmlTextView titleSpan,
      @NonNull TextEntryFieldView zipCodeTextEntryField) {
    this.rootView = rootView;
    this.addressEntryFormV1Frame = addressEntryFormV1Frame;
    this.cancelButton = cancelButton;
    this.cityTextEntryField = cityTextEntryField;
    this.countryDropDown = countryDropDown;
    this.defaultAddressCheckbox = defaultAddressCheckbox;
    this.divider = divider;
    this.firstNameTextEntryField = firstNameTextEntryField;
    this.lastNameTextEntryField = lastNameTextEntryField;
    this.phoneNumberTextEntryField = phoneNumberTextEntryField;
    this.regionContainer = regionContainer;
    this.regionDropDown = regionDropDown;
    this.regionTextEntryField = regionTextEntryField;
    this.requirementSpan = requirementSpan;
    this.saveButton = saveButton;
    this.street2AddressTextEntryField = street2AddressTextEntryField;
    this.streetAddressTextEntryField = streetAddressTextEntryField;
    this.titleSpan = titleSpan;
    this.zipCodeTextEntryField = zipCodeTextEntryField;
  }

  @Override
  @NonNull
  public AddressEntryFormFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAddressEntryFormV1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAddressEntryFormV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself rather than the parent, so bind
    // always receives this layout's root; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.section_address_entry_form_v1, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAddressEntryFormV1Binding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so after a break the error message names the view
    // that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view exception.
      AddressEntryFormFrameV1View addressEntryFormV1Frame = (AddressEntryFormFrameV1View) rootView;

      id = R.id.cancel_button;
      // Lookups run in a fixed order and stop at the first null; for example, if cancel_button and
      // save_button are both missing, the message names only cancel_button. A view with a matching
      // id but a different class fails at the typed assignment with ClassCastException.
      ButtonView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.city_text_entry_field;
      TextEntryFieldView cityTextEntryField = ViewBindings.findChildViewById(rootView, id);
      if (cityTextEntryField == null) {
        break missingId;
      }

      id = R.id.country_drop_down;
      DropdownView countryDropDown = ViewBindings.findChildViewById(rootView, id);
      if (countryDropDown == null) {
        break missingId;
      }

      id = R.id.default_address_checkbox;
      CheckboxView defaultAddressCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (defaultAddressCheckbox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_name_text_entry_field;
      TextEntryFieldView firstNameTextEntryField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextEntryField == null) {
        break missingId;
      }

      id = R.id.last_name_text_entry_field;
      TextEntryFieldView lastNameTextEntryField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextEntryField == null) {
        break missingId;
      }

      id = R.id.phone_number_text_entry_field;
      TextEntryFieldView phoneNumberTextEntryField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextEntryField == null) {
        break missingId;
      }

      id = R.id.region_container;
      FrameLayout regionContainer = ViewBindings.findChildViewById(rootView, id);
      if (regionContainer == null) {
        break missingId;
      }

      id = R.id.region_drop_down;
      DropdownView regionDropDown = ViewBindings.findChildViewById(rootView, id);
      if (regionDropDown == null) {
        break missingId;
      }

      id = R.id.region_text_entry_field;
      TextEntryFieldView regionTextEntryField = ViewBindings.findChildViewById(rootView, id);
      if (regionTextEntryField == null) {
        break missingId;
      }

      id = R.id.requirement_span;
      HtmlTextView requirementSpan = ViewBindings.findChildViewById(rootView, id);
      if (requirementSpan == null) {
        break missingId;
      }

      id = R.id.save_button;
      ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.street2_address_text_entry_field;
      TextEntryFieldView street2AddressTextEntryField = ViewBindings.findChildViewById(rootView, id);
      if (street2AddressTextEntryField == null) {
        break missingId;
      }

      id = R.id.street_address_text_entry_field;
      TextEntryFieldView streetAddressTextEntryField = ViewBindings.findChildViewById(rootView, id);
      if (streetAddressTextEntryField == null) {
        break missingId;
      }

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      id = R.id.zip_code_text_entry_field;
      TextEntryFieldView zipCodeTextEntryField = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeTextEntryField == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups found a view.
      return new SectionAddressEntryFormV1Binding((AddressEntryFormFrameV1View) rootView,
          addressEntryFormV1Frame, cancelButton, cityTextEntryField, countryDropDown,
          defaultAddressCheckbox, divider, firstNameTextEntryField, lastNameTextEntryField,
          phoneNumberTextEntryField, regionContainer, regionDropDown, regionTextEntryField,
          requirementSpan, saveButton, street2AddressTextEntryField, streetAddressTextEntryField,
          titleSpan, zipCodeTextEntryField);
    }
    // Turns the numeric id left from the failed lookup into its resource name, which is easier to
    // trace in a crash report than the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception instead of a binding with null fields, so code that uses the
    // fields never has to check them for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
