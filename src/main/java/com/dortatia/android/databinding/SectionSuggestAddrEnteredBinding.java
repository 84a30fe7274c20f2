/*
 * Gives typed access to the section_suggest_addr_entered layout, a LinearLayout root holding seven
 * AppCompatTextViews. Two of them serve as edit and use buttons. The other five show the street
 * lines, city and region, postal code and country. Both inflate overloads end in bind, which finds
 * the seven views by ID among the root's descendants and stores them in final fields. It throws a
 * NullPointerException naming the first ID it could not resolve.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class SectionSuggestAddrEnteredBinding implements ViewBinding {
  /**
   * The root is a plain LinearLayout, so it is only returned by getRoot and never exposed as a
   * separate field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView suggestedAddressButtonEditThis;

  @NonNull
  public final AppCompatTextView suggestedAddressButtonUseThis;

  @NonNull
  public final AppCompatTextView suggestedAddressCityRegion;

  @NonNull
  public final AppCompatTextView suggestedAddressCountry;

  @NonNull
  public final AppCompatTextView suggestedAddressPostalcode;

  @NonNull
  public final AppCompatTextView suggestedAddressStreet1;

  @NonNull
  public final AppCompatTextView suggestedAddressStreet2;

  /**
   * Only bind calls this, passing views already checked to be non-null; the fields never change
   * afterwards.
   */
  private SectionSuggestAddrEnteredBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView suggestedAddressButtonEditThis,
      @NonNull AppCompatTextView suggestedAddressButtonUseThis,
      @NonNull AppCompatTextView suggestedAddressCityRegion,
      @NonNull AppCompatTextView suggestedAddressCountry,
      @NonNull AppCompatTextView suggestedAddressPostalcode,
      @NonNull AppCompatTextView suggestedAddressStreet1,
      @NonNull AppCompatTextView suggestedAddressStreet2) {
    this.rootView = rootView;
    this.suggestedAddressButtonEditThis = suggestedAddressButtonEditThis;
    this.suggestedAddressButtonUseThis = suggestedAddressButtonUseThis;
    this.suggestedAddressCityRegion = suggestedAddressCityRegion;
    this.suggestedAddressCountry = suggestedAddressCountry;
    this.suggestedAddressPostalcode = suggestedAddressPostalcode;
    this.suggestedAddressStreet1 = suggestedAddressStreet1;
    this.suggestedAddressStreet2 = suggestedAddressStreet2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSuggestAddrEnteredBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSuggestAddrEnteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; with attachToParent true the parent is added to below
    // and must be non-null.
    View root = inflater.inflate(R.layout.section_suggest_addr_entered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSuggestAddrEnteredBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // The seven lookups run in field order, from edit button to street line two. The first null
    // breaks out with id set to that view's ID; if the country and both street lines are missing,
    // only the country is named.
    missingId: {
      id = R.id.suggested_address_button_edit_this;
      AppCompatTextView suggestedAddressButtonEditThis = ViewBindings.findChildViewById(rootView, id);
      if (suggestedAddressButtonEditThis == null) {
        break missingId;
      }

      id = R.id.suggested_address_button_use_this;
      AppCompatTextView suggestedAddressButtonUseThis = ViewBindings.findChildViewById(rootView, id);
      if (suggestedAddressButtonUseThis == null) {
        break missingId;
      }

      id = R.id.suggested_address_city_region;
      AppCompatTextView suggestedAddressCityRegion = ViewBindings.findChildViewById(rootView, id);
      if (suggestedAddressCityRegion == null) {
        break missingId;
      }

      id = R.id.suggested_address_country;
      AppCompatTextView suggestedAddressCountry = ViewBindings.findChildViewById(rootView, id);
      if (suggestedAddressCountry == null) {
        break missingId;
      }

      id = R.id.suggested_address_postalcode;
      AppCompatTextView suggestedAddressPostalcode = ViewBindings.findChildViewById(rootView, id);
      if (suggestedAddressPostalcode == null) {
        break missingId;
      }

      id = R.id.suggested_address_street1;
      AppCompatTextView suggestedAddressStreet1 = ViewBindings.findChildViewById(rootView, id);
      if (suggestedAddressStreet1 == null) {
        break missingId;
      }

      id = R.id.suggested_address_street2;
      AppCompatTextView suggestedAddressStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (suggestedAddressStreet2 == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-ID message.
      return new SectionSuggestAddrEnteredBinding((LinearLayout) rootView,
          suggestedAddressButtonEditThis, suggestedAddressButtonUseThis, suggestedAddressCityRegion,
          suggestedAddressCountry, suggestedAddressPostalcode, suggestedAddressStreet1,
          suggestedAddressStreet2);
    }
    // The failing numeric ID is resolved to its package:type/entry resource name and appended to
    // the fixed text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
