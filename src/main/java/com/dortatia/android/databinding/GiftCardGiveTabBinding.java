/*
 * Binds the gift_card_give_tab layout, which is inflated directly into a caller-supplied parent
 * that then serves as the root. bind looks up thirteen required child views in a fixed order,
 * among them labels, text inputs, a delivery-date button, a scroll container and an amount
 * container, and hands them all to the private constructor. The first missing ID stops the lookup
 * and is reported by name in a NullPointerException, so a returned binding always has every field
 * set. Unlike bindings with a typed root, the root here stays a plain View and is never cast.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class GiftCardGiveTabBinding implements ViewBinding {
  /**
   * The caller's parent from inflate, or whatever view was passed to bind; it is not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as an HtmlTextView, so only TextView and View methods are reachable through this
   * field.
   */
  @NonNull
  public final HtmlTextView actionButton;

  @NonNull
  public final ZuButton deliveryDateButton;

  @NonNull
  public final HtmlTextView deliveryDateLabel;

  @NonNull
  public final HtmlTextView noteLabel;

  @NonNull
  public final EditText noteText;

  @NonNull
  public final EditText recipientEmail;

  @NonNull
  public final HtmlTextView recipientLabel;

  @NonNull
  public final EditText recipientName;

  @NonNull
  public final ScrollView scrollViewContainer;

  @NonNull
  public final LinearLayout selectAmountContainer;

  @NonNull
  public final HtmlTextView selectAmountText;

  @NonNull
  public final HtmlTextView senderLabel;

  @NonNull
  public final EditText senderName;

  /**
   * Private, so every instance is built by bind after all thirteen lookups have returned non-null
   * views.
   */
  private GiftCardGiveTabBinding(@NonNull View rootView, @NonNull HtmlTextView actionButton,
      @NonNull ZuButton deliveryDateButton, @NonNull HtmlTextView deliveryDateLabel,
      @NonNull HtmlTextView noteLabel, @NonNull EditText noteText, @NonNull EditText recipientEmail,
      @NonNull HtmlTextView recipientLabel, @NonNull EditText recipientName,
      @NonNull ScrollView scrollViewContainer,
      @NonNull LinearLayout selectAmountContainer, @NonNull HtmlTextView selectAmountText,
      @NonNull HtmlTextView senderLabel, @NonNull EditText senderName) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.deliveryDateButton = deliveryDateButton;
    this.deliveryDateLabel = deliveryDateLabel;
    this.noteLabel = noteLabel;
    this.noteText = noteText;
    this.recipientEmail = recipientEmail;
    this.recipientLabel = recipientLabel;
    this.recipientName = recipientName;
    this.scrollViewContainer = scrollViewContainer;
    this.selectAmountContainer = selectAmountContainer;
    this.selectAmountText = selectAmountText;
    this.senderLabel = senderLabel;
    this.senderName = senderName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardGiveTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time; this check rejects a null parent with a message naming
    // it before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent, so bind must search parent to
    // find them.
    inflater.inflate(R.layout.gift_card_give_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static GiftCardGiveTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Do not modify!
    // CHECKSTYLE:OFF
    int id;
    // id is set before each lookup, so on a break it identifies the first missing view. For
    // example, if recipient_email and sender_name are both absent, only recipient_email is
    // reported, since it is checked earlier.
    missingId: {
      id = R.id.action_button;
      // findChildViewById looks only below rootView, so a match on rootView's own ID is not found.
      HtmlTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.delivery_date_button;
      ZuButton deliveryDateButton = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateButton == null) {
        break missingId;
      }

      id = R.id.delivery_date_label;
      HtmlTextView deliveryDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateLabel == null) {
        break missingId;
      }

      id = R.id.note_label;
      HtmlTextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.note_text;
      EditText noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.recipient_email;
      EditText recipientEmail = ViewBindings.findChildViewById(rootView, id);
      if (recipientEmail == null) {
        break missingId;
      }

      id = R.id.recipient_label;
      HtmlTextView recipientLabel = ViewBindings.findChildViewById(rootView, id);
      if (recipientLabel == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      EditText recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = R.id.scroll_view_container;
      ScrollView scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.select_amount_container;
      LinearLayout selectAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectAmountContainer == null) {
        break missingId;
      }

      id = R.id.select_amount_text;
      HtmlTextView selectAmountText = ViewBindings.findChildViewById(rootView, id);
      if (selectAmountText == null) {
        break missingId;
      }

      id = R.id.sender_label;
      HtmlTextView senderLabel = ViewBindings.findChildViewById(rootView, id);
      if (senderLabel == null) {
        break missingId;
      }

      id = R.id.sender_name;
      EditText senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      // No cast is needed because the constructor takes the root as a plain View.
      return new GiftCardGiveTabBinding(rootView, actionButton, deliveryDateButton,
          deliveryDateLabel, noteLabel, noteText, recipientEmail, recipientLabel, recipientName,
          scrollViewContainer, selectAmountContainer, selectAmountText, senderLabel, senderName);
    }
    // Reached only through a break. getResourceName yields a name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // CHECKSTYLE:ON
  }
}
