/*
 * Shows an action cell section: ViewCreator inflates the action cell layout into a holder, and
 * bindViewHolder records the holder's position and passes the model, with its optional title and
 * ActionCellDTOWrapper, to ActionCellV1View.bindSection inside SafetyHelper.tryCatch. This section
 * reports no analytics.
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
import com.dortatia.android.sections.view.ActionCellV1View
import com.dortatia.android.util.ActionCellDTOWrapper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "action_cell_v1")
class ActionCellV1Model(
	val titleSpan: String?,
	val actionCellWrapper: ActionCellDTOWrapper
) : FullWidthModel() {

	override fun initAnalyticsType(): AnalyticsType.None = AnalyticsType.None

	override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType =
		BindHelper.BindableType.ACTION_CELL_V1

	override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
		(viewHolder as ActionCellV1ViewHolder).let {
			contentPosition = it.adapterPosition
			it.bindView(this)
		}
	}

	class ViewCreator : BindHelper.ViewCreator {
		override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
			val view = inflater.inflate(R.layout.section_action_cell_v1, parent, false) as ActionCellV1View
			return ActionCellV1ViewHolder(view)
		}
	}

	class ActionCellV1ViewHolder(itemView: View) : SectionsViewHolder(itemView) {
		/**
		 * Casts in the constructor, so a layout whose root is not an ActionCellV1View fails when
		 * the holder is created rather than at bind time.
		 */
		val view: ActionCellV1View = itemView as ActionCellV1View

		fun bindView(model: ActionCellV1Model) {
			SafetyHelper.tryCatch {
				view.bindSection(model)
			}
		}
	}
}
