/*
 * Reads the cart item count through response.cart.count. The nested Cart here is a count-only
 * type, and a missing response or cart throws NullPointerException.
 */
package com.dortatia.android.network.dto;

public class CartCountResponse extends BaseResponse {
    Response response;

    public int getCount(){
        return response.getCart().getCount();
    }

    public static class Response{
        Cart cart;

        public Cart getCart(){
            return cart;
        }
    }

    public static class Cart {
        int count;

        public int getCount() {
            return count;
        }
    }
}
