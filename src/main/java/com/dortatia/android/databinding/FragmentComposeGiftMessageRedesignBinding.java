/*
 * Wraps the redesigned gift message composer layout, whose root is a ConstraintLayout, with typed
 * fields for the message box, remaining-character label, dismiss icon, done button, header row and
 * title. inflate creates the view tree from fragment_compose_gift_message_redesign and passes it
 * to bind. bind finds the six children one at a time and builds the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing ID. getRoot hands
 * back the ConstraintLayout so a caller can place the whole layout, and the other fields give
 * direct access to its parts without further searches.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FragmentComposeGiftMessageRedesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText giftMsgComposerBox;

  @NonNull
  public final HtmlTextView giftMsgComposerCharRemaining;

  @NonNull
  public final ImageView giftMsgComposerDismissIcon;

  @NonNull
  public final ZuButton giftMsgComposerDoneButton;

  /**
   * Must be a LinearLayout inside the root; a view with this ID of another type fails at the
   * generic assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout giftMsgComposerHeader;

  @NonNull
  public final HtmlTextView giftMsgComposerTitle;

  private FragmentComposeGiftMessageRedesignBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComposeGiftMessageRedesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflate with a null parent and attachToParent false, so the root stays detached
    // and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComposeGiftMessageRedesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; parent is used only for layout params, and attaching is left
    // to the addView below.
    View root = inflater.inflate(R.layout.fragment_compose_gift_message_redesign, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComposeGiftMessageRedesignBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the search, so breaking out keeps the ID of the first
    // view not found. With the box and label present but the dismiss icon absent, the third check
    // breaks and the message names gift_msg_composer_dismiss_icon.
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

      // Casting the root to ConstraintLayout is deferred until every child is found; a root of
      // another type then throws ClassCastException.
      return new FragmentComposeGiftMessageRedesignBinding((ConstraintLayout) rootView,
          giftMsgComposerBox, giftMsgComposerCharRemaining, giftMsgComposerDismissIcon,
          giftMsgComposerDoneButton, giftMsgComposerHeader, giftMsgComposerTitle);
    }
    // Only reachable by a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
