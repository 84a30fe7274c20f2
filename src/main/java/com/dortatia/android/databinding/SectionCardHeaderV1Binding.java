/*
 * Turns the section_card_header_v1 layout into a holder for its divider and its title and subtitle
 * text views. The inflate overloads create the tree and call bind, which looks up the three
 * children in a fixed order and throws on the first one that is absent. The holder is built only
 * after all three are found, so every public field is non-null.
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
import com.dortatia.android.sections.view.CardHeaderV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCardHeaderV1Binding implements ViewBinding {
  @NonNull
  private final CardHeaderV1View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final HtmlTextView subtitleTextView;

  @NonNull
  public final HtmlTextView titleTextView;

  private SectionCardHeaderV1Binding(@NonNull CardHeaderV1View rootView, @NonNull View divider,
      @NonNull HtmlTextView subtitleTextView, @NonNull HtmlTextView titleTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardHeaderV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCardHeaderV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCardHeaderV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a null parent is fine; when it is true, parent must be non-null
    // or addView fails after inflation.
    View root = inflater.inflate(R.layout.section_card_header_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCardHeaderV1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run divider, subtitle, title; if divider and title are both absent, only divider
    // appears in the message, and the title is never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      HtmlTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      HtmlTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      return new SectionCardHeaderV1Binding((CardHeaderV1View) rootView, divider, subtitleTextView,
          titleTextView);
    }
    // getResourceName gives the id in package:type/name form, so the message names the layout id
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
