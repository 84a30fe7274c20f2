/*
 * Binds the section_brand_v3 layout, rooted in a BrandV3View, to typed fields for two image views
 * and an HTML text view. inflate creates the view tree and hands its root to bind, and bind may
 * also be given a root inflated elsewhere. The root doubles as brandV3Container, so that field and
 * getRoot return the same object.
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
import com.dortatia.android.sections.view.BrandV3View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionBrandV3Binding implements ViewBinding {
  @NonNull
  private final BrandV3View rootView;

  /**
   * Not looked up as a child: bind assigns the root view to this field.
   */
  @NonNull
  public final BrandV3View brandV3Container;

  @NonNull
  public final AppCompatImageView brandV3Image;

  @NonNull
  public final AppCompatImageView brandV3Love;

  @NonNull
  public final HtmlTextView brandV3Text;

  private SectionBrandV3Binding(@NonNull BrandV3View rootView,
      @NonNull BrandV3View brandV3Container, @NonNull AppCompatImageView brandV3Image,
      @NonNull AppCompatImageView brandV3Love, @NonNull HtmlTextView brandV3Text) {
    this.rootView = rootView;
    this.brandV3Container = brandV3Container;
    this.brandV3Image = brandV3Image;
    this.brandV3Love = brandV3Love;
    this.brandV3Text = brandV3Text;
  }

  @Override
  @NonNull
  public BrandV3View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBrandV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached form, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBrandV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is added by hand so the returned binding
    // wraps it rather than the parent.
    View root = inflater.inflate(R.layout.section_brand_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBrandV3Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root of another type throws ClassCastException
      // before the id checks.
      BrandV3View brandV3Container = (BrandV3View) rootView;

      // From here each id is stored before its lookup, so a break leaves id naming the absent
      // child.
      id = R.id.brand_v3_image;
      AppCompatImageView brandV3Image = ViewBindings.findChildViewById(rootView, id);
      if (brandV3Image == null) {
        break missingId;
      }

      id = R.id.brand_v3_love;
      AppCompatImageView brandV3Love = ViewBindings.findChildViewById(rootView, id);
      if (brandV3Love == null) {
        break missingId;
      }

      id = R.id.brand_v3_text;
      HtmlTextView brandV3Text = ViewBindings.findChildViewById(rootView, id);
      if (brandV3Text == null) {
        break missingId;
      }

      return new SectionBrandV3Binding((BrandV3View) rootView, brandV3Container, brandV3Image,
          brandV3Love, brandV3Text);
    }
    // Reached only through a break. If brand_v3_text is absent, for example, the first two lookups
    // succeed and the message names brand_v3_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
