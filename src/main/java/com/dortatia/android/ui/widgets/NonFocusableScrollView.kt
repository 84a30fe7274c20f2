/*
 * Scroll container that claims incoming focus requests without handing them to any child view.
 */
package com.dortatia.android.ui.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ScrollView

class NonFocusableScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
    )
    : ScrollView(context, attrs, defStyle, defStyleRes) {

    /**
     * Returning true without calling super means no descendant receives focus.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return true
    }
}
