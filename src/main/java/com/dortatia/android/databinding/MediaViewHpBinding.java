/*
 * Wraps a layout whose root is a ZuMediaViewHp. inflate builds R.layout.media_view_hp, and bind
 * casts the root. rootView and the field named zuMediaView therefore hold the same object, typed
 * as ZuMediaViewHp. No child ids are looked up.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ZuMediaViewHp;

public final class MediaViewHpBinding implements ViewBinding {
  @NonNull
  private final ZuMediaViewHp rootView;

  @NonNull
  public final ZuMediaViewHp zuMediaView;

  private MediaViewHpBinding(@NonNull ZuMediaViewHp rootView,
      @NonNull ZuMediaViewHp zuMediaView) {
    this.rootView = rootView;
    this.zuMediaView = zuMediaView;
  }

  @Override
  @NonNull
  public ZuMediaViewHp getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaViewHpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaViewHpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params for the root. Attachment happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.media_view_hp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaViewHpBinding bind(@NonNull View rootView) {
    // Null is rejected with the parameter name, because no lookup step follows that would report
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for a root that is not a ZuMediaViewHp.
    ZuMediaViewHp zuMediaView = (ZuMediaViewHp) rootView;
    return new MediaViewHpBinding((ZuMediaViewHp) rootView, zuMediaView);
  }
}
