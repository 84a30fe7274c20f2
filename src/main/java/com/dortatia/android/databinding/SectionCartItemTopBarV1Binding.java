/*
 * Binds the section_cart_item_top_bar_v1 layout, a title text inside a CartItemTopBarV1View root,
 * into non-null fields. inflate produces the tree and calls bind, which casts the root, looks up
 * the title and only then builds the binding.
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
import com.dortatia.android.sections.view.CartItemTopBarV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCartItemTopBarV1Binding implements ViewBinding {
  @NonNull
  private final CartItemTopBarV1View rootView;

  @NonNull
  public final CartItemTopBarV1View sectionCartItemTopBarContainer;

  @NonNull
  public final HtmlTextView sectionCartItemTopBarTitle;

  /**
   * bind is the only caller and passes the root twice: as rootView and as the container.
   */
  private SectionCartItemTopBarV1Binding(@NonNull CartItemTopBarV1View rootView,
      @NonNull CartItemTopBarV1View sectionCartItemTopBarContainer,
      @NonNull HtmlTextView sectionCartItemTopBarTitle) {
    this.rootView = rootView;
    this.sectionCartItemTopBarContainer = sectionCartItemTopBarContainer;
    this.sectionCartItemTopBarTitle = sectionCartItemTopBarTitle;
  }

  @Override
  @NonNull
  public CartItemTopBarV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartItemTopBarV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartItemTopBarV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if requested, happens on the next step.
    View root = inflater.inflate(R.layout.section_cart_item_top_bar_v1, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartItemTopBarV1Binding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of the wrong type throws ClassCastException even if the
    // title exists.
    CartItemTopBarV1View sectionCartItemTopBarContainer = (CartItemTopBarV1View) rootView;

    int id;
    missingId: {
      id = R.id.section_cart_item_top_bar_title;
      // Searches beneath the root; null leads to the throw below.
      HtmlTextView sectionCartItemTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionCartItemTopBarTitle == null) {
        break missingId;
      }

      return new SectionCartItemTopBarV1Binding((CartItemTopBarV1View) rootView,
          sectionCartItemTopBarContainer, sectionCartItemTopBarTitle);
    }
    // Reached only when the title is missing, so id always names section_cart_item_top_bar_title
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
