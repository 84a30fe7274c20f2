/*
 * Describes the reviews frame section. Label spans, filter and sort labels and relative-time
 * templates come from JSON fields, while the plain public fields hold the reviews, statistics,
 * star filters, sort and vote feedback that are read and changed at runtime. The frame inflates
 * its own layout and, after the shared frame binding, hands itself to the reviews view. Page-view
 * logging waits on logPageViewIfNecessary: it merges review and question item counts into the
 * analytics page attributes and logs only while image or video counts are missing, then marks the
 * frame ready.
 */
package com.dortatia.android.sections.model.frame;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.annotation.Section;
import com.bazaarvoice.bvandroidsdk.Review;
import com.bazaarvoice.bvandroidsdk.ReviewOptions;
import com.bazaarvoice.bvandroidsdk.ReviewStatistics;
import com.bazaarvoice.bvandroidsdk.SortOrder;
import com.bazaarvoice.bvandroidsdk.types.FeedbackVoteType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.ReviewsFrameV1View;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ProductHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.util.analytics.ClickStreamBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

@Section(sectionKey = "reviews_frame_v1")
public class ReviewsFrameV1Model extends FrameModel {
    /**
     * Labels for the star filters and the sort choices, nested under their own JSON objects.
     */
    @Expose public Filters filters;
    @Expose public Sorts sorts;

    /**
     * Product ID from the payload; getProductId uses it only when no non-empty product ID is
     * stored in preferences.
     */
    @SerializedName("product_id") private Integer productId;
    @SerializedName("show_review_thumbnails") private boolean showReviewThumbnails;

    @SerializedName("time_since_review") public TimeSinceReview timeSinceReview;

    @SerializedName("average_customer_ratings_title_span") public String averageCustomerRatingsTitleSpan;
    @SerializedName("average_customer_ratings_subtitle_span") public String averageCustomerRatingsSubtitleSpan;

    @SerializedName("syndication_title_span") public String syndicationTitleSpan;
    @SerializedName("helpful_title_span") public String helpfulTitleSpan;
    @SerializedName("helpful_yes_span") public String helpfulYesSpan;
    @SerializedName("helpful_no_span") public String helpfulNoSpan;
    @SerializedName("report_span") public String reportSpan;

    /**
     * Feedback vote recorded per String key; it starts empty and is not filled from JSON.
     */
    public HashMap<String, FeedbackVoteType> reviewFeedback = new HashMap<>();
    public ArrayList<Review> currentReviews;
    /**
     * No initializer and marked Nullable, so readers must handle the case where no statistics have
     * been set.
     */
    @Nullable public ReviewStatistics currentReviewStatistics;
    /**
     * Starting query state: no star filters, sorted by rating in descending order, so the first
     * listing puts the highest ratings first.
     */
    public ArrayList<String> currentFilterList = new ArrayList<>();
    public ReviewOptions.Sort currentReviewSort = ReviewOptions.Sort.Rating;
    public SortOrder currentSortOrder = SortOrder.DESC;
    /**
     * Defaults to 0 until a total is assigned.
     */
    public int currentTotalReviewCount;

    @SerializedName("sort_title_span")
    public String sortTitleSpan;

    @SerializedName("title_span")
    public String titleSpan;

    @SerializedName("review_title_template_span")
    public String reviewTitleTemplateSpan;
    @SerializedName("user_title_template_span")
    public String userTitleTemplateSpan;
    @SerializedName("user_location_template_span")
    public String userLocationTemplateSpan;
    @SerializedName("review_body_template_span")
    public String reviewBodyTemplateSpan;
    @SerializedName("review_recommended_span")
    public String reviewRecommendedSpan;
    @SerializedName("review_not_recommended_span")
    public String reviewNotRecommendedSpan;
    @SerializedName("star_color")
    public String starColor;

    @SerializedName("incentivized_review_span")
    public String incentivizedReviewSpan;

    /**
     * Set once the page view check for reviews has run.
     */
    private boolean isPageViewLoggingReady = false;

    @NonNull
    public String getProductId() {
        // A non-empty stored ID wins over the payload ID; when the stored string is empty the
        // payload value is turned into text, e.g. productId 123 yields "123".
        String bvProductId = DortatiaPreferences.getInstance().getBazaarvoiceProductId();
        return bvProductId.isEmpty() ? productId.toString() : bvProductId;
    }

    public boolean showReviewThumbnails() {
        return showReviewThumbnails;
    }

    @Override
    public AbstractSectionView getSectionView(LayoutInflater inflater, ViewGroup parent) {
        return (AbstractSectionView) inflater.inflate(R.layout.section_reviews_frame_v1, parent, false);
    }

