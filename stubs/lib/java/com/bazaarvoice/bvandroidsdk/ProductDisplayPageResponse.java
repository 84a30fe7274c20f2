// Stand-in for com.bazaarvoice.bvandroidsdk.ProductDisplayPageResponse (the Bazaarvoice SDK is not served). The
// products found (none for an unknown product id).
package com.bazaarvoice.bvandroidsdk;

import java.util.Collections;
import java.util.List;

public final class ProductDisplayPageResponse {
    private final List<Product> results;

    ProductDisplayPageResponse(List<Product> results) {
        this.results = results;
    }

    public List<Product> getResults() {
        return results;
    }

    public boolean getHasErrors() {
        return false;
    }

    public List<Error> getErrors() {
        return Collections.emptyList();
    }
}
