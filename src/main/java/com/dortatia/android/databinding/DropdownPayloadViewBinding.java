/*
 * Binds the dropdown payload layout's copy text view and image to typed fields, so callers do not
 * have to look them up again. inflate adds the layout's views straight into a required parent and
 * then binds that parent, so the parent becomes the root. bind on its own can wrap a tree that is
 * already inflated.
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

public final class DropdownPayloadViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView dropdownPayloadViewCopyTextView;

  @NonNull
  public final AppCompatImageView dropdownPayloadViewImage;

  private DropdownPayloadViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView dropdownPayloadViewCopyTextView,
      @NonNull AppCompatImageView dropdownPayloadViewImage) {
    this.rootView = rootView;
    this.dropdownPayloadViewCopyTextView = dropdownPayloadViewCopyTextView;
    this.dropdownPayloadViewImage = dropdownPayloadViewImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownPayloadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter annotation is not checked at run time, so a null parent gets a
    // NullPointerException named parent before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches, so the views land inside parent.
    // Parent, not a new view, is then the binding's root.
    inflater.inflate(R.layout.dropdown_payload_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DropdownPayloadViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent the message names the copy text
      // view, not the image.
      id = R.id.dropdown_payload_view_copy_text_view;
      AppCompatTextView dropdownPayloadViewCopyTextView = ViewBindings.findChildViewById(rootView, id);
      if (dropdownPayloadViewCopyTextView == null) {
        break missingId;
      }

      id = R.id.dropdown_payload_view_image;
      AppCompatImageView dropdownPayloadViewImage = ViewBindings.findChildViewById(rootView, id);
      if (dropdownPayloadViewImage == null) {
        break missingId;
      }

      return new DropdownPayloadViewBinding(rootView, dropdownPayloadViewCopyTextView, dropdownPayloadViewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
