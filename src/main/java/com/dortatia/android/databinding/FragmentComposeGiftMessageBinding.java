/*
 * Holds typed references to the gift message composer's views under a LinearLayout root: a text
 * box, a remaining-character label, a dismiss icon, a done button, a header layout and a title.
 * Callers get an instance from either inflate overload, or by passing an already inflated view to
 * bind; bind is the only caller of the private constructor. bind looks up the six required
 * children in declaration order and stops at the first missing one, throwing with its resource
 * name. The fields are final, so each binding keeps the same view objects for as long as it is
 * held.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FragmentComposeGiftMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText giftMsgComposerBox;

  @NonNull
  public final HtmlTextView giftMsgComposerCharRemaining;

  @NonNull
  public final ImageView giftMsgComposerDismissIcon;

  @NonNull
  public final ZuButton giftMsgComposerDoneButton;

  @NonNull
  public final LinearLayout giftMsgComposerHeader;

  @NonNull
  public final HtmlTextView giftMsgComposerTitle;

  private FragmentComposeGiftMessageBinding(@NonNull LinearLayout rootView,
      @NonNull EditText giftMsgComposerBox, @NonNull HtmlTextView giftMsgComposerCharRemaining,
      @NonNull ImageView giftMsgComposerDismissIcon, @NonNull ZuButton giftMsgComposerDoneButton,
      @NonNull LinearLayout giftMsgComposerHeader, @NonNull HtmlTextView giftMsgComposerTitle) {
    this.rootView = rootView;
    this.giftMsgComposerBox = giftMsgComposerBox;
    this.giftMsgComposerCharRemaining = giftMsgComposerCharRemaining;
    this.giftMsgComposerDismissIcon = giftMsgComposerDismissIcon;
    this.giftMsgComposerDoneButton = giftMsgComposerDoneButton;
    this.giftMsgComposerHeader = giftMsgComposerHeader;
    this.giftMsgComposerTitle = giftMsgComposerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComposeGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither given a parent nor attached; the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComposeGiftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without adding it; the addView below adds it only when asked and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.fragment_compose_gift_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComposeGiftMessageBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order, with id updated before each. For example, a layout lacking only
    // gift_msg_composer_done_button passes the first three checks and fails on the fourth, and the
    // exception names that ID; the views already found are dropped.
    missingId: {
      id = R.id.gift_msg_composer_box;
      EditText giftMsgComposerBox = ViewBindings.findChildViewById(rootView, id);
      if (giftMsgComposerBox == null) {
        break missingId;
      }

      id = R.id.gift_msg_composer_char_remaining;
      HtmlTextView giftMsgComposerCharRemaining = ViewBindings.findChildViewById(rootView, id);
      if (giftMsgComposerCharRemaining == null) {
        break missingId;
      }

      id = R.id.gift_msg_composer_dismiss_icon;
      ImageView giftMsgComposerDismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftMsgComposerDismissIcon == null) {
        break missingId;
      }

      id = R.id.gift_msg_composer_done_button;
      ZuButton giftMsgComposerDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (giftMsgComposerDoneButton == null) {
        break missingId;
      }

      id = R.id.gift_msg_composer_header;
      LinearLayout giftMsgComposerHeader = ViewBindings.findChildViewById(rootView, id);
      if (giftMsgComposerHeader == null) {
        break missingId;
      }

      id = R.id.gift_msg_composer_title;
      HtmlTextView giftMsgComposerTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftMsgComposerTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six children are found, so a root of
      // another type gives ClassCastException instead of the missing-view exception.
      return new FragmentComposeGiftMessageBinding((LinearLayout) rootView, giftMsgComposerBox,
          giftMsgComposerCharRemaining, giftMsgComposerDismissIcon, giftMsgComposerDoneButton,
          giftMsgComposerHeader, giftMsgComposerTitle);
    }
    // Reached only through a break. getResourceName turns the int ID back into its
    // package-qualified name for the message, and it throws Resources.NotFoundException if the ID
    // matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
