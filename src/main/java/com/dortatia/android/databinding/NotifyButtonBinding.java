/*
 * Binds a layout that is merged into an existing parent: inflate adds the layout's image and HTML
 * text view straight to the parent, and the parent becomes the binding's root. bind finds the two
 * children by id in that order and throws, naming the first one absent.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class NotifyButtonBinding implements ViewBinding {
  /**
   * The parent view rather than a view created from the layout, so getRoot returns whatever was
   * passed to inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView notifyImage;

  @NonNull
  public final HtmlTextView notifyTextSpan;

  private NotifyButtonBinding(@NonNull View rootView, @NonNull ImageView notifyImage,
      @NonNull HtmlTextView notifyTextSpan) {
    this.rootView = rootView;
    this.notifyImage = notifyImage;
    this.notifyTextSpan = notifyTextSpan;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the new views, which is what lets
    // bind(parent) find them.
    inflater.inflate(R.layout.notify_button, parent);
    return bind(parent);
  }

  @NonNull
  public static NotifyButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.notify_image;
      ImageView notifyImage = ViewBindings.findChildViewById(rootView, id);
      if (notifyImage == null) {
        break missingId;
      }

      id = R.id.notify_text_span;
      HtmlTextView notifyTextSpan = ViewBindings.findChildViewById(rootView, id);
      if (notifyTextSpan == null) {
        break missingId;
      }

      return new NotifyButtonBinding(rootView, notifyImage, notifyTextSpan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
