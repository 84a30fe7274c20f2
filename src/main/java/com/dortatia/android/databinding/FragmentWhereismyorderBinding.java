/*
 * Binds the fragment_whereismyorder layout, whose root must be an AppStatusView, to a single
 * required RecyclerView child. inflate produces the tree and may attach it to a parent, then bind
 * looks up the child and either builds the binding or throws a NullPointerException naming the
 * missing ID.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;

public final class FragmentWhereismyorderBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  /**
   * Same object as the root, obtained by casting in bind; a root of any other type fails there
   * with ClassCastException.
   */
  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final RecyclerView fragmentOrdersStatusListview;

  private FragmentWhereismyorderBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull RecyclerView fragmentOrdersStatusListview) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.fragmentOrdersStatusListview = fragmentOrdersStatusListview;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhereismyorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent as false, so addView is never reached with the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhereismyorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root, which bind needs, rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_whereismyorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhereismyorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Do not modify!
    // CHECKSTYLE:OFF
    AppStatusView appStatusView = (AppStatusView) rootView;

    int id;
    // With only one lookup, a break here reports fragment_orders_status_listview.
    missingId: {
      id = R.id.fragment_orders_status_listview;
      RecyclerView fragmentOrdersStatusListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrdersStatusListview == null) {
        break missingId;
      }

      return new FragmentWhereismyorderBinding((AppStatusView) rootView, appStatusView,
          fragmentOrdersStatusListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // CHECKSTYLE:ON
  }
}
