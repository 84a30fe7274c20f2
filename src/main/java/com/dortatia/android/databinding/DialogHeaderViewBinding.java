/*
 * Binds the dialog_header_view layout, whose views are inflated straight into a caller-supplied
 * parent, exposing an icon button image, a title and a divider. Unlike the detached inflate used
 * by most bindings here, the parent itself becomes the binding root, and bind then finds the three
 * children under it.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class DialogHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView buttonIcon;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final View divider;

  private DialogHeaderViewBinding(@NonNull View rootView, @NonNull AppCompatImageView buttonIcon,
      @NonNull AppCompatTextView dialogTitle, @NonNull View divider) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an NPE named parent before inflation, since the
    // views have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so binding parent afterwards
    // finds them as its descendants.
    inflater.inflate(R.layout.dialog_header_view, parent);
    return DialogHeaderViewBinding.bind(parent);
  }

  @NonNull
  public static DialogHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_icon;
      AppCompatImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No cast is made here: the root is kept as a plain View, so any parent type is accepted.
      return new DialogHeaderViewBinding(rootView, buttonIcon, dialogTitle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
