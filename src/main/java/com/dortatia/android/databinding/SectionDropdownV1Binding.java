/*
 * Gives typed access to the section_dropdown_v1 layout: a ConstraintLayout root that holds a
 * DropdownView, a BandView and a plain margin View. Views come from inflating the layout or from
 * bind on an existing tree. bind checks the three children in turn and throws, naming the missing
 * id, before it casts or constructs anything.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.dropdown.DropdownView;
import com.dortatia.android.sections.view.BandView;

public final class SectionDropdownV1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropdownView dropDown;

  @NonNull
  public final BandView dropdownV1Band;

  /**
   * Typed only as View, so any widget with the margin_view id satisfies the lookup.
   */
  @NonNull
  public final View marginView;

  private SectionDropdownV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull DropdownView dropDown, @NonNull BandView dropdownV1Band,
      @NonNull View marginView) {
    this.rootView = rootView;
    this.dropDown = dropDown;
    this.dropdownV1Band = dropdownV1Band;
    this.marginView = marginView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDropdownV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDropdownV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the new view is attached only by the explicit addView below. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.section_dropdown_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDropdownV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failing check jumps past the return to the throw, with id naming the view that was
    // missing. For example, if drop_down is found but dropdown_v1_band is not, the message reports
    // dropdown_v1_band.
    missingId: {
      id = R.id.drop_down;
      DropdownView dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      id = R.id.dropdown_v1_band;
      BandView dropdownV1Band = ViewBindings.findChildViewById(rootView, id);
      if (dropdownV1Band == null) {
        break missingId;
      }

      id = R.id.margin_view;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three lookups succeed. A different
      // root type then throws ClassCastException.
      return new SectionDropdownV1Binding((ConstraintLayout) rootView, dropDown, dropdownV1Band,
          marginView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
