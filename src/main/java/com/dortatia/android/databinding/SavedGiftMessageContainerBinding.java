package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A view binding for the saved_gift_message_container.xml layout file.
 *
 * <p>It contains all of the views in that layout file and bindings to call
 * on the root {@link View} object.
 *
 * <p>To get an instance of the binding, use one of the inflate(...) methods. The returned
 * binding will contain your whole layout hierarchy.
 */
public final class SavedGiftMessageContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and rootView refer to the same view, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout savedGiftMessageContainer;

  @NonNull
  public final HtmlTextView savedGiftMessageView;

  @NonNull
  public final ImageView savedGiftMsgRemoveIcon;

  private SavedGiftMessageContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout savedGiftMessageContainer,
      @NonNull HtmlTextView savedGiftMessageView, @NonNull ImageView savedGiftMsgRemoveIcon) {
    this.rootView = rootView;
    this.savedGiftMessageContainer = savedGiftMessageContainer;
    this.savedGiftMessageView = savedGiftMessageView;
    this.savedGiftMsgRemoveIcon = savedGiftMsgRemoveIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this view binding. The given {@code inflater} is used to instantiate
   * {@link #getRoot() the root view}.
   *
   * <p>This does not add the inflated view to a parent or call
   * {@link ViewGroup#addView(View)}. The caller is responsible for attaching the inflated view
   * to the view hierarchy.
   */
  @NonNull
  public static SavedGiftMessageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this view binding. The given {@code inflater} is used to instantiate
   * {@link #getRoot() the root view}.
   *
   * <p>If {@code attachToParent == true} and {@code parent != null}, the inflated view will be
   * added to the {@code parent} by calling {@link ViewGroup#addView(View)}.
   * @see LayoutInflater#inflate(int, ViewGroup, boolean)
   */
  @NonNull
  public static SavedGiftMessageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params. Attaching happens below.
    View root = inflater.inflate(R.layout.saved_gift_message_container, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view to this binding. This does not inflate a new view.
   */
  @NonNull
  public static SavedGiftMessageContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, and this cast runs before any lookup. A root that is not
      // a LinearLayout throws ClassCastException before any missing child can be reported.
      LinearLayout savedGiftMessageContainer = (LinearLayout) rootView;

      // id is assigned before each possible break, so it is always set when the error path reads
      // it.
      id = R.id.saved_gift_message_view;
      // A view of another type under this ID throws ClassCastException on assignment and is not
      // reported as missing.
      HtmlTextView savedGiftMessageView = ViewBindings.findChildViewById(rootView, id);
      if (savedGiftMessageView == null) {
        break missingId;
      }

      id = R.id.saved_gift_msg_remove_icon;
      ImageView savedGiftMsgRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (savedGiftMsgRemoveIcon == null) {
        break missingId;
      }

      return new SavedGiftMessageContainerBinding((LinearLayout) rootView,
          savedGiftMessageContainer, savedGiftMessageView, savedGiftMsgRemoveIcon);
    }
    // The message names the first of the two children that was not found, checked in the order
    // written.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
