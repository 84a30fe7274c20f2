/*
 * Lists the icon names the models can carry as one enum, where each constant holds the exact
 * lowercase string used in JSON. Gson reads and writes a constant through its @SerializedName
 * annotation, while toString returns the same string stored in value, so both paths produce
 * identical text. Adding an icon means adding a constant whose annotation and constructor argument
 * match; if they differ, JSON output and toString output disagree for that icon.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

/**
 * The value property repeats the serialized name so code outside Gson can get the wire string;
 * valueOf and name still use the Kotlin identifier, so valueOf("flat_box") throws, while searching
 * values() for a matching value finds FLAT_BOX.
 */
enum class IconNameDTO(val value: String) {
    /**
     * Gson maps the JSON string "flat_account_outline" to this constant through the annotation,
     * not through the Kotlin name; a string matching no annotation is read as null rather than
     * raising an error, so a field of this type can hold null after parsing.
     */
    @SerializedName("flat_account_outline")
    FLAT_ACCOUNT_OUTLINE("flat_account_outline"),

    @SerializedName("flat_account_solid")
    FLAT_ACCOUNT_SOLID("flat_account_solid"),

    @SerializedName("flat_alert_filled")
    FLAT_ALERT_FILLED("flat_alert_filled"),

    @SerializedName("flat_alert_outline")
    FLAT_ALERT_OUTLINE("flat_alert_outline"),

    /**
     * Outline and solid forms are separate constants with separate strings, and nothing in this
     * enum links a pair, so switching a form means choosing the other constant by hand.
     */
    @SerializedName("flat_bag_outline")
    FLAT_BAG_OUTLINE("flat_bag_outline"),

    @SerializedName("flat_bag_solid")
    FLAT_BAG_SOLID("flat_bag_solid"),

    @SerializedName("flat_box")
    FLAT_BOX("flat_box"),

    @SerializedName("flat_calendar")
    FLAT_CALENDAR("flat_calendar"),

    @SerializedName("flat_cart_added")
    FLAT_CART_ADDED("flat_cart_added"),

    @SerializedName("flat_cart_add_to")
    FLAT_CART_ADD_TO("flat_cart_add_to"),

    @SerializedName("flat_cart_cannot_add")
    FLAT_CART_CANNOT_ADD("flat_cart_cannot_add"),

    @SerializedName("flat_categories_outline")
    FLAT_CATEGORIES_OUTLINE("flat_categories_outline"),

    @SerializedName("flat_categories_solid")
    FLAT_CATEGORIES_SOLID("flat_categories_solid"),

    @SerializedName("flat_clock_outline")
    FLAT_CLOCK_OUTLINE("flat_clock_outline"),

    @SerializedName("flat_clock_solid")
    FLAT_CLOCK_SOLID("flat_clock_solid"),

    @SerializedName("flat_credit_card")
    FLAT_CREDIT_CARD("flat_credit_card"),

    @SerializedName("flat_dress_outline")
    FLAT_DRESS_OUTLINE("flat_dress_outline"),

    @SerializedName("flat_dress_solid")
    FLAT_DRESS_SOLID("flat_dress_solid"),

    @SerializedName("flat_edit")
    FLAT_EDIT("flat_edit"),

    @SerializedName("flat_email")
    FLAT_EMAIL("flat_email"),

    @SerializedName("flat_exit")
    FLAT_EXIT("flat_exit"),

    @SerializedName("flat_favorite_outline")
    FLAT_FAVORITE_OUTLINE("flat_favorite_outline"),

    @SerializedName("flat_favorite_solid")
    FLAT_FAVORITE_SOLID("flat_favorite_solid"),

    @SerializedName("flat_feedback")
    FLAT_FEEDBACK("flat_feedback"),

    @SerializedName("flat_flag_outline")
    FLAT_FLAG_OUTLINE("flat_flag_outline"),

    @SerializedName("flat_flag_solid")
    FLAT_FLAG_SOLID("flat_flag_solid"),

    @SerializedName("flat_gift_card")
    FLAT_GIFT_CARD("flat_gift_card"),

