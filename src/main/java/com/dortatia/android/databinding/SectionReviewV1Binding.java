/*
 * Binds one inflated layout whose root is a LinearLayout and keeps typed references to twenty-one
 * of its child views: HtmlTextView text fields, LinearLayout containers, a MaterialRatingBar, an
 * ImageView and a RecyclerView. Both inflate overloads inflate the layout without attaching it,
 * add it to the parent when asked, and pass the root to bind, which also serves views that are
 * already inflated. bind looks up every child by id in a fixed order and builds the binding only
 * when all are found; otherwise it throws, naming the first missing id. Every field is final and
 * set once in the private constructor.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionReviewV1Binding implements ViewBinding {
  /**
   * The root passed to bind, already cast to LinearLayout; getRoot returns this same instance, so
   * callers attach or detach the whole layout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is found by bind under the root and checked for null before
   * construction, so none of them is null on a built binding and callers can use them directly.
   */
  @NonNull
  public final HtmlTextView incentivizedReview;

  @NonNull
  public final RecyclerView reviewBodyImagesRecyclerView;

  @NonNull
  public final HtmlTextView reviewDateCreated;

  @NonNull
  public final HtmlTextView reviewDescription;

  @NonNull
  public final LinearLayout reviewHelpfulContainer;

  @NonNull
  public final HtmlTextView reviewHelpfulNo;

  @NonNull
  public final HtmlTextView reviewHelpfulNoScore;

  @NonNull
  public final HtmlTextView reviewHelpfulReport;

  @NonNull
  public final HtmlTextView reviewHelpfulTitle;

  @NonNull
  public final HtmlTextView reviewHelpfulYes;

  @NonNull
  public final HtmlTextView reviewHelpfulYesScore;

  @NonNull
  public final HtmlTextView reviewLocation;

  @NonNull
  public final HtmlTextView reviewNumberOfReviews;

  @NonNull
  public final HtmlTextView reviewNumberOfVotes;

  @NonNull
  public final HtmlTextView reviewRecommendation;

  /**
   * Typed as MaterialRatingBar, so the layout's view with id review_stars must be that class or a
   * subclass; otherwise assigning the generic lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialRatingBar reviewStars;

  @NonNull
  public final LinearLayout reviewSyndicationContainer;

  @NonNull
  public final HtmlTextView reviewSyndicationText;

  @NonNull
  public final ImageView reviewSyndicationThumbnail;

  @NonNull
  public final HtmlTextView reviewTitle;

  @NonNull
  public final HtmlTextView reviewUsername;

  /**
   * Private, so instances come only from bind, which passes each view after its null check; fields
   * are assigned in parameter order and never reassigned.
   */
  private SectionReviewV1Binding(@NonNull LinearLayout rootView,
      @NonNull HtmlTextView incentivizedReview,
      @NonNull RecyclerView reviewBodyImagesRecyclerView,
      @NonNull HtmlTextView reviewDateCreated, @NonNull HtmlTextView reviewDescription,
      @NonNull LinearLayout reviewHelpfulContainer, @NonNull HtmlTextView reviewHelpfulNo,
      @NonNull HtmlTextView reviewHelpfulNoScore, @NonNull HtmlTextView reviewHelpfulReport,
      @NonNull HtmlTextView reviewHelpfulTitle, @NonNull HtmlTextView reviewHelpfulYes,
      @NonNull HtmlTextView reviewHelpfulYesScore, @NonNull HtmlTextView reviewLocation,
      @NonNull HtmlTextView reviewNumberOfReviews, @NonNull HtmlTextView reviewNumberOfVotes,
      @NonNull HtmlTextView reviewRecommendation, @NonNull MaterialRatingBar reviewStars,
      @NonNull LinearLayout reviewSyndicationContainer,
      @NonNull HtmlTextView reviewSyndicationText, @NonNull ImageView reviewSyndicationThumbnail,
      @NonNull HtmlTextView reviewTitle, @NonNull HtmlTextView reviewUsername) {
    this.rootView = rootView;
    this.incentivizedReview = incentivizedReview;
    this.reviewBodyImagesRecyclerView = reviewBodyImagesRecyclerView;
    this.reviewDateCreated = reviewDateCreated;
    this.reviewDescription = reviewDescription;
    this.reviewHelpfulContainer = reviewHelpfulContainer;
    this.reviewHelpfulNo = reviewHelpfulNo;
    this.reviewHelpfulNoScore = reviewHelpfulNoScore;
    this.reviewHelpfulReport = reviewHelpfulReport;
    this.reviewHelpfulTitle = reviewHelpfulTitle;
    this.reviewHelpfulYes = reviewHelpfulYes;
    this.reviewHelpfulYesScore = reviewHelpfulYesScore;
    this.reviewLocation = reviewLocation;
    this.reviewNumberOfReviews = reviewNumberOfReviews;
    this.reviewNumberOfVotes = reviewNumberOfVotes;
    this.reviewRecommendation = reviewRecommendation;
    this.reviewStars = reviewStars;
    this.reviewSyndicationContainer = reviewSyndicationContainer;
    this.reviewSyndicationText = reviewSyndicationText;
    this.reviewSyndicationThumbnail = reviewSyndicationThumbnail;
    this.reviewTitle = reviewTitle;
    this.reviewUsername = reviewUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionReviewV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params derived from any parent;
    // use the three-argument overload when those are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionReviewV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false but still passes parent, letting the inflater
    // build the root's LayoutParams for that parent type; attaching is done by hand below so the
    // value handed to bind is the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.section_review_v1, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because parent.addView is called
    // directly; a null parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child view is missing, the root has already been added to
    // the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static SectionReviewV1Binding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if review_title and review_username were both
      // absent, the checks stop at review_title, so only that name reaches the exception.
      id = R.id.incentivized_review;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none matches; the result is cast to the declared local type on assignment.
      HtmlTextView incentivizedReview = ViewBindings.findChildViewById(rootView, id);
      if (incentivizedReview == null) {
        break missingId;
      }

      id = R.id.review_body_images_recycler_view;
      RecyclerView reviewBodyImagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewBodyImagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.review_date_created;
      HtmlTextView reviewDateCreated = ViewBindings.findChildViewById(rootView, id);
      if (reviewDateCreated == null) {
        break missingId;
      }

      id = R.id.review_description;
      HtmlTextView reviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (reviewDescription == null) {
        break missingId;
      }

      id = R.id.review_helpful_container;
      LinearLayout reviewHelpfulContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewHelpfulContainer == null) {
        break missingId;
      }

      id = R.id.review_helpful_no;
      HtmlTextView reviewHelpfulNo = ViewBindings.findChildViewById(rootView, id);
      if (reviewHelpfulNo == null) {
        break missingId;
      }

      id = R.id.review_helpful_no_score;
      HtmlTextView reviewHelpfulNoScore = ViewBindings.findChildViewById(rootView, id);
      if (reviewHelpfulNoScore == null) {
        break missingId;
      }

      id = R.id.review_helpful_report;
      HtmlTextView reviewHelpfulReport = ViewBindings.findChildViewById(rootView, id);
      if (reviewHelpfulReport == null) {
        break missingId;
      }

      id = R.id.review_helpful_title;
      HtmlTextView reviewHelpfulTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewHelpfulTitle == null) {
        break missingId;
      }

      id = R.id.review_helpful_yes;
      HtmlTextView reviewHelpfulYes = ViewBindings.findChildViewById(rootView, id);
      if (reviewHelpfulYes == null) {
        break missingId;
      }

      id = R.id.review_helpful_yes_score;
      HtmlTextView reviewHelpfulYesScore = ViewBindings.findChildViewById(rootView, id);
      if (reviewHelpfulYesScore == null) {
        break missingId;
      }

      id = R.id.review_location;
      HtmlTextView reviewLocation = ViewBindings.findChildViewById(rootView, id);
      if (reviewLocation == null) {
        break missingId;
      }

      id = R.id.review_number_of_reviews;
      HtmlTextView reviewNumberOfReviews = ViewBindings.findChildViewById(rootView, id);
      if (reviewNumberOfReviews == null) {
        break missingId;
      }

      id = R.id.review_number_of_votes;
      HtmlTextView reviewNumberOfVotes = ViewBindings.findChildViewById(rootView, id);
      if (reviewNumberOfVotes == null) {
        break missingId;
      }

      id = R.id.review_recommendation;
      HtmlTextView reviewRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (reviewRecommendation == null) {
        break missingId;
      }

      id = R.id.review_stars;
      MaterialRatingBar reviewStars = ViewBindings.findChildViewById(rootView, id);
      if (reviewStars == null) {
        break missingId;
      }

      id = R.id.review_syndication_container;
      LinearLayout reviewSyndicationContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewSyndicationContainer == null) {
        break missingId;
      }

      id = R.id.review_syndication_text;
      HtmlTextView reviewSyndicationText = ViewBindings.findChildViewById(rootView, id);
      if (reviewSyndicationText == null) {
        break missingId;
      }

      id = R.id.review_syndication_thumbnail;
      ImageView reviewSyndicationThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (reviewSyndicationThumbnail == null) {
        break missingId;
      }

      id = R.id.review_title;
      HtmlTextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.review_username;
      HtmlTextView reviewUsername = ViewBindings.findChildViewById(rootView, id);
      if (reviewUsername == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast needs the layout root to be a
      // LinearLayout; a root of another type throws ClassCastException here, after every child
      // lookup has passed.
      return new SectionReviewV1Binding((LinearLayout) rootView, incentivizedReview,
          reviewBodyImagesRecyclerView, reviewDateCreated, reviewDescription,
          reviewHelpfulContainer, reviewHelpfulNo, reviewHelpfulNoScore, reviewHelpfulReport,
          reviewHelpfulTitle, reviewHelpfulYes, reviewHelpfulYesScore, reviewLocation,
          reviewNumberOfReviews, reviewNumberOfVotes, reviewRecommendation, reviewStars,
          reviewSyndicationContainer, reviewSyndicationText, reviewSyndicationThumbnail,
          reviewTitle, reviewUsername);
    }
    // Reached only through break, with id still holding the failed lookup. getResourceName gives
    // the package:type/entry form, e.g. "com.dortatia.android:id/review_title" when that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Every exit from bind either returns a fully populated binding or throws here, so a binding
    // with only some views found is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
