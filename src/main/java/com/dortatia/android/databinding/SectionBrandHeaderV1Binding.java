/*
 * Binds the section_brand_header_v1 layout, rooted in a BrandHeaderV1View, to typed fields for its
 * image and its three HTML text views. inflate creates the view tree and hands its root to bind,
 * and bind can also be called on a root inflated elsewhere. bind looks the four children up in a
 * fixed order and stops at the first one not found, throwing a NullPointerException named after
 * that id. Only when all four are present does it build the binding.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.BrandHeaderV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionBrandHeaderV1Binding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete BrandHeaderV1View type.
   */
  @NonNull
  private final BrandHeaderV1View rootView;

  @NonNull
  public final HtmlTextView brandHeaderV1ExpandedInfo;

  @NonNull
  public final AppCompatImageView brandHeaderV1Image;

  @NonNull
  public final HtmlTextView brandHeaderV1InfoContainer;

  @NonNull
  public final HtmlTextView brandHeaderV1TitleSpan;

  private SectionBrandHeaderV1Binding(@NonNull BrandHeaderV1View rootView,
      @NonNull HtmlTextView brandHeaderV1ExpandedInfo,
      @NonNull AppCompatImageView brandHeaderV1Image,
      @NonNull HtmlTextView brandHeaderV1InfoContainer,
      @NonNull HtmlTextView brandHeaderV1TitleSpan) {
    this.rootView = rootView;
    this.brandHeaderV1ExpandedInfo = brandHeaderV1ExpandedInfo;
    this.brandHeaderV1Image = brandHeaderV1Image;
    this.brandHeaderV1InfoContainer = brandHeaderV1InfoContainer;
    this.brandHeaderV1TitleSpan = brandHeaderV1TitleSpan;
  }

  @Override
  @NonNull
  public BrandHeaderV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBrandHeaderV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root, with no parent for layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBrandHeaderV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater still reads layout params from parent when one is
    // given. Adding the view by hand afterwards keeps the result bound to the section root rather
    // than the parent.
    View root = inflater.inflate(R.layout.section_brand_header_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBrandHeaderV1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Leaving this block early skips the constructor and falls through to the error; the only
    // normal exit is the return at its end.
    missingId: {
      // Lookups run in this order, so when several children are absent the error names the first
      // of them, starting with the expanded info view.
      id = R.id.brand_header_v1_expanded_info;
      HtmlTextView brandHeaderV1ExpandedInfo = ViewBindings.findChildViewById(rootView, id);
      if (brandHeaderV1ExpandedInfo == null) {
        break missingId;
      }

      id = R.id.brand_header_v1_image;
      AppCompatImageView brandHeaderV1Image = ViewBindings.findChildViewById(rootView, id);
      if (brandHeaderV1Image == null) {
        break missingId;
      }

      id = R.id.brand_header_v1_info_container;
      HtmlTextView brandHeaderV1InfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandHeaderV1InfoContainer == null) {
        break missingId;
      }

      id = R.id.brand_header_v1_title_span;
      HtmlTextView brandHeaderV1TitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (brandHeaderV1TitleSpan == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type throws
      // ClassCastException here rather than earlier.
      return new SectionBrandHeaderV1Binding((BrandHeaderV1View) rootView,
          brandHeaderV1ExpandedInfo, brandHeaderV1Image, brandHeaderV1InfoContainer,
          brandHeaderV1TitleSpan);
    }
    // getResourceName turns the integer id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
