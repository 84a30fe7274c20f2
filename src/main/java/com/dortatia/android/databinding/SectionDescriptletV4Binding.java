/*
 * Binds the section_descriptlet_v4 layout: a DescriptletV4View root holding an image view plus
 * title, subtitle and detail HtmlTextViews inside a text container. bind casts the root, checks
 * the five children in alphabetical id order, and builds the holder or throws naming the first id
 * it failed to find. inflate only inflates, optionally attaches, and delegates to bind.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.DescriptletV4View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionDescriptletV4Binding implements ViewBinding {
  @NonNull
  private final DescriptletV4View rootView;

  /**
   * Refers to the root itself, so this field and getRoot return one object.
   */
  @NonNull
  public final DescriptletV4View descriptletV4Container;

  @NonNull
  public final HtmlTextView detailSpan;

  /**
   * Holds the AppCompatImageView found under the id image_url; it is a view reference, not text.
   */
  @NonNull
  public final AppCompatImageView imageUrl;

  @NonNull
  public final HtmlTextView subtitleSpan;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final HtmlTextView titleSpan;

  private SectionDescriptletV4Binding(@NonNull DescriptletV4View rootView,
      @NonNull DescriptletV4View descriptletV4Container, @NonNull HtmlTextView detailSpan,
      @NonNull AppCompatImageView imageUrl, @NonNull HtmlTextView subtitleSpan,
      @NonNull LinearLayout textContainer, @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.descriptletV4Container = descriptletV4Container;
    this.detailSpan = detailSpan;
    this.imageUrl = imageUrl;
    this.subtitleSpan = subtitleSpan;
    this.textContainer = textContainer;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public DescriptletV4View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDescriptletV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDescriptletV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. The explicit addView afterwards does the attaching, so
    // attachToParent true assumes a non-null parent.
    View root = inflater.inflate(R.layout.section_descriptlet_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDescriptletV4Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in id.
    DescriptletV4View descriptletV4Container = (DescriptletV4View) rootView;

    // The cast above comes before the block because findChildViewById looks only beneath the root.
    // An unexpected root type throws ClassCastException before any child lookup.
    int id;
    missingId: {
      // Order matters only for the message. If detail_span and image_url are found but
      // subtitle_span is not, id holds R.id.subtitle_span, and text_container and title_span go
      // unchecked.
      id = R.id.detail_span;
      HtmlTextView detailSpan = ViewBindings.findChildViewById(rootView, id);
      if (detailSpan == null) {
        break missingId;
      }

      id = R.id.image_url;
      AppCompatImageView imageUrl = ViewBindings.findChildViewById(rootView, id);
      if (imageUrl == null) {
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

      return new SectionDescriptletV4Binding((DescriptletV4View) rootView, descriptletV4Container,
          detailSpan, imageUrl, subtitleSpan, textContainer, titleSpan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