    @SerializedName("flat_home")
    FLAT_HOME("flat_home"),

    @SerializedName("flat_home_solid")
    FLAT_HOME_SOLID("flat_home_solid"),

    @SerializedName("flat_invite_outline")
    FLAT_INVITE_OUTLINE("flat_invite_outline"),

    @SerializedName("flat_invite_solid")
    FLAT_INVITE_SOLID("flat_invite_solid"),

    @SerializedName("flat_mobile")
    FLAT_MOBILE("flat_mobile"),

    @SerializedName("flat_new_today_outline")
    FLAT_NEW_TODAY_OUTLINE("flat_new_today_outline"),

    @SerializedName("flat_new_today_solid")
    FLAT_NEW_TODAY_SOLID("flat_new_today_solid"),

    @SerializedName("flat_notebook")
    FLAT_NOTEBOOK("flat_notebook"),

    @SerializedName("flat_notification_active")
    FLAT_NOTIFICATION_ACTIVE("flat_notification_active"),

    @SerializedName("flat_notification_inactive")
    FLAT_NOTIFICATION_INACTIVE("flat_notification_inactive"),

    @SerializedName("flat_phone")
    FLAT_PHONE("flat_phone"),

    @SerializedName("flat_play_arrow")
    FLAT_PLAY_ARROW("flat_play_arrow"),

    @SerializedName("flat_question")
    FLAT_QUESTION("flat_question"),

    @SerializedName("flat_refresh")
    FLAT_REFRESH("flat_refresh"),

    @SerializedName("flat_returns")
    FLAT_RETURNS("flat_returns"),

    @SerializedName("flat_rts_solid")
    FLAT_RTS_SOLID("flat_rts_solid"),

    @SerializedName("flat_search_outline")
    FLAT_SEARCH_OUTLINE("flat_search_outline"),

    @SerializedName("flat_search_solid")
    FLAT_SEARCH_SOLID("flat_search_solid"),

    @SerializedName("flat_settings")
    FLAT_SETTINGS("flat_settings"),

    /**
     * Both share variants are ordinary constants here; the enum does not choose one by platform.
     */
    @SerializedName("flat_share_android")
    FLAT_SHARE_ANDROID("flat_share_android"),

    @SerializedName("flat_share_ios")
    FLAT_SHARE_IOS("flat_share_ios"),

    @SerializedName("flat_size_chart")
    FLAT_SIZE_CHART("flat_size_chart"),

    @SerializedName("flat_sms_outline")
    FLAT_SMS_OUTLINE("flat_sms_outline"),

    @SerializedName("flat_sms_solid")
    FLAT_SMS_SOLID("flat_sms_solid"),

    @SerializedName("flat_social_facebook_brand")
    FLAT_SOCIAL_FACEBOOK_BRAND("flat_social_facebook_brand"),

    @SerializedName("flat_social_facebook_dortatia_color")
    FLAT_SOCIAL_FACEBOOK_DORTATIA_COLOR("flat_social_facebook_dortatia_color"),

    @SerializedName("flat_social_instagram_brand")
    FLAT_SOCIAL_INSTAGRAM_BRAND("flat_social_instagram_brand"),

    @SerializedName("flat_social_instagram_dortatia_color")
    FLAT_SOCIAL_INSTAGRAM_DORTATIA_COLOR("flat_social_instagram_dortatia_color"),

    @SerializedName("flat_social_pinterest_brand")
    FLAT_SOCIAL_PINTEREST_BRAND("flat_social_pinterest_brand"),

    @SerializedName("flat_social_pinterest_dortatia_color")
    FLAT_SOCIAL_PINTEREST_DORTATIA_COLOR("flat_social_pinterest_dortatia_color"),

    @SerializedName("flat_social_twitter_brand")
    FLAT_SOCIAL_TWITTER_BRAND("flat_social_twitter_brand"),

    @SerializedName("flat_social_twitter_dortatia_color")
    FLAT_SOCIAL_TWITTER_DORTATIA_COLOR("flat_social_twitter_dortatia_color"),

