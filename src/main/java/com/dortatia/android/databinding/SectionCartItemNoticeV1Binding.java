/*
 * Wraps the section_cart_item_notice_v1 layout, whose root is a CartItemNoticeV1View, with a typed
 * reference to its single HtmlTextView child. The inflate methods create the view and pass it to
 * bind. bind casts the root, looks up title_span and throws if it is absent.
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
import com.dortatia.android.sections.view.CartItemNoticeV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCartItemNoticeV1Binding implements ViewBinding {
  @NonNull
  private final CartItemNoticeV1View rootView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final CartItemNoticeV1View sectionCartItemNotice;

  @NonNull
  public final HtmlTextView titleSpan;

  private SectionCartItemNoticeV1Binding(@NonNull CartItemNoticeV1View rootView,
      @NonNull CartItemNoticeV1View sectionCartItemNotice, @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.sectionCartItemNotice = sectionCartItemNotice;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public CartItemNoticeV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCartItemNoticeV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCartItemNoticeV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the section view itself is returned. Attaching happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.section_cart_item_notice_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCartItemNoticeV1Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    CartItemNoticeV1View sectionCartItemNotice = (CartItemNoticeV1View) rootView;

    int id;
    missingId: {
      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      return new SectionCartItemNoticeV1Binding((CartItemNoticeV1View) rootView,
          sectionCartItemNotice, titleSpan);
    }
    // Reached only when title_span is missing. id still holds R.id.title_span, so the message ends
    // in <package>:id/title_span.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
