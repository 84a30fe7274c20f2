/*
 * Binds a list-item layout whose LinearLayout root is also exposed as the container field, next to
 * a selection icon and an HTML text view. inflate builds the row, optionally attaches it, and
 * passes it to bind. bind casts the root first and then finds the two children. A wrong root type
 * therefore fails before any lookup, and a missing child is named in the error.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class OrderCancelReasonsDialogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind takes it from the root rather than by a
   * child lookup.
   */
  @NonNull
  public final LinearLayout cancelReasonListItemContainer;

  @NonNull
  public final AppCompatImageView orderCancelReasonsListItemSelectedIcon;

  @NonNull
  public final HtmlTextView orderCancelReasonsListItemText;

  private OrderCancelReasonsDialogListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelReasonListItemContainer,
      @NonNull AppCompatImageView orderCancelReasonsListItemSelectedIcon,
      @NonNull HtmlTextView orderCancelReasonsListItemText) {
    this.rootView = rootView;
    this.cancelReasonListItemContainer = cancelReasonListItemContainer;
    this.orderCancelReasonsListItemSelectedIcon = orderCancelReasonsListItemSelectedIcon;
    this.orderCancelReasonsListItemText = orderCancelReasonsListItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCancelReasonsDialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCancelReasonsDialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.order_cancel_reasons_dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCancelReasonsDialogListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // The root is the container, so it is cast instead of looked up. A root that is not a
      // LinearLayout throws ClassCastException here, and this step can never take the break.
      LinearLayout cancelReasonListItemContainer = (LinearLayout) rootView;

      // Only the icon and the text can be missing; if both are, the error names the icon, which is
      // checked first.
      id = R.id.order_cancel_reasons_list_item_selected_icon;
      AppCompatImageView orderCancelReasonsListItemSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelReasonsListItemSelectedIcon == null) {
        break missingId;
      }

      id = R.id.order_cancel_reasons_list_item_text;
      HtmlTextView orderCancelReasonsListItemText = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelReasonsListItemText == null) {
        break missingId;
      }

      return new OrderCancelReasonsDialogListItemBinding((LinearLayout) rootView,
          cancelReasonListItemContainer, orderCancelReasonsListItemSelectedIcon,
          orderCancelReasonsListItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
