/*
 * Records where a login started and, optionally, an event id. The nested enum lists the origins,
 * and fromString turns a stored name back into one, falling back to OTHER for null or unknown
 * text.
 */
package com.dortatia.android.Event;

/**
 * Event is fired when a user successfully logs in.
 */
public class LoginSuccessEvent {

    /** The places from which a user can be logged in. */
    public enum UserLoginOrigin {
        CART,
        PRODUCT_DETAILS,
        SMARTCART,
        ACCOUNT,
        MY_ORDERS,
        FAVORITE,
        INVITE,
        ADD_BML,
        GIFT_CARD,
        CART_ADD,
        ZUCARD,
        MY_FAVORITES,
        OTHER;

        /**
         * Compares each constant's name() with the input in declaration order and returns the
         * first exact, case-sensitive match; for example "CART_ADD" fails the earlier checks and
         * returns CART_ADD, while "cart" matches nothing.
         */
        public static UserLoginOrigin fromString(String inName) {
            // Null input short-circuits to OTHER before any equals call.
            if (inName == null) {
                return UserLoginOrigin.OTHER;
            }
            // A constant added to the enum also needs a check here, or its name will map to OTHER.
            UserLoginOrigin origin = UserLoginOrigin.CART;
            if (origin.name().equals(inName)) {
                return origin;
            }
            origin = UserLoginOrigin.PRODUCT_DETAILS;
            if (origin.name().equals(inName)) {
                return origin;
            }
            origin = UserLoginOrigin.SMARTCART;
            if (origin.name().equals(inName)) {
                return origin;
            }
            origin = UserLoginOrigin.ACCOUNT;
            if (origin.name().equals(inName)) {
                return origin;
            }
            origin = UserLoginOrigin.MY_ORDERS;
            if (origin.name().equals(inName)) {
                return origin;
            }
            origin = UserLoginOrigin.FAVORITE;
            if (origin.name().equals(inName)) {
                return origin;
            }
            origin = UserLoginOrigin.INVITE;
            if (origin.name().equals(inName)) {
                return origin;
            }
            origin = UserLoginOrigin.ADD_BML;
            if (origin.name().equals(inName)) {
                return origin;
            }
            origin = UserLoginOrigin.GIFT_CARD;
            if (origin.name().equals(inName)) {
                return origin;
            }
            origin = UserLoginOrigin.CART_ADD;
            if (origin.name().equals(inName)) {
                return origin;
            }
            origin = UserLoginOrigin.ZUCARD;
            if (origin.name().equals(inName)) {
                return origin;
            }
            origin = UserLoginOrigin.MY_FAVORITES;
            if (origin.name().equals(inName)) {
                return origin;
            }

            // Any unmatched string, including "OTHER" itself, ends up here, so OTHER needs no
            // check of its own.
            return UserLoginOrigin.OTHER;
        }
    }

    private UserLoginOrigin origin;
    private String eventId;

    public LoginSuccessEvent(UserLoginOrigin origin) {
        // Chains with a null event id, so getEventId returns null for logins built this way.
        this(origin, null);
    }

    public LoginSuccessEvent(UserLoginOrigin origin, String eventId) {
        this.origin = origin;
        this.eventId = eventId;
    }

    public UserLoginOrigin getOrigin() {
        return origin;
    }

    public String getEventId() {
        return eventId;
    }
}
