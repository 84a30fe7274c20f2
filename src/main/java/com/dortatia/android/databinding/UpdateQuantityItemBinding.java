/*
 * Binds a one-item layout: a ConstraintLayout root and one HtmlTextView looked up below it, so a
 * binding exists only when that view is present.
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class UpdateQuantityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HtmlTextView quantityUpdateTextView;

  private UpdateQuantityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HtmlTextView quantityUpdateTextView) {
    this.rootView = rootView;
    this.quantityUpdateTextView = quantityUpdateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateQuantityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateQuantityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from
    // parent; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.update_quantity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateQuantityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the missingId block either returns a full binding or breaks with id
      // still set to this ID.
      id = R.id.quantity_update_text_View;
      HtmlTextView quantityUpdateTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityUpdateTextView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root that is not a ConstraintLayout
      // fails with ClassCastException here.
      return new UpdateQuantityItemBinding((ConstraintLayout) rootView, quantityUpdateTextView);
    }
    // Reached only when the HtmlTextView is absent; the message ends with that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
