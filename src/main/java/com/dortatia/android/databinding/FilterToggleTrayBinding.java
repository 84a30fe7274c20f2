/*
 * Holds typed references to the views of the filter_toggle_tray layout, so callers need no
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * hand the new root to bind, or passes an existing root straight to bind. bind looks up each
 * required child by id and throws a NullPointerException naming the first id it cannot find, so a
 * constructed instance has a reference in every field. The root must be a LinearLayout, and it is
 * stored twice, as rootView and as filterTrayLl.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FilterToggleTrayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZuButton filterTrayApply;

  @NonNull
  public final LinearLayout filterTrayButtonLayout;

  @NonNull
  public final View filterTrayDimmer;

  @NonNull
  public final LinearLayout filterTrayLl;

  @NonNull
  public final ZuButton filterTrayReset;

  @NonNull
  public final HtmlTextView filterTrayResultsSpan;

  @NonNull
  public final RecyclerView filterTrayRv;

  private FilterToggleTrayBinding(@NonNull LinearLayout rootView,
      @NonNull ZuButton filterTrayApply, @NonNull LinearLayout filterTrayButtonLayout,
      @NonNull View filterTrayDimmer, @NonNull LinearLayout filterTrayLl,
      @NonNull ZuButton filterTrayReset, @NonNull HtmlTextView filterTrayResultsSpan,
      @NonNull RecyclerView filterTrayRv) {
    this.rootView = rootView;
    this.filterTrayApply = filterTrayApply;
    this.filterTrayButtonLayout = filterTrayButtonLayout;
    this.filterTrayDimmer = filterTrayDimmer;
    this.filterTrayLl = filterTrayLl;
    this.filterTrayReset = filterTrayReset;
    this.filterTrayResultsSpan = filterTrayResultsSpan;
    this.filterTrayRv = filterTrayRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterToggleTrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterToggleTrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.filter_toggle_tray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterToggleTrayBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so the
    // code after the block reports exactly the first missing view in lookup order.
    missingId: {
      id = R.id.filter_tray_apply;
      ZuButton filterTrayApply = ViewBindings.findChildViewById(rootView, id);
      if (filterTrayApply == null) {
        break missingId;
      }

      id = R.id.filter_tray_button_layout;
      LinearLayout filterTrayButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTrayButtonLayout == null) {
        break missingId;
      }

      id = R.id.filter_tray_dimmer;
      View filterTrayDimmer = ViewBindings.findChildViewById(rootView, id);
      if (filterTrayDimmer == null) {
        break missingId;
      }

      // The root itself is this view, so no lookup is made; the cast throws ClassCastException if
      // bind is given a root of another type.
      LinearLayout filterTrayLl = (LinearLayout) rootView;

      id = R.id.filter_tray_reset;
      ZuButton filterTrayReset = ViewBindings.findChildViewById(rootView, id);
      if (filterTrayReset == null) {
        break missingId;
      }

      id = R.id.filter_tray_results_span;
      HtmlTextView filterTrayResultsSpan = ViewBindings.findChildViewById(rootView, id);
      if (filterTrayResultsSpan == null) {
        break missingId;
      }

      id = R.id.filter_tray_rv;
      RecyclerView filterTrayRv = ViewBindings.findChildViewById(rootView, id);
      if (filterTrayRv == null) {
        break missingId;
      }

      return new FilterToggleTrayBinding((LinearLayout) rootView, filterTrayApply,
          filterTrayButtonLayout, filterTrayDimmer, filterTrayLl, filterTrayReset,
          filterTrayResultsSpan, filterTrayRv);
    }
    // getResourceName turns the numeric id into a readable name such as
    // com.dortatia.android:id/filter_tray_rv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
