/*
 * Binds a layout whose views are inflated directly into a caller-supplied parent rather than under
 * a root of their own, so that parent becomes the binding's root. The single inflate overload
 * requires the parent and attaches at once. bind then finds the image, notify button and progress
 * bar by id beneath that parent, throwing a NullPointerException named for the first one absent.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.NotifyButton;

public final class CornerActionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final NotifyButton notifyButton;

  @NonNull
  public final ProgressBar progressBar;

  private CornerActionViewBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull NotifyButton notifyButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.notifyButton = notifyButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload; the inflated views are added to parent, so a null parent is
   * rejected up front with the name "parent".
   */
  @NonNull
  public static CornerActionViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the inflated views join its
    // children immediately and no separate addView is needed.
    inflater.inflate(R.layout.corner_action_view, parent);
    // bind receives the parent, not an inflated view, so the lookups search the parent's
    // descendants and the binding keeps the parent as its root.
    return bind(parent);
  }

  @NonNull
  public static CornerActionViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.notify_button;
      NotifyButton notifyButton = ViewBindings.findChildViewById(rootView, id);
      if (notifyButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new CornerActionViewBinding(rootView, image, notifyButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
