/*
 * Binds a layout whose children are inflated directly into a caller-supplied parent, exposing the
 * container frame, image and text views. Unlike the other bindings here, the parent itself becomes
 * the root. getRoot therefore returns the caller's view group, and bind searches that group for
 * the three children.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SnipeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout snipeContainer;

  @NonNull
  public final ImageView snipeImage;

  @NonNull
  public final HtmlTextView snipeText;

  private SnipeLayoutBinding(@NonNull View rootView, @NonNull FrameLayout snipeContainer,
      @NonNull ImageView snipeImage, @NonNull HtmlTextView snipeText) {
    this.rootView = rootView;
    this.snipeContainer = snipeContainer;
    this.snipeImage = snipeImage;
    this.snipeText = snipeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a message naming it, before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the two-argument inflate attaches the inflated
    // views to parent, so the children can be found under parent right after.
    inflater.inflate(R.layout.snipe_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SnipeLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.snipe_container;
      FrameLayout snipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (snipeContainer == null) {
        break missingId;
      }

      id = R.id.snipe_image;
      ImageView snipeImage = ViewBindings.findChildViewById(rootView, id);
      if (snipeImage == null) {
        break missingId;
      }

      id = R.id.snipe_text;
      HtmlTextView snipeText = ViewBindings.findChildViewById(rootView, id);
      if (snipeText == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast can fail here.
      return new SnipeLayoutBinding(rootView, snipeContainer, snipeImage, snipeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
