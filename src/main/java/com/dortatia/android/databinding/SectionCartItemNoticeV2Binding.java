/*
 * Wraps the section_cart_item_notice_v2 layout, whose root is a CartItemNoticeV2View, exposing the
 * root under two names plus a FrameLayout content container and an HtmlTextView title. Both
 * inflate methods create the view and defer to bind. bind checks content_container, then casts the
 * root, then checks title_span, and throws on the first missing child.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CartItemNoticeV2View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCartItemNoticeV2Binding implements ViewBinding {
  @NonNull
  private final CartItemNoticeV2View rootView;

  /**
   * Typed as FrameLayout. If the view under this ID is another class, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final CartItemNoticeV2View sectionCartItemNotice;

  @NonNull
  public final HtmlTextView titleSpan;

  private SectionCartItemNoticeV2Binding(@NonNull CartItemNoticeV2View rootView,
      @NonNull FrameLayout contentContainer,
      @NonNull CartItemNoticeV2View sectionCartItemNotice, @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.sectionCartItemNotice = sectionCartItemNotice;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public CartItemNoticeV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartItemNoticeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartItemNoticeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, so the returned
    // root is the section view and not the parent.
    View root = inflater.inflate(R.layout.section_cart_item_notice_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartItemNoticeV2Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing content_container is reported before the
      // root type is checked, while a root of the wrong type stops bind before title_span is
      // looked up.
      CartItemNoticeV2View sectionCartItemNotice = (CartItemNoticeV2View) rootView;

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      return new SectionCartItemNoticeV2Binding((CartItemNoticeV2View) rootView, contentContainer,
          sectionCartItemNotice, titleSpan);
    }
    // For example, a layout that has content_container but no title_span arrives with id set to
    // R.id.title_span, and the message ends in <package>:id/title_span.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
