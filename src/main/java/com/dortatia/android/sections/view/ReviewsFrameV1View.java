/*
 * Shows a product's review statistics and reviews in a BVUiReviewsRecyclerView, fetched through
 * the Bazaarvoice client from BazaarvoiceHelper. Binding a model builds the adapter.
 * createProductStatRequest then either reuses the statistics and reviews cached on the model or
 * requests statistics, and once those arrive it requests the first page of reviews unless the
 * model already holds some. Further pages come from createReviewsRequest, which moves the shared
 * offset on by 100 per call and stores the chosen sort on the model. The lifecycle methods, the
 * request methods and their callbacks swallow HandledException and send any other Throwable to
 * ErrorHelper.log.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bazaarvoice.bvandroidsdk.BVUiReviewsRecyclerView;
import com.bazaarvoice.bvandroidsdk.BazaarException;
import com.bazaarvoice.bvandroidsdk.ConversationsCallback;
import com.bazaarvoice.bvandroidsdk.ConversationsDisplayCallback;
import com.bazaarvoice.bvandroidsdk.ConversationsException;
import com.bazaarvoice.bvandroidsdk.EqualityOperator;
import com.bazaarvoice.bvandroidsdk.PDPContentType;
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageRequest;
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageResponse;
import com.bazaarvoice.bvandroidsdk.Review;
import com.bazaarvoice.bvandroidsdk.ReviewOptions;
import com.bazaarvoice.bvandroidsdk.ReviewResponse;
import com.bazaarvoice.bvandroidsdk.ReviewStatistics;
import com.bazaarvoice.bvandroidsdk.ReviewsRequest;
import com.bazaarvoice.bvandroidsdk.SortOrder;
import com.squareup.phrase.Phrase;
import com.dortatia.android.R;
import com.dortatia.android.sections.model.frame.ReviewsFrameV1Model;
import com.dortatia.android.util.BazaarvoiceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ZuSpannableStringBuilder;
import com.dortatia.android.view.ReviewsRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReviewsFrameV1View extends AbstractSectionView<ReviewsFrameV1Model> {

    /**
     * Page size for review requests and the step by which offset grows, so successive calls fetch
     * offsets 0, 100, 200.
     */
    private static final int REVIEW_REQUEST_LIMIT = 100;
    /**
     * Placeholder keys for Phrase: the syndication and date templates need matching {origin} and
     * {number} placeholders for the keys to be accepted.
     */
    private static final String ORIGIN_KEY = "origin";
    private static final String NUMBER_KEY = "number";

    @Nullable
    ProgressBar reviewsProgressBar;
    public BVUiReviewsRecyclerView reviewsRecyclerView;
    @Nullable
    ReviewsRecyclerAdapter reviewsRecyclerAdapter;
    /**
     * Set by bindSection, and also carries cached statistics, cached reviews, the filter list, the
     * current sort and the total count between requests.
     */
    ReviewsFrameV1Model reviewsFrameV1Model;
    /**
     * Start index for the next createReviewsRequest call, moved on by REVIEW_REQUEST_LIMIT each
     * time a request is built.
     */
    public int offset = 0;
    /**
     * Set back to false once a page of reviews has been handed to the adapter; nothing in this
     * class sets it to true.
     */
    public boolean isLoading = false;

    public ReviewsFrameV1View(Context context) {
        super(context);
    }

    public ReviewsFrameV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate () {
        super.onFinishInflate();
        try {

            reviewsProgressBar = (ProgressBar) findViewById(R.id.reviews_progressbar);
            reviewsRecyclerView = (BVUiReviewsRecyclerView) findViewById(R.id.reviews_recyclerview);

        } catch (HandledException e) {
        } catch(Throwable ex) {
            ErrorHelper.log(ex);
        }

    }

    @Override
    public void bindSection(ReviewsFrameV1Model section) {
        try {

            // The model must be stored first, because setupRecyclerView and the requests it starts
            // read it.
            this.reviewsFrameV1Model = section;
            setupRecyclerView();

        } catch (HandledException e) {
        } catch(Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Back and up both empty the adapter's review list, then return false.
     */
    @Override
    public boolean onBackPressed() {
        clearReviews();
        return false;
    }

    @Override
    public boolean onUpPressed() {
        clearReviews();
        return false;
    }

    private void clearReviews() {
        try {

            // If bindSection never created the adapter, the resulting exception is caught and
            // logged below.
            reviewsRecyclerAdapter.clearReviews();

        } catch (HandledException e) {
        } catch(Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * Inserts replacementReviewValue just before the first "</span>" in target and returns plain
     * text, e.g. "<span>★★★</span> good" with "4.5" gives "<span>★★★4.5</span> good". An empty
     * target, a missing tag (index -1) or a tag at index 0 returns the target unchanged.
     */
    public static String insertReviewValue(String target, String replacementReviewValue) {

        SpannableStringBuilder topLevelSpannableStringBuilder = new ZuSpannableStringBuilder();
        topLevelSpannableStringBuilder.append(target);
        int starColoringEndPosition = findWhereToInsert(topLevelSpannableStringBuilder.toString());
        if (starColoringEndPosition > 0) {
            topLevelSpannableStringBuilder.insert(findWhereToInsert(target), replacementReviewValue);
        }
        return topLevelSpannableStringBuilder.toString();
    }

    /**
     * Fills the {number} placeholder, e.g. "{number} days ago" with "3" gives "3 days ago".
     */
    public static String insertReviewDateValue(String dateTemplate, String numberOfDays) {
        return Phrase.from(dateTemplate).put(NUMBER_KEY, numberOfDays).format().toString();
    }

    /**
     * Works like the date helper but fills {origin} with the source name.
     */
    public static String insertReviewSyndicationValue(String syndicationTemplate, String originSource) {
        return Phrase.from(syndicationTemplate).put(ORIGIN_KEY, originSource).format().toString();
    }

    /**
     * Returns the index of the first "</span>", -1 when the tag is absent, and 0 for empty input;
     * callers treat anything not above 0 as nowhere to insert.
     */
    private static int findWhereToInsert(String original) {
        if(!TextUtils.isEmpty(original)) {
            return original.indexOf("</span>");
        }

        return 0;
    }

    /**
     * The adapter gets this view and the same layout manager that the recycler view uses, and it
     * receives the model before it is attached. The statistics request comes last because its
     * callbacks write into this adapter.
     */
    private void setupRecyclerView() {
        LinearLayoutManager reviewsLayoutManager = new LinearLayoutManager(getContext());
        reviewsRecyclerAdapter = new ReviewsRecyclerAdapter(reviewsLayoutManager, this);
        reviewsRecyclerAdapter.updateModel(reviewsFrameV1Model);
        reviewsRecyclerView.setAdapter(reviewsRecyclerAdapter);
        reviewsRecyclerView.setLayoutManager(reviewsLayoutManager);

        createProductStatRequest();
    }

    /**
     * Requests one page of up to 100 reviews for the model's product at the current offset, in the
     * given sort and order, and hands the call to BVUiReviewsRecyclerView.loadAsync. The rating
     * filter is added only when filterList has entries, so an empty list fetches unfiltered
     * reviews.
     */
    public void createReviewsRequest(ReviewOptions.Sort sort, SortOrder sortOrder,
                                     ReviewOptions.Filter filter, List<String> filterList) {
        try {

            final ReviewsRequest.Builder builder = new ReviewsRequest.Builder(reviewsFrameV1Model.getProductId(), REVIEW_REQUEST_LIMIT, offset)
                    .addSort(sort, sortOrder);
            if(!filterList.isEmpty()) {
                builder.addFilter(filter, EqualityOperator.EQ, filterList);
            }

            final ReviewsRequest request = builder.build();

            // The offset moves on as soon as the request is built, so the next call asks for the
            // following page; the sort and order are kept on the model.
            offset = offset + REVIEW_REQUEST_LIMIT;
            reviewsFrameV1Model.currentReviewSort = sort;
            reviewsFrameV1Model.currentSortOrder = sortOrder;

            reviewsRecyclerView.loadAsync(BazaarvoiceHelper.getClient().prepareCall(request), new ConversationsCallback<ReviewResponse>() {
                @Override
                public void onSuccess(ReviewResponse response) {
                    try {
                        //Save total number of reviews.
                        reviewsFrameV1Model.currentTotalReviewCount = response.getTotalResults();
                        //Add the reviews to the review list in recycler adapter.
                        reviewsRecyclerAdapter.updateReviewData(response.getResults());
                        //We are done loading.
                        isLoading = false;

                    } catch (HandledException e) {
                    } catch(Throwable ex) {
                        ErrorHelper.log(ex);
                    }
                }

                @Override
                public void onFailure(BazaarException e) {
                    try {

                        // A failed page shows the model's error view; the BazaarException itself
                        // is not reported.
                        reviewsFrameV1Model.showErrorView();

                    } catch (HandledException ex) {
                    } catch(Throwable ey) {
                        ErrorHelper.log(ey);
                    }
                }
            });

        } catch (HandledException e) {
        } catch(Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * Logs only the first error's message, wrapped in a ReportMessage whose stack trace is filled
     * in again here, so the log points at this report site.
     */
    private void sendBazaarvoiceErrors(List<com.bazaarvoice.bvandroidsdk.Error> errorList) {
        ErrorHelper.ReportMessage reportMessage = new ErrorHelper.ReportMessage(errorList.get(0).getMessage());
        reportMessage.fillInStackTrace();
        ErrorHelper.log(reportMessage);
    }

    /**
     * Loads review statistics and the first reviews, preferring what the model already caches.
     */
    private void createProductStatRequest() {
        try {

            ReviewStatistics reviewStatistics = reviewsFrameV1Model.currentReviewStatistics;

            // With cached statistics and at least one cached review, the adapter is filled and no
            // request is made. With cached statistics but no reviews, the cached statistics are
            // shown and the progress bar hidden, and control then falls through to request the
            // statistics again.
            if (reviewStatistics != null) {
                reviewsRecyclerAdapter.updateReviewStatistics(reviewStatistics);
                reviewsProgressBar.setVisibility(View.GONE);

                ArrayList<Review> reviewList = reviewsFrameV1Model.currentReviews;
                if (reviewList != null && !reviewList.isEmpty()) {
                    reviewsRecyclerAdapter.updateReviewData(reviewsFrameV1Model.currentReviews);
                    reviewsRecyclerView.setVisibility(View.VISIBLE);
                    return;
                }
            }

            // Asks for the product display page with review statistics included.
            ProductDisplayPageRequest request =
                    new ProductDisplayPageRequest.Builder(reviewsFrameV1Model.getProductId()).addIncludeStatistics(PDPContentType.Reviews).build();

            BazaarvoiceHelper.getClient().prepareCall(request).loadAsync(new ConversationsDisplayCallback<ProductDisplayPageResponse>() {
                @Override
                public void onSuccess(@NonNull ProductDisplayPageResponse productDisplayPageResponse) {
                    try {

                        reviewsProgressBar.setVisibility(View.GONE);
                        reviewsRecyclerView.setVisibility(View.VISIBLE);
                        reviewsRecyclerAdapter.updateReviewStatistics(productDisplayPageResponse.getResults());

                        // Reviews cached on the model take precedence over a fresh request.
                        // Otherwise the first page is requested sorted by helpfulness, highest
                        // first, and filtered by rating with the model's current filter list.
                        ArrayList<Review> reviewList = reviewsFrameV1Model.currentReviews;
                        if (reviewList != null && !reviewList.isEmpty()) {
                            reviewsRecyclerAdapter.updateReviewData(reviewsFrameV1Model.currentReviews);
                        } else {
                            createReviewsRequest(ReviewOptions.Sort.Helpfulness, SortOrder.DESC, ReviewOptions.Filter.Rating, reviewsFrameV1Model.currentFilterList);
                        }

                        // Errors returned with a successful response are reported after the data
                        // has been shown.
                        if (productDisplayPageResponse.getHasErrors()) {
                            sendBazaarvoiceErrors(productDisplayPageResponse.getErrors());
                        }

                    } catch (HandledException e) {
                    } catch(Throwable ex) {
                        ErrorHelper.log(ex);
                    }
                }

                @Override
                public void onFailure(@NonNull ConversationsException e) {
                    try {

                        // On failure the error view is shown and the exception's errors are
                        // reported.
                        reviewsFrameV1Model.showErrorView();
                        sendBazaarvoiceErrors(e.getErrors());

                    } catch (HandledException ex) {
                    } catch(Throwable ey) {
                        ErrorHelper.log(ey);
                    }
                }
            });

        } catch (HandledException e) {
        } catch(Throwable ex) {
            ErrorHelper.log(ex);
        }
    }
}
