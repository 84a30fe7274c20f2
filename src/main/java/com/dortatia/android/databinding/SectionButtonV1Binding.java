/*
 * Turns the section_button_v1 layout into a typed holder. Both inflate overloads build the view
 * tree and pass it to bind, which finds the one required child and wraps it together with the
 * root. The root must be a ButtonV1View holding a ZuButton with id button, or bind throws; the
 * holder keeps no other state.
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
import com.dortatia.android.sections.view.ButtonV1View;
import com.dortatia.android.view.ZuButton;

public final class SectionButtonV1Binding implements ViewBinding {
  @NonNull
  private final ButtonV1View rootView;

  @NonNull
  public final ZuButton button;

  private SectionButtonV1Binding(@NonNull ButtonV1View rootView, @NonNull ZuButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public ButtonV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionButtonV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionButtonV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater take layout params from the parent
    // without adding the view, so the addView below is the only attach; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.section_button_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionButtonV1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      // findChildViewById searches below the root but not the root itself, and returns null when
      // the root is not a ViewGroup, which also ends in the exception below.
      ZuButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new SectionButtonV1Binding((ButtonV1View) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
