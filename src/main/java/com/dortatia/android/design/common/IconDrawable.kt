/*
 * Describes where an icon's drawable comes from: a flat drawable resource id, or one of a fixed
 * set of stroke-drawn icons. Each stroke icon is a singleton object whose protected factory builds
 * a new BaseStrokeDrawable subclass on every call. The public getDrawable takes that new drawable
 * and sets its stroke width, converted from dp to pixels with the display metrics. Code that uses
 * these icons branches on FlatIcon or StrokeIcon and, for stroke icons, asks for a drawable each
 * time it is shown.
 */
package com.dortatia.android.design.common

import android.content.res.Resources
import android.util.TypedValue

import androidx.annotation.DrawableRes

import com.dortatia.android.icons.stroke.BaseStrokeDrawable
import com.dortatia.android.icons.stroke.StrokeArrowDownDrawable
import com.dortatia.android.icons.stroke.StrokeArrowLeftDrawable
import com.dortatia.android.icons.stroke.StrokeArrowRightDrawable
import com.dortatia.android.icons.stroke.StrokeArrowUpDrawable
import com.dortatia.android.icons.stroke.StrokeBagDrawable
import com.dortatia.android.icons.stroke.StrokeBagSolidDrawable
import com.dortatia.android.icons.stroke.StrokeCheckDrawable
import com.dortatia.android.icons.stroke.StrokeCloseDrawable
import com.dortatia.android.icons.stroke.StrokeHamburgerDrawable
import com.dortatia.android.icons.stroke.StrokeMinusDrawable
import com.dortatia.android.icons.stroke.StrokeOtherFavoriteDrawable
import com.dortatia.android.icons.stroke.StrokePlusDrawable
import com.dortatia.android.icons.stroke.StrokeSearchDrawable
import com.dortatia.android.icons.stroke.StrokeSearchSolidDrawable

sealed class IconDrawable {
    /**
     * Carries only a resource id, so no stroke width or density conversion applies to it.
     */
    data class FlatIcon(@DrawableRes val icon: Int) : IconDrawable()

    sealed class StrokeIcon : IconDrawable() {
        /**
         * Each override builds a new instance. Setting strokeWidth on the result therefore never
         * reaches drawables already handed to other views by the same singleton.
         */
        protected abstract fun getDrawable(): BaseStrokeDrawable

        /**
         * The width is multiplied by the screen density: the default 1f at density 2.0 gives 2 px,
         * and 1.5f at density 3.0 gives 4.5 px.
         */
        open fun getDrawable(resources: Resources, strokeWidth: Float = 1f): BaseStrokeDrawable {
            return getDrawable().apply {
                this.strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    strokeWidth,
                    resources.displayMetrics,
                )
            }
        }

        /**
         * Each object maps to exactly one drawable class and holds no state, so comparing objects
         * by identity is enough to tell icons apart.
         */
        object HamburgerIcon : StrokeIcon() {
            override fun getDrawable(): StrokeHamburgerDrawable = StrokeHamburgerDrawable()
        }

        object OtherFavoriteIcon : StrokeIcon() {
            override fun getDrawable(): StrokeOtherFavoriteDrawable = StrokeOtherFavoriteDrawable()
        }

        object MinusIcon : StrokeIcon() {
            override fun getDrawable(): StrokeMinusDrawable = StrokeMinusDrawable()
        }

        object CheckIcon : StrokeIcon() {
            override fun getDrawable(): StrokeCheckDrawable = StrokeCheckDrawable()
        }

        object PlusIcon : StrokeIcon() {
            override fun getDrawable(): StrokePlusDrawable = StrokePlusDrawable()
        }

        object CloseIcon : StrokeIcon() {
            override fun getDrawable(): StrokeCloseDrawable = StrokeCloseDrawable()
        }

        object SearchIcon : StrokeIcon() {
            override fun getDrawable(): StrokeSearchDrawable = StrokeSearchDrawable()
        }

        /**
         * The solid variants are separate objects with their own drawable classes, not a fill flag
         * on the outline icon.
         */
        object SearchSolidIcon : StrokeIcon() {
            override fun getDrawable(): StrokeSearchSolidDrawable = StrokeSearchSolidDrawable()
        }

        object ArrowDownIcon : StrokeIcon() {
            override fun getDrawable(): StrokeArrowDownDrawable = StrokeArrowDownDrawable()
        }

        object ArrowUpIcon : StrokeIcon() {
            override fun getDrawable(): StrokeArrowUpDrawable = StrokeArrowUpDrawable()
        }

        object ArrowLeftIcon : StrokeIcon() {
            override fun getDrawable(): StrokeArrowLeftDrawable = StrokeArrowLeftDrawable()
        }

        object ArrowRightIcon : StrokeIcon() {
            override fun getDrawable(): StrokeArrowRightDrawable = StrokeArrowRightDrawable()
        }

        object BagIcon : StrokeIcon() {
            override fun getDrawable(): StrokeBagDrawable = StrokeBagDrawable()
        }

        object BagSolidIcon : StrokeIcon() {
            override fun getDrawable(): StrokeBagSolidDrawable = StrokeBagSolidDrawable()
        }
    }
}
