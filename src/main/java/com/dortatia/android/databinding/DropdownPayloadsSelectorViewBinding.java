/*
 * Wraps the payload selector layout in a binding with typed fields: a LinearLayout holding a
 * RecyclerView and a title TextView. Both inflate overloads end in bind, which finds each child by
 * id. It fails with the resource name of the first child that is absent.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class DropdownPayloadsSelectorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dropdownPayloadsRcv;

  @NonNull
  public final TextView dropdownPayloadsTitle;

  private DropdownPayloadsSelectorViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dropdownPayloadsRcv, @NonNull TextView dropdownPayloadsTitle) {
    this.rootView = rootView;
    this.dropdownPayloadsRcv = dropdownPayloadsRcv;
    this.dropdownPayloadsTitle = dropdownPayloadsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownPayloadsSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownPayloadsSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params only. The explicit
    // addView then attaches when asked, and it needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dropdown_payloads_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownPayloadsSelectorViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dropdown_payloads_rcv;
      RecyclerView dropdownPayloadsRcv = ViewBindings.findChildViewById(rootView, id);
      if (dropdownPayloadsRcv == null) {
        break missingId;
      }

      id = R.id.dropdown_payloads_title;
      TextView dropdownPayloadsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dropdownPayloadsTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups pass. A missing child is
      // therefore reported first, and a root of another type then fails with ClassCastException.
      return new DropdownPayloadsSelectorViewBinding((LinearLayout) rootView, dropdownPayloadsRcv,
          dropdownPayloadsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
