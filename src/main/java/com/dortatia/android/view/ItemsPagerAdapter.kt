/*
 * Exposes panel items and reads the current position from a given ViewPager.
 */
package com.dortatia.android.view

import androidx.viewpager.widget.ViewPager
import com.dortatia.android.sections.model.panel.PanelModel

interface ItemsPagerAdapter {
    val items: List<PanelModel>
    fun getCurrentItem(viewPager: ViewPager): Int
}
