/*
 * Wraps the order cancel reasons dialog layout: a title and list header as HtmlTextView, a close
 * icon, a list, two ZuButton actions, a guideline and the enclosing ConstraintLayout, all beneath
 * an AppStatusView root. inflate builds the layout and delegates to bind, which first casts the
 * root and then resolves eight children by id in a fixed order, throwing a NullPointerException
 * that names the first absent id. Because every field is checked before the private constructor
 * runs, code holding a binding can use any field without null checks.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FragmentOrderCancelReasonsDialogBinding implements ViewBinding {
  /**
   * Refers to the same object as orderCancelReasonsAppStatusView; getRoot returns this reference.
   */
  @NonNull
  private final AppStatusView rootView;

  @NonNull
  public final AppStatusView orderCancelReasonsAppStatusView;

  /**
   * A Guideline draws nothing, yet it is still a required child and its absence fails bind like
   * any visible view.
   */
  @NonNull
  public final Guideline orderCancelReasonsDialogBottomButtonsGuideline;

  @NonNull
  public final ZuButton orderCancelReasonsDialogCancelItemButton;

  @NonNull
  public final AppCompatImageView orderCancelReasonsDialogCloseIcon;

  @NonNull
  public final ConstraintLayout orderCancelReasonsDialogContainer;

  @NonNull
  public final ZuButton orderCancelReasonsDialogKeepItemButton;

  @NonNull
  public final HtmlTextView orderCancelReasonsDialogListHeader;

  @NonNull
  public final RecyclerView orderCancelReasonsDialogRecyclerView;

  @NonNull
  public final HtmlTextView orderCancelReasonsDialogTitle;

  private FragmentOrderCancelReasonsDialogBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView orderCancelReasonsAppStatusView,
      @NonNull Guideline orderCancelReasonsDialogBottomButtonsGuideline,
      @NonNull ZuButton orderCancelReasonsDialogCancelItemButton,
      @NonNull AppCompatImageView orderCancelReasonsDialogCloseIcon,
      @NonNull ConstraintLayout orderCancelReasonsDialogContainer,
      @NonNull ZuButton orderCancelReasonsDialogKeepItemButton,
      @NonNull HtmlTextView orderCancelReasonsDialogListHeader,
      @NonNull RecyclerView orderCancelReasonsDialogRecyclerView,
      @NonNull HtmlTextView orderCancelReasonsDialogTitle) {
    this.rootView = rootView;
    this.orderCancelReasonsAppStatusView = orderCancelReasonsAppStatusView;
    this.orderCancelReasonsDialogBottomButtonsGuideline = orderCancelReasonsDialogBottomButtonsGuideline;
    this.orderCancelReasonsDialogCancelItemButton = orderCancelReasonsDialogCancelItemButton;
    this.orderCancelReasonsDialogCloseIcon = orderCancelReasonsDialogCloseIcon;
    this.orderCancelReasonsDialogContainer = orderCancelReasonsDialogContainer;
    this.orderCancelReasonsDialogKeepItemButton = orderCancelReasonsDialogKeepItemButton;
    this.orderCancelReasonsDialogListHeader = orderCancelReasonsDialogListHeader;
    this.orderCancelReasonsDialogRecyclerView = orderCancelReasonsDialogRecyclerView;
    this.orderCancelReasonsDialogTitle = orderCancelReasonsDialogTitle;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCancelReasonsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout params of the root are not resolved against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCancelReasonsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and done below by hand, so the returned root is always the layout
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_cancel_reasons_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCancelReasonsDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block lets a failed lookup jump past the return straight to the exception code
    // below it.
    missingId: {
      // The cast runs before any id is set; a root that is not an AppStatusView throws
      // ClassCastException rather than the missing-view exception.
      AppStatusView orderCancelReasonsAppStatusView = (AppStatusView) rootView;

      // Lookups follow the alphabetical order of the field names, so if both the close icon and
      // the title are missing, the message names order_cancel_reasons_dialog_close_icon.
      id = R.id.order_cancel_reasons_dialog_bottom_buttons_guideline;
      Guideline orderCancelReasonsDialogBottomButtonsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelReasonsDialogBottomButtonsGuideline == null) {
        break missingId;
      }

      id = R.id.order_cancel_reasons_dialog_cancel_item_button;
      ZuButton orderCancelReasonsDialogCancelItemButton = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelReasonsDialogCancelItemButton == null) {
        break missingId;
      }

      id = R.id.order_cancel_reasons_dialog_close_icon;
      AppCompatImageView orderCancelReasonsDialogCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelReasonsDialogCloseIcon == null) {
        break missingId;
      }

      id = R.id.order_cancel_reasons_dialog_container;
      ConstraintLayout orderCancelReasonsDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelReasonsDialogContainer == null) {
        break missingId;
      }

      id = R.id.order_cancel_reasons_dialog_keep_item_button;
      ZuButton orderCancelReasonsDialogKeepItemButton = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelReasonsDialogKeepItemButton == null) {
        break missingId;
      }

      id = R.id.order_cancel_reasons_dialog_list_header;
      HtmlTextView orderCancelReasonsDialogListHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelReasonsDialogListHeader == null) {
        break missingId;
      }

      id = R.id.order_cancel_reasons_dialog_recycler_view;
      RecyclerView orderCancelReasonsDialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelReasonsDialogRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_cancel_reasons_dialog_title;
      HtmlTextView orderCancelReasonsDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelReasonsDialogTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as the ViewBinding root and once as the named AppStatusView
      // field.
      return new FragmentOrderCancelReasonsDialogBinding((AppStatusView) rootView,
          orderCancelReasonsAppStatusView, orderCancelReasonsDialogBottomButtonsGuideline, orderCancelReasonsDialogCancelItemButton, orderCancelReasonsDialogCloseIcon, orderCancelReasonsDialogContainer, orderCancelReasonsDialogKeepItemButton, orderCancelReasonsDialogListHeader, orderCancelReasonsDialogRecyclerView, orderCancelReasonsDialogTitle);
    }
    // id keeps the value set just before the failed lookup; if only the recycler view is missing,
    // the message names order_cancel_reasons_dialog_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
