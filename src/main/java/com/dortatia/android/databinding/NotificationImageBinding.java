/*
 * Binds a layout with a LinearLayout root holding an image and two text views. inflate creates the
 * layout, optionally adds it to a parent, then calls bind. bind finds the three children by id and
 * fails on the first one missing. Once built, the binding's fields never change and none is null.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class NotificationImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView messageTextview;

  @NonNull
  public final TextView titleTextview;

  private NotificationImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageview,
      @NonNull TextView messageTextview, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.messageTextview = messageTextview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching happens separately below. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.notification_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // The lookups search below rootView, so these ids must belong to descendants and not to the
      // root itself.
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new NotificationImageBinding((LinearLayout) rootView, imageview, messageTextview,
          titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
