/*
 * Binds the row layout for a suggested address: a LinearLayout root holding six text views for the
 * address parts and a continue button. inflate builds the row and passes it straight to bind. bind
 * looks each child up by ID in a fixed order and throws on the first missing one, so a returned
 * binding always has all seven fields set.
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
import com.dortatia.android.view.ZuButton;

public final class SuggestedAddressListrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZuButton suggestedAddressButtonContinue;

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

  @NonNull
  public final AppCompatTextView suggestedAddressStreet3;

  private SuggestedAddressListrowBinding(@NonNull LinearLayout rootView,
      @NonNull ZuButton suggestedAddressButtonContinue,
      @NonNull AppCompatTextView suggestedAddressCityRegion,
      @NonNull AppCompatTextView suggestedAddressCountry,
      @NonNull AppCompatTextView suggestedAddressPostalcode,
      @NonNull AppCompatTextView suggestedAddressStreet1,
      @NonNull AppCompatTextView suggestedAddressStreet2,
      @NonNull AppCompatTextView suggestedAddressStreet3) {
    this.rootView = rootView;
    this.suggestedAddressButtonContinue = suggestedAddressButtonContinue;
    this.suggestedAddressCityRegion = suggestedAddressCityRegion;
    this.suggestedAddressCountry = suggestedAddressCountry;
    this.suggestedAddressPostalcode = suggestedAddressPostalcode;
    this.suggestedAddressStreet1 = suggestedAddressStreet1;
    this.suggestedAddressStreet2 = suggestedAddressStreet2;
    this.suggestedAddressStreet3 = suggestedAddressStreet3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedAddressListrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedAddressListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the row's layout params from
    // parent; addView then attaches it when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.suggested_address_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedAddressListrowBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so a break out of missingId leaves it on the first
    // absent view for the message after the block.
    int id;
    missingId: {
      id = R.id.suggested_address_button_continue;
      // findChildViewById searches below rootView and returns null when nothing matches or
      // rootView is not a ViewGroup; a match of another type fails with ClassCastException here.
      ZuButton suggestedAddressButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (suggestedAddressButtonContinue == null) {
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

      id = R.id.suggested_address_street3;
      AppCompatTextView suggestedAddressStreet3 = ViewBindings.findChildViewById(rootView, id);
      if (suggestedAddressStreet3 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout fails
      // with ClassCastException rather than with the missing-view message.
      return new SuggestedAddressListrowBinding((LinearLayout) rootView, suggestedAddressButtonContinue, suggestedAddressCityRegion, suggestedAddressCountry, suggestedAddressPostalcode, suggestedAddressStreet1, suggestedAddressStreet2, suggestedAddressStreet3);
    }
    // If only street3 is absent, the first six lookups succeed, id ends as
    // R.id.suggested_address_street3, and the message ends with that ID's full resource name. This
    // local may share the label's name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
