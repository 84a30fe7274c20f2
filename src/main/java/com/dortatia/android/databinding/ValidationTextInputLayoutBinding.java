/*
 * Inflates the validation_text_input_layout resource and holds typed references to its
 * ValidationTextInputLayout root and its BackPressListenerEditText child with id edit_text. Both
 * inflate overloads lead into bind. bind looks up that child and throws a NullPointerException
 * naming the id if it is absent.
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
import com.dortatia.android.view.BackPressListenerEditText;
import com.dortatia.android.view.ValidationTextInputLayout;

public final class ValidationTextInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ValidationTextInputLayout rootView;

  @NonNull
  public final BackPressListenerEditText editText;

  private ValidationTextInputLayoutBinding(@NonNull ValidationTextInputLayout rootView,
      @NonNull BackPressListenerEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public ValidationTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidationTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidationTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false, so it only supplies layout params and
    // inflate returns the inflated root itself. Any attaching is done by hand below, so bind
    // always searches from that root.
    View root = inflater.inflate(R.layout.validation_text_input_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidationTextInputLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      BackPressListenerEditText editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
      if (editText == null) {
        id = R.id.edit_text;
        break missingId;
      }

      // The cast expects the layout's root to be a ValidationTextInputLayout; any other root type
      // throws ClassCastException here.
      return new ValidationTextInputLayoutBinding((ValidationTextInputLayout) rootView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
