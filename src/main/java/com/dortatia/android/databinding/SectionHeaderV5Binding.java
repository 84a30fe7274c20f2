/*
 * Binds the section_header_v5 layout to typed fields: both inflate overloads end in bind, which
 * requires five child views and fills three optional fields. Required views are checked in order
 * (favorite_button, image, notify_button, subtitle_span, then title_span), and the first one
 * missing raises a NullPointerException naming its resource. The optional body_span and
 * text_container lookups never stop bind. Their fields stay null when the inflated layout lacks
 * those views, so callers must check bodySpan, textContainer and textContainer1 before use.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.HeaderV5View;
import com.dortatia.android.view.FavoriteButton;
import com.dortatia.android.view.NotifyButton;
import com.dortatia.android.view.SquareZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionHeaderV5Binding implements ViewBinding {
  @NonNull
  private final HeaderV5View rootView;

  /**
   * Null when the inflated layout has no body_span child; bind does not throw for it.
   */
  @Nullable
  public final HtmlTextView bodySpan;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final SquareZuImageView image;

  @NonNull
  public final NotifyButton notifyButton;

  @NonNull
  public final HtmlTextView subtitleSpan;

  /**
   * Null when no text_container is found; bind runs no check for it.
   */
  @Nullable
  public final LinearLayout textContainer;

  @Nullable
  public final LinearLayout textContainer1;

  @NonNull
  public final HtmlTextView titleSpan;

  private SectionHeaderV5Binding(@NonNull HeaderV5View rootView, @Nullable HtmlTextView bodySpan,
      @NonNull FavoriteButton favoriteButton, @NonNull SquareZuImageView image,
      @NonNull NotifyButton notifyButton, @NonNull HtmlTextView subtitleSpan,
      @Nullable LinearLayout textContainer, @Nullable LinearLayout textContainer1,
      @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.bodySpan = bodySpan;
    this.favoriteButton = favoriteButton;
    this.image = image;
    this.notifyButton = notifyButton;
    this.subtitleSpan = subtitleSpan;
    this.textContainer = textContainer;
    this.textContainer1 = textContainer1;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public HeaderV5View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params, and attachment happens only through the
    // addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.section_header_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderV5Binding bind(@NonNull View rootView) {
    // id tracks only the required lookups; the optional ones pass R.id constants directly, so a
    // break never reports them.
    int id;
    missingId: {
      // Optional views: absent in some layout variants
      HtmlTextView bodySpan = ViewBindings.findChildViewById(rootView, R.id.body_span);

      // The first required check: if favorite_button is missing, bind throws even when body_span
      // was found.
      id = R.id.favorite_button;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.image;
      SquareZuImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.notify_button;
      NotifyButton notifyButton = ViewBindings.findChildViewById(rootView, id);
      if (notifyButton == null) {
        break missingId;
      }

      id = R.id.subtitle_span;
      HtmlTextView subtitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSpan == null) {
        break missingId;
      }

      // Looked up without a null check, so a missing text_container leaves this field null rather
      // than ending bind.
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, R.id.text_container);

      LinearLayout textContainer1 = ViewBindings.findChildViewById(rootView, R.id.text_container);

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      return new SectionHeaderV5Binding((HeaderV5View) rootView, bodySpan, favoriteButton, image,
          notifyButton, subtitleSpan, textContainer, textContainer1, titleSpan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
