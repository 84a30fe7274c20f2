/*
 * Wraps the app_status_loading_fixed_height layout, a LinearLayout root around a single
 * ProgressBar. Both inflate overloads end in bind. bind finds the ProgressBar by id and throws
 * NullPointerException naming app_status_bar's resource if it is absent.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class AppStatusLoadingFixedHeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar appStatusBar;

  /**
   * Refers to the root LinearLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout appStatusProgress;

  private AppStatusLoadingFixedHeightBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar appStatusBar, @NonNull LinearLayout appStatusProgress) {
    this.rootView = rootView;
    this.appStatusBar = appStatusBar;
    this.appStatusProgress = appStatusProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStatusLoadingFixedHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStatusLoadingFixedHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. With attachToParent true, the root is added to parent
    // afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.app_status_loading_fixed_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStatusLoadingFixedHeightBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // There is only one required child, so the only way out of this block without returning is a
    // missing app_status_bar.
    missingId: {
      id = R.id.app_status_bar;
      ProgressBar appStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (appStatusBar == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of the wrong type fails with ClassCastException
      // only once the ProgressBar has been found.
      LinearLayout appStatusProgress = (LinearLayout) rootView;

      return new AppStatusLoadingFixedHeightBinding((LinearLayout) rootView, appStatusBar, appStatusProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
