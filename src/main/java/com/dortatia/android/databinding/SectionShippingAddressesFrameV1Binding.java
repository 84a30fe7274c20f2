/*
 * Binds the shipping addresses frame layout, rooted in a ShippingAddressesFrameV1View, to six
 * required children: an action cell, cancel and save buttons, a divider, a radio group and a title
 * text. inflate creates the tree and passes it to bind. bind finds the ids in alphabetical order
 * of their names and throws naming the first one missing. Callers reach the controls through the
 * public final fields once the binding is built.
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
import com.dortatia.android.design.components.actioncell.ActionCellView;
import com.dortatia.android.design.components.button.ButtonView;
import com.dortatia.android.design.components.radiooptions.RadioGroupView;
import com.dortatia.android.sections.view.ShippingAddressesFrameV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionShippingAddressesFrameV1Binding implements ViewBinding {
  @NonNull
  private final ShippingAddressesFrameV1View rootView;

  @NonNull
  public final ActionCellView actionCell;

  @NonNull
  public final ButtonView cancelButton;

  /**
   * Typed as plain View, so a view of any kind with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RadioGroupView radioGroup;

  @NonNull
  public final ButtonView saveButton;

  @NonNull
  public final HtmlTextView titleSpan;

  private SectionShippingAddressesFrameV1Binding(@NonNull ShippingAddressesFrameV1View rootView,
      @NonNull ActionCellView actionCell, @NonNull ButtonView cancelButton, @NonNull View divider,
      @NonNull RadioGroupView radioGroup, @NonNull ButtonView saveButton,
      @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.actionCell = actionCell;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.radioGroup = radioGroup;
    this.saveButton = saveButton;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public ShippingAddressesFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionShippingAddressesFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionShippingAddressesFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens through addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.section_shipping_addresses_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionShippingAddressesFrameV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.action_cell;
      // Each lookup assigns id first, so a break leaves id set to exactly the view that was not
      // found.
      ActionCellView actionCell = ViewBindings.findChildViewById(rootView, id);
      if (actionCell == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ButtonView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // Unlike the typed lookups around it, this one cannot throw ClassCastException, since any
      // view found is a View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroupView radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.save_button;
      ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      // The root cast to ShippingAddressesFrameV1View happens only once all six children are
      // found.
      return new SectionShippingAddressesFrameV1Binding((ShippingAddressesFrameV1View) rootView,
          actionCell, cancelButton, divider, radioGroup, saveButton, titleSpan);
    }
    // With the cancel and save buttons both missing, the message names cancel_button, as it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
