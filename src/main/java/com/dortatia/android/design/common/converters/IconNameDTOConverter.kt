/*
 * Resolves each icon name to an IconDrawable: either a FlatIcon holding a drawable resource id, or
 * one of the fixed StrokeIcon values. IconDTOConverter feeds the result into Icon. The when ends
 * in an else branch, so names not listed here still compile and fall through to FlatIcon(0)
 * instead of failing. Some names share one drawable, so the mapping is not one-to-one. The FLAT_
 * or STROKE_ prefix of a name does not reliably predict which IconDrawable type comes back.
 */
package com.dortatia.android.design.common.converters

import com.dortatia.android.R
import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.common.IconDrawable
import com.dortatia.linden.models.IconNameDTO

class IconNameDTOConverter : DTOToModelConverter<IconNameDTO, IconDrawable> {
    override fun convert(dto: IconNameDTO): IconDrawable {
        return when (dto) {
            // OUTLINE names usually map to the base drawable and SOLID names to its _filled
            // variant: account, categories, favorite, flag, invite, new today, search and sms
            // follow this. Clock, home, bag and dress do not, so check each pair instead of
            // assuming the rule.
            IconNameDTO.FLAT_ACCOUNT_OUTLINE -> IconDrawable.FlatIcon(R.drawable.account)
            IconNameDTO.FLAT_ACCOUNT_SOLID -> IconDrawable.FlatIcon(R.drawable.account_filled)
            // Alert uses FILLED instead of SOLID for its filled variant, so it has no
            // FLAT_ALERT_SOLID name in this table.
            IconNameDTO.FLAT_ALERT_FILLED -> IconDrawable.FlatIcon(R.drawable.alert_filled)
            IconNameDTO.FLAT_ALERT_OUTLINE -> IconDrawable.FlatIcon(R.drawable.alert)
            IconNameDTO.FLAT_BOX -> IconDrawable.FlatIcon(R.drawable.box)
            IconNameDTO.FLAT_CALENDAR -> IconDrawable.FlatIcon(R.drawable.calendar)
            IconNameDTO.FLAT_CATEGORIES_OUTLINE -> IconDrawable.FlatIcon(R.drawable.categories)
            IconNameDTO.FLAT_CATEGORIES_SOLID -> IconDrawable.FlatIcon(R.drawable.categories_filled)
            // Clock breaks the pattern: both states use icon_flat_-prefixed drawables instead of a
            // plain clock name with a _filled variant.
            IconNameDTO.FLAT_CLOCK_OUTLINE -> IconDrawable.FlatIcon(R.drawable.icon_flat_clock_outline)
            IconNameDTO.FLAT_CLOCK_SOLID -> IconDrawable.FlatIcon(R.drawable.icon_flat_clock_solid)
            IconNameDTO.FLAT_CREDIT_CARD -> IconDrawable.FlatIcon(R.drawable.credit_card)
            IconNameDTO.FLAT_EDIT -> IconDrawable.FlatIcon(R.drawable.edit)
            IconNameDTO.FLAT_EMAIL -> IconDrawable.FlatIcon(R.drawable.email)
            IconNameDTO.FLAT_EXIT -> IconDrawable.FlatIcon(R.drawable.ic_exit)
            IconNameDTO.FLAT_FAVORITE_OUTLINE -> IconDrawable.FlatIcon(R.drawable.favorite)
            IconNameDTO.FLAT_FAVORITE_SOLID -> IconDrawable.FlatIcon(R.drawable.favorite_filled)
            IconNameDTO.FLAT_FEEDBACK -> IconDrawable.FlatIcon(R.drawable.feedback)
            IconNameDTO.FLAT_FLAG_OUTLINE -> IconDrawable.FlatIcon(R.drawable.flag)
            IconNameDTO.FLAT_FLAG_SOLID -> IconDrawable.FlatIcon(R.drawable.flag_filled)
            IconNameDTO.FLAT_GIFT_CARD -> IconDrawable.FlatIcon(R.drawable.gift_card)
            IconNameDTO.FLAT_INVITE_OUTLINE -> IconDrawable.FlatIcon(R.drawable.invite)
            IconNameDTO.FLAT_INVITE_SOLID -> IconDrawable.FlatIcon(R.drawable.invite_filled)
            IconNameDTO.FLAT_MOBILE -> IconDrawable.FlatIcon(R.drawable.mobile)
            IconNameDTO.FLAT_NEW_TODAY_OUTLINE -> IconDrawable.FlatIcon(R.drawable.new_today)
            IconNameDTO.FLAT_NEW_TODAY_SOLID -> IconDrawable.FlatIcon(R.drawable.new_today_filled)
            IconNameDTO.FLAT_PHONE -> IconDrawable.FlatIcon(R.drawable.phone)
            IconNameDTO.FLAT_QUESTION -> IconDrawable.FlatIcon(R.drawable.question)
            IconNameDTO.FLAT_REFRESH -> IconDrawable.FlatIcon(R.drawable.refresh)
            IconNameDTO.FLAT_RETURNS -> IconDrawable.FlatIcon(R.drawable.returns)
            // RTS has only a SOLID name, and it maps to the unsuffixed rts drawable.
            IconNameDTO.FLAT_RTS_SOLID -> IconDrawable.FlatIcon(R.drawable.rts)
            IconNameDTO.FLAT_SEARCH_OUTLINE -> IconDrawable.FlatIcon(R.drawable.search)
            IconNameDTO.FLAT_SEARCH_SOLID -> IconDrawable.FlatIcon(R.drawable.search_filled)
            IconNameDTO.FLAT_SETTINGS -> IconDrawable.FlatIcon(R.drawable.settings)
            // The Android and iOS share names map to separate drawables. Which one appears depends
            // on the name the DTO carries, not on the platform running this code.
            IconNameDTO.FLAT_SHARE_ANDROID -> IconDrawable.FlatIcon(R.drawable.share_android)
            IconNameDTO.FLAT_SHARE_IOS -> IconDrawable.FlatIcon(R.drawable.share_ios)
            IconNameDTO.FLAT_SIZE_CHART -> IconDrawable.FlatIcon(R.drawable.size_chart)
            IconNameDTO.FLAT_SMS_OUTLINE -> IconDrawable.FlatIcon(R.drawable.sms)
            IconNameDTO.FLAT_SMS_SOLID -> IconDrawable.FlatIcon(R.drawable.sms_filled)
            IconNameDTO.FLAT_TAG -> IconDrawable.FlatIcon(R.drawable.tag)
            IconNameDTO.FLAT_TICKETS -> IconDrawable.FlatIcon(R.drawable.ticket)
            IconNameDTO.FLAT_TREE_MODAL -> IconDrawable.FlatIcon(R.drawable.tree_modal_icon)
            IconNameDTO.FLAT_TRUCK -> IconDrawable.FlatIcon(R.drawable.truck)
            IconNameDTO.FLAT_ZOOM_IN -> IconDrawable.FlatIcon(R.drawable.zoom_in)
            IconNameDTO.FLAT_ZOOM_OUT -> IconDrawable.FlatIcon(R.drawable.zoom_out)
            // PRICE_MATCH, DOWN_ARROW and UP_ARROW lack the FLAT_ prefix but still return
            // FlatIcon. They are distinct from the STROKE_ARROW_*_LARGE names below, which return
            // StrokeIcon values.
            IconNameDTO.PRICE_MATCH -> IconDrawable.FlatIcon(R.drawable.price_match)
            IconNameDTO.DOWN_ARROW -> IconDrawable.FlatIcon(R.drawable.arrow_down)
            IconNameDTO.UP_ARROW -> IconDrawable.FlatIcon(R.drawable.arrow_up)
            IconNameDTO.FLAT_HOME -> IconDrawable.FlatIcon(R.drawable.home)
            IconNameDTO.FLAT_HOME_SOLID -> IconDrawable.FlatIcon(R.drawable.flat_home_solid)
            IconNameDTO.FLAT_BAG_OUTLINE -> IconDrawable.FlatIcon(R.drawable.bag_outline)
            IconNameDTO.FLAT_BAG_SOLID -> IconDrawable.FlatIcon(R.drawable.bag_filled)
            IconNameDTO.FLAT_NOTEBOOK -> IconDrawable.FlatIcon(R.drawable.flat_notebook)
            IconNameDTO.FLAT_NOTIFICATION_ACTIVE -> IconDrawable.FlatIcon(R.drawable.flat_notification_active)
            IconNameDTO.FLAT_NOTIFICATION_INACTIVE -> IconDrawable.FlatIcon(R.drawable.flat_notification_inactive)
            IconNameDTO.FLAT_PLAY_ARROW -> IconDrawable.FlatIcon(R.drawable.flat_play_arrow)
            // FACEBOOK_LOGO and FLAT_SOCIAL_FACEBOOK_DORTATIA_COLOR both resolve to the same
            // facebook drawable.
            IconNameDTO.FACEBOOK_LOGO -> IconDrawable.FlatIcon(R.drawable.facebook)
            IconNameDTO.FLAT_SOCIAL_FACEBOOK_DORTATIA_COLOR -> IconDrawable.FlatIcon(R.drawable.facebook)
            IconNameDTO.FLAT_SOCIAL_INSTAGRAM_DORTATIA_COLOR -> IconDrawable.FlatIcon(R.drawable.instagram)
            IconNameDTO.FLAT_SOCIAL_PINTEREST_DORTATIA_COLOR -> IconDrawable.FlatIcon(R.drawable.pinterest)
            IconNameDTO.FLAT_SOCIAL_TWITTER_DORTATIA_COLOR -> IconDrawable.FlatIcon(R.drawable.twitter)
            // The BRAND names use separate _brand drawables from the DORTATIA_COLOR names above.
            IconNameDTO.FLAT_SOCIAL_FACEBOOK_BRAND -> IconDrawable.FlatIcon(R.drawable.facebook_brand)
            IconNameDTO.FLAT_SOCIAL_INSTAGRAM_BRAND -> IconDrawable.FlatIcon(R.drawable.instagram_brand)
            IconNameDTO.FLAT_SOCIAL_PINTEREST_BRAND -> IconDrawable.FlatIcon(R.drawable.pinterest_brand)
            IconNameDTO.FLAT_SOCIAL_TWITTER_BRAND -> IconDrawable.FlatIcon(R.drawable.twitter_brand)
            // Messenger has only a DORTATIA_COLOR name, with no _brand counterpart among the BRAND
            // names above.
            IconNameDTO.FLAT_SOCIAL_FACEBOOK_MESSENGER_DORTATIA_COLOR -> IconDrawable.FlatIcon(R.drawable.flat_social_facebook_messenger_dortatia_color)
            // The three cart names map to separate drawables for the added, add-to and cannot-add
            // states.
            IconNameDTO.FLAT_CART_ADDED -> IconDrawable.FlatIcon(R.drawable.cart_added)
            IconNameDTO.FLAT_CART_ADD_TO -> IconDrawable.FlatIcon(R.drawable.cart_add_to)
            IconNameDTO.FLAT_CART_CANNOT_ADD -> IconDrawable.FlatIcon(R.drawable.cart_cannot_add)
            IconNameDTO.FLAT_DRESS_OUTLINE -> IconDrawable.FlatIcon(R.drawable.dress_outline)
            IconNameDTO.FLAT_DRESS_SOLID -> IconDrawable.FlatIcon(R.drawable.dress_filled)
            // PLACEHOLDER maps to a real drawable. This differs from the else branch at the end,
            // which yields resource id 0.
            IconNameDTO.PLACEHOLDER -> IconDrawable.FlatIcon(R.drawable.iconplaceholder)
            IconNameDTO.LOGO_TAGLINE -> IconDrawable.FlatIcon(R.drawable.logotagline)
            // STROKE_BUY_NOW and STROKE_FILTER_SLIDERS carry the STROKE_ prefix yet return
            // FlatIcon drawables. Only the names after the Stroke Icons comment produce StrokeIcon
            // values.
            IconNameDTO.STROKE_BUY_NOW -> IconDrawable.FlatIcon(R.drawable.buy_now)
            IconNameDTO.PARTY_POPPER -> IconDrawable.FlatIcon(R.drawable.party_popper)
            IconNameDTO.STROKE_FILTER_SLIDERS -> IconDrawable.FlatIcon(R.drawable.ic_filter_sliders)

            // Stroke Icons
            IconNameDTO.STROKE_CHECK -> IconDrawable.StrokeIcon.CheckIcon
            // Stroke names return fixed StrokeIcon values instead of wrapping a resource id. No
            // drawable id is chosen here; the StrokeIcon type itself identifies what to draw.
            IconNameDTO.STROKE_HAMBURGER -> IconDrawable.StrokeIcon.HamburgerIcon
            IconNameDTO.STROKE_MINUS -> IconDrawable.StrokeIcon.MinusIcon
            IconNameDTO.STROKE_OTHER_FAVORITE -> IconDrawable.StrokeIcon.OtherFavoriteIcon
            IconNameDTO.STROKE_PLUS -> IconDrawable.StrokeIcon.PlusIcon
            IconNameDTO.STROKE_CLOSE -> IconDrawable.StrokeIcon.CloseIcon
            // The model names differ from the DTO names: SEARCH_NORMAL gives SearchIcon and
            // SEARCH_FIELD gives SearchSolidIcon. Match them by this table, not by name.
            IconNameDTO.STROKE_SEARCH_NORMAL -> IconDrawable.StrokeIcon.SearchIcon
            IconNameDTO.STROKE_SEARCH_FIELD -> IconDrawable.StrokeIcon.SearchSolidIcon
            // The _LARGE size in the DTO names is not carried into the model. Each arrow maps to a
            // plain Arrow*Icon value.
            IconNameDTO.STROKE_ARROW_DOWN_LARGE -> IconDrawable.StrokeIcon.ArrowDownIcon
            IconNameDTO.STROKE_ARROW_UP_LARGE -> IconDrawable.StrokeIcon.ArrowUpIcon
            IconNameDTO.STROKE_ARROW_LEFT_LARGE -> IconDrawable.StrokeIcon.ArrowLeftIcon
            IconNameDTO.STROKE_ARROW_RIGHT_LARGE -> IconDrawable.StrokeIcon.ArrowRightIcon
            IconNameDTO.STROKE_BAG_OUTLINE -> IconDrawable.StrokeIcon.BagIcon
            // Any name not matched above falls to the else branch and yields FlatIcon(0). Android
            // never assigns 0 as a resource id, so that value cannot resolve to a drawable.
            IconNameDTO.STROKE_BAG_SOLID -> IconDrawable.StrokeIcon.BagSolidIcon
            else -> IconDrawable.FlatIcon(0)
        }
    }
}
