/*
 * Binds the event product list root layout, a LinearLayout, to its single required FrameLayout
 * child. inflate creates the view tree and passes it to bind, which throws a NullPointerException
 * naming the child's ID if it is absent. With only one lookup, bind checks and throws inline
 * instead of tracking the ID across several steps.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class FragmentEventProductlistRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout eventProductListRootContent;

  private FragmentEventProductlistRootBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout eventProductListRootContent) {
    this.rootView = rootView;
    this.eventProductListRootContent = eventProductListRootContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventProductlistRootBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventProductlistRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the attaching can be done explicitly below; parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.fragment_event_productlist_root, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventProductlistRootBinding bind(@NonNull View rootView) {
    FrameLayout eventProductListRootContent = ViewBindings.findChildViewById(rootView, R.id.event_product_list_root_content);
    // Fails fast when the layout has no view with this ID under the root; the message uses the
    // resource name, not the raw integer.
    if (eventProductListRootContent == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.event_product_list_root_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the child is found, so a non-LinearLayout root throws
    // ClassCastException, not the missing-view exception.
    return new FragmentEventProductlistRootBinding((LinearLayout) rootView,
        eventProductListRootContent);
  }
}
