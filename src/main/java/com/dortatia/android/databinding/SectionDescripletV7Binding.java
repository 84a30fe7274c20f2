/*
 * Binds the section_descriplet_v7 layout, whose root must be a DescriptletV7View, to three
 * required children: a BandView, a plain spacing View and an HtmlTextView title. inflate creates
 * the tree and hands it to bind, which either returns the binding or throws naming the first
 * missing child.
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
import com.dortatia.android.sections.view.BandView;
import com.dortatia.android.sections.view.DescriptletV7View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A view binding for the {@link DescriptletV7View}
 */
public final class SectionDescripletV7Binding implements ViewBinding {
  @NonNull
  private final DescriptletV7View rootView;

  @NonNull
  public final BandView descripletV7Band;

  /**
   * Held as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View marginView;

  @NonNull
  public final HtmlTextView titleSpan;

  private SectionDescripletV7Binding(@NonNull DescriptletV7View rootView,
      @NonNull BandView descripletV7Band, @NonNull View marginView,
      @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.descripletV7Band = descripletV7Band;
    this.marginView = marginView;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public DescriptletV7View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDescripletV7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDescripletV7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the new root, not parent, is passed to bind; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.section_descriplet_v7, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDescripletV7Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Searches run band, margin view, then title. The first one missing leaves this block with id
    // still set to it.
    missingId: {
      id = R.id.descriplet_v7_band;
      BandView descripletV7Band = ViewBindings.findChildViewById(rootView, id);
      if (descripletV7Band == null) {
        break missingId;
      }

      id = R.id.margin_view;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      // Because the cast comes after all three lookups, a wrong root type throws
      // ClassCastException only once every child has been found.
      return new SectionDescripletV7Binding((DescriptletV7View) rootView, descripletV7Band,
          marginView, titleSpan);
    }
    // Example: with margin_view absent, id is R.id.margin_view here, so the message names it, and
    // title_span is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
