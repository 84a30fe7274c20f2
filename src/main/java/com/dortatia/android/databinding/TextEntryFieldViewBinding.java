/*
 * Binds a text-entry field layout with a ConstraintLayout root that holds an EditTextWithClear, a
 * hint and a title. The root is exposed twice, through getRoot() and as globalLayout. The three
 * children are looked up by ID, and a missing one ends bind with an exception naming it.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.EditTextWithClear;

public final class TextEntryFieldViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout globalLayout;

  @NonNull
  public final EditTextWithClear textFieldComponentEditText;

  @NonNull
  public final TextView textFieldComponentHint;

  @NonNull
  public final TextView textFieldComponentTitle;

  private TextEntryFieldViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout globalLayout,
      @NonNull EditTextWithClear textFieldComponentEditText,
      @NonNull TextView textFieldComponentHint, @NonNull TextView textFieldComponentTitle) {
    this.rootView = rootView;
    this.globalLayout = globalLayout;
    this.textFieldComponentEditText = textFieldComponentEditText;
    this.textFieldComponentHint = textFieldComponentHint;
    this.textFieldComponentTitle = textFieldComponentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEntryFieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEntryFieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from
    // parent; addView then attaches it when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.text_entry_field_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEntryFieldViewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so breaking out of missingId leaves it on the first absent
    // view. The globalLayout cast inside the block runs before any lookup, so a root that is not a
    // ConstraintLayout fails with ClassCastException first.
    int id;
    missingId: {
      // The root view itself is the global layout.
      ConstraintLayout globalLayout = (ConstraintLayout) rootView;

      id = R.id.text_field_component_edit_text;
      EditTextWithClear textFieldComponentEditText = ViewBindings.findChildViewById(rootView, id);
      if (textFieldComponentEditText == null) {
        break missingId;
      }

      id = R.id.text_field_component_hint;
      TextView textFieldComponentHint = ViewBindings.findChildViewById(rootView, id);
      if (textFieldComponentHint == null) {
        break missingId;
      }

      id = R.id.text_field_component_title;
      TextView textFieldComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFieldComponentTitle == null) {
        break missingId;
      }

      return new TextEntryFieldViewBinding((ConstraintLayout) rootView, globalLayout, textFieldComponentEditText, textFieldComponentHint, textFieldComponentTitle);
    }
    // For example, with the hint missing, id is R.id.text_field_component_hint when the break
    // runs, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
