/*
 * Turns the section_carousel_v1 layout into a holder for its header texts, detail link, header
 * container and recycler view. inflate creates the tree and hands it to bind, which checks five
 * children in order and throws naming the first one missing. The container field is not looked up:
 * it is the root itself, so carouselV1Container and getRoot() return the same object. Callers rely
 * on bind to guarantee that all six public fields are set.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CarouselV1View;
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionCarouselV1Binding implements ViewBinding {
  @NonNull
  private final CarouselV1View rootView;

  @NonNull
  public final CarouselV1View carouselV1Container;

  @NonNull
  public final HtmlTextView carouselV1DetailLinkView;

  @NonNull
  public final ConstraintLayout carouselV1HeaderContainer;

  @NonNull
  public final SectionsRecyclerViewImpl carouselV1Recyclerview;

  @NonNull
  public final HtmlTextView carouselV1SubtitleView;

  @NonNull
  public final HtmlTextView carouselV1TitleView;

  private SectionCarouselV1Binding(@NonNull CarouselV1View rootView,
      @NonNull CarouselV1View carouselV1Container, @NonNull HtmlTextView carouselV1DetailLinkView,
      @NonNull ConstraintLayout carouselV1HeaderContainer,
      @NonNull SectionsRecyclerViewImpl carouselV1Recyclerview,
      @NonNull HtmlTextView carouselV1SubtitleView, @NonNull HtmlTextView carouselV1TitleView) {
    this.rootView = rootView;
    this.carouselV1Container = carouselV1Container;
    this.carouselV1DetailLinkView = carouselV1DetailLinkView;
    this.carouselV1HeaderContainer = carouselV1HeaderContainer;
    this.carouselV1Recyclerview = carouselV1Recyclerview;
    this.carouselV1SubtitleView = carouselV1SubtitleView;
    this.carouselV1TitleView = carouselV1TitleView;
  }

  @Override
  @NonNull
  public CarouselV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCarouselV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCarouselV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params here; adding to it happens separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.section_carousel_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCarouselV1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checked in the order detail link, header container, recycler view, subtitle, title; the
    // first missing id ends the search and is the one reported.
    missingId: {
      id = R.id.carousel_v1_detail_link_view;
      HtmlTextView carouselV1DetailLinkView = ViewBindings.findChildViewById(rootView, id);
      if (carouselV1DetailLinkView == null) {
        break missingId;
      }

      id = R.id.carousel_v1_header_container;
      ConstraintLayout carouselV1HeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (carouselV1HeaderContainer == null) {
        break missingId;
      }

      id = R.id.carousel_v1_recyclerview;
      // The result is cast to the variable's type at the assignment, so a view with this id but
      // another class throws ClassCastException instead of taking the missing branch.
      SectionsRecyclerViewImpl carouselV1Recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (carouselV1Recyclerview == null) {
        break missingId;
      }

      id = R.id.carousel_v1_subtitle_view;
      HtmlTextView carouselV1SubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (carouselV1SubtitleView == null) {
        break missingId;
      }

      id = R.id.carousel_v1_title_view;
      HtmlTextView carouselV1TitleView = ViewBindings.findChildViewById(rootView, id);
      if (carouselV1TitleView == null) {
        break missingId;
      }

      // findChildViewById never returns the root, so the container id, which sits on the root, is
      // resolved by casting the root directly; both this field and rootView point to the same
      // view.
      CarouselV1View carouselV1Container = (CarouselV1View) rootView;

      return new SectionCarouselV1Binding((CarouselV1View) rootView, carouselV1Container,
          carouselV1DetailLinkView, carouselV1HeaderContainer, carouselV1Recyclerview,
          carouselV1SubtitleView, carouselV1TitleView);
    }
    // id still holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
