/*
 * Binds a dropdown control's three parts to typed fields: a DropdownButtonView plus hint and title
 * text views. inflate requires a parent, adds the layout's views directly into it and binds that
 * parent, so getRoot returns the very container the caller passed. bind on its own wraps any view
 * whose subtree already holds the three ids.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.dropdown.DropdownButtonView;

public final class DropdownViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DropdownButtonView dropdownViewButton;

  @NonNull
  public final AppCompatTextView dropdownViewHintTextView;

  @NonNull
  public final AppCompatTextView dropdownViewTitleTextView;

  private DropdownViewBinding(@NonNull View rootView,
      @NonNull DropdownButtonView dropdownViewButton,
      @NonNull AppCompatTextView dropdownViewHintTextView,
      @NonNull AppCompatTextView dropdownViewTitleTextView) {
    this.rootView = rootView;
    this.dropdownViewButton = dropdownViewButton;
    this.dropdownViewHintTextView = dropdownViewHintTextView;
    this.dropdownViewTitleTextView = dropdownViewTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time. This check gives a clear NullPointerException
    // named parent instead of a failure deeper in inflation or binding.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument form attaches, so there is no new root to keep.
    // Binding parent is what lets the lookups below find the added children.
    inflater.inflate(R.layout.dropdown_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DropdownViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The button is looked up first, so a layout missing both the button and the hint reports
      // dropdown_view_button.
      id = R.id.dropdown_view_button;
      DropdownButtonView dropdownViewButton = ViewBindings.findChildViewById(rootView, id);
      if (dropdownViewButton == null) {
        break missingId;
      }

      id = R.id.dropdown_view_hint_text_view;
      AppCompatTextView dropdownViewHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (dropdownViewHintTextView == null) {
        break missingId;
      }

      id = R.id.dropdown_view_title_text_view;
      AppCompatTextView dropdownViewTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dropdownViewTitleTextView == null) {
        break missingId;
      }

      return new DropdownViewBinding(rootView, dropdownViewButton, dropdownViewHintTextView,
          dropdownViewTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
