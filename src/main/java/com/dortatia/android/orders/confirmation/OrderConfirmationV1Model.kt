/*
 * Holds the order confirmation section's content and plugs it into a RecyclerView-backed section
 * list. The content is display strings, an optional payment image and background colour, product
 * thumbnails and an optional SMS switch. ViewCreator inflates the layout and wraps it in a holder.
 * bindViewHolder then passes this model to that holder, which forwards it to the
 * OrderConfirmationV1View at the layout root. Every position reports the same bindable type, and
 * the section declares AnalyticsType.None.
 */
package com.dortatia.android.orders.confirmation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel
import com.dortatia.android.sections.util.ProductThumbnail
import com.dortatia.android.sms.SMSSwitch
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "order_confirmation_v1")
data class OrderConfirmationV1Model(val titleSpan: String,
                                    val orderNumberSpan: String,
                                    val usernameSpan: String,
                                    val itemCountSpan: String,
                                    val shippingAddressSpan: String,
                                    val paymentMethodSpan: String,
                                    val paymentMethodImageUrl: String?,
                                    val descriptionSpan: String,
                                    val protocolUri: String,
                                    val backgroundColor: String?,
                                    val productsThumbnails:List<ProductThumbnail>,
                                    val smsSwitch: SMSSwitch?)
    : FullWidthModel() {

    class ViewCreator : BindHelper.ViewCreator {

        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): RecyclerView.ViewHolder {
            // attachToRoot is false, so the RecyclerView adds the view to its parent, not the
            // inflater; parent may be null here.
            val view = inflater.inflate(R.layout.section_order_confirmation_v1, parent, false)
            return OrderConfirmationV1ViewHolder(view)
        }
    }

    class OrderConfirmationV1ViewHolder(itemView: View): SectionsViewHolder(itemView) {

        /**
         * The root of the layout must be an OrderConfirmationV1View, or this cast throws when the
         * holder is built.
         */
        private val orderConfirmationV1View = itemView as OrderConfirmationV1View

        fun bindView(orderConfirmationV1Model: OrderConfirmationV1Model) {
            orderConfirmationV1View.bindView(orderConfirmationV1Model)
        }
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        (viewHolder as OrderConfirmationV1ViewHolder).run {
            // The qualified this is needed because, inside run, plain this refers to the view
            // holder, not this model.
            bindView(this@OrderConfirmationV1Model)
        }
    }

    override fun getItemViewTypeForPosition(position: Int) = BindHelper.BindableType.ORDER_CONFIRMATION_V1

    override fun initAnalyticsType(): AnalyticsType = AnalyticsType.None

}
