/*
 * Binds the autoscale horizontal section layout rooted at an AutoscaleHorizontalV1View. It exposes
 * header and footer LinearLayouts, a background ImageView, a SectionsRecyclerViewImpl and three
 * included headers. The included headers are not kept as raw views: each found view is passed to
 * SectionHeaderV1Binding.bind or SectionHeaderV2Binding.bind, and the nested binding is stored.
 * bind casts the root first, then walks the IDs in order and breaks out on the first missing one,
 * whose resource name goes into the NullPointerException.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.AutoscaleHorizontalV1View;
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;

public final class SectionAutoscaleHorizontalV1Binding implements ViewBinding {
  @NonNull
  private final AutoscaleHorizontalV1View rootView;

  /**
   * Same object as the private rootView, cast once at the start of bind.
   */
  @NonNull
  public final AutoscaleHorizontalV1View autoscaleContainer;

  @NonNull
  public final LinearLayout autoscaleHeaderContainer;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * Nested binding for the included header, giving access to that header's own children. Its root
   * is the view found under scroll_header_container.
   */
  @NonNull
  public final SectionHeaderV1Binding scrollHeaderContainer;

  @NonNull
  public final SectionsRecyclerViewImpl sectionRecycler;

  /**
   * The footer and the static header share the SectionHeaderV2Binding type, so both expose the
   * same child fields, each over its own view.
   */
  @NonNull
  public final SectionHeaderV2Binding staticFooterContainer;

  @NonNull
  public final SectionHeaderV2Binding staticHeaderContainer;

  /**
   * Private, so instances exist only after bind has found every view and built all three nested
   * bindings.
   */
  private SectionAutoscaleHorizontalV1Binding(@NonNull AutoscaleHorizontalV1View rootView,
      @NonNull AutoscaleHorizontalV1View autoscaleContainer,
      @NonNull LinearLayout autoscaleHeaderContainer, @NonNull ImageView backgroundImage,
      @NonNull LinearLayout footerContainer, @NonNull SectionHeaderV1Binding scrollHeaderContainer,
      @NonNull SectionsRecyclerViewImpl sectionRecycler,
      @NonNull SectionHeaderV2Binding staticFooterContainer,
      @NonNull SectionHeaderV2Binding staticHeaderContainer) {
    this.rootView = rootView;
    this.autoscaleContainer = autoscaleContainer;
    this.autoscaleHeaderContainer = autoscaleHeaderContainer;
    this.backgroundImage = backgroundImage;
    this.footerContainer = footerContainer;
    this.scrollHeaderContainer = scrollHeaderContainer;
    this.sectionRecycler = sectionRecycler;
    this.staticFooterContainer = staticFooterContainer;
    this.staticHeaderContainer = staticHeaderContainer;
  }

  @Override
  @NonNull
  public AutoscaleHorizontalV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAutoscaleHorizontalV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAutoscaleHorizontalV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated AutoscaleHorizontalV1View rather than parent, matching the cast
    // in bind. parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.section_autoscale_horizontal_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAutoscaleHorizontalV1Binding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even when children are also missing. The root cannot come from findChildViewById, which
    // searches descendants only.
    AutoscaleHorizontalV1View autoscaleContainer = (AutoscaleHorizontalV1View) rootView;

    int id;
    missingId: {
      id = R.id.autoscale_header_container;
      LinearLayout autoscaleHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoscaleHeaderContainer == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.scroll_header_container;
      // Looked up as a plain View, because only the nested binding built from it is kept.
      View scrollHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollHeaderContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as the view is found, so any exception it throws propagates
      // before section_recycler and the static containers are looked up.
      SectionHeaderV1Binding binding_scrollHeaderContainer = SectionHeaderV1Binding.bind(scrollHeaderContainer);

      id = R.id.section_recycler;
      SectionsRecyclerViewImpl sectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecycler == null) {
        break missingId;
      }

      id = R.id.static_footer_container;
      View staticFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (staticFooterContainer == null) {
        break missingId;
      }
      // Same pattern as the scroll header: the raw footer view is wrapped immediately and only the
      // binding is passed on.
      SectionHeaderV2Binding binding_staticFooterContainer = SectionHeaderV2Binding.bind(staticFooterContainer);

      id = R.id.static_header_container;
      View staticHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (staticHeaderContainer == null) {
        break missingId;
      }
      SectionHeaderV2Binding binding_staticHeaderContainer = SectionHeaderV2Binding.bind(staticHeaderContainer);

      // rootView and autoscaleContainer are passed the same object, so getRoot and the public
      // field agree.
      return new SectionAutoscaleHorizontalV1Binding((AutoscaleHorizontalV1View) rootView,
          autoscaleContainer, autoscaleHeaderContainer, backgroundImage, footerContainer,
          binding_scrollHeaderContainer, sectionRecycler, binding_staticFooterContainer,
          binding_staticHeaderContainer);
    }
    // Example message: "Missing required view with ID: com.dortatia.android:id/footer_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
