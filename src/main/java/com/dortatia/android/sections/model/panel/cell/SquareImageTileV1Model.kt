/*
 * Shows a square image tile section in a RecyclerView: ViewCreator inflates the tile layout into a
 * holder, and bindViewHolder passes the whole model to that holder, which hands it to
 * SquareImageTileV1View.setData.
 */
package com.dortatia.android.sections.model.panel.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.util.SectionAlignment
import com.dortatia.android.sections.view.SquareImageTileV1View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "square_image_tile_v1")
class SquareImageTileV1Model(
	val imageUrl: String,
	val titleSpan: String,
	val textAlignment: SectionAlignment?,
	val protocolUri: String
) : CellModel() {

	/**
	 * Tile analytics carry protocolUri.
	 */
	override fun initAnalyticsType(): AnalyticsType = AnalyticsType.Tile(protocolUri)

	override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType =
		BindHelper.BindableType.SQUARE_IMAGE_TILE_V1

	override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		(viewHolder as SquareImageTileV1ViewHolder).let {
			// May store RecyclerView.NO_POSITION (-1) if the holder's position is not yet
			// resolvable.
			contentPosition = it.absoluteAdapterPosition
			it.bindView(this)
		}
	}

	class ViewCreator : BindHelper.ViewCreator {
		override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
			// RecyclerView attaches item views itself, hence attachToRoot false; the layout root
			// must be a SquareImageTileV1View or this cast throws.
			val view = inflater.inflate(R.layout.section_square_image_tile_v1, parent, false) as SquareImageTileV1View
			return SquareImageTileV1ViewHolder(view)
		}
	}

	class SquareImageTileV1ViewHolder(itemView: SquareImageTileV1View) : SectionsViewHolder(itemView) {
		val tileView: SquareImageTileV1View = itemView

		fun bindView(squareImageTileV1: SquareImageTileV1Model) {
			tileView.setData(squareImageTileV1)
		}
	}

}
