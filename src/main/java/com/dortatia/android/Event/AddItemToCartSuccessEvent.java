/*
 * Bundles the product added to the cart with the selected product id and the active event id, all
 * in public mutable fields.
 */
package com.dortatia.android.Event;

import com.dortatia.android.network.dto.ProductV2;

public class AddItemToCartSuccessEvent {
    public ProductV2 product;
    public String selectedProductId;
    public String activeEventId;

    public AddItemToCartSuccessEvent(ProductV2 product, String productId, String eventId) {
        this.product = product;
        this.selectedProductId = productId;
        this.activeEventId = eventId;
    }

}
