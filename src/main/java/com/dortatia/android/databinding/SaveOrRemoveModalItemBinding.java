package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

/**
 * A view binding for the save_or_remove_modal_item.xml layout file.
 *
 * <p>It contains all of the views in that layout file and bindings to call
 * on the root {@link View} object.
 *
 * <p>To get an instance of the binding, use one of the inflate(...) methods. The returned
 * binding will contain your whole layout hierarchy.
 */
public final class SaveOrRemoveModalItemBinding implements ViewBinding {
  /**
   * Both fields are set once in the constructor and are non-null after any successful bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZuButton cartActionButton;

  private SaveOrRemoveModalItemBinding(@NonNull FrameLayout rootView,
      @NonNull ZuButton cartActionButton) {
    this.rootView = rootView;
    this.cartActionButton = cartActionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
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
  public static SaveOrRemoveModalItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static SaveOrRemoveModalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the next step, and only
    // when asked.
    View root = inflater.inflate(R.layout.save_or_remove_modal_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view to this binding. This does not inflate a new view.
   */
  @NonNull
  public static SaveOrRemoveModalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child. If it is missing, id still holds this ID when the error
      // message is built.
      id = R.id.cart_action_button;
      ZuButton cartActionButton = ViewBindings.findChildViewById(rootView, id);
      if (cartActionButton == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a FrameLayout but does hold the
      // button throws ClassCastException.
      return new SaveOrRemoveModalItemBinding((FrameLayout) rootView, cartActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
