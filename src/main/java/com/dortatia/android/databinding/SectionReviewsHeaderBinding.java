/*
 * Holds typed references to the views of the section_reviews_header layout so callers avoid
 * repeated findViewById calls. Either inflate overload inflates the layout and hands the root to
 * bind, and bind looks up each required child by id, in a fixed order, before passing them all to
 * the private constructor. The root must be a ConstraintLayout, and it is stored twice: as the
 * value returned by getRoot and as reviewsLayoutHeader. A binding is built either completely or
 * not at all, since the first child that cannot be found aborts bind with a NullPointerException
 * naming its resource id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuButton;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Instances are immutable: every field is final and set once in the constructor, and bind is the
 * only code shown that creates them.
 */
public final class SectionReviewsHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it refers to the same ConstraintLayout object as
   * reviewsLayoutHeader.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each star level from five down to one has the same four views: this LinearLayout row, a
   * ProgressBar, and two HtmlTextViews for a count and a label; only their ids differ.
   */
  @NonNull
  public final LinearLayout ratingBarFiveStar;

  @NonNull
  public final ProgressBar ratingBarFiveStarBar;

  @NonNull
  public final HtmlTextView ratingBarFiveStarCount;

  @NonNull
  public final HtmlTextView ratingBarFiveStarText;

  @NonNull
  public final LinearLayout ratingBarFourStar;

  @NonNull
  public final ProgressBar ratingBarFourStarBar;

  @NonNull
  public final HtmlTextView ratingBarFourStarCount;

  @NonNull
  public final HtmlTextView ratingBarFourStarText;

  /**
   * LinearLayout found by its own id, separate from the five per-star rows.
   */
  @NonNull
  public final LinearLayout ratingBarLayout;

  @NonNull
  public final LinearLayout ratingBarOneStar;

  @NonNull
  public final ProgressBar ratingBarOneStarBar;

  @NonNull
  public final HtmlTextView ratingBarOneStarCount;

  @NonNull
  public final HtmlTextView ratingBarOneStarText;

  @NonNull
  public final LinearLayout ratingBarThreeStar;

  @NonNull
  public final ProgressBar ratingBarThreeStarBar;

  @NonNull
  public final HtmlTextView ratingBarThreeStarCount;

  @NonNull
  public final HtmlTextView ratingBarThreeStarText;

  @NonNull
  public final LinearLayout ratingBarTwoStar;

  @NonNull
  public final ProgressBar ratingBarTwoStarBar;

  @NonNull
  public final HtmlTextView ratingBarTwoStarCount;

  @NonNull
  public final HtmlTextView ratingBarTwoStarText;

  /**
   * The three HtmlTextViews and the MaterialRatingBar declared from here on share the
   * review_average_ratings id prefix, and bind requires all four.
   */
  @NonNull
  public final HtmlTextView reviewAverageRatings;

  @NonNull
  public final HtmlTextView reviewAverageRatingsOverall;

  @NonNull
  public final HtmlTextView reviewAverageRatingsScore;

  @NonNull
  public final MaterialRatingBar reviewAverageRatingsStars;

  @NonNull
  public final HtmlTextView reviewFrameSnapshotTitle;

  @NonNull
  public final HtmlTextView reviewFrameTitle;

  /**
   * bind sets no adapter or listener on this Spinner; the binding only holds the reference.
   */
  @NonNull
  public final Spinner reviewSortSpinner;

  @NonNull
  public final HtmlTextView reviewSortTitle;

  /**
   * LinearLayout container; the five numbered ZuButtons and reviewsFilterClear below are separate
   * fields, each found by its own id rather than read from this container's children.
   */
  @NonNull
  public final LinearLayout reviewsFilter;

  @NonNull
  public final ZuButton reviewsFilter1;

  @NonNull
  public final ZuButton reviewsFilter2;

  @NonNull
  public final ZuButton reviewsFilter3;

  @NonNull
  public final ZuButton reviewsFilter4;

  @NonNull
  public final ZuButton reviewsFilter5;

  @NonNull
  public final ZuButton reviewsFilterClear;

  /**
   * This class attaches no layout manager or adapter to the RecyclerView.
   */
  @NonNull
  public final RecyclerView reviewsHeaderImagesRecyclerView;

  @NonNull
  public final HtmlTextView reviewsHeaderImagesTitle;

  /**
   * Not looked up by id: bind fills it by casting rootView, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout reviewsLayoutHeader;

  @NonNull
  public final LinearLayout reviewsSortedArea;

  /**
   * Private so that bind, which has checked each argument for null, is the only path in; the
   * constructor copies the references as given without further checks.
   */
  private SectionReviewsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ratingBarFiveStar, @NonNull ProgressBar ratingBarFiveStarBar,
      @NonNull HtmlTextView ratingBarFiveStarCount, @NonNull HtmlTextView ratingBarFiveStarText,
      @NonNull LinearLayout ratingBarFourStar, @NonNull ProgressBar ratingBarFourStarBar,
      @NonNull HtmlTextView ratingBarFourStarCount, @NonNull HtmlTextView ratingBarFourStarText,
      @NonNull LinearLayout ratingBarLayout, @NonNull LinearLayout ratingBarOneStar,
      @NonNull ProgressBar ratingBarOneStarBar, @NonNull HtmlTextView ratingBarOneStarCount,
      @NonNull HtmlTextView ratingBarOneStarText, @NonNull LinearLayout ratingBarThreeStar,
      @NonNull ProgressBar ratingBarThreeStarBar, @NonNull HtmlTextView ratingBarThreeStarCount,
      @NonNull HtmlTextView ratingBarThreeStarText, @NonNull LinearLayout ratingBarTwoStar,
      @NonNull ProgressBar ratingBarTwoStarBar, @NonNull HtmlTextView ratingBarTwoStarCount,
      @NonNull HtmlTextView ratingBarTwoStarText, @NonNull HtmlTextView reviewAverageRatings,
      @NonNull HtmlTextView reviewAverageRatingsOverall,
      @NonNull HtmlTextView reviewAverageRatingsScore,
      @NonNull MaterialRatingBar reviewAverageRatingsStars,
      @NonNull HtmlTextView reviewFrameSnapshotTitle, @NonNull HtmlTextView reviewFrameTitle,
      @NonNull Spinner reviewSortSpinner, @NonNull HtmlTextView reviewSortTitle,
      @NonNull LinearLayout reviewsFilter, @NonNull ZuButton reviewsFilter1,
      @NonNull ZuButton reviewsFilter2, @NonNull ZuButton reviewsFilter3,
      @NonNull ZuButton reviewsFilter4, @NonNull ZuButton reviewsFilter5,
      @NonNull ZuButton reviewsFilterClear,
      @NonNull RecyclerView reviewsHeaderImagesRecyclerView,
      @NonNull HtmlTextView reviewsHeaderImagesTitle,
      @NonNull ConstraintLayout reviewsLayoutHeader, @NonNull LinearLayout reviewsSortedArea) {
    this.rootView = rootView;
    this.ratingBarFiveStar = ratingBarFiveStar;
    this.ratingBarFiveStarBar = ratingBarFiveStarBar;
    this.ratingBarFiveStarCount = ratingBarFiveStarCount;
    this.ratingBarFiveStarText = ratingBarFiveStarText;
    this.ratingBarFourStar = ratingBarFourStar;
    this.ratingBarFourStarBar = ratingBarFourStarBar;
    this.ratingBarFourStarCount = ratingBarFourStarCount;
    this.ratingBarFourStarText = ratingBarFourStarText;
    this.ratingBarLayout = ratingBarLayout;
    this.ratingBarOneStar = ratingBarOneStar;
    this.ratingBarOneStarBar = ratingBarOneStarBar;
    this.ratingBarOneStarCount = ratingBarOneStarCount;
    this.ratingBarOneStarText = ratingBarOneStarText;
    this.ratingBarThreeStar = ratingBarThreeStar;
    this.ratingBarThreeStarBar = ratingBarThreeStarBar;
    this.ratingBarThreeStarCount = ratingBarThreeStarCount;
    this.ratingBarThreeStarText = ratingBarThreeStarText;
    this.ratingBarTwoStar = ratingBarTwoStar;
    this.ratingBarTwoStarBar = ratingBarTwoStarBar;
    this.ratingBarTwoStarCount = ratingBarTwoStarCount;
    this.ratingBarTwoStarText = ratingBarTwoStarText;
    this.reviewAverageRatings = reviewAverageRatings;
    this.reviewAverageRatingsOverall = reviewAverageRatingsOverall;
    this.reviewAverageRatingsScore = reviewAverageRatingsScore;
    this.reviewAverageRatingsStars = reviewAverageRatingsStars;
    this.reviewFrameSnapshotTitle = reviewFrameSnapshotTitle;
    this.reviewFrameTitle = reviewFrameTitle;
    this.reviewSortSpinner = reviewSortSpinner;
    this.reviewSortTitle = reviewSortTitle;
    this.reviewsFilter = reviewsFilter;
    this.reviewsFilter1 = reviewsFilter1;
    this.reviewsFilter2 = reviewsFilter2;
    this.reviewsFilter3 = reviewsFilter3;
    this.reviewsFilter4 = reviewsFilter4;
    this.reviewsFilter5 = reviewsFilter5;
    this.reviewsFilterClear = reviewsFilterClear;
    this.reviewsHeaderImagesRecyclerView = reviewsHeaderImagesRecyclerView;
    this.reviewsHeaderImagesTitle = reviewsHeaderImagesTitle;
    this.reviewsLayoutHeader = reviewsLayoutHeader;
    this.reviewsSortedArea = reviewsSortedArea;
  }

  /**
   * Returns the ConstraintLayout root rather than a plain View, so callers can use
   * ConstraintLayout methods on it without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent, LayoutInflater does not apply
   * the layout_ attributes of the XML root, so the caller sets layout params when adding the view.
   */
  @NonNull
  public static SectionReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the view is added with parent.addView; a
   * null parent then throws NullPointerException.
   */
  @NonNull
  public static SectionReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the layout_ attributes of the root are turned into LayoutParams for
    // that parent type; attaching is always false here and done by hand below.
    View root = inflater.inflate(R.layout.section_reviews_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required view is missing the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, not only on the result of inflate;
   * the tree must contain every id checked below and its root must be a ConstraintLayout.
   */
  @NonNull
  public static SectionReviewsHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the code after the block turns into a message.
    int id;
    // Every path through this block either returns a binding or breaks out; it cannot fall off its
    // end, so the code after it runs only for a missing view.
    missingId: {
      // Each step first stores the id, then looks it up, then breaks on null, so id always names
      // the view being checked. Lookups run in a fixed order and stop at the first miss: if both
      // review_sort_spinner and reviews_filter were absent, the message would name
      // review_sort_spinner, because it is checked earlier.
      id = R.id.rating_bar_five_star;
      // The generic findChildViewById takes its return type from the variable; a view with this id
      // but a different class fails with ClassCastException here, not with the missing-view
      // exception.
      LinearLayout ratingBarFiveStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarFiveStar == null) {
        break missingId;
      }

      id = R.id.rating_bar_five_star_bar;
      ProgressBar ratingBarFiveStarBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarFiveStarBar == null) {
        break missingId;
      }

      id = R.id.rating_bar_five_star_count;
      HtmlTextView ratingBarFiveStarCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarFiveStarCount == null) {
        break missingId;
      }

      id = R.id.rating_bar_five_star_text;
      HtmlTextView ratingBarFiveStarText = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarFiveStarText == null) {
        break missingId;
      }

      id = R.id.rating_bar_four_star;
      LinearLayout ratingBarFourStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarFourStar == null) {
        break missingId;
      }

      id = R.id.rating_bar_four_star_bar;
      ProgressBar ratingBarFourStarBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarFourStarBar == null) {
        break missingId;
      }

      id = R.id.rating_bar_four_star_count;
      HtmlTextView ratingBarFourStarCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarFourStarCount == null) {
        break missingId;
      }

      id = R.id.rating_bar_four_star_text;
      HtmlTextView ratingBarFourStarText = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarFourStarText == null) {
        break missingId;
      }

      id = R.id.rating_bar_layout;
      LinearLayout ratingBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarLayout == null) {
        break missingId;
      }

      id = R.id.rating_bar_one_star;
      LinearLayout ratingBarOneStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarOneStar == null) {
        break missingId;
      }

      id = R.id.rating_bar_one_star_bar;
      ProgressBar ratingBarOneStarBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarOneStarBar == null) {
        break missingId;
      }

      id = R.id.rating_bar_one_star_count;
      HtmlTextView ratingBarOneStarCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarOneStarCount == null) {
        break missingId;
      }

      id = R.id.rating_bar_one_star_text;
      HtmlTextView ratingBarOneStarText = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarOneStarText == null) {
        break missingId;
      }

      id = R.id.rating_bar_three_star;
      LinearLayout ratingBarThreeStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarThreeStar == null) {
        break missingId;
      }

      id = R.id.rating_bar_three_star_bar;
      ProgressBar ratingBarThreeStarBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarThreeStarBar == null) {
        break missingId;
      }

      id = R.id.rating_bar_three_star_count;
      HtmlTextView ratingBarThreeStarCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarThreeStarCount == null) {
        break missingId;
      }

      id = R.id.rating_bar_three_star_text;
      HtmlTextView ratingBarThreeStarText = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarThreeStarText == null) {
        break missingId;
      }

      id = R.id.rating_bar_two_star;
      LinearLayout ratingBarTwoStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarTwoStar == null) {
        break missingId;
      }

      id = R.id.rating_bar_two_star_bar;
      ProgressBar ratingBarTwoStarBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarTwoStarBar == null) {
        break missingId;
      }

      id = R.id.rating_bar_two_star_count;
      HtmlTextView ratingBarTwoStarCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarTwoStarCount == null) {
        break missingId;
      }

      id = R.id.rating_bar_two_star_text;
      HtmlTextView ratingBarTwoStarText = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarTwoStarText == null) {
        break missingId;
      }

      id = R.id.review_average_ratings;
      HtmlTextView reviewAverageRatings = ViewBindings.findChildViewById(rootView, id);
      if (reviewAverageRatings == null) {
        break missingId;
      }

      id = R.id.review_average_ratings_overall;
      HtmlTextView reviewAverageRatingsOverall = ViewBindings.findChildViewById(rootView, id);
      if (reviewAverageRatingsOverall == null) {
        break missingId;
      }

      id = R.id.review_average_ratings_score;
      HtmlTextView reviewAverageRatingsScore = ViewBindings.findChildViewById(rootView, id);
      if (reviewAverageRatingsScore == null) {
        break missingId;
      }

      id = R.id.review_average_ratings_stars;
      MaterialRatingBar reviewAverageRatingsStars = ViewBindings.findChildViewById(rootView, id);
      if (reviewAverageRatingsStars == null) {
        break missingId;
      }

      id = R.id.review_frame_snapshot_title;
      HtmlTextView reviewFrameSnapshotTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewFrameSnapshotTitle == null) {
        break missingId;
      }

      id = R.id.review_frame_title;
      HtmlTextView reviewFrameTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewFrameTitle == null) {
        break missingId;
      }

      id = R.id.review_sort_spinner;
      Spinner reviewSortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (reviewSortSpinner == null) {
        break missingId;
      }

      id = R.id.review_sort_title;
      HtmlTextView reviewSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewSortTitle == null) {
        break missingId;
      }

      id = R.id.reviews_filter;
      LinearLayout reviewsFilter = ViewBindings.findChildViewById(rootView, id);
      if (reviewsFilter == null) {
        break missingId;
      }

      // Each of the five numbered filter buttons is required; a layout with fewer of them fails at
      // the first absent number.
      id = R.id.reviews_filter_1;
      ZuButton reviewsFilter1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewsFilter1 == null) {
        break missingId;
      }

      id = R.id.reviews_filter_2;
      ZuButton reviewsFilter2 = ViewBindings.findChildViewById(rootView, id);
      if (reviewsFilter2 == null) {
        break missingId;
      }

      id = R.id.reviews_filter_3;
      ZuButton reviewsFilter3 = ViewBindings.findChildViewById(rootView, id);
      if (reviewsFilter3 == null) {
        break missingId;
      }

      id = R.id.reviews_filter_4;
      ZuButton reviewsFilter4 = ViewBindings.findChildViewById(rootView, id);
      if (reviewsFilter4 == null) {
        break missingId;
      }

      id = R.id.reviews_filter_5;
      ZuButton reviewsFilter5 = ViewBindings.findChildViewById(rootView, id);
      if (reviewsFilter5 == null) {
        break missingId;
      }

      id = R.id.reviews_filter_clear;
      ZuButton reviewsFilterClear = ViewBindings.findChildViewById(rootView, id);
      if (reviewsFilterClear == null) {
        break missingId;
      }

      id = R.id.reviews_header_images_recycler_view;
      RecyclerView reviewsHeaderImagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewsHeaderImagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.reviews_header_images_title;
      HtmlTextView reviewsHeaderImagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewsHeaderImagesTitle == null) {
        break missingId;
      }

      // The root is taken by a cast instead of a lookup, so id is not updated and there is no null
      // check; a root of another class throws ClassCastException here instead of the missing-view
      // exception.
      ConstraintLayout reviewsLayoutHeader = (ConstraintLayout) rootView;

      // Last required lookup; once it succeeds every constructor argument is known to be non-null.
      id = R.id.reviews_sorted_area;
      LinearLayout reviewsSortedArea = ViewBindings.findChildViewById(rootView, id);
      if (reviewsSortedArea == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout again for the first argument, so getRoot and
      // reviewsLayoutHeader refer to one object. Arguments are matched by position, in the same
      // ASCII-sorted order as the fields.
      return new SectionReviewsHeaderBinding((ConstraintLayout) rootView, ratingBarFiveStar,
          ratingBarFiveStarBar, ratingBarFiveStarCount, ratingBarFiveStarText, ratingBarFourStar,
          ratingBarFourStarBar, ratingBarFourStarCount, ratingBarFourStarText, ratingBarLayout,
          ratingBarOneStar, ratingBarOneStarBar, ratingBarOneStarCount, ratingBarOneStarText,
          ratingBarThreeStar, ratingBarThreeStarBar, ratingBarThreeStarCount,
          ratingBarThreeStarText, ratingBarTwoStar, ratingBarTwoStarBar, ratingBarTwoStarCount,
          ratingBarTwoStarText, reviewAverageRatings, reviewAverageRatingsOverall,
          reviewAverageRatingsScore, reviewAverageRatingsStars, reviewFrameSnapshotTitle,
          reviewFrameTitle, reviewSortSpinner, reviewSortTitle, reviewsFilter, reviewsFilter1,
          reviewsFilter2, reviewsFilter3, reviewsFilter4, reviewsFilter5, reviewsFilterClear,
          reviewsHeaderImagesRecyclerView, reviewsHeaderImagesTitle, reviewsLayoutHeader,
          reviewsSortedArea);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message shows a readable id, such as one ending in
    // id/reviews_filter, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, not returned: bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
