/*
 * Holds the string keys used to label product detail page analytics data. They are compile-time
 * constants in a companion object, so callers read them without an instance.
 */
package com.dortatia.android.pdp

class ProductDetailPageAnalytics {
    companion object {
        /**
         * There are two page view keys: this one has a pdp_ prefix, while PAGE_VIEW_ID below is
         * the bare pageViewId.
         */
        const val PDP_PAGE_VIEW_ID = "pdp_pageViewId"
        const val PAGE_VIEW_ID = "pageViewId"
        const val PAGE_ATTRIBUTES = "pageAttributes"
        const val VARIATION = "variation"
        const val STYLE_ID = "styleId"
        /**
         * The constant name differs from its value, since the variation identifier is stored under
         * the bare key id. The selected and previously selected variation ids further down use
         * their own longer keys.
         */
        const val VARIATION_ID = "id"
        const val VARIATION_NAME = "variationName"
        const val IS_AVAILABLE = "isAvailable"
        const val IS_NOTIFICATION_SET = "isNotificationSet"
        const val IS_NOTIFY_ME = "isNotifyMe"
        const val CURRENCY_CODE = "currencyCode"
        const val BUTTON_TEXT = "buttonText"
        const val PRICE_MIN = "priceMin"
        const val PRICE_MAX = "priceMax"
        const val PRICE = "price"
        const val SAVINGS = "savings"
        const val SAVINGS_PERCENTAGE = "savingsPercentage"
        /**
         * These keys use an abbreviated Ct suffix, so the constant names do not match their values
         * letter for letter.
         */
        const val REVIEWS_CUSTOMER_IMAGE_COUNT = "customerImageCt"
        const val REVIEWS_CUSTOMER_VIDEO_COUNT = "customerVideoCt"
        const val FREE_SHIPPING_ELIGIBLE = "freeShippingEligible"
        const val INVENTORY_URGENCY = "inventoryUrgency"
        const val IS_READY_TO_SHIP = "isReadyToShip"
        const val VARIATIONS = "variations"
        const val SUGGESTED_VALUE = "suggestedValue"
        const val SUGGESTED_VALUE_MIN = "suggestedValueMin"
        const val SUGGESTED_VALUE_MAX = "suggestedValueMax"
        const val VISIBLE_INFO = "visibleInfo"
        const val REMAINING_INVENTORY = "remainingInventory"
        const val PREVIOUSLY_SELECTED_VARIATION_ID = "previouslySelectedVariationId"
        const val SELECTED_VARIATION_ID = "selectedVariationId"
    }
}
