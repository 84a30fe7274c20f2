/*
 * Binds the product_variation_group layout. Its RelativeLayout root also serves as
 * variationGroupContainer and holds an arrow ImageView and an HtmlTextView title. inflate builds
 * the tree and hands it to bind, which finds the arrow and title by id. bind throws with the name
 * of the first one that is absent.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ProductVariationGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView variationGroupArrow;

  /**
   * Same instance as rootView; it is not looked up.
   */
  @NonNull
  public final RelativeLayout variationGroupContainer;

  @NonNull
  public final HtmlTextView variationGroupTitle;

  private ProductVariationGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView variationGroupArrow,
      @NonNull RelativeLayout variationGroupContainer,
      @NonNull HtmlTextView variationGroupTitle) {
    this.rootView = rootView;
    this.variationGroupArrow = variationGroupArrow;
    this.variationGroupContainer = variationGroupContainer;
    this.variationGroupTitle = variationGroupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductVariationGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductVariationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the group root is returned. The parent only shapes its layout
    // parameters until the manual addView below.
    View root = inflater.inflate(R.layout.product_variation_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductVariationGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.variation_group_arrow;
      // The arrow is checked first, so when both children are missing the message names
      // variation_group_arrow.
      ImageView variationGroupArrow = ViewBindings.findChildViewById(rootView, id);
      if (variationGroupArrow == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById searches only descendants. The cast assumes
      // the layout root is a RelativeLayout.
      RelativeLayout variationGroupContainer = (RelativeLayout) rootView;

      id = R.id.variation_group_title;
      HtmlTextView variationGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (variationGroupTitle == null) {
        break missingId;
      }

      // The root appears twice, as rootView and variationGroupContainer; both found children are
      // non-null here.
      return new ProductVariationGroupBinding((RelativeLayout) rootView, variationGroupArrow,
          variationGroupContainer, variationGroupTitle);
    }
    // id holds the lookup that failed; its resource name makes up the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
