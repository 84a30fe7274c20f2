/*
 * Binds the section_cart_item_top_bar_v2 layout, a CartItemTopBarV2View root holding a title and
 * an urgency text, into non-null fields. inflate builds the tree and calls bind; bind casts the
 * root first, then finds the title and the urgency text in that order, and builds the binding only
 * if both exist.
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
import com.dortatia.android.sections.view.CartItemTopBarV2View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCartItemTopBarV2Binding implements ViewBinding {
  @NonNull
  private final CartItemTopBarV2View rootView;

  @NonNull
  public final CartItemTopBarV2View sectionCartItemTopBarContainer;

  @NonNull
  public final HtmlTextView sectionCartItemTopBarTitle;

  @NonNull
  public final HtmlTextView sectionCartItemTopBarTitleUrgency;

  /**
   * Called only from bind, after both text views are confirmed non-null.
   */
  private SectionCartItemTopBarV2Binding(@NonNull CartItemTopBarV2View rootView,
      @NonNull CartItemTopBarV2View sectionCartItemTopBarContainer,
      @NonNull HtmlTextView sectionCartItemTopBarTitle,
      @NonNull HtmlTextView sectionCartItemTopBarTitleUrgency) {
    this.rootView = rootView;
    this.sectionCartItemTopBarContainer = sectionCartItemTopBarContainer;
    this.sectionCartItemTopBarTitle = sectionCartItemTopBarTitle;
    this.sectionCartItemTopBarTitleUrgency = sectionCartItemTopBarTitleUrgency;
  }

  @Override
  @NonNull
  public CartItemTopBarV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartItemTopBarV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root with no parent and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartItemTopBarV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only determines the root's layout
    // params.
    View root = inflater.inflate(R.layout.section_cart_item_top_bar_v2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartItemTopBarV2Binding bind(@NonNull View rootView) {
    // A root of the wrong type fails here with ClassCastException, before either text view is
    // checked.
    CartItemTopBarV2View sectionCartItemTopBarContainer = (CartItemTopBarV2View) rootView;

    // Holds the id being looked up, so a failure can report which view was absent.
    int id;
    missingId: {
      id = R.id.section_cart_item_top_bar_title;
      HtmlTextView sectionCartItemTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionCartItemTopBarTitle == null) {
        break missingId;
      }

      // Checked second: if both texts are missing, only the title is reported, because its lookup
      // breaks first.
      id = R.id.section_cart_item_top_bar_title_urgency;
      HtmlTextView sectionCartItemTopBarTitleUrgency = ViewBindings.findChildViewById(rootView, id);
      if (sectionCartItemTopBarTitleUrgency == null) {
        break missingId;
      }

      return new SectionCartItemTopBarV2Binding((CartItemTopBarV2View) rootView,
          sectionCartItemTopBarContainer, sectionCartItemTopBarTitle, sectionCartItemTopBarTitleUrgency);
    }
    // id is the first missing child; e.g. with the title present and the urgency text absent, it
    // is section_cart_item_top_bar_title_urgency.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
