/*
 * Maps CSS class names in HTML markup to Android style resource IDs for the htmltextview Html
 * parser, and gives that parser a context. getStyleForCssClass is a single exact, case-sensitive
 * string switch. Colour classes map to styles with the same name. Format classes map to styles
 * without the "zu_" prefix. Any other name yields 0, so the caller can tell that no style matched.
 */
package com.dortatia.android.util;

import android.content.Context;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.Html;

public class SpannableCopyStyleMapHelper implements Html.StyleForCssClassMapper {

    /**
     * Delegates to ContextHelper.I on every call, so the context follows whatever that helper
     * holds at call time rather than one captured when this mapper was built.
     */
    @Override
    public Context getContext() {
        return ContextHelper.I.getActivityContext();
    }

    @Override
    public int getStyleForCssClass(String className) {
        // Java's String switch calls hashCode on its argument, so a null class name throws
        // NullPointerException instead of reaching the default branch. A name that differs only in
        // case, such as "ZU_RED_1", falls to default.
        switch (className) {
            //copy styles
            case "zu_black_1":
                // Colour classes keep the full class name as the style name, for example
                // "zu_gray_3" returns R.style.zu_gray_3. A new colour needs both a style resource
                // and a case here.
                return R.style.zu_black_1;
            case "zu_white_1":
                return R.style.zu_white_1;
            case "zu_blue_1":
                return R.style.zu_blue_1;
            case "zu_red_1":
                return R.style.zu_red_1;
            case "zu_red_2":
                return R.style.zu_red_2;
            case "zu_gray_1":
                return R.style.zu_gray_1;
            case "zu_gray_2":
                return R.style.zu_gray_2;
            case "zu_gray_3":
                return R.style.zu_gray_3;
            case "zu_gray_4":
                return R.style.zu_gray_4;
            case "zu_green_1":
                return R.style.zu_green_1;
            case "zu_green_2":
                return R.style.zu_green_2;
            case "zu_orange_1":
                return R.style.zu_orange_1;
            case "zu_orange_2":
                return R.style.zu_orange_2;
            case "zu_purple_1":
                return R.style.zu_purple_1;
            case "zu_purple_2":
                return R.style.zu_purple_2;
            case "zu_purple_3":
                return R.style.zu_purple_3;

            //format styles
            case "zu_header_25":
                return R.style.header_25;
            case "zu_header_xxl":
                return R.style.header_xxl;
            case "zu_header_xxxl":
                return R.style.header_xxxl;
            case "zu_header_xl":
                return R.style.header_xl;
            case "zu_header_lg":
                return R.style.header_lg;
            case "zu_header_md":
                return R.style.header_md;
            case "zu_header_sm":
                return R.style.header_sm;
            case "zu_header_xs":
                return R.style.header_xs;
            case "zu_description_xxl":
                return R.style.description_xxl;
            case "zu_description_xxxl":
                return R.style.description_xxxl;
            case "zu_description_xl":
                return R.style.description_xl;
            case "zu_description_lg":
                return R.style.description_lg;
            case "zu_description_md":
                return R.style.description_md;
            case "zu_description_sm":
                return R.style.description_sm;
            case "zu_description_xs":
                return R.style.description_xs;
            case "zu_italic_xxl":
                return R.style.italic_xxl;
            case "zu_italic_xxxl":
                return R.style.italic_xxxl;
            case "zu_italic_xl":
                return R.style.italic_xl;
            case "zu_italic_lg":
                return R.style.italic_lg;
            case "zu_italic_md":
                return R.style.italic_md;
            case "zu_italic_sm":
                return R.style.italic_sm;
            case "zu_italic_xs":
                return R.style.italic_xs;
            case "zu_sectiontitle_xxl":
                return R.style.sectiontitle_xxl;
            case "zu_sectiontitle_xxxl":
                return R.style.sectiontitle_xxxl;
            case "zu_sectiontitle_xl":
                return R.style.sectiontitle_xl;
            case "zu_sectiontitle_lg":
                return R.style.sectiontitle_lg;
            case "zu_sectiontitle_md":
                return R.style.sectiontitle_md;
            case "zu_sectiontitle_sm":
                return R.style.sectiontitle_sm;
            case "zu_sectiontitle_xs":
                return R.style.sectiontitle_xs;
            case "zu_button_xxl":
                return R.style.button_xxl;
            case "zu_button_xxxl":
                return R.style.button_xxxl;
            case "zu_button_xl":
                return R.style.button_xl;
            case "zu_button_lg":
                return R.style.button_lg;
            case "zu_button_md":
                return R.style.button_md;
            case "zu_button_sm":
                return R.style.button_sm;
            case "zu_button_xs":
                return R.style.button_xs;

            default:
                // 0 is never a valid Android resource ID, so it serves as the no-match result. For
                // example "zu_header_2xl" or "zu_teal_1" ends up here.
                return 0;
        }
    }
}
