// Stand-in for com.bazaarvoice.bvandroidsdk.BVTransactionItem (the Bazaarvoice SDK is not served). One line of a
// purchase.
package com.bazaarvoice.bvandroidsdk;

public final class BVTransactionItem {
    private final String sku;
    private final String name;
    private final double price;
    private final int quantity;

    private BVTransactionItem(Builder builder) {
        sku = builder.sku;
        name = builder.name;
        price = builder.price;
        quantity = builder.quantity;
    }

    @Override
    public String toString() {
        return "{sku=" + sku + ", name=" + name + ", price=" + price + ", quantity=" + quantity + "}";
    }

    public static final class Builder {
        private final String sku;
        private String name;
        private double price;
        private int quantity;

        public Builder(String sku) {
            this.sku = sku;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPrice(double price) {
            this.price = price;
            return this;
        }

        public Builder setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        public BVTransactionItem build() {
            return new BVTransactionItem(this);
        }
    }
}