    @SerializedName("flat_tag")
    FLAT_TAG("flat_tag"),

    @SerializedName("flat_tickets")
    FLAT_TICKETS("flat_tickets"),

    @SerializedName("flat_tree_modal")
    FLAT_TREE_MODAL("flat_tree_modal"),

    @SerializedName("flat_truck")
    FLAT_TRUCK("flat_truck"),

    @SerializedName("flat_zoom_in")
    FLAT_ZOOM_IN("flat_zoom_in"),

    @SerializedName("flat_zoom_out")
    FLAT_ZOOM_OUT("flat_zoom_out"),

    @SerializedName("flat_social_facebook_messenger_dortatia_color")
    FLAT_SOCIAL_FACEBOOK_MESSENGER_DORTATIA_COLOR("flat_social_facebook_messenger_dortatia_color"),

    /**
     * Serialized as "placeholder" like any other entry; no constant is marked as a default, so an
     * unknown icon string still reads as null, not as this constant.
     */
    @SerializedName("placeholder")
    PLACEHOLDER("placeholder"),

    /**
     * Order in the enum only sets ordinal and the order of values(); Gson maps constants by name,
     * so inserting an entry here shifts ordinals but leaves JSON mapping unchanged.
     */
    @SerializedName("stroke_arrow_down_large")
    STROKE_ARROW_DOWN_LARGE("stroke_arrow_down_large"),

    @SerializedName("stroke_arrow_left_large")
    STROKE_ARROW_LEFT_LARGE("stroke_arrow_left_large"),

    @SerializedName("stroke_arrow_right_large")
    STROKE_ARROW_RIGHT_LARGE("stroke_arrow_right_large"),

    @SerializedName("stroke_arrow_up_large")
    STROKE_ARROW_UP_LARGE("stroke_arrow_up_large"),

    @SerializedName("stroke_bag_outline")
    STROKE_BAG_OUTLINE("stroke_bag_outline"),

    @SerializedName("stroke_bag_solid")
    STROKE_BAG_SOLID("stroke_bag_solid"),

    @SerializedName("stroke_check")
    STROKE_CHECK("stroke_check"),

    @SerializedName("stroke_close")
    STROKE_CLOSE("stroke_close"),

    @SerializedName("stroke_hamburger")
    STROKE_HAMBURGER("stroke_hamburger"),

    @SerializedName("stroke_minus")
    STROKE_MINUS("stroke_minus"),

    @SerializedName("stroke_other_favorite")
    STROKE_OTHER_FAVORITE("stroke_other_favorite"),

    @SerializedName("stroke_plus")
    STROKE_PLUS("stroke_plus"),

    @SerializedName("stroke_search_field")
    STROKE_SEARCH_FIELD("stroke_search_field"),

    @SerializedName("stroke_search_normal")
    STROKE_SEARCH_NORMAL("stroke_search_normal"),

    /**
     * The prefix is only part of the string; nothing in this enum groups constants by it.
     */
    @SerializedName("logo_tagline")
    LOGO_TAGLINE("logo_tagline"),

    @SerializedName("price_match")
    PRICE_MATCH("price_match"),

    @SerializedName("down_arrow")
    DOWN_ARROW("down_arrow"),

    @SerializedName("up_arrow")
    UP_ARROW("up_arrow"),

     @SerializedName("facebook_logo")
    FACEBOOK_LOGO("facebook_logo"),

     @SerializedName("stroke_buy_now")
    STROKE_BUY_NOW("stroke_buy_now"),

     @SerializedName("stroke_filter_sliders")
    STROKE_FILTER_SLIDERS("stroke_filter_sliders"),

    /**
     * The semicolon after the last constant ends the entry list, which Kotlin requires before the
     * toString override below; a constant appended after this one must take over the semicolon.
     */
    @SerializedName("party_popper")
    PARTY_POPPER("party_popper");

    /**
     * Returning value instead of the default name makes string templates and logging emit the wire
     * form, e.g. "$FLAT_BOX" gives "flat_box" rather than "FLAT_BOX".
     */
    override fun toString(): String {
        return value
    }
}
