/*
 * Wraps the section_recycler_data layout, whose LinearLayout root holds one required text view, so
 * callers reach that view through the dataTextView field. inflate builds the tree and calls bind,
 * which finds the text view by id or throws with its resource name.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class SectionRecyclerDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dataTextView;

  private SectionRecyclerDataBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dataTextView) {
    this.rootView = rootView;
    this.dataTextView = dataTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionRecyclerDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionRecyclerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached on the next line when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.section_recycler_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionRecyclerDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.data_text_view;
      AppCompatTextView dataTextView = ViewBindings.findChildViewById(rootView, id);
      if (dataTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown
      // after the lookup succeeded.
      return new SectionRecyclerDataBinding((LinearLayout) rootView, dataTextView);
    }
    // Only one id is ever checked, so a failure here always names data_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
