/*
 * Binds the line_item layout, whose LinearLayout root is also exposed as the lineItem field, to
 * two HtmlTextView children, item_key and item_value. inflate builds the tree and passes it to
 * bind. bind looks up the two children by id and either returns a binding or throws, naming the
 * first id it could not find.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class LineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView itemKey;

  @NonNull
  public final HtmlTextView itemValue;

  /**
   * Always the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout lineItem;

  private LineItemBinding(@NonNull LinearLayout rootView, @NonNull HtmlTextView itemKey,
      @NonNull HtmlTextView itemValue, @NonNull LinearLayout lineItem) {
    this.rootView = rootView;
    this.itemKey = itemKey;
    this.itemValue = itemValue;
    this.lineItem = lineItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attaching happens below, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineItemBinding bind(@NonNull View rootView) {
    int id;
    // Only the two children are looked up. The line_item view is the root, so it is taken by cast,
    // not found by id.
    missingId: {
      id = R.id.item_key;
      HtmlTextView itemKey = ViewBindings.findChildViewById(rootView, id);
      if (itemKey == null) {
        break missingId;
      }

      id = R.id.item_value;
      HtmlTextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // The root layout is itself the line_item view.
      LinearLayout lineItem = (LinearLayout) rootView;

      // lineItem is passed twice, as the root and as the lineItem field. A root that is not a
      // LinearLayout throws ClassCastException at the cast above, after both lookups succeeded.
      return new LineItemBinding(lineItem, itemKey, itemValue, lineItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
