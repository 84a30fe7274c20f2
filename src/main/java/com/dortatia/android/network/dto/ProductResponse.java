/*
 * Unwraps the product endpoint reply, whose inner response carries the product, related items and
 * similar products side by side.
 */
package com.dortatia.android.network.dto;

import java.util.List;

public class ProductResponse extends BaseResponse {

    Response response;

    /**
     * Copies the related and similar lists from the wrapper onto the product, so callers get one
     * object. Returns null when the reply had no response.
     */
    public ProductDetails getProductDetails() {
        if (response != null) {
            ProductDetails productDetails = response.getProductDetails();
            productDetails.setRelatedItems(response.getRelated());
            productDetails.setSimilarProducts(response.getSimilarProducts());
            return productDetails;
        } else {
            return null;
        }
    }

    public static class Response {

        ProductDetails product;
        SimilarProducts similarProducts;
        List<Related> related;

        public ProductDetails getProductDetails() {
            return product;
        }

        public List<Related> getRelated() {
            return related;
        }

        public SimilarProducts getSimilarProducts() {
            return similarProducts;
        }

    }
}
