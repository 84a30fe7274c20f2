package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.ui.EnterAddressLayout;

/**
 * A view binding for the section_address_entry.xml layout file.
 *
 * <p>It contains all of the views in that layout file and bindings to call
 * on the root {@link View} object.
 *
 * <p>To get an instance of the binding, use one of the inflate(...) methods. The returned
 * binding will contain your whole layout hierarchy.
 */
public final class SectionAddressEntryBinding implements ViewBinding {
  @NonNull
  private final EnterAddressLayout rootView;

  /**
   * Every field is non-null after a successful bind. Bind throws if any of the eleven child views
   * is absent.
   */
  @NonNull
  public final EditText editAddressCity;

  @NonNull
  public final Spinner editAddressCountry;

  @NonNull
  public final AppCompatTextView editAddressErrorMsg;

  @NonNull
  public final EditText editAddressFname;

  @NonNull
  public final EditText editAddressLname;

  @NonNull
  public final EditText editAddressPostalcode;

  @NonNull
  public final EditText editAddressRegion;

  @NonNull
  public final Spinner editAddressRegionSpinner;

  @NonNull
  public final EditText editAddressStreet1;

  @NonNull
  public final EditText editAddressStreet2;

  @NonNull
  public final EditText editAddressTelephone;

  /**
   * This is the same view as rootView, because bind passes the root cast for both.
   */
  @NonNull
  public final EnterAddressLayout enterAddress;

  private SectionAddressEntryBinding(@NonNull EnterAddressLayout rootView,
      @NonNull EditText editAddressCity, @NonNull Spinner editAddressCountry,
      @NonNull AppCompatTextView editAddressErrorMsg, @NonNull EditText editAddressFname,
      @NonNull EditText editAddressLname, @NonNull EditText editAddressPostalcode,
      @NonNull EditText editAddressRegion, @NonNull Spinner editAddressRegionSpinner,
      @NonNull EditText editAddressStreet1, @NonNull EditText editAddressStreet2,
      @NonNull EditText editAddressTelephone, @NonNull EnterAddressLayout enterAddress) {
    this.rootView = rootView;
    this.editAddressCity = editAddressCity;
    this.editAddressCountry = editAddressCountry;
    this.editAddressErrorMsg = editAddressErrorMsg;
    this.editAddressFname = editAddressFname;
    this.editAddressLname = editAddressLname;
    this.editAddressPostalcode = editAddressPostalcode;
    this.editAddressRegion = editAddressRegion;
    this.editAddressRegionSpinner = editAddressRegionSpinner;
    this.editAddressStreet1 = editAddressStreet1;
    this.editAddressStreet2 = editAddressStreet2;
    this.editAddressTelephone = editAddressTelephone;
    this.enterAddress = enterAddress;
  }

  @Override
  @NonNull
  public EnterAddressLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this view binding. The given {@code inflater} is used to instantiate
   * {@link #getRoot() the root view}.
   *
   * <p>This does not add the inflated view to a parent or call
   * {@link ViewGroup#addView(View)}. The caller is responsible for attaching the inflated view
   * to the view hierarchy.
   */
  @NonNull
  public static SectionAddressEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this view binding. The given {@code inflater} is used to instantiate
   * {@link #getRoot() the root view}.
   *
   * <p>If {@code attachToParent == true} and {@code parent != null}, the inflated view will be
   * added to the {@code parent} by calling {@link ViewGroup#addView(View)}.
   * @see LayoutInflater#inflate(int, ViewGroup, boolean)
   */
  @NonNull
  public static SectionAddressEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params. Attaching is done in the
    // next step.
    View root = inflater.inflate(R.layout.section_address_entry, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view to this binding. This does not inflate a new view.
   */
  @NonNull
  public static SectionAddressEntryBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. After a break, the error names the first
    // missing view in the order written, so an early gap hides any later ones.
    int id;
    missingId: {
      id = R.id.edit_address_city;
      // Each lookup result is cast to the declared type when assigned. For example, a TextView
      // placed under edit_address_city throws ClassCastException instead of the missing-view
      // error.
      EditText editAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (editAddressCity == null) {
        break missingId;
      }

      id = R.id.edit_address_country;
      Spinner editAddressCountry = ViewBindings.findChildViewById(rootView, id);
      if (editAddressCountry == null) {
        break missingId;
      }

      id = R.id.edit_address_error_msg;
      AppCompatTextView editAddressErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (editAddressErrorMsg == null) {
        break missingId;
      }

      id = R.id.edit_address_fname;
      EditText editAddressFname = ViewBindings.findChildViewById(rootView, id);
      if (editAddressFname == null) {
        break missingId;
      }

      id = R.id.edit_address_lname;
      EditText editAddressLname = ViewBindings.findChildViewById(rootView, id);
      if (editAddressLname == null) {
        break missingId;
      }

      id = R.id.edit_address_postalcode;
      EditText editAddressPostalcode = ViewBindings.findChildViewById(rootView, id);
      if (editAddressPostalcode == null) {
        break missingId;
      }

      // The region text field and the region spinner below are both required, so the layout must
      // contain both IDs.
      id = R.id.edit_address_region;
      EditText editAddressRegion = ViewBindings.findChildViewById(rootView, id);
      if (editAddressRegion == null) {
        break missingId;
      }

      id = R.id.edit_address_region_spinner;
      Spinner editAddressRegionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (editAddressRegionSpinner == null) {
        break missingId;
      }

      id = R.id.edit_address_street1;
      EditText editAddressStreet1 = ViewBindings.findChildViewById(rootView, id);
      if (editAddressStreet1 == null) {
        break missingId;
      }

      id = R.id.edit_address_street2;
      EditText editAddressStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (editAddressStreet2 == null) {
        break missingId;
      }

      id = R.id.edit_address_telephone;
      EditText editAddressTelephone = ViewBindings.findChildViewById(rootView, id);
      if (editAddressTelephone == null) {
        break missingId;
      }

      // Unlike the fields, this root cast runs only after all eleven lookups succeed. A root that
      // is not an EnterAddressLayout but has all its children fails with ClassCastException here.
      EnterAddressLayout enterAddress = (EnterAddressLayout) rootView;

      return new SectionAddressEntryBinding((EnterAddressLayout) rootView, editAddressCity,
          editAddressCountry, editAddressErrorMsg, editAddressFname, editAddressLname,
          editAddressPostalcode, editAddressRegion, editAddressRegionSpinner, editAddressStreet1,
          editAddressStreet2, editAddressTelephone, enterAddress);
    }
    // Reached only through a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    // One missing view fails the whole bind, so no half-filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
