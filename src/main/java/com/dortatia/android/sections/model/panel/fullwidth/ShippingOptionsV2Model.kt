/*
 * Models the shipping options section keyed shipping_options_v2, which carries a single option and
 * a radio option, either of which may be null. ViewCreator inflates section_shipping_options_v2
 * and casts its root to ShippingOptionsV2View, so a layout with another root throws when the
 * holder is created. On binding, the model first stores the holder's adapter position in
 * contentPosition and then passes itself to the view's bindSection through SafetyHelper.tryCatch.
 * No analytics type is reported.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.view.ShippingOptionsV2View
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "shipping_options_v2")
class ShippingOptionsV2Model(
        val titleSpan: String,
        val singleShippingOption: ShippingOption?,
        val radioShippingOption: RadioShippingOption?,
        val backgroundColor: String,
        val protocolUri: String?
) : FullWidthModel() {
    override fun initAnalyticsType() = AnalyticsType.None

    override fun getItemViewTypeForPosition(position: Int) = BindHelper.BindableType.SHIPPING_OPTIONS_V2

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as ShippingOptionsV2ViewHolder
        // This is set before bindView, so the value is already in place when the view receives the
        // model. It is RecyclerView.NO_POSITION (-1) when the holder is not currently in the
        // adapter.
        contentPosition = viewHolder.absoluteAdapterPosition
        viewHolder.bindView(this)
    }

    class ShippingOptionsV2ViewHolder(itemView: View) : SectionsViewHolder(itemView) {
        val view: ShippingOptionsV2View = itemView as ShippingOptionsV2View

        fun bindView(model: ShippingOptionsV2Model) = SafetyHelper.tryCatch { view.bindSection(model) }
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            val view = inflater.inflate(
                    R.layout.section_shipping_options_v2,
                    parent,
                    false
            )
            return ShippingOptionsV2ViewHolder(view as ShippingOptionsV2View)
        }
    }
}
