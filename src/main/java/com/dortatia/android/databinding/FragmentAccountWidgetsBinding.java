/*
 * Wraps the fragment_account_widgets layout, an AppStatusView root holding one LinearLayout with
 * id account_widgets. inflate creates the layout and hands its root to bind, which finds that
 * child or throws a NullPointerException naming its id, and then casts the root.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;

public final class FragmentAccountWidgetsBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  @NonNull
  public final LinearLayout accountWidgets;

  /**
   * The root view again, held under a second field name; it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final AppStatusView appStatusView;

  private FragmentAccountWidgetsBinding(@NonNull AppStatusView rootView,
      @NonNull LinearLayout accountWidgets, @NonNull AppStatusView appStatusView) {
    this.rootView = rootView;
    this.accountWidgets = accountWidgets;
    this.appStatusView = appStatusView;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; with attachToParent true, the addView
    // below attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_account_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountWidgetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_widgets;
      LinearLayout accountWidgets = ViewBindings.findChildViewById(rootView, id);
      if (accountWidgets == null) {
        break missingId;
      }

      // Cast of the root, made only after account_widgets was found; a root of another type throws
      // ClassCastException.
      AppStatusView appStatusView = (AppStatusView) rootView;

      return new FragmentAccountWidgetsBinding((AppStatusView) rootView, accountWidgets,
          appStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
