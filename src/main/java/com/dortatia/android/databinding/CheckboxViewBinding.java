/*
 * Binds the checkbox-with-text layout, whose root ConstraintLayout doubles as
 * checkboxViewContainer and holds two required children: the check icon and the text view. Both
 * inflate overloads route through bind. bind finds the children by id, stops at the first absent
 * one and reports its resource name in a NullPointerException.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

/**
 * Used to show a checkbox along with text.
 */
public final class CheckboxViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxViewCheckIcon;

  @NonNull
  public final ConstraintLayout checkboxViewContainer;

  @NonNull
  public final AppCompatTextView checkboxViewTextView;

  private CheckboxViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxViewCheckIcon,
      @NonNull ConstraintLayout checkboxViewContainer,
      @NonNull AppCompatTextView checkboxViewTextView) {
    this.rootView = rootView;
    this.checkboxViewCheckIcon = checkboxViewCheckIcon;
    this.checkboxViewContainer = checkboxViewContainer;
    this.checkboxViewTextView = checkboxViewTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching happens through addView, so attachToParent true with
    // a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.checkbox_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox_view_check_icon;
      AppCompatCheckBox checkboxViewCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxViewCheckIcon == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing check icon is therefore reported before
      // the root's type is ever tested, while a root that is not a ConstraintLayout throws
      // ClassCastException even if the text view is also missing.
      ConstraintLayout checkboxViewContainer = (ConstraintLayout) rootView;

      id = R.id.checkbox_view_text_view;
      AppCompatTextView checkboxViewTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxViewTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as checkboxViewContainer.
      return new CheckboxViewBinding((ConstraintLayout) rootView, checkboxViewCheckIcon,
          checkboxViewContainer, checkboxViewTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
