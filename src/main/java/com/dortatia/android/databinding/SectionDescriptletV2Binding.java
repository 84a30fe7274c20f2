/*
 * Binds the section_descriptlet_v2 layout, rooted in a DescriptletV2View, to its two HtmlTextView
 * children, title_span and subtitle_span. Callers either inflate through an inflate overload or
 * hand an existing tree to bind. Both paths check the children and return a holder whose fields
 * stay fixed for that tree.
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
import com.dortatia.android.sections.view.DescriptletV2View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionDescriptletV2Binding implements ViewBinding {
  @NonNull
  private final DescriptletV2View rootView;

  @NonNull
  public final HtmlTextView subtitleSpan;

  @NonNull
  public final HtmlTextView titleSpan;

  private SectionDescriptletV2Binding(@NonNull DescriptletV2View rootView,
      @NonNull HtmlTextView subtitleSpan, @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.subtitleSpan = subtitleSpan;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public DescriptletV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDescriptletV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDescriptletV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The explicit addView does the attaching after
    // inflation, and a true flag with a null parent is not a supported call.
    View root = inflater.inflate(R.layout.section_descriptlet_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDescriptletV2Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in id.
    int id;
    missingId: {
      // subtitle_span is checked before title_span, so when both are missing the message names
      // subtitle_span.
      id = R.id.subtitle_span;
      HtmlTextView subtitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSpan == null) {
        break missingId;
      }

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      // The cast assumes the layout root is a DescriptletV2View. Any other root type throws
      // ClassCastException here, after both children were found.
      return new SectionDescriptletV2Binding((DescriptletV2View) rootView, subtitleSpan, titleSpan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
