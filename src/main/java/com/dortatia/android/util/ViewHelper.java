/*
 * Helpers for section views: set HTML text or hide an HtmlTextView, map section alignment to text
 * gravity, and crossfade between two views. The String overload of setTextAlignment parses the
 * text and then hands off to the enum overload.
 */
package com.dortatia.android.util;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.sections.util.SectionAlignment;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ViewHelper {
    public static void setHtmlTextOrHide(@NonNull HtmlTextView htmlTextView, @Nullable String htmlText) {
        // TextUtils.isEmpty is true for both null and "", so either input hides the view. The HTML
        // is also cleared so a hidden view keeps no old text.
        if (!TextUtils.isEmpty(htmlText)) {
            htmlTextView.setVisibility(View.VISIBLE);
            htmlTextView.setHtmlFromString(htmlText);
        } else {
            htmlTextView.setVisibility(View.GONE);
            htmlTextView.setHtmlFromString("");
        }
    }


    public static void setTextAlignment(@NonNull HtmlTextView textView, @Nullable String sectionAlignment) {
        // Matching is case-insensitive against CENTER and RIGHT, so "center" or "Right" match.
        // Anything else, including null, becomes LEFT.
        setTextAlignment(textView, getSectionAlignment(sectionAlignment));
    }

    public static void setTextAlignment(@NonNull HtmlTextView textView, @Nullable SectionAlignment sectionAlignment) {

        if ( sectionAlignment == null ) {
            sectionAlignment = SectionAlignment.LEFT;
        }

        // The default label handles LEFT and any other constant as START. Its position first in
        // the switch does not change how the cases are chosen.
        switch (sectionAlignment) {
            default:
                textView.setGravity(Gravity.START);
                break;
            case CENTER:
                textView.setGravity(Gravity.CENTER);
                break;
            case RIGHT:
                textView.setGravity(Gravity.END);
                break;
        }
    }

    /**
     * Unlike the two-argument version, a null alignment takes the caller's fallback. If the
     * fallback is also null, switching on the null enum throws NullPointerException. A constant
     * other than LEFT, CENTER or RIGHT leaves the gravity unchanged.
     */
    public static void setTextAlignment(@NonNull HtmlTextView textView, @Nullable SectionAlignment sectionAlignment, SectionAlignment fallbackAlignment) {

        if ( sectionAlignment == null ) {
            sectionAlignment = fallbackAlignment;
        }

        switch (sectionAlignment) {
            case LEFT:
                textView.setGravity(Gravity.START);
                break;
            case CENTER:
                textView.setGravity(Gravity.CENTER);
                break;
            case RIGHT:
                textView.setGravity(Gravity.END);
                break;
        }
    }

    private static SectionAlignment getSectionAlignment(String sectionAlignment) {
        // Accepts null, since equalsIgnoreCase returns false for a null argument.
        if (SectionAlignment.CENTER.name().equalsIgnoreCase(sectionAlignment)) {
            return SectionAlignment.CENTER;
        }

        if (SectionAlignment.RIGHT.name().equalsIgnoreCase(sectionAlignment)) {
            return SectionAlignment.RIGHT;
        }

        return SectionAlignment.LEFT;
    }

    /**
     * Both views animate at the same time over the platform's short animation duration.
     * fadeOutView is never hidden or removed here, so only fadeOutListener can act once its fade
     * ends.
     */
    public static void animateViewToggle(View fadeInView, View fadeOutView, Animator.AnimatorListener fadeOutListener) {
        int mShortAnimationDuration = fadeInView.getResources().getInteger(
                android.R.integer.config_shortAnimTime);

        // Set the content view to 0% opacity but visible, so that it is visible
        // (but fully transparent) during the animation.
        fadeInView.setAlpha(0f);
        fadeInView.setVisibility(View.VISIBLE);

        // Animate the content view to 100% opacity, and clear any animation
        // listener set on the view.
        fadeInView.animate()
                .alpha(1f)
                .setDuration(mShortAnimationDuration)
                .setListener(null);

        // Animate the loading view to 0% opacity and notify the given listener.
        fadeOutView.animate()
                .alpha(0f)
                .setDuration(mShortAnimationDuration)
                .setListener(fadeOutListener);
    }

}
