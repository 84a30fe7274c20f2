/*
 * Wraps a layout whose root is a ZuMediaView. inflate builds R.layout.media_view, and bind casts
 * the root, so getRoot() and zuMediaView return the same view. No child ids are looked up.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ZuMediaView;

public final class MediaViewBinding implements ViewBinding {
  @NonNull
  private final ZuMediaView rootView;

  @NonNull
  public final ZuMediaView zuMediaView;

  private MediaViewBinding(@NonNull ZuMediaView rootView, @NonNull ZuMediaView zuMediaView) {
    this.rootView = rootView;
    this.zuMediaView = zuMediaView;
  }

  @Override
  @NonNull
  public ZuMediaView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. The root is attached afterwards when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.media_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaViewBinding bind(@NonNull View rootView) {
    // Null is rejected with the parameter name before the cast, since no lookup would otherwise
    // catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    ZuMediaView zuMediaView = (ZuMediaView) rootView;
    return new MediaViewBinding((ZuMediaView) rootView, zuMediaView);
  }
}
