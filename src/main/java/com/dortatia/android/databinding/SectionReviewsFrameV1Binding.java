/*
 * Binds a layout whose root is a ReviewsFrameV1View and holds its ProgressBar and a
 * BVUiReviewsRecyclerView. inflate inflates without attaching, adds the root to the parent when
 * asked, and passes it to bind. bind looks up both children by id, progress bar first, and builds
 * the binding only if both exist; otherwise it throws, naming the first missing id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bazaarvoice.bvandroidsdk.BVUiReviewsRecyclerView;
import com.dortatia.android.R;
import com.dortatia.android.sections.view.ReviewsFrameV1View;

public final class SectionReviewsFrameV1Binding implements ViewBinding {
  @NonNull
  private final ReviewsFrameV1View rootView;

  @NonNull
  public final ProgressBar reviewsProgressbar;

  @NonNull
  public final BVUiReviewsRecyclerView reviewsRecyclerview;

  private SectionReviewsFrameV1Binding(@NonNull ReviewsFrameV1View rootView,
      @NonNull ProgressBar reviewsProgressbar,
      @NonNull BVUiReviewsRecyclerView reviewsRecyclerview) {
    this.rootView = rootView;
    this.reviewsProgressbar = reviewsProgressbar;
    this.reviewsRecyclerview = reviewsRecyclerview;
  }

  @Override
  @NonNull
  public ReviewsFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionReviewsFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionReviewsFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params for the root; attachToParent true with a null
    // parent fails on addView below.
    View root = inflater.inflate(R.layout.section_reviews_frame_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionReviewsFrameV1Binding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.reviews_progressbar;
      ProgressBar reviewsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (reviewsProgressbar == null) {
        break missingId;
      }

      id = R.id.reviews_recyclerview;
      BVUiReviewsRecyclerView reviewsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (reviewsRecyclerview == null) {
        break missingId;
      }

      // The root must be a ReviewsFrameV1View, or this cast throws ClassCastException after both
      // children were found.
      return new SectionReviewsFrameV1Binding((ReviewsFrameV1View) rootView, reviewsProgressbar,
          reviewsRecyclerview);
    }
    // getResourceName turns the failed id into its package:type/entry name, for example one ending
    // in id/reviews_recyclerview when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
