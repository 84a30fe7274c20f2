// Part of the stand-in for the Bazaarvoice SDK (com.bazaarvoice.bvandroidsdk, not served): the review data in
// place of the Bazaarvoice service. Reviews are read once from the classpath resource
// com/bazaarvoice/bvandroidsdk/reviews.json (kept in stubs/lib/resources), a JSON object that maps each product
// id to its list of reviews. Requests are answered from it with real filtering, sorting and paging; helpfulness
// votes change the counts kept in memory.
package com.bazaarvoice.bvandroidsdk;

import com.bazaarvoice.bvandroidsdk.types.FeedbackType;
import com.bazaarvoice.bvandroidsdk.types.FeedbackVoteType;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ReviewStore {
    private static final String DATA_FILE = "reviews.json";
    private static final Gson GSON = new Gson();
    private static Map<String, List<Review>> reviewsByProduct;

    private ReviewStore() {
    }

    static synchronized ReviewResponse reviews(ReviewsRequest request) throws ConversationsException {
        List<String> ratings = request.filters.get(ReviewOptions.Filter.Rating);
        List<Review> matching = new ArrayList<>();
        for (Review review : forProduct(request.productId)) {
            if (ratings == null || ratings.contains(String.valueOf(review.getRating()))) {
                matching.add(review);
            }
        }
        Collections.sort(matching, (a, b) -> {
            for (Map.Entry<ReviewOptions.Sort, SortOrder> sort : request.sorts.entrySet()) {
                int c = compare(sort.getKey(), a, b);
                if (c != 0) {
                    return sort.getValue() == SortOrder.DESC ? -c : c;
                }
            }
            return 0;
        });
        int from = Math.min(Math.max(request.offset, 0), matching.size());
        int to = Math.min(from + Math.max(request.limit, 0), matching.size());
        List<Review> page = new ArrayList<>();
        for (Review review : matching.subList(from, to)) {
            // Each returned review is a Gson copy, so a later helpfulness vote changes the stored
            // review but not one a caller already holds.
            page.add(GSON.fromJson(GSON.toJson(review), Review.class));
        }
        return new ReviewResponse(matching.size(), page);
    }

    static synchronized ProductDisplayPageResponse product(ProductDisplayPageRequest request) throws ConversationsException {
        List<Product> products = new ArrayList<>();
        // An unknown product id gives an empty product list rather than an error.
        if (data().containsKey(request.productId)) {
            products.add(new Product(new ReviewStatistics(forProduct(request.productId))));
        }
        return new ProductDisplayPageResponse(products);
    }

    static synchronized FeedbackSubmissionResponse feedback(FeedbackSubmissionRequest request) throws ConversationsException {
        for (List<Review> reviews : data().values()) {
            for (Review review : reviews) {
                if (review.getId() != null && review.getId().equals(request.contentId)) {
                    // Only helpfulness votes change anything, and only in memory until the process
                    // ends; an INAPPROPRIATE report is accepted and otherwise dropped.
                    if (request.feedbackType == FeedbackType.HELPFULNESS && request.vote != null) {
                        review.addFeedback(request.vote == FeedbackVoteType.POSITIVE);
                    }
                    return new FeedbackSubmissionResponse();
                }
            }
        }
        throw new ConversationsSubmissionException("No review with id " + request.contentId);
    }

    private static int compare(ReviewOptions.Sort sort, Review a, Review b) {
        switch (sort) {
            case Rating:
                return Integer.compare(a.getRating(), b.getRating());
            case Helpfulness:
                return Integer.compare(a.getTotalPositiveFeedbackCount(), b.getTotalPositiveFeedbackCount());
            default:
                // A review with no submission date sorts as the oldest.
                return Long.compare(time(a.getSubmissionDate()), time(b.getSubmissionDate()));
        }
    }

    private static long time(Date date) {
        return date == null ? Long.MIN_VALUE : date.getTime();
    }

    private static List<Review> forProduct(String productId) throws ConversationsException {
        List<Review> reviews = data().get(productId);
        return reviews == null ? Collections.<Review>emptyList() : reviews;
    }

    private static Map<String, List<Review>> data() throws ConversationsException {
        if (reviewsByProduct == null) {
            try (InputStream in = ReviewStore.class.getResourceAsStream(DATA_FILE)) {
                if (in == null) {
                    throw new ConversationsException("Review data " + DATA_FILE + " is not on the classpath");
                }
                reviewsByProduct = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, List<Review>>>() { }.getType());
            } catch (IOException | JsonParseException e) {
                throw new ConversationsException("Review data " + DATA_FILE + " cannot be read: " + e.getMessage());
            }
        }
        return reviewsByProduct;
    }
}
