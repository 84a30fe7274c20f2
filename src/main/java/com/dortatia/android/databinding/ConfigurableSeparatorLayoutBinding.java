/*
 * Wraps a layout made of one ConfigurableSeparatorView with no child views to bind, so the binding
 * holds only its root. inflate creates the view from R.layout.configurable_separator_layout and
 * attaches it through addView when asked; bind null-checks and casts it.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ConfigurableSeparatorView;

/**
 * Binding for a configurable separator view.
 */
public final class ConfigurableSeparatorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConfigurableSeparatorView rootView;

  private ConfigurableSeparatorLayoutBinding(@NonNull ConfigurableSeparatorView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConfigurableSeparatorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigurableSeparatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigurableSeparatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.configurable_separator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigurableSeparatorLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; there is no missing-view message
    // because no id is looked up.
    return new ConfigurableSeparatorLayoutBinding((ConfigurableSeparatorView) rootView);
  }
}
