/*
 * Binds the cart root layout, a LinearLayout that contains one FrameLayout for drawer content.
 * inflate builds the tree, and bind finds that single child by ID. It returns the binding, or
 * throws with the child's resource name if the layout lacks it.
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

public final class FragmentCartRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null whenever a binding exists, since bind throws before calling the constructor if the
   * lookup misses.
   */
  @NonNull
  public final FrameLayout cartDrawerContent;

  private FragmentCartRootBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cartDrawerContent) {
    this.rootView = rootView;
    this.cartDrawerContent = cartDrawerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_cart_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartRootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a failure here always reports cart_drawer_content.
    missingId: {
      id = R.id.cart_drawer_content;
      FrameLayout cartDrawerContent = ViewBindings.findChildViewById(rootView, id);
      if (cartDrawerContent == null) {
        break missingId;
      }

      return new FragmentCartRootBinding((LinearLayout) rootView, cartDrawerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
