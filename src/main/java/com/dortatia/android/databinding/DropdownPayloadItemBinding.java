/*
 * Binds the dropdown_payload_item layout, a ConstraintLayout holding a check image, a
 * DropdownPayloadView and a value text, to typed fields. The inflate methods create the tree
 * detached and optionally add it to parent before bind; bind finds the three children in order and
 * throws naming the first that is missing, so a returned binding never holds a null view.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.dropdown.DropdownPayloadView;

public final class DropdownPayloadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dropdownPayloadItemCheckImg;

  /**
   * The same DropdownPayloadView type that the dropdown button binding exposes as its content,
   * here nested inside an item row.
   */
  @NonNull
  public final DropdownPayloadView dropdownPayloadItemPayload;

  @NonNull
  public final TextView dropdownPayloadItemValueTxt;

  private DropdownPayloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dropdownPayloadItemCheckImg,
      @NonNull DropdownPayloadView dropdownPayloadItemPayload,
      @NonNull TextView dropdownPayloadItemValueTxt) {
    this.rootView = rootView;
    this.dropdownPayloadItemCheckImg = dropdownPayloadItemCheckImg;
    this.dropdownPayloadItemPayload = dropdownPayloadItemPayload;
    this.dropdownPayloadItemValueTxt = dropdownPayloadItemValueTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownPayloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from XML are not applied; the caller attaches
    // the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownPayloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_payload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownPayloadItemBinding bind(@NonNull View rootView) {
    int id;
    // If dropdown_payload_item_payload is missing, id already equals that resource, so the message
    // after the block names it and the value text is never searched.
    missingId: {
      id = R.id.dropdown_payload_item_check_img;
      ImageView dropdownPayloadItemCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (dropdownPayloadItemCheckImg == null) {
        break missingId;
      }

      id = R.id.dropdown_payload_item_payload;
      DropdownPayloadView dropdownPayloadItemPayload = ViewBindings.findChildViewById(rootView, id);
      if (dropdownPayloadItemPayload == null) {
        break missingId;
      }

      id = R.id.dropdown_payload_item_value_txt;
      TextView dropdownPayloadItemValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (dropdownPayloadItemValueTxt == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout's root element is
      // any other type.
      return new DropdownPayloadItemBinding((ConstraintLayout) rootView,
          dropdownPayloadItemCheckImg, dropdownPayloadItemPayload, dropdownPayloadItemValueTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
