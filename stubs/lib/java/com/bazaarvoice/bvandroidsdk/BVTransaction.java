// Stand-in for com.bazaarvoice.bvandroidsdk.BVTransaction (the Bazaarvoice SDK is not served). A purchase: order
// id, currency, total and items.
package com.bazaarvoice.bvandroidsdk;

import java.util.ArrayList;
import java.util.List;

public final class BVTransaction {
    private final String orderId;
    private final String currency;
    private final float total;
    private final List<BVTransactionItem> items;

    private BVTransaction(Builder builder) {
        orderId = builder.orderId;
        currency = builder.currency;
        total = builder.total;
        items = builder.items;
    }

    @Override
    public String toString() {
        return "{orderId=" + orderId + ", currency=" + currency + ", total=" + total + ", items=" + items + "}";
    }

    public static final class Builder {
        private String orderId;
        private String currency;
        private float total;
        private List<BVTransactionItem> items = new ArrayList<>();

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder setTotal(float total) {
            this.total = total;
            return this;
        }

        public Builder setItems(List<BVTransactionItem> items) {
            this.items = new ArrayList<>(items);
            return this;
        }

        public BVTransaction build() {
            return new BVTransaction(this);
        }
    }
}
