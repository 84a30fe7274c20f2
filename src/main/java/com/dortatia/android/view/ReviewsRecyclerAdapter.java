/*
 * Drives a scrolling product-reviews screen as a single RecyclerView: position 0 is a summary
 * header, the middle rows are individual reviews and the last row is a footer. Review pages come
 * from ReviewsFrameV1View.createReviewsRequest, reach the adapter through updateReviewData, and
 * are kept in one list that the adapter shares with ReviewsFrameV1Model. The header's star-bar
 * clicks, filter chips and sort spinner each empty that list and ask the view for a fresh first
 * page; a scroll listener asks for the next page as the end of the list comes into view. Review
 * rows send helpfulness and report feedback through the SDK client and record each vote in the
 * model so that rebinding shows it. updateModel must run before any data update, bind or scroll,
 * because nearly every path reads reviewsFrameV1Model.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bazaarvoice.bvandroidsdk.ContextDataValue;
import com.bazaarvoice.bvandroidsdk.ConversationsSubmissionCallback;
import com.bazaarvoice.bvandroidsdk.ConversationsSubmissionException;
import com.bazaarvoice.bvandroidsdk.FeedbackSubmissionRequest;
import com.bazaarvoice.bvandroidsdk.FeedbackSubmissionResponse;
import com.bazaarvoice.bvandroidsdk.Product;
import com.bazaarvoice.bvandroidsdk.Review;
import com.bazaarvoice.bvandroidsdk.ReviewOptions;
import com.bazaarvoice.bvandroidsdk.ReviewStatistics;
import com.bazaarvoice.bvandroidsdk.SortOrder;
import com.bazaarvoice.bvandroidsdk.SyndicatedSource;
import com.bazaarvoice.bvandroidsdk.types.FeedbackContentType;
import com.bazaarvoice.bvandroidsdk.types.FeedbackType;
import com.bazaarvoice.bvandroidsdk.types.FeedbackVoteType;
import com.dortatia.android.R;
import com.dortatia.android.sections.model.frame.ReviewsFrameV1Model;
import com.dortatia.android.sections.view.ReviewsFrameV1View;
import com.dortatia.android.util.BazaarvoiceHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ContextHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ReviewsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Spinner row positions; onItemSelected and SortReviewAdapter.createItemView switch on these
     * same values, so the request a row sends and the label it shows stay paired only while the
     * two switches agree. TOTAL_SORT_COUNT is the row count the sort adapter reports.
     */
    private static final int SORT_MOST_HELPFUL = 0;
    private static final int SORT_RATING_DESCEND = 1;
    private static final int SORT_RATING_ASCEND = 2;
    private static final int SORT_MOST_RECENT = 3;
    private static final int TOTAL_SORT_COUNT = 4;

    /**
     * Rating values kept in currentFilterList and passed as the rating filter; setPresetFilters
     * matches on these exact strings, so any other value in the list shows no chip.
     */
    private static final String RATING_ONE = "1";
    private static final String RATING_TWO = "2";
    private static final String RATING_THREE = "3";
    private static final String RATING_FOUR = "4";
    private static final String RATING_FIVE = "5";

    /**
     * A review is marked incentivized when a context-data id contains this text after lower-casing
     * and its value equals the positive value exactly, case included.
     */
    private static final String INCENTIVE_REVIEW_FLAG = "sweepstakes";
    private static final String INCENTIVE_REVIEW_POSITIVE_VALUE = "Yes";

    /**
     * View types returned by getItemViewType and handled in onCreateViewHolder.
     */
    private static final int REVIEW_HEADER = 0;
    private static final int REVIEW_CONTENT = 1;
    private static final int REVIEW_FOOTER = 2;

    /**
     * Header row plus footer row, added to the review count in getItemCount and taken off again
     * before comparing with the total in onScrolled.
     */
    private static final int ADDITIONAL_ITEM_COUNT = 2;

    /**
     * The header holder last bound in onBindViewHolder; the filter methods reach the chip views
     * through it, so they only work once the header has been bound.
     */
    private ReviewHeaderViewHolder headerHolder;
    private ReviewsFrameV1View reviewsFrameV1View;
    private ArrayList<Review> reviews = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private ReviewsFrameV1Model reviewsFrameV1Model;
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Spinner position of the last sort the user picked; -1 means none yet, and any other value is
     * restored each time the header rebinds its spinner.
     */
    private int previousSortValue = -1;
    /**
     * Gate that keeps onItemSelected from reloading on selections the user did not make; set by a
     * touch on the spinner and reset by clearReviews.
     */
    private boolean spinnerTouched = false;
    /**
     * Becomes true on the first drag; onScrolled pages only while it is true, and the header's
     * onClick sets it back to false.
     */
    private boolean userScrolled = false;

    /**
     * The layout manager must be the one attached to the RecyclerView, because onScrolled reads
     * child count, item count and first visible position from it.
     */
    public ReviewsRecyclerAdapter(LinearLayoutManager linearLayoutManager, ReviewsFrameV1View reviewsFrameV1View) {
        layoutManager = linearLayoutManager;
        this.reviewsFrameV1View = reviewsFrameV1View;
    }

    /**
     * Keeps the RecyclerView for clearReviews, which empties its recycled view pool, and installs
     * the paging listener; getOnScrollListener hands back the same cached instance on every call.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

        recyclerView.addOnScrollListener(getOnScrollListener());
    }

    /**
     * Inflates one layout per view type. An unknown type, including the -1 that getItemViewType
     * returns after an error, and any exception here both end in the null return at the bottom.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            if (viewType == REVIEW_CONTENT) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_review_v1, parent, false);
                return new ReviewsViewHolder(view);
            } else if (viewType == REVIEW_HEADER) {
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_reviews_header, parent, false);
                return new ReviewHeaderViewHolder(headerView);
            } else if (viewType == REVIEW_FOOTER) {
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_reviews_footer, parent, false);
                return new ReviewFooterViewHolder(footerView);
            }
        } catch (HandledException ex) { // No need to log
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }

        return null;
    }

    /**
     * Builds the paging listener once and caches it in scrollListener, so later calls return the
     * same object.
     */
    private RecyclerView.OnScrollListener getOnScrollListener() {
        if (scrollListener != null) {
            return scrollListener;
        }

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                try {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only a drag counts as user scrolling; scrolls caused by layout or new data
                    // do not move past the STATE_DRAGGING check.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        userScrolled = true;
                    }
                } catch (HandledException ex) { // No need to log
                } catch (Throwable ex) {
                    ErrorHelper.log(ex);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    // Ask for the next page only when the last row is on screen (e.g. 5 visible +
                    // first visible 17 >= 22 items), at least one row is laid out
                    // (findFirstVisibleItemPosition returns -1 when none is), and the loaded review
                    // count is below currentTotalReviewCount. The item count includes the header
                    // and footer, so those two are subtracted before comparing.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0 && (totalItemCount - ADDITIONAL_ITEM_COUNT) < reviewsFrameV1Model.currentTotalReviewCount) {
                        // Paging also needs a real user drag and no request in flight; isLoading
                        // is set before the call so that the further scroll events arriving before
                        // the page lands do not send the same request again.
                        if (userScrolled && !reviewsFrameV1View.isLoading) {
                            reviewsFrameV1View.isLoading = true;

                            // Reuses the current sort, order and rating filters so the next page
                            // continues the list already shown.
                            reviewsFrameV1View.createReviewsRequest(reviewsFrameV1Model.currentReviewSort, reviewsFrameV1Model.currentSortOrder, ReviewOptions.Filter.Rating, reviewsFrameV1Model.currentFilterList);
                        }
                    }
                } catch (HandledException ex) { // No need to log
                } catch (Throwable ex) {
                    ErrorHelper.log(ex);
                }
            }
        };

        return scrollListener;
    }

    /**
     * With 3 reviews loaded the positions are 0 header, 1 to 3 content and 4 footer
     * (reviews.size() + 1), giving the 5 items that getItemCount reports.
     */
    @Override
    public int getItemViewType(int position) {
        // Section header
        if (position == 0) {
            return REVIEW_HEADER;
        }

        // Last item on list for the footer
        try {
            if (position == (reviews.size() + 1)) {
                return REVIEW_FOOTER;
            }
        } catch (HandledException ex) { // No need to log
            // -1 matches no view type, so onCreateViewHolder returns null for it.
            return -1;
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
            return -1;
        }

        return REVIEW_CONTENT;
    }

    /**
     * Header and footer hold no review data; content rows are shifted by one to skip the header,
     * so position 1 binds reviews.get(0).
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ReviewHeaderViewHolder) {
                // Kept so filterReviews, clearFilter, clearAllFilters and setPresetFilters can
                // reach the header's chip views later.
                headerHolder = (ReviewHeaderViewHolder) holder;
                (headerHolder).setData();
            } else if (holder instanceof ReviewsViewHolder) {
                // We need to account for the header so remove one from the index
                Review review = reviews.get(position - 1);
                ((ReviewsViewHolder) holder).bind(review);
            } else if (holder instanceof ReviewFooterViewHolder) {
                ((ReviewFooterViewHolder) holder).show();
            }
        } catch (HandledException ex) { // No need to log
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    @Override
    public int getItemCount() {
        // Reviews plus the header and the footer
        return (reviews.size() + ADDITIONAL_ITEM_COUNT);
    }

    /**
     * Appends a page to the loaded reviews; a null or empty page changes nothing and triggers no
     * redraw.
     */
    public void updateReviewData(@Nullable List<Review> reviews) {
        if (reviews != null && reviews.size() > 0) {
            // Points the model's currentReviews at the adapter's own list, so both names refer to
            // one list from here on and the addAll below updates both.
            reviewsFrameV1Model.currentReviews = this.reviews;
            reviewsFrameV1Model.currentReviews.addAll(reviews);

            // A full refresh also rebinds the header, whose thumbnail strip is built from every
            // loaded review.
            notifyDataSetChanged();
        }
    }

    /**
     * A null model is ignored and the previous one stays in place.
     */
    public void updateModel(ReviewsFrameV1Model reviewsFrameV1Model) {
        if (reviewsFrameV1Model != null) {
            this.reviewsFrameV1Model = reviewsFrameV1Model;
        }
    }

    /**
     * Only the first product's statistics are used; a null or empty list clears the statistics to
     * null.
     */
    public void updateReviewStatistics(@Nullable List<Product> products) {
        Product product = null;
        if (products != null && products.size() > 0) {
            product = products.get(0);
        }
        updateReviewStatistics(product != null ? product.getReviewStatistics() : null);
    }

    /**
     * The header reads these statistics the next time it binds; with null, the star bars and the
     * average score are left as they were.
     */
    public void updateReviewStatistics(@Nullable ReviewStatistics reviewStatistics) {
        reviewsFrameV1Model.currentReviewStatistics = reviewStatistics;
    }

    /**
     * Resets the list before a new first page is requested; every filter and sort change calls
     * this before createReviewsRequest.
     */
    public void clearReviews() {
        // Emptying the recycled pool means rows built for the old result set are inflated again
        // rather than reused.
        recyclerView.getRecycledViewPool().clear();
        reviews.clear();
        reviewsFrameV1Model.currentReviews.clear();
        // Closes the spinner gate again, so the setSelection call that follows inside
        // onItemSelected, and the selection events from rebinding, cannot trigger another reload.
        spinnerTouched = false;
        // Moves the view's offset back to 0 together with the emptied list.
        reviewsFrameV1View.offset = 0;

        notifyDataSetChanged();
    }

    /**
     * Adds one star rating to the filter set, shows its chip and the chip row, then reloads from
     * the first page sorted by rating, highest first. A rating already in the set returns early,
     * so a repeated click sends no request.
     */
    private void filterReviews(ZuButton filterButton, String rating) {
        if (reviewsFrameV1Model.currentFilterList.contains(rating)) {
            return;
        }

        reviewsFrameV1Model.currentFilterList.add(rating);
        filterButton.setVisibility(View.VISIBLE);
        headerHolder.reviewsFilterLayout.setVisibility(View.VISIBLE);

        // Must come before the request so the new page is appended to an empty list.
        clearReviews();
        reviewsFrameV1View.createReviewsRequest(ReviewOptions.Sort.Rating, SortOrder.DESC, ReviewOptions.Filter.Rating, reviewsFrameV1Model.currentFilterList);
    }

    /**
     * Removes one rating from the filter set and reloads; a rating that is not in the set returns
     * early and sends no request.
     */
    private void clearFilter(ZuButton filterButton, String rating) {
        if (!reviewsFrameV1Model.currentFilterList.contains(rating)) {
            return;
        }

        reviewsFrameV1Model.currentFilterList.remove(rating);
        // The chip row stays visible while any other rating filter is still active.
        headerHolder.reviewsFilterLayout.setVisibility(reviewsFrameV1Model.currentFilterList.isEmpty() ? View.GONE : View.VISIBLE);
        filterButton.setVisibility(View.GONE);

        clearReviews();
        reviewsFrameV1View.createReviewsRequest(ReviewOptions.Sort.Rating, SortOrder.DESC, ReviewOptions.Filter.Rating, reviewsFrameV1Model.currentFilterList);
    }

    /**
     * Empties the filter set, hides the chip row and every chip, including the clear chip, and
     * reloads with no rating filter.
     */
    private void clearAllFilters() {
        try {
            reviewsFrameV1Model.currentFilterList.clear();

            headerHolder.reviewsFilterLayout.setVisibility(View.GONE);
            headerHolder.oneRatingFilterButton.setVisibility(View.GONE);
            headerHolder.twoRatingFilterButton.setVisibility(View.GONE);
            headerHolder.threeRatingFilterButton.setVisibility(View.GONE);
            headerHolder.fourRatingFilterButton.setVisibility(View.GONE);
            headerHolder.fiveRatingFilterButton.setVisibility(View.GONE);
            headerHolder.clearRatingFilterButton.setVisibility(View.GONE);

            clearReviews();
            reviewsFrameV1View.createReviewsRequest(ReviewOptions.Sort.Rating, SortOrder.DESC, ReviewOptions.Filter.Rating, reviewsFrameV1Model.currentFilterList);
        } catch (HandledException ex) { // No need to log
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * Makes the header's chips match a filter set that already exists when the header binds, for
     * example after it has been recycled and rebound. It only turns views visible, so the second
     * call made from setData after setFilters changes nothing.
     */
    private void setPresetFilters() {
        if (reviewsFrameV1Model.currentFilterList.isEmpty()) {
            return;
        }

        headerHolder.reviewsFilterLayout.setVisibility(View.VISIBLE);
        headerHolder.clearRatingFilterButton.setVisibility(View.VISIBLE);

        // Each rating shows only its own chip; values other than "1" to "5" fall through the
        // switch without effect.
        for (String rating : reviewsFrameV1Model.currentFilterList) {
            switch (rating) {
                case RATING_ONE:
                    headerHolder.oneRatingFilterButton.setVisibility(View.VISIBLE);
                    break;
                case RATING_TWO:
                    headerHolder.twoRatingFilterButton.setVisibility(View.VISIBLE);
                    break;
                case RATING_THREE:
                    headerHolder.threeRatingFilterButton.setVisibility(View.VISIBLE);
                    break;
                case RATING_FOUR:
                    headerHolder.fourRatingFilterButton.setVisibility(View.VISIBLE);
                    break;
                case RATING_FIVE:
                    headerHolder.fiveRatingFilterButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Holds the summary header views: title spans, per-star counts and bars, the average score,
     * the review image strip, the rating filter chips and the sort spinner. It is also the click
     * listener for the star bars and the chips.
     */
    class ReviewHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ConstraintLayout headerLayout;
        Spinner spinner;
        HtmlTextView titleSpan;
        HtmlTextView sortedTitleSpan;
        HtmlTextView oneRatingStar;
        HtmlTextView oneRatingCount;
        HtmlTextView twoRatingStar;
        HtmlTextView twoRatingCount;
        HtmlTextView threeRatingStar;
        HtmlTextView threeRatingCount;
        HtmlTextView fourRatingStar;
        HtmlTextView fourRatingCount;
        HtmlTextView fiveRatingStar;
        HtmlTextView fiveRatingCount;
        HtmlTextView averageCustomerRating;
        HtmlTextView averageCustomerRatingOverall;
        MaterialRatingBar averageCustomerRatingStars;
        HtmlTextView averageCustomerRatingScore;
        HtmlTextView imageReviewsTitle;
        RecyclerView imageReviewsRecyclerView;
        LinearLayout reviewsFilterLayout;
        ZuButton oneRatingFilterButton;
        ZuButton twoRatingFilterButton;
        ZuButton threeRatingFilterButton;
        ZuButton fourRatingFilterButton;
        ZuButton fiveRatingFilterButton;
        ZuButton clearRatingFilterButton;
        ProgressBar oneRatingBar;
        ProgressBar twoRatingBar;
        ProgressBar threeRatingBar;
        ProgressBar fourRatingBar;
        ProgressBar fiveRatingBar;

        /**
         * Looks up every header view once; a lookup failure is logged and leaves the remaining
         * fields null.
         */
        ReviewHeaderViewHolder(View itemView) {
            super(itemView);

            try {
                headerLayout = itemView.findViewById(R.id.reviews_layout_header);

                spinner = itemView.findViewById(R.id.review_sort_spinner);

                titleSpan = itemView.findViewById(R.id.review_frame_title);
                sortedTitleSpan = itemView.findViewById(R.id.review_sort_title);

                oneRatingStar = itemView.findViewById(R.id.rating_bar_one_star_text);
                twoRatingStar = itemView.findViewById(R.id.rating_bar_two_star_text);
                threeRatingStar = itemView.findViewById(R.id.rating_bar_three_star_text);
                fourRatingStar = itemView.findViewById(R.id.rating_bar_four_star_text);
                fiveRatingStar = itemView.findViewById(R.id.rating_bar_five_star_text);

                oneRatingBar = itemView.findViewById(R.id.rating_bar_one_star_bar);
                twoRatingBar = itemView.findViewById(R.id.rating_bar_two_star_bar);
                threeRatingBar = itemView.findViewById(R.id.rating_bar_three_star_bar);
                fourRatingBar = itemView.findViewById(R.id.rating_bar_four_star_bar);
                fiveRatingBar = itemView.findViewById(R.id.rating_bar_five_star_bar);

                oneRatingCount = itemView.findViewById(R.id.rating_bar_one_star_count);
                twoRatingCount = itemView.findViewById(R.id.rating_bar_two_star_count);
                threeRatingCount = itemView.findViewById(R.id.rating_bar_three_star_count);
                fourRatingCount = itemView.findViewById(R.id.rating_bar_four_star_count);
                fiveRatingCount = itemView.findViewById(R.id.rating_bar_five_star_count);

                averageCustomerRating = itemView.findViewById(R.id.review_average_ratings);
                averageCustomerRatingOverall = itemView.findViewById(R.id.review_average_ratings_overall);
                averageCustomerRatingStars = itemView.findViewById(R.id.review_average_ratings_stars);
                averageCustomerRatingScore = itemView.findViewById(R.id.review_average_ratings_score);

                imageReviewsTitle = itemView.findViewById(R.id.reviews_header_images_title);
                imageReviewsRecyclerView = itemView.findViewById(R.id.reviews_header_images_recycler_view);

                reviewsFilterLayout = itemView.findViewById(R.id.reviews_filter);
                oneRatingFilterButton = itemView.findViewById(R.id.reviews_filter_1);
                twoRatingFilterButton = itemView.findViewById(R.id.reviews_filter_2);
                threeRatingFilterButton = itemView.findViewById(R.id.reviews_filter_3);
                fourRatingFilterButton = itemView.findViewById(R.id.reviews_filter_4);
                fiveRatingFilterButton = itemView.findViewById(R.id.reviews_filter_5);
                clearRatingFilterButton = itemView.findViewById(R.id.reviews_filter_clear);
            } catch (HandledException ex) { // No need to log
            } catch (Throwable ex) {
                ErrorHelper.log(ex);
            }
        }

        /**
         * Fills the header from the model on each bind, in this order. An exception in any step is
         * caught here and skips all the steps after it.
         */
        public void setData() {
            try {
                setStarViews();
                setProgressBarValues();
                setReviewCountViews();
                setAverageReviews();
                setImageReviews();
                setFilters();
                setPresetFilters();
            } catch (HandledException ex) { // No need to log
            } catch (Throwable ex) {
                ErrorHelper.log(ex);
            }
        }

        /**
         * A step size of 0.1 lets the bar draw fractional averages such as 4.3. Only the layer at
         * index 2 of the bar's LayerDrawable is tinted with the section's star color; the cast
         * needs the progress drawable to be a LayerDrawable.
         */
        private void setStarColorAndValue(MaterialRatingBar ratingBar, float rating, ReviewsFrameV1Model section) {
            ratingBar.setStepSize(0.1f);
            ratingBar.setRating(rating);

            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ColorHelper.parseColor(section.starColor), PorterDuff.Mode.SRC_ATOP);
        }

        /**
         * Sets the two titles, then takes the text each star label already holds and passes it
         * through the user title template.
         */
        private void setStarViews() {
            // Title Spans
            titleSpan.setHtmlFromString(reviewsFrameV1Model.titleSpan);
            sortedTitleSpan.setHtmlFromString(reviewsFrameV1Model.sortTitleSpan);

            // Star Spans
            oneRatingStar.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, oneRatingStar.getText().toString()));
            twoRatingStar.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, twoRatingStar.getText().toString()));
            threeRatingStar.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, threeRatingStar.getText().toString()));
            fourRatingStar.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, fourRatingStar.getText().toString()));
            fiveRatingStar.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, fiveRatingStar.getText().toString()));
        }

        /**
         * Takes whatever text each count view holds at this point, which setProgressBarValues has
         * just written, and passes it through the user title template.
         */
        private void setReviewCountViews() {
            // Star Counts Spans
            oneRatingCount.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, oneRatingCount.getText().toString()));
            twoRatingCount.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, twoRatingCount.getText().toString()));
            threeRatingCount.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, threeRatingCount.getText().toString()));
            fourRatingCount.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, fourRatingCount.getText().toString()));
            fiveRatingCount.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, fiveRatingCount.getText().toString()));
        }

        /**
         * The score and the average stars change only when statistics are present; otherwise they
         * keep their earlier contents.
         */
        private void setAverageReviews() {
            // Customer Rating Spans
            averageCustomerRating.setHtmlFromString(reviewsFrameV1Model.averageCustomerRatingsTitleSpan);
            averageCustomerRatingOverall.setHtmlFromString(reviewsFrameV1Model.averageCustomerRatingsSubtitleSpan);
            if (reviewsFrameV1Model.currentReviewStatistics != null) {
                // Locale.US forces a dot as decimal separator, so Float.parseFloat below can read
                // the string back; for example, an average of 4.26 becomes "4.3", and the stars
                // show 4.3.
                String score = String.format(Locale.US, "%.1f", reviewsFrameV1Model.currentReviewStatistics.getAverageOverallRating());
                averageCustomerRatingScore.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userLocationTemplateSpan, score));

                setStarColorAndValue(averageCustomerRatingStars, Float.parseFloat(score), reviewsFrameV1Model);
            }
        }

        /**
         * Builds the thumbnail strip from every loaded review, so it grows as pages are appended
         * and the header rebinds.
         */
        private void setImageReviews() {
            ReviewThumbnailsAdapter adapter = ReviewThumbnailsAdapter.Companion.invoke(reviews, reviewsFrameV1Model);
            imageReviewsRecyclerView.setAdapter(adapter);
            imageReviewsTitle.setVisibility(adapter.getThumbnails().size() > 0 ? View.VISIBLE : View.GONE);
            // The string resource is formatted with the thumbnail count; the title is hidden when
            // that count is 0.
            imageReviewsTitle.setHtmlFromString(String.format(ContextHelper.I.getAppContext().getString(R.string.product_reviews_image_title), adapter.getThumbnails().size()));
        }

        /**
         * Sets chip labels and style, and makes this holder the chips' click listener so that
         * onClick can send each chip id to clearFilter or clearAllFilters.
         */
        private void setFilters() {
            oneRatingFilterButton.setHtmlFromString(reviewsFrameV1Model.filters.oneStarSpan);
            twoRatingFilterButton.setHtmlFromString(reviewsFrameV1Model.filters.twoStarsSpan);
            threeRatingFilterButton.setHtmlFromString(reviewsFrameV1Model.filters.threeStarsSpan);
            fourRatingFilterButton.setHtmlFromString(reviewsFrameV1Model.filters.fourStarsSpan);
            fiveRatingFilterButton.setHtmlFromString(reviewsFrameV1Model.filters.fiveStarsSpan);
            clearRatingFilterButton.setHtmlFromString(reviewsFrameV1Model.filters.clearSpan);

            oneRatingFilterButton.setStyle(ZuButton.ButtonStyle.PRIMARY);
            twoRatingFilterButton.setStyle(ZuButton.ButtonStyle.PRIMARY);
            threeRatingFilterButton.setStyle(ZuButton.ButtonStyle.PRIMARY);
            fourRatingFilterButton.setStyle(ZuButton.ButtonStyle.PRIMARY);
            fiveRatingFilterButton.setStyle(ZuButton.ButtonStyle.PRIMARY);
            clearRatingFilterButton.setStyle(ZuButton.ButtonStyle.PRIMARY);

            oneRatingFilterButton.setOnClickListener(this);
            twoRatingFilterButton.setOnClickListener(this);
            threeRatingFilterButton.setOnClickListener(this);
            fourRatingFilterButton.setOnClickListener(this);
            fiveRatingFilterButton.setOnClickListener(this);
            clearRatingFilterButton.setOnClickListener(this);

            // Restores chip visibility for filters that were active before this bind.
            setPresetFilters();

            setSpinnerListeners();
        }

        /**
         * Builds a new sort adapter on every bind and restores the last chosen row, if any.
         */
        private void setSpinnerListeners() {
            SortReviewAdapter adapter = new SortReviewAdapter(reviewsFrameV1View.getContext(), R.layout.review_dropdown, reviewsFrameV1Model.sorts);
            spinner.setAdapter(adapter);
            // Calling setSelection with the gate closed changes the shown row without sending a
            // request.
            if (previousSortValue != -1) {
                spinner.setSelection(previousSortValue);
            }

            // Need to override the onTouch so the listener doesn't fire for showing the popup
            spinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    spinnerTouched = true; // User has now touched the popup so we allow selection
                    // Returning false leaves the touch to the spinner, so its popup still opens
                    // normally.
                    return false;
                }
            });
            // Spinners report selections made in code and during layout too; only selections that
            // follow a touch get past the gate.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        // Example: a rebind restores row 2 through setSelection; spinnerTouched is
                        // false, so the list is not emptied and no request is sent.
                        if (!spinnerTouched) {
                            return;
                        }

                        // Empties the list and closes the gate before the new first page is
                        // requested.
                        clearReviews();

                        // Remember the selection so it is restored when the header is rebound
                        previousSortValue = position;
                        // Selects the row again in code; the gate was closed by clearReviews, so
                        // this does not loop back into a second request.
                        spinner.setSelection(position);

                        // Row 0 sorts by helpfulness, rows 1 and 2 by rating high-to-low and
                        // low-to-high, row 3 by newest submission; each keeps the current rating
                        // filters.
                        switch (position) {
                            case SORT_MOST_HELPFUL:
                                reviewsFrameV1View.createReviewsRequest(ReviewOptions.Sort.Helpfulness, SortOrder.DESC, ReviewOptions.Filter.Rating, reviewsFrameV1Model.currentFilterList);
                                break;
                            case SORT_RATING_DESCEND:
                                reviewsFrameV1View.createReviewsRequest(ReviewOptions.Sort.Rating, SortOrder.DESC, ReviewOptions.Filter.Rating, reviewsFrameV1Model.currentFilterList);
                                break;
                            case SORT_RATING_ASCEND:
                                reviewsFrameV1View.createReviewsRequest(ReviewOptions.Sort.Rating, SortOrder.ASC, ReviewOptions.Filter.Rating, reviewsFrameV1Model.currentFilterList);
                                break;
                            case SORT_MOST_RECENT:
                                reviewsFrameV1View.createReviewsRequest(ReviewOptions.Sort.SubmissionTime, SortOrder.DESC, ReviewOptions.Filter.Rating, reviewsFrameV1Model.currentFilterList);
                                break;
                        }
                    } catch (HandledException ex) { // No need to log
                    } catch (Throwable ex) {
                        ErrorHelper.log(ex);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }

        /**
         * Star-bar ids add a rating filter, chip ids remove one and the clear chip removes them
         * all; the star bars get this listener in setProgressBarValues and the chips in
         * setFilters.
         */
        @Override
        public void onClick(View view) {
            try {
                userScrolled = false; // No paging until the user scrolls again
                // Ids other than those listed fall through the switch; only userScrolled has
                // changed by then.
                switch (view.getId()) {
                    case R.id.rating_bar_one_star_bar:
                        filterReviews(oneRatingFilterButton, RATING_ONE);
                        break;
                    case R.id.rating_bar_two_star_bar:
                        filterReviews(twoRatingFilterButton, RATING_TWO);
                        break;
                    case R.id.rating_bar_three_star_bar:
                        filterReviews(threeRatingFilterButton, RATING_THREE);
                        break;
                    case R.id.rating_bar_four_star_bar:
                        filterReviews(fourRatingFilterButton, RATING_FOUR);
                        break;
                    case R.id.rating_bar_five_star_bar:
                        filterReviews(fiveRatingFilterButton, RATING_FIVE);
                        break;
                    case R.id.reviews_filter_1:
                        clearFilter(oneRatingFilterButton, RATING_ONE);
                        break;
                    case R.id.reviews_filter_2:
                        clearFilter(twoRatingFilterButton, RATING_TWO);
                        break;
                    case R.id.reviews_filter_3:
                        clearFilter(threeRatingFilterButton, RATING_THREE);
                        break;
                    case R.id.reviews_filter_4:
                        clearFilter(fourRatingFilterButton, RATING_FOUR);
                        break;
                    case R.id.reviews_filter_5:
                        clearFilter(fiveRatingFilterButton, RATING_FIVE);
                        break;
                    case R.id.reviews_filter_clear:
                        clearAllFilters();
                        break;
                }
            } catch (HandledException ex) { // No need to log
            } catch (Throwable ex) {
                ErrorHelper.log(ex);
            }
        }

        /**
         * Tints the track at layer 0 light gray and the fill at layer 2 gray with SRC_IN, so only
         * the drawable's own shape takes the color.
         */
        private void setProgressBarColor(ProgressBar progressBar) {
            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            layerDrawable.getDrawable(0).setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN);
            layerDrawable.getDrawable(2).setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }

        /**
         * Each star bar is scaled to the total review count; for example, 10 five-star reviews out
         * of 40 fill a quarter of the five-star bar. Without statistics, the bars get no values,
         * no click listeners and no tint.
         */
        private void setProgressBarValues() {
            if (reviewsFrameV1Model.currentReviewStatistics != null) {
                oneRatingBar.setMax(reviewsFrameV1Model.currentReviewStatistics.getTotalReviewCount());
                oneRatingBar.setProgress(reviewsFrameV1Model.currentReviewStatistics.getRatingDistribution().getOneStarCount());
                // Writes the raw count through the user title template; setReviewCountViews runs
                // later in setData and reads this text back.
                oneRatingCount.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, String.valueOf(reviewsFrameV1Model.currentReviewStatistics.getRatingDistribution().getOneStarCount())));
                // Clicking a star bar applies that rating as a filter through onClick.
                oneRatingBar.setOnClickListener(this);
                setProgressBarColor(oneRatingBar);

                twoRatingBar.setMax(reviewsFrameV1Model.currentReviewStatistics.getTotalReviewCount());
                twoRatingBar.setProgress(reviewsFrameV1Model.currentReviewStatistics.getRatingDistribution().getTwoStarCount());
                twoRatingCount.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, String.valueOf(reviewsFrameV1Model.currentReviewStatistics.getRatingDistribution().getTwoStarCount())));
                twoRatingBar.setOnClickListener(this);
                setProgressBarColor(twoRatingBar);

                threeRatingBar.setMax(reviewsFrameV1Model.currentReviewStatistics.getTotalReviewCount());
                threeRatingBar.setProgress(reviewsFrameV1Model.currentReviewStatistics.getRatingDistribution().getThreeStarCount());
                threeRatingCount.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, String.valueOf(reviewsFrameV1Model.currentReviewStatistics.getRatingDistribution().getThreeStarCount())));
                threeRatingBar.setOnClickListener(this);
                setProgressBarColor(threeRatingBar);

                fourRatingBar.setMax(reviewsFrameV1Model.currentReviewStatistics.getTotalReviewCount());
                fourRatingBar.setProgress(reviewsFrameV1Model.currentReviewStatistics.getRatingDistribution().getFourStarCount());
                fourRatingCount.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, String.valueOf(reviewsFrameV1Model.currentReviewStatistics.getRatingDistribution().getFourStarCount())));
                fourRatingBar.setOnClickListener(this);
                setProgressBarColor(fourRatingBar);

                fiveRatingBar.setMax(reviewsFrameV1Model.currentReviewStatistics.getTotalReviewCount());
                fiveRatingBar.setProgress(reviewsFrameV1Model.currentReviewStatistics.getRatingDistribution().getFiveStarCount());
                fiveRatingCount.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(reviewsFrameV1Model.userTitleTemplateSpan, String.valueOf(reviewsFrameV1Model.currentReviewStatistics.getRatingDistribution().getFiveStarCount())));
                fiveRatingBar.setOnClickListener(this);
                setProgressBarColor(fiveRatingBar);
            }
        }

        /**
         * Sort dropdown whose row labels come from the model's Sorts spans chosen by position
         * rather than from stored array items.
         */
        private class SortReviewAdapter extends ArrayAdapter<ReviewsFrameV1Model.Sorts> {

            int layoutResource;
            ReviewsFrameV1Model.Sorts sorts;

            SortReviewAdapter(@NonNull Context context, int resource, ReviewsFrameV1Model.Sorts sorts) {
                // No items are passed to ArrayAdapter; getCount below supplies the row count
                // instead.
                super(context, resource);
                layoutResource = resource;
                this.sorts = sorts;
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                return createItemView(position, convertView, parent);
            }

            @NonNull
            @Override
            public View getView(int position, @androidx.annotation.Nullable View convertView, @NonNull ViewGroup parent) {
                return createItemView(position, convertView, parent);
            }

            /**
             * The closed spinner and its open dropdown both draw rows here, reusing convertView
             * when one is given.
             */
            private View createItemView(int position, View convertView, ViewGroup parent) {
                try {
                    ViewGroup itemView;
                    if (convertView == null) {
                        itemView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
                    } else {
                        itemView = (ViewGroup) convertView;
                    }

                    HtmlTextView reviewText = itemView.findViewById(R.id.review_sort_htmltextview);
                    // Each row first hides its text and shows it again only when its span is
                    // non-empty, so a reused row never keeps another row's label.
                    switch (position) {
                        case SORT_MOST_HELPFUL:
                            reviewText.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(sorts.mostHelpfulSpan)) {
                                reviewText.setHtmlFromString(sorts.mostHelpfulSpan);
                                reviewText.setVisibility(View.VISIBLE);
                            }
                            break;
                        case SORT_RATING_DESCEND:
                            reviewText.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(sorts.highestRatingSpan)) {
                                reviewText.setHtmlFromString(sorts.highestRatingSpan);
                                reviewText.setVisibility(View.VISIBLE);
                            }
                            break;
                        case SORT_RATING_ASCEND:
                            reviewText.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(sorts.lowestRatingSpan)) {
                                reviewText.setHtmlFromString(sorts.lowestRatingSpan);
                                reviewText.setVisibility(View.VISIBLE);
                            }
                            break;
                        case SORT_MOST_RECENT:
                            reviewText.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(sorts.mostRecentSpan)) {
                                reviewText.setHtmlFromString(sorts.mostRecentSpan);
                                reviewText.setVisibility(View.VISIBLE);
                            }
                            break;
                        case TOTAL_SORT_COUNT:
                            reviewText.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(sorts.mostRelevantSpan)) {
                                reviewText.setHtmlFromString(sorts.mostRelevantSpan);
                                reviewText.setVisibility(View.VISIBLE);
                            }
                            break;
                    }

                    return itemView;
                } catch (HandledException ex) { // No need to log
                } catch (Throwable ex) {
                    ErrorHelper.log(ex);
                }

                // On an exception, a blank View is returned so the spinner still has something to
                // draw.
                return new View(getContext());
            }

            /**
             * Fixed at four rows, so positions 0 to 3 are the ones drawn.
             */
            @Override
            public int getCount() {
                return TOTAL_SORT_COUNT;
            }
        }
    }

    /**
     * Footer row; its visibility depends on whether all reviews have been loaded.
     */
    class ReviewFooterViewHolder extends RecyclerView.ViewHolder {
        View footer;

        ReviewFooterViewHolder(View itemView) {
            super(itemView);
            footer = itemView;
        }

        public void show() {
            // The footer sits at loaded count + 1; it hides only when that equals total + 1.
            // Example: total 12 with all 12 loaded puts the footer at 13, so it is hidden; with 10
            // loaded it sits at 11 and stays visible.
            if (getAdapterPosition() == (reviewsFrameV1Model.currentTotalReviewCount + 1)) {
                footer.setVisibility(View.GONE);
            } else {
                footer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds one review row and listens for its helpfulness and report clicks.
     */
    class ReviewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        HtmlTextView username;
        HtmlTextView location;
        HtmlTextView dateCreated;
        HtmlTextView reviewTitle;
        HtmlTextView reviewText;
        HtmlTextView reviewRecommendation;
        MaterialRatingBar stars;
        HtmlTextView reviewSyndicationText;

        HtmlTextView helpfulnessTitle;
        HtmlTextView helpfulnessYes;
        HtmlTextView helpfulnessNo;
        HtmlTextView helpfulnessReport;
        HtmlTextView numberOfVotes;
        HtmlTextView totalReviewCount;
        HtmlTextView helpfulnessYesScore;
        HtmlTextView helpfulnessNoScore;
        HtmlTextView incentivizedReview;

        RecyclerView imageReviewsRecyclerView;

        ViewGroup helpfulnessContainer;
        ViewGroup reviewSyndicationContainer;
        ImageView reviewSyndicationImageView;

        /**
         * Looks up each row view once; a failure is logged and leaves the remaining fields null.
         */
        ReviewsViewHolder(View itemView) {
            super(itemView);

            try {
                username = itemView.findViewById(R.id.review_username);
                location = itemView.findViewById(R.id.review_location);
                totalReviewCount = itemView.findViewById(R.id.review_number_of_reviews);
                numberOfVotes = itemView.findViewById(R.id.review_number_of_votes);
                dateCreated = itemView.findViewById(R.id.review_date_created);
                reviewTitle = itemView.findViewById(R.id.review_title);
                reviewText = itemView.findViewById(R.id.review_description);
                incentivizedReview = itemView.findViewById(R.id.incentivized_review);

                stars = itemView.findViewById(R.id.review_stars);

                helpfulnessTitle = itemView.findViewById(R.id.review_helpful_title);
                helpfulnessYes = itemView.findViewById(R.id.review_helpful_yes);
                helpfulnessYesScore = itemView.findViewById(R.id.review_helpful_yes_score);
                helpfulnessNo = itemView.findViewById(R.id.review_helpful_no);
                helpfulnessNoScore = itemView.findViewById(R.id.review_helpful_no_score);
                helpfulnessReport = itemView.findViewById(R.id.review_helpful_report);

                reviewRecommendation = itemView.findViewById(R.id.review_recommendation);

                reviewSyndicationContainer = itemView.findViewById(R.id.review_syndication_container);
                reviewSyndicationText = itemView.findViewById(R.id.review_syndication_text);
                reviewSyndicationImageView = itemView.findViewById(R.id.review_syndication_thumbnail);

                helpfulnessContainer = itemView.findViewById(R.id.review_helpful_container);

                imageReviewsRecyclerView = itemView.findViewById(R.id.review_body_images_recycler_view);
            } catch (HandledException ex) { // No need to log
            } catch (Throwable ex) {
                ErrorHelper.log(ex);
            }
        }

        /**
         * Fills every part of the row for one review. Each setter first hides its view and shows
         * it again only when there is data, because recycled holders would otherwise keep parts of
         * an earlier review.
         */
        private void bind(Review review) {
            try {
                if (review != null && reviewsFrameV1Model != null) {
                    setUserNicknameSpan(review.getUserNickname(), reviewsFrameV1Model);
                    setLocationSpan(review.getUserLocation(), reviewsFrameV1Model);
                    setDateCreatedSpan(review.getSubmissionDate(), reviewsFrameV1Model);
                    setReviewTitleSpan(review.getTitle(), reviewsFrameV1Model);
                    setReviewTextSpan(review.getReviewText(), reviewsFrameV1Model);
                    setReviewDisclaimerSpan(review.getContextDataValueList(), reviewsFrameV1Model);
                    setStarCount(review.getRating(), reviewsFrameV1Model);
                    setRecommendation(review.getRecommended(), reviewsFrameV1Model);
                    setImageReviews(review, reviewsFrameV1Model);

                    // Own reviews get helpfulness controls; syndicated ones get the source name
                    // and logo instead. Each branch hides the other kind of view.
                    if (!review.getSyndicated()) {
                        // If any of the four helpfulness spans is missing, the whole helpfulness
                        // area is left out for this review, and the syndication area is hidden as
                        // well.
                        if (reviewsFrameV1Model.helpfulNoSpan == null ||
                                reviewsFrameV1Model.helpfulYesSpan == null ||
                                reviewsFrameV1Model.helpfulTitleSpan == null ||
                                reviewsFrameV1Model.reportSpan == null) {
                            hideHelpfulnessViews();
                            hideSyndicationViews();
                        } else {
                            setHelpfulnessDetails(review.getId(), String.valueOf(review.getTotalPositiveFeedbackCount()), String.valueOf(review.getTotalNegativeFeedbackCount()), reviewsFrameV1Model);
                        }
                    } else {
                        setSyndicationDetails(review.getSyndicatedSource(), reviewsFrameV1Model);
                    }
                }
            } catch (HandledException ex) { // No need to log
            } catch (Throwable ex) {
                ErrorHelper.log(ex);
            }
        }

        /**
         * A null nickname hides the view. With a non-empty template the nickname is inserted into
         * it; otherwise the raw text is shown.
         */
        private void setUserNicknameSpan(String usernameText, ReviewsFrameV1Model section) {
            username.setVisibility(View.GONE);
            if (usernameText != null) {
                username.setVisibility(View.VISIBLE);

                if (section != null && !TextUtils.isEmpty(section.userTitleTemplateSpan)) {
                    username.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(section.userTitleTemplateSpan, usernameText));
                } else {
                    username.setHtmlFromString(usernameText);
                }
            }
        }

        /**
         * Same rule as the nickname: null hides the view, and the template is used only when
         * non-empty.
         */
        private void setLocationSpan(String locationText, ReviewsFrameV1Model section) {
            location.setVisibility(View.GONE);
            if (locationText != null) {
                location.setVisibility(View.VISIBLE);

                if (section != null && !TextUtils.isEmpty(section.userLocationTemplateSpan)) {
                    location.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(section.userLocationTemplateSpan, locationText));
                } else {
                    location.setHtmlFromString(locationText);
                }
            }
        }

        /**
         * The view is shown only when a date exists and daysAgoSpan is non-empty; that is the only
         * span checked, even though getDaysSinceCreated may pick any of six.
         */
        private void setDateCreatedSpan(Date created, ReviewsFrameV1Model section) {
            dateCreated.setVisibility(View.GONE);
            if (created != null && section != null && !TextUtils.isEmpty(section.timeSinceReview.daysAgoSpan)) {
                dateCreated.setVisibility(View.VISIBLE);
                dateCreated.setHtmlFromString(getDaysSinceCreated(section.timeSinceReview, created));
            }
        }

        /**
         * Null title hides the view; the title template is used when non-empty.
         */
        private void setReviewTitleSpan(String reviewTitleText, ReviewsFrameV1Model section) {
            reviewTitle.setVisibility(View.GONE);
            if (reviewTitleText != null) {
                reviewTitle.setVisibility(View.VISIBLE);

                if (section != null && !TextUtils.isEmpty(section.reviewTitleTemplateSpan)) {
                    reviewTitle.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(section.reviewTitleTemplateSpan, reviewTitleText));
                } else {
                    reviewTitle.setHtmlFromString(reviewTitleText);
                }
            }
        }

        /**
         * Null body hides the view; the body template is used when non-empty.
         */
        private void setReviewTextSpan(String reviewBodyText, ReviewsFrameV1Model section) {
            reviewText.setVisibility(View.GONE);
            if (reviewBodyText != null) {
                reviewText.setVisibility(View.VISIBLE);

                if (section != null && !TextUtils.isEmpty(section.reviewBodyTemplateSpan)) {
                    reviewText.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(section.reviewBodyTemplateSpan, reviewBodyText));
                } else {
                    reviewText.setHtmlFromString(reviewBodyText);
                }
            }
        }

        /**
         * The rating is a whole number here, so 0.1 steps only matter for keeping this bar's
         * behavior the same as the header's average stars.
         */
        private void setStarCount(int rating, ReviewsFrameV1Model section) {
            stars.setStepSize(0.1f);
            stars.setRating(rating);

            // The local variable reuses the field's name, so the field is reached through
            // this.stars; layer 2 of the drawable takes the star color.
            LayerDrawable stars = (LayerDrawable) this.stars.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ColorHelper.parseColor(section.starColor), PorterDuff.Mode.SRC_ATOP);
        }

        /**
         * A null recommendation hides the line; otherwise the recommended or not-recommended span
         * is shown.
         */
        private void setRecommendation(Boolean isRecommended, ReviewsFrameV1Model section) {
            reviewRecommendation.setVisibility(View.GONE);
            if (isRecommended != null) {
                reviewRecommendation.setVisibility(View.VISIBLE);

                if (isRecommended) {
                    reviewRecommendation.setHtmlFromString(section.reviewRecommendedSpan);
                } else {
                    reviewRecommendation.setHtmlFromString(section.reviewNotRecommendedSpan);
                }
            }
        }

        /**
         * Scans the review's context data for the incentive flag and shows the incentivized notice
         * on the first match; with no match, a null list or an empty list, the notice stays
         * hidden.
         */
        private void setReviewDisclaimerSpan(List<ContextDataValue> contextDataValues, ReviewsFrameV1Model section) {
            incentivizedReview.setVisibility(View.GONE);
            if (contextDataValues != null && contextDataValues.size() > 0) {
                for (ContextDataValue contextData : contextDataValues) {
                    // Example: an id of "Sweepstakes_entry" with value "Yes" matches, but the same
                    // id with value "yes" does not.
                    if (contextData.getId().toLowerCase().contains(INCENTIVE_REVIEW_FLAG) && contextData.getValue().equals(INCENTIVE_REVIEW_POSITIVE_VALUE)) {
                        incentivizedReview.setHtmlFromString(section.incentivizedReviewSpan);
                        incentivizedReview.setVisibility(View.VISIBLE);

                        break; // Once we found a match, break out of the search
                    } else {
                        incentivizedReview.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * The name and the logo are each optional; the container is shown when either exists, and
         * a null source leaves all three views hidden.
         */
        private void setSyndicationDetails(SyndicatedSource syndicatedSource, ReviewsFrameV1Model section) {
            reviewSyndicationContainer.setVisibility(View.GONE);
            reviewSyndicationImageView.setVisibility(View.GONE);
            reviewSyndicationText.setVisibility(View.GONE);

            // The name is inserted through insertReviewSyndicationValue, and the logo is loaded
            // from its URL with ImageLoaderHelper.
            if (syndicatedSource != null) {
                if (syndicatedSource.getName() != null) {
                    reviewSyndicationContainer.setVisibility(View.VISIBLE);
                    reviewSyndicationText.setVisibility(View.VISIBLE);
                    reviewSyndicationText.setHtmlFromString(ReviewsFrameV1View.insertReviewSyndicationValue(section.syndicationTitleSpan, syndicatedSource.getName()));
                }

                if (syndicatedSource.getLogoImageUrl() != null) {
                    reviewSyndicationContainer.setVisibility(View.VISIBLE);
                    reviewSyndicationImageView.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.loadImageFromUrl(reviewSyndicationImageView, syndicatedSource.getLogoImageUrl());
                }
            }

            // Syndicated reviews never show helpfulness controls.
            hideHelpfulnessViews();
        }

        /**
         * Shows the vote controls and counts for an own review, then re-applies any vote already
         * recorded for it in reviewFeedback.
         */
        private void setHelpfulnessDetails(final String reviewId, String positiveCount, String negativeCount, ReviewsFrameV1Model section) {
            helpfulnessContainer.setVisibility(View.VISIBLE);

            helpfulnessTitle.setHtmlFromString(section.helpfulTitleSpan);

            helpfulnessYes.setHtmlFromString(section.helpfulYesSpan);
            helpfulnessYes.setOnClickListener(this);
            // Both counts pass through the review body template, as the review text does.
            helpfulnessYesScore.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(section.reviewBodyTemplateSpan, positiveCount));

            helpfulnessNo.setHtmlFromString(section.helpfulNoSpan);
            helpfulnessNo.setOnClickListener(this);
            helpfulnessNoScore.setHtmlFromString(ReviewsFrameV1View.insertReviewValue(section.reviewBodyTemplateSpan, negativeCount));

            helpfulnessReport.setHtmlFromString(section.reportSpan);
            helpfulnessReport.setOnClickListener(this);

            // All five views go back to a normal typeface first, because a recycled holder may
            // still carry bold from another review's vote.
            helpfulnessYes.setTypeface(null, Typeface.NORMAL);
            helpfulnessYesScore.setTypeface(null, Typeface.NORMAL);
            helpfulnessNo.setTypeface(null, Typeface.NORMAL);
            helpfulnessNoScore.setTypeface(null, Typeface.NORMAL);
            helpfulnessReport.setTypeface(null, Typeface.NORMAL);

            // A recorded POSITIVE or NEGATIVE vote bolds that side and shows its count plus one;
            // any other recorded value, which is the null that a report stores, bolds the report
            // link instead.
            if (reviewsFrameV1Model.reviewFeedback.containsKey(reviewId)) {
                if (reviewsFrameV1Model.reviewFeedback.get(reviewId) == FeedbackVoteType.POSITIVE) {
                    setHelpfulnessScoreColors(Integer.parseInt(positiveCount), Integer.valueOf(negativeCount), FeedbackVoteType.POSITIVE);
                } else if (reviewsFrameV1Model.reviewFeedback.get(reviewId) == FeedbackVoteType.NEGATIVE) {
                    setHelpfulnessScoreColors(Integer.valueOf(positiveCount), Integer.valueOf(negativeCount), FeedbackVoteType.NEGATIVE);
                } else {
                    // Reached when the stored vote is null, meaning this review was reported.
                    helpfulnessReport.setTypeface(null, Typeface.BOLD_ITALIC);
                }
            }

            hideSyndicationViews();
        }

        /**
         * Each row builds its own thumbnail adapter from this review alone; the strip is hidden
         * when the adapter has no items.
         */
        private void setImageReviews(@NonNull Review review, @NonNull ReviewsFrameV1Model section) {
            ReviewThumbnailsAdapter thumbnailsAdapter = ReviewThumbnailsAdapter.Companion.invoke(review, section.showReviewThumbnails());
            imageReviewsRecyclerView.setAdapter(thumbnailsAdapter);
            imageReviewsRecyclerView.setVisibility(thumbnailsAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }

        private void hideHelpfulnessViews() {
            helpfulnessContainer.setVisibility(View.GONE);
        }

        private void hideSyndicationViews() {
            reviewSyndicationContainer.setVisibility(View.GONE);
        }

        /**
         * Turns elapsed whole days into one of six date spans; months count as 30 days and years
         * as 365.
         */
        private String getDaysSinceCreated(ReviewsFrameV1Model.TimeSinceReview timeSinceReview, Date dateCreated) {
            // TimeUnit conversion drops the remainder, so 47 hours count as 1 day.
            long timeSinceCreation = System.currentTimeMillis() - dateCreated.getTime();
            long diff = TimeUnit.DAYS.convert(timeSinceCreation, TimeUnit.MILLISECONDS);
            // Examples: 0 or 1 day gives the one-day span with "1"; 12 gives "12" days; 45 gives
            // one month; 200 gives "6" months; 364 gives "12" months; 500 gives one year; 800
            // gives "2" years.
            if (diff <= 1) {
                return ReviewsFrameV1View.insertReviewDateValue(timeSinceReview.dayAgoSpan, String.valueOf(1));
            } else if (diff < 30) {
                return ReviewsFrameV1View.insertReviewDateValue(timeSinceReview.daysAgoSpan, String.valueOf(diff));
            } else if (diff < 365 && diff / 30 == 1) {
                return ReviewsFrameV1View.insertReviewDateValue(timeSinceReview.monthAgoSpan, String.valueOf(1));
            } else if (diff < 365) {
                return ReviewsFrameV1View.insertReviewDateValue(timeSinceReview.monthsAgoSpan, String.valueOf(diff / 30));
            } else if (diff / 365 == 1) {
                return ReviewsFrameV1View.insertReviewDateValue(timeSinceReview.yearAgoSpan, String.valueOf(1));
            } else {
                return ReviewsFrameV1View.insertReviewDateValue(timeSinceReview.yearsAgoSpan, String.valueOf(diff / 365));
            }
        }

        /**
         * The adapter position includes the header, so one is taken off to find the review in the
         * list.
         */
        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    case R.id.review_helpful_yes:
                        // A yes vote records POSITIVE; submitFeedback ignores it when this review
                        // already has a vote.
                        submitFeedback(reviews.get(getAdapterPosition() - 1), FeedbackType.HELPFULNESS, FeedbackVoteType.POSITIVE);
                        break;
                    case R.id.review_helpful_no:
                        submitFeedback(reviews.get(getAdapterPosition() - 1), FeedbackType.HELPFULNESS, FeedbackVoteType.NEGATIVE);
                        break;
                    case R.id.review_helpful_report:
                        // The report link goes bold at once, before submitFeedback checks for an
                        // earlier vote on this review.
                        helpfulnessReport.setTypeface(null, Typeface.BOLD_ITALIC);
                        submitFeedback(reviews.get(getAdapterPosition() - 1), FeedbackType.INAPPROPRIATE, null);
                        break;
                }
            } catch (HandledException ex) { // No need to log
            } catch (Throwable ex) {
                ErrorHelper.log(ex);
            }
        }

        /**
         * The review's counts do not include a vote cast here, so the chosen side shows the
         * original count plus one; for example, 7 yes votes display as 8. The text is set
         * directly, not through the template.
         */
        private void setHelpfulnessScoreColors(int originalPositive, int originalNegative, FeedbackVoteType feedbackVoteType) {
            if (feedbackVoteType == FeedbackVoteType.POSITIVE) {
                helpfulnessYesScore.setText(String.valueOf(originalPositive + 1));
                helpfulnessYesScore.setTypeface(null, Typeface.BOLD);
                helpfulnessYes.setTypeface(null, Typeface.BOLD);
            } else {
                helpfulnessNoScore.setText(String.valueOf(originalNegative + 1));
                helpfulnessNoScore.setTypeface(null, Typeface.BOLD);
                helpfulnessNo.setTypeface(null, Typeface.BOLD);
            }
        }

        /**
         * Sends one feedback item for a review and records it; a report passes a null vote type,
         * which is what the record stores.
         */
        void submitFeedback(Review review, FeedbackType feedbackType, FeedbackVoteType feedbackVoteType) {
            if (reviewsFrameV1Model.reviewFeedback.containsKey(review.getId())) { // Already voted on this review
                return;
            }

            // Recorded before the request is sent, so a rebind during the call already shows the
            // vote; the record stays even when the call fails.
            reviewsFrameV1Model.reviewFeedback.put(review.getId(), feedbackVoteType);

            FeedbackSubmissionRequest.Builder builder = new FeedbackSubmissionRequest.Builder(review.getId())
                    .feedbackType(feedbackType)
                    .feedbackContentType(FeedbackContentType.REVIEW);

            // Only helpfulness votes carry a vote value and update the counts on screen; a report
            // does neither.
            if (feedbackVoteType != null) {
                builder.feedbackVote(feedbackVoteType);
                setHelpfulnessScoreColors(review.getTotalPositiveFeedbackCount(), review.getTotalNegativeFeedbackCount(), feedbackVoteType);
            }

            FeedbackSubmissionRequest request = builder.build();

            // The call runs asynchronously; a success needs no further work, since the screen was
            // already updated above.
            BazaarvoiceHelper.getClient().prepareCall(request).loadAsync(new ConversationsSubmissionCallback<FeedbackSubmissionResponse>() {
                @Override
                public void onSuccess(@NonNull final FeedbackSubmissionResponse feedbackSubmissionResponse) {
                }

                @Override
                public void onFailure(@NonNull final ConversationsSubmissionException exception) {
                    // A failure is only logged; the on-screen vote and the record in
                    // reviewFeedback are left as they are.
                    ErrorHelper.log(exception);
                }
            });
        }
    }
}
