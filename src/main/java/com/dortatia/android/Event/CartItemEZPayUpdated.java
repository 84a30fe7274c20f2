/*
 * Records an update to a cart item: its id, quantity and whether it uses installments, set in the
 * constructor and exposed only through getters, with no setters.
 */
package com.dortatia.android.Event;

public class CartItemEZPayUpdated {
    private String itemId;
    private int qty;
    private boolean usingInstallments;


    public CartItemEZPayUpdated(String itemId, int qty, boolean usingInstallments) {
        this.itemId = itemId;
        this.qty = qty;
        this.usingInstallments = usingInstallments;
    }

    public String getItemId() {
        return itemId;
    }

    public int getQty() {
        return qty;
    }

    public boolean isUsingInstallments() {
        return usingInstallments;
    }
}
