/*
 * Inflates a single colored band and shows it only when setBandColor receives a non-empty color.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.dortatia.android.R
import com.dortatia.android.util.ColorHelper

class BandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    private val band: View

    init {
        View.inflate(context, R.layout.view_band, this)
        band = findViewById(R.id.band)
    }

    /**
     * A null or empty color hides the whole view and leaves the band's old color unchanged. Any
     * other string is shown and parsed by ColorHelper.
     */
    fun setBandColor(color: String?) {
        when (color.isNullOrEmpty()) {
            true -> GONE
            false -> VISIBLE
        }.apply { visibility = this }

        if (!color.isNullOrEmpty()) {
            band.setBackgroundColor(ColorHelper.parseColor(color))
        }
    }
}
