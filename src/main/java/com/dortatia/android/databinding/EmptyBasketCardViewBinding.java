/*
 * Binds the empty-basket card: a ConstraintLayout root holding a CardView, a keep-shopping
 * ZuButton, message and notification blocks, and title, subtitle, message and notification
 * HtmlTextViews. inflate builds the root detached, attaches it to parent only on request and hands
 * it to bind. bind finds nine children by id in a fixed order and exposes the root a second time
 * as emptyBasketView. The first child it cannot find ends binding with a NullPointerException
 * carrying that view's resource name.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class EmptyBasketCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout emptyBasketView;

  @NonNull
  public final ZuButton keepShoppingButton;

  @NonNull
  public final FrameLayout messageBlock;

  @NonNull
  public final HtmlTextView messageTextView;

  @NonNull
  public final LinearLayout notificationBlock;

  @NonNull
  public final AppCompatImageView notificationImageView;

  @NonNull
  public final HtmlTextView notificationTextView;

  @NonNull
  public final HtmlTextView subtitleTextView;

  @NonNull
  public final HtmlTextView titleTextView;

  private EmptyBasketCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout emptyBasketView,
      @NonNull ZuButton keepShoppingButton, @NonNull FrameLayout messageBlock,
      @NonNull HtmlTextView messageTextView, @NonNull LinearLayout notificationBlock,
      @NonNull AppCompatImageView notificationImageView,
      @NonNull HtmlTextView notificationTextView, @NonNull HtmlTextView subtitleTextView,
      @NonNull HtmlTextView titleTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.emptyBasketView = emptyBasketView;
    this.keepShoppingButton = keepShoppingButton;
    this.messageBlock = messageBlock;
    this.messageTextView = messageTextView;
    this.notificationBlock = notificationBlock;
    this.notificationImageView = notificationImageView;
    this.notificationTextView = notificationTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBasketCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBasketCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only provides layout params. Attachment is the explicit
    // addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.empty_basket_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBasketCardViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // card_view is checked first. If it and title_text_view are both absent, the message names
      // card_view, since the break carries whichever id was set last.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // This cast sits between lookups. With card_view present, a root that is not a
      // ConstraintLayout throws ClassCastException here, before keep_shopping_button or any later
      // child is checked. With card_view absent, the missing-id message wins.
      ConstraintLayout emptyBasketView = (ConstraintLayout) rootView;

      id = R.id.keep_shopping_button;
      ZuButton keepShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (keepShoppingButton == null) {
        break missingId;
      }

      id = R.id.message_block;
      FrameLayout messageBlock = ViewBindings.findChildViewById(rootView, id);
      if (messageBlock == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      HtmlTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.notification_block;
      LinearLayout notificationBlock = ViewBindings.findChildViewById(rootView, id);
      if (notificationBlock == null) {
        break missingId;
      }

      // notification_image_view follows notification_block in the order, so a missing block is
      // reported before a missing image even when both are gone.
      id = R.id.notification_image_view;
      AppCompatImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.notification_text_view;
      HtmlTextView notificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTextView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      HtmlTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // Last in the order, so title_text_view is reported only when all eight children before it
      // were found.
      id = R.id.title_text_view;
      HtmlTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This cast repeats the one behind emptyBasketView and cannot fail at this point, since that
      // cast already succeeded.
      return new EmptyBasketCardViewBinding((ConstraintLayout) rootView, cardView, emptyBasketView,
          keepShoppingButton, messageBlock, messageTextView, notificationBlock,
          notificationImageView, notificationTextView, subtitleTextView, titleTextView);
    }
    // The name has the form package:type/entry, e.g. "Missing required view with ID:
    // com.dortatia.android:id/card_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
