/*
 * Maps a CSS icon class name from HTML copy to a single-character code, returned to the Html
 * parser through the IconForCssClassMapper interface, and supplies a Context taken from the main
 * activity. Unknown or empty class names map to an empty string.
 */
package com.dortatia.android.util;

import android.content.Context;

import org.sufficientlysecure.htmltextview.Html;

/**
 * Keeps no fields, so one instance can serve any number of lookups.
 */
public class SpannableCopyIconMapHelper implements Html.IconForCssClassMapper {


    @Override
    public String getIconForCssClass(String iconCssClass) {
        String code;

        // Base icons from favorite to returns take lowercase letters a to y in order, and refresh
        // takes z. The filled variants of the first ten (favorite through alert) take the matching
        // capitals A to J, so "icon-bag" gives "c" and "icon-bag_filled" gives "C".
        switch (iconCssClass) {
            case "icon-favorite":
                code = "a";
                break;

            case "icon-new_today":
                code = "b";
                break;

            case "icon-bag":
                code = "c";
                break;

            case "icon-sms":
                code = "d";
                break;

            case "icon-invite":
                code = "e";
                break;

            case "icon-flag":
                code = "f";
                break;

            case "icon-account":
                code = "g";
                break;

            case "icon-search":
                code = "h";
                break;

            case "icon-categories":
                code = "i";
                break;

            case "icon-alert":
                code = "j";
                break;

            case "icon-rts":
                code = "k";
                break;

            case "icon-credit_card":
                code = "l";
                break;

            case "icon-gift_card":
                code = "m";
                break;

            case "icon-box":
                code = "n";
                break;

            case "icon-tag":
                code = "o";
                break;

            case "icon-calendar":
                code = "p";
                break;

            case "icon-ticket":
                code = "q";
                break;

            case "icon-feedback":
                code = "r";
                break;

            case "icon-home":
                code = "s";
                break;

            case "icon-mobile":
                code = "t";
                break;

            case "icon-edit":
                code = "u";
                break;

            case "icon-settings":
                code = "v";
                break;

            case "icon-zoom_in":
                code = "w";
                break;

            case "icon-zoom_out":
                code = "x";
                break;

            case "icon-returns":
                code = "y";
                break;

            case "icon-refresh":
                code = "z";
                break;

            case "icon-favorite_filled":
                code = "A";
                break;

            case "icon-new_today_filled":
                code = "B";
                break;

            case "icon-bag_filled":
                code = "C";
                break;

            case "icon-sms_filled":
                code = "D";
                break;

            case "icon-invite_filled":
                code = "E";
                break;

            case "icon-flag_filled":
                code = "F";
                break;

            case "icon-account_filled":
                code = "G";
                break;

            case "icon-search_filled":
                code = "H";
                break;

            case "icon-categories_filled":
                code = "I";
                break;

            case "icon-alert_filled":
                code = "J";
                break;

            // From here on the capitals K to Z belong to unrelated icons, not filled variants, so
            // the case pairing above does not extend past J.
            case "icon-question":
                code = "K";
                break;

            case "icon-size_chart":
                code = "L";
                break;

            case "icon-share_ios":
                code = "M";
                break;

            case "icon-share_android":
                code = "N";
                break;

            case "icon-phone":
                code = "O";
                break;

            case "icon-email":
                code = "P";
                break;

            case "icon-pinterest":
                code = "Q";
                break;

            case "icon-twitter":
                code = "R";
                break;

            case "icon-facebook":
                code = "S";
                break;

            case "icon-instagram":
                code = "T";
                break;

            case "icon-arrow_left":
                code = "U";
                break;

            case "icon-arrow_right":
                code = "V";
                break;

            case "icon-arrow_down":
                code = "W";
                break;

            case "icon-arrow_up":
                code = "X";
                break;

            case "icon-close":
                code = "Y";
                break;

            case "icon-truck":
                code = "Z";
                break;

            // Digits and punctuation continue the sequence after Z; home_filled takes "5" rather
            // than a capital matching home's "s".
            case "icon-facebook_messenger":
                code = "1";
                break;

            case "icon-clock_outline":
                code = "2";
                break;

            case "icon-clock_filled":
                code = "3";
                break;

            case "icon-x_circle":
                code = "4";
                break;

            case "icon-home_filled":
                code = "5";
                break;

            case "icon-gcd":
                code = "6";
                break;

            case "icon-filter":
                code = "7";
                break;

            case "icon-bell":
                code = "8";
                break;

            case "icon-diamond":
                code = "9";
                break;

            case "icon-credit":
                code = "0";
                break;

            case "icon-checkmark":
                code = ")";
                break;

            case "icon-dot":
                code = "!";
                break;

            // The explicit empty-string case falls through to default, so unknown and empty class
            // names both return "".
            case "":
            default:
                code = "";
        }

        return code;
    }

    /**
     * Returns whatever ActivityHelper.I.getMainActivity() yields at call time, so the Context
     * follows the current main activity rather than one fixed at construction.
     */
    public Context getContext() {
        return ActivityHelper.I.getMainActivity();
    }
}
