/*
 * Identifies one order item by order id and item id, for return requests.
 */
package com.dortatia.android.network.dto;

public class ReturnItem {
    public String orderId;
    public String itemId;

}
