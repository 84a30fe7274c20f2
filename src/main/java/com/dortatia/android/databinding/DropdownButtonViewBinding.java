/*
 * Binds the dropdown_button_view layout into an existing parent and exposes its arrow image and
 * DropdownPayloadView content. The layout's views are inflated straight into parent, which then
 * serves as the binding root, so the caller keeps typed references to views living inside its own
 * container.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.dropdown.DropdownPayloadView;

public final class DropdownButtonViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView dropdownButtonViewArrow;

  @NonNull
  public final DropdownPayloadView dropdownButtonViewContent;

  private DropdownButtonViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView dropdownButtonViewArrow,
      @NonNull DropdownPayloadView dropdownButtonViewContent) {
    this.rootView = rootView;
    this.dropdownButtonViewArrow = dropdownButtonViewArrow;
    this.dropdownButtonViewContent = dropdownButtonViewContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the inflated views are attached to it and it
    // becomes the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dropdown_button_view, parent);
    return DropdownButtonViewBinding.bind(parent);
  }

  @NonNull
  public static DropdownButtonViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The arrow is looked up first, so if both children are absent the message names
      // dropdown_button_view_arrow.
      id = R.id.dropdown_button_view_arrow;
      AppCompatImageView dropdownButtonViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (dropdownButtonViewArrow == null) {
        break missingId;
      }

      id = R.id.dropdown_button_view_content;
      DropdownPayloadView dropdownButtonViewContent = ViewBindings.findChildViewById(rootView, id);
      if (dropdownButtonViewContent == null) {
        break missingId;
      }

      // rootView is stored uncast, matching the plain View return type of getRoot.
      return new DropdownButtonViewBinding(rootView, dropdownButtonViewArrow,
          dropdownButtonViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
