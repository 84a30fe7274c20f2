// Stand-in for com.bazaarvoice.bvandroidsdk.ReviewsRequest (the Bazaarvoice SDK is not served). A page (limit,
// offset) of one product's reviews, sorted and filtered.
package com.bazaarvoice.bvandroidsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReviewsRequest {
    final String productId;
    final int limit;
    final int offset;
    final Map<ReviewOptions.Sort, SortOrder> sorts;
    final Map<ReviewOptions.Filter, List<String>> filters;

    private ReviewsRequest(Builder builder) {
        productId = builder.productId;
        limit = builder.limit;
        offset = builder.offset;
        sorts = builder.sorts;
        filters = builder.filters;
    }

    public static final class Builder {
        private final String productId;
        private final int limit;
        private final int offset;
        private final Map<ReviewOptions.Sort, SortOrder> sorts = new LinkedHashMap<>();
        private final Map<ReviewOptions.Filter, List<String>> filters = new LinkedHashMap<>();

        public Builder(String productId, int limit, int offset) {
            this.productId = productId;
            this.limit = limit;
            this.offset = offset;
        }

        public Builder addSort(ReviewOptions.Sort sort, SortOrder order) {
            sorts.put(sort, order);
            return this;
        }

        /** EQ is the only operator: a review matches when its field equals one of the values. */
        public Builder addFilter(ReviewOptions.Filter filter, EqualityOperator operator, List<String> values) {
            filters.put(filter, new ArrayList<>(values));
            return this;
        }

        public ReviewsRequest build() {
            return new ReviewsRequest(this);
        }
    }
}
