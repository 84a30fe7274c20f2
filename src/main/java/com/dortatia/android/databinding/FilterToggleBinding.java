/*
 * Binds the filter_toggle layout, a LinearLayout root holding a divider line, an inner
 * LinearLayout container, an HtmlTextView label and a SwitchCompat, to typed fields. Both inflate
 * overloads inflate the layout and call bind. bind looks up all four children in order and returns
 * a binding only when each is found. Unlike the root, filterToggleContainer is a separate child
 * view.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FilterToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so the line can be any widget.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout filterToggleContainer;

  @NonNull
  public final HtmlTextView filterToggleLabel;

  @NonNull
  public final SwitchCompat filterToggleSwitch;

  private FilterToggleBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
      @NonNull LinearLayout filterToggleContainer, @NonNull HtmlTextView filterToggleLabel,
      @NonNull SwitchCompat filterToggleSwitch) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.filterToggleContainer = filterToggleContainer;
    this.filterToggleLabel = filterToggleLabel;
    this.filterToggleSwitch = filterToggleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters during inflation. Attaching happens through
    // addView, and only when asked.
    View root = inflater.inflate(R.layout.filter_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterToggleBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup for the error message after the labeled block.
    int id;
    missingId: {
      // The lookup order is divider, container, label, then switch. The first one that is missing
      // is the one reported.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, R.id.divider_line);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.filter_toggle_container;
      // Looked up as a child by ID. It is a different view from the root, even though both are
      // LinearLayouts.
      LinearLayout filterToggleContainer = ViewBindings.findChildViewById(rootView, R.id.filter_toggle_container);
      if (filterToggleContainer == null) {
        break missingId;
      }

      id = R.id.filter_toggle_label;
      HtmlTextView filterToggleLabel = ViewBindings.findChildViewById(rootView, R.id.filter_toggle_label);
      if (filterToggleLabel == null) {
        break missingId;
      }

      id = R.id.filter_toggle_switch;
      SwitchCompat filterToggleSwitch = ViewBindings.findChildViewById(rootView, R.id.filter_toggle_switch);
      if (filterToggleSwitch == null) {
        break missingId;
      }

      // The root is cast only here, after all four children were found. A root of the wrong type
      // therefore throws ClassCastException only when every child exists.
      return new FilterToggleBinding((LinearLayout) rootView, dividerLine, filterToggleContainer,
          filterToggleLabel, filterToggleSwitch);
    }
    // For example, "com.dortatia.android:id/filter_toggle_switch" when only the switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
