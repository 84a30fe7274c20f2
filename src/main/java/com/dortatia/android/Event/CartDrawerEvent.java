/*
 * Carries one flag telling whether the cart drawer is open (true) or closed.
 */
package com.dortatia.android.Event;

public class CartDrawerEvent {
    public boolean drawerOpen;

    public CartDrawerEvent(boolean inOpen) {
        drawerOpen = inOpen;
    }
}
