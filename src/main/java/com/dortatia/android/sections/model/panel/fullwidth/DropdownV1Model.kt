/*
 * Defines the section registered under dropdown_v1. It carries a wrapped dropdown DTO with its
 * analytics data, a path, nullable backgroundColor and bandColor strings, and an optional protocol
 * URI. Unlike the other models here, its ViewCreator builds the DropdownV1View in code instead of
 * inflating a layout. The view receives the whole model through bindSection.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.annotation.Section
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.BindHelper.BindableType
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.view.DropdownV1View
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "dropdown_v1")
class DropdownV1Model(
    val dropdownComponentWrapper: DropdownComponentWrapper,
    val path: String,
    val backgroundColor: String?,
    val bandColor: String?,
    val protocolUri: String?,
): FullWidthModel() {

    override fun initAnalyticsType() = AnalyticsType.None

    override fun getItemViewTypeForPosition(position: Int) = BindableType.DROPDOWN_V1

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        // Throws if the holder is null or not a DropdownV1ViewHolder.
        viewHolder as DropdownV1ViewHolder
        contentPosition = viewHolder.absoluteAdapterPosition
        viewHolder.bindView(this)
    }

    class DropdownV1ViewHolder(itemView:View) : SectionsViewHolder(itemView){
        val view = itemView as DropdownV1View
        fun bindView(model: DropdownV1Model){
            SafetyHelper.tryCatch {
                    view.bindSection(model)
                }
        }
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            // Built from the parent's context with no layout params set here, and the view is not
            // attached to parent.
            return DropdownV1ViewHolder(DropdownV1View(parent.context))
        }
    }
}
