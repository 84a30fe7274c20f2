/*
 * Carries one cart count; any int, even a negative one, is stored as given.
 */
package com.dortatia.android.Event;

public class CartCountEvent {
    public int count;

    public CartCountEvent(int inCount) {
        count = inCount;
    }
}
