/*
 * Wraps an inflated checkout item action: a CheckoutItemTileV1ActionView root with a single HTML
 * title child exposed as a field. inflate builds it from section_checkout_item_tile_v1_action and
 * calls bind. bind succeeds only if that title is found among the root's descendants.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CheckoutItemTileV1ActionView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCheckoutItemTileV1ActionBinding implements ViewBinding {
  @NonNull
  private final CheckoutItemTileV1ActionView rootView;

  @NonNull
  public final HtmlTextView checkoutItemTileV1ActionTitle;

  private SectionCheckoutItemTileV1ActionBinding(
      @NonNull CheckoutItemTileV1ActionView rootView,
      @NonNull HtmlTextView checkoutItemTileV1ActionTitle) {
    this.rootView = rootView;
    this.checkoutItemTileV1ActionTitle = checkoutItemTileV1ActionTitle;
  }

  @Override
  @NonNull
  public CheckoutItemTileV1ActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCheckoutItemTileV1ActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCheckoutItemTileV1ActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.section_checkout_item_tile_v1_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCheckoutItemTileV1ActionBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // With one required child, id can only hold this value when the break is taken, so any
      // missing-view error from this method names the title.
      id = R.id.checkout_item_tile_v1_action_title;
      HtmlTextView checkoutItemTileV1ActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemTileV1ActionTitle == null) {
        break missingId;
      }

      // A root that is not a CheckoutItemTileV1ActionView fails this cast with ClassCastException,
      // after the title was already found.
      return new SectionCheckoutItemTileV1ActionBinding((CheckoutItemTileV1ActionView) rootView,
          checkoutItemTileV1ActionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
