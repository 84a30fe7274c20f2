package com.dortatia.android.Event;

import com.dortatia.android.network.dto.CartResponse;

/**
 * Event for when a significant cart action needs to be propagated.
 */
public class CartEvent {

    public enum Type {
        ITEM_ADDED,
        ITEM_DISCARDED,
        ITEM_BEGIN_EDIT,
        ITEM_COMMIT_EDIT,
        INVALIDATE_CART,
        //for when you need to specifically signify this event should do nothing.
        NULL
    }

    private final Type mType;
    private CartResponse mCartResponse;

    /**
     * A null type becomes NULL, so getEventType never returns null; the cart response stays null
     * here.
     */
    public CartEvent(Type inType) {
        if (inType != null) {
            mType = inType;
        } else {
            mType = Type.NULL;
        }
    }

    /**
     * Same null-type rule as above; the cart response itself may still be null.
     */
    public CartEvent(Type inType, CartResponse inCartResponse) {
        if (inType != null) {
            mType = inType;
        } else {
            mType = Type.NULL;
        }
        mCartResponse = inCartResponse;
    }

    public Type getEventType() {
        return mType;
    }

    public CartResponse getCartResponse() {
        return mCartResponse;
    }

}