    @Override
    public void bindSection(AbstractSectionView view, SectionsHelper.SectionContext sectionContext) {
        super.bindSection(view, sectionContext);
        ((ReviewsFrameV1View) view).bindSection(this);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.REVIEWS_FRAME_V1;
    }

    @Override
    public boolean isPageViewLoggingReady() {
        return isPageViewLoggingReady;
    }

    public void logPageViewIfNecessary(@NonNull final HashMap<String, Integer> reviewsAndQuestionsItemCounts,
                                       @NonNull final ClickStreamBehavior clickStreamBehavior) {
        // The check, the tag merge and the log run inside SafetyHelper.tryCatch, and the ready
        // flag is set after them.
        SafetyHelper.tryCatch(() -> {
            if (shouldLogPageViewForReviews(analytics.tags)) {
                // Replaces analytics.tags with a copy that carries the counts before logging, so
                // the logged page view includes them.
                analytics.tags = getTagsWithReviewItemCounts(analytics.tags, reviewsAndQuestionsItemCounts);
                AnalyticsHelper.newLogPageView(this, clickStreamBehavior);
            }

            // Set even when no page view was needed, so the ready flag means the check ran, not
            // that a view was logged.
            isPageViewLoggingReady = true;
        });
    }

    @VisibleForTesting()
    public static Map<String, Object> getTagsWithReviewItemCounts(@NonNull final Map<String, Object> tags,
                                                                  @NonNull final HashMap<String, Integer> reviewsAndQuestionsItemCounts) {
        // Works on a copy, so the caller's tags map is left unchanged and only the copy gets a new
        // pageAttributes entry.
        Map<String, Object> pageTags = MapsKt.toMutableMap(tags);
        Map<String, Object> tagsPageAttributes = ProductHelper.getPageAttributes(pageTags);

        if (tagsPageAttributes != null) {
            // Counts are merged into a copy of the existing attributes, and a count with the same
            // key overwrites the old value; e.g. attributes {a: 1} plus counts {a: 2, b: 3} give
            // {a: 2, b: 3}.
            Map<String, Object> mutablePageAttributes = MapsKt.toMutableMap(tagsPageAttributes);
            mutablePageAttributes.putAll(reviewsAndQuestionsItemCounts);

            pageTags.put("pageAttributes", mutablePageAttributes);

        } else {
            // With no existing attributes the caller's counts map itself is stored, not a copy, so
            // the returned tags share that map.
            pageTags.put("pageAttributes", reviewsAndQuestionsItemCounts);
        }

        return pageTags;
    }

    // A page view is logged only while the customer image or video count is still missing from the page attributes.
    @VisibleForTesting()
    public static boolean shouldLogPageViewForReviews(@Nullable final Map<String, Object> tags) {
        // When no attributes are found, both counts are null and the method returns true. It
        // returns false only when both keys map to non-null values.
        Map<String, Object> pageAttributes = ProductHelper.getPageAttributes(tags);
        Object customerImageCount = pageAttributes != null ? pageAttributes.get("customerImageCt") : null;
        Object customerVideoCount = pageAttributes != null ? pageAttributes.get("customerVideoCt") : null;

        return customerImageCount == null || customerVideoCount == null;
    }

    /**
     * Templates for how long ago a review was written, with singular and plural forms for days,
     * months and years.
     */
    public static class TimeSinceReview {
        @SerializedName("day_ago_span") public String dayAgoSpan;
        @SerializedName("months_ago_span") public String monthsAgoSpan;
        @SerializedName("month_ago_span") public String monthAgoSpan;
        @SerializedName("year_ago_span") public String yearAgoSpan;
        @SerializedName("years_ago_span") public String yearsAgoSpan;
        @SerializedName("days_ago_span") public String daysAgoSpan;
    }

    /**
     * Labels for the one-to-five-star filters plus an option to clear them.
     */
    public static class Filters {
        @SerializedName("five_stars_span") public String fiveStarsSpan;
        @SerializedName("four_stars_span") public String fourStarsSpan;
        @SerializedName("three_stars_span") public String threeStarsSpan;
        @SerializedName("two_stars_span") public String twoStarsSpan;
        @SerializedName("one_star_span") public String oneStarSpan;
        @SerializedName("clear_span") public String clearSpan;
    }

    /**
     * Labels for the five review sort choices.
     */
    public static class Sorts {
        @SerializedName("most_relevant_span") public String mostRelevantSpan;
        @SerializedName("most_recent_span") public String mostRecentSpan;
        @SerializedName("most_helpful_span") public String mostHelpfulSpan;
        @SerializedName("highest_rating_span") public String highestRatingSpan;
        @SerializedName("lowest_rating_span") public String lowestRatingSpan;
    }
}
