/*
 * Binds the filter_toggle_old layout, a LinearLayout root with an HtmlTextView label and a
 * SwitchCompat, to typed fields. Both inflate overloads inflate the layout and then call bind.
 * bind looks up the label and then the switch, and throws if either is missing.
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

public final class FilterToggleOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView labelTextview;

  @NonNull
  public final SwitchCompat toggleSwitch;

  private FilterToggleOldBinding(@NonNull LinearLayout rootView,
      @NonNull HtmlTextView labelTextview, @NonNull SwitchCompat toggleSwitch) {
    this.rootView = rootView;
    this.labelTextview = labelTextview;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterToggleOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterToggleOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. addView attaches the
    // view when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_toggle_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterToggleOldBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.label_textview;
      HtmlTextView labelTextview = ViewBindings.findChildViewById(rootView, R.id.label_textview);
      if (labelTextview == null) {
        break missingId;
      }

      // Checked only after the label was found.
      id = R.id.toggle_switch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, R.id.toggle_switch);
      if (toggleSwitch == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException only
      // after both children were found.
      return new FilterToggleOldBinding((LinearLayout) rootView, labelTextview, toggleSwitch);
    }
    // Only the first missing view is reported, for example "com.dortatia.android:id/label_textview"
    // when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
