/*
 * Binds the section_header_v4 layout to typed fields: both inflate overloads end in bind, which
 * looks up seven required children and one optional child by ID and stores them with the root in a
 * holder whose fields never change. Required views are checked in field order, and the first one
 * missing stops bind with a NullPointerException naming its resource. Only the learn_more view may
 * be missing, which leaves learnMore null. Code that uses learnMore must check for null, while
 * every other field is non-null once bind returns.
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
import com.dortatia.android.sections.view.HeaderV4View;
import com.dortatia.android.view.FavoriteButton;
import com.dortatia.android.view.NotifyButton;
import com.dortatia.android.view.SquareZuImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionHeaderV4Binding implements ViewBinding {
  @NonNull
  private final HeaderV4View rootView;

  @NonNull
  public final HtmlTextView bodySpan;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final SquareZuImageView image;

  /**
   * Null when the inflated layout has no learn_more child; bind accepts that instead of throwing.
   */
  @Nullable
  public final HtmlTextView learnMore;

  @NonNull
  public final NotifyButton notifyButton;

  @NonNull
  public final HtmlTextView subtitleSpan;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final HtmlTextView titleSpan;

  private SectionHeaderV4Binding(@NonNull HeaderV4View rootView, @NonNull HtmlTextView bodySpan,
      @NonNull FavoriteButton favoriteButton, @NonNull SquareZuImageView image,
      @Nullable HtmlTextView learnMore, @NonNull NotifyButton notifyButton,
      @NonNull HtmlTextView subtitleSpan, @NonNull LinearLayout textContainer,
      @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.bodySpan = bodySpan;
    this.favoriteButton = favoriteButton;
    this.image = image;
    this.learnMore = learnMore;
    this.notifyButton = notifyButton;
    this.subtitleSpan = subtitleSpan;
    this.textContainer = textContainer;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public HeaderV4View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params, while attachment happens only through the
    // explicit addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_header_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderV4Binding bind(@NonNull View rootView) {
    // Holds the ID of the required lookup in progress, so the throw after the labeled block can
    // report which view was absent.
    int id;
    missingId: {
      id = R.id.body_span;
      HtmlTextView bodySpan = ViewBindings.findChildViewById(rootView, id);
      if (bodySpan == null) {
        break missingId;
      }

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

      // Optional view: absent in some layout variants
      HtmlTextView learnMore = ViewBindings.findChildViewById(rootView, R.id.learn_more);

      // The optional lookup above neither sets id nor breaks, so id is reassigned here before the
      // next required check; a missing notify_button is reported as notify_button, not as image.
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

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      return new SectionHeaderV4Binding((HeaderV4View) rootView, bodySpan, favoriteButton, image,
          learnMore, notifyButton, subtitleSpan, textContainer, titleSpan);
    }
    // getResourceName turns the int ID into a readable package:type/entry name; it throws
    // Resources.NotFoundException instead if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
