/*
 * Wraps the second banner layout, rooted at a BannerV2View with no child views bound, so getRoot
 * is the only accessor. Both inflate overloads route through bind, which null-checks and casts the
 * root.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.BannerV2View;

public final class SectionBannerV2Binding implements ViewBinding {
  @NonNull
  private final BannerV2View rootView;

  private SectionBannerV2Binding(@NonNull BannerV2View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BannerV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBannerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBannerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the BannerV2View itself rather than parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.section_banner_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBannerV2Binding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is "rootView". Nothing else is looked
    // up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BannerV2View fails here with ClassCastException.
    return new SectionBannerV2Binding((BannerV2View) rootView);
  }
}
