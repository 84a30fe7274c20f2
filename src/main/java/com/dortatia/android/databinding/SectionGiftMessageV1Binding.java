/*
 * Binds the section_gift_message_v1 layout, rooted at a GiftMessageV1View, to its add-gift-message
 * button and title text. Both inflate overloads end in bind, which looks up the two children once
 * and throws if either is missing, so the returned fields need no null checks.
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
import com.dortatia.android.sections.view.GiftMessageV1View;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionGiftMessageV1Binding implements ViewBinding {
  @NonNull
  private final GiftMessageV1View rootView;

  @NonNull
  public final ZuButton addGiftMsgButton;

  @NonNull
  public final HtmlTextView giftMsgTitle;

  /**
   * Called only from bind, once both lookups have succeeded.
   */
  private SectionGiftMessageV1Binding(@NonNull GiftMessageV1View rootView,
      @NonNull ZuButton addGiftMsgButton, @NonNull HtmlTextView giftMsgTitle) {
    this.rootView = rootView;
    this.addGiftMsgButton = addGiftMsgButton;
    this.giftMsgTitle = giftMsgTitle;
  }

  @Override
  @NonNull
  public GiftMessageV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionGiftMessageV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGiftMessageV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached separately below, so bind always gets the layout root and not the
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.section_gift_message_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionGiftMessageV1Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // add_gift_msg_button is checked first, so if both children are missing the error names it
    // rather than gift_msg_title.
    missingId: {
      id = R.id.add_gift_msg_button;
      ZuButton addGiftMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (addGiftMsgButton == null) {
        break missingId;
      }

      id = R.id.gift_msg_title;
      HtmlTextView giftMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftMsgTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a GiftMessageV1View; any other type throws
      // ClassCastException instead of the missing-view error.
      return new SectionGiftMessageV1Binding((GiftMessageV1View) rootView, addGiftMsgButton,
          giftMsgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
