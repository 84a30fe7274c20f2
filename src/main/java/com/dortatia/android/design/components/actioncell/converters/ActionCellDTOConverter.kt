/*
 * Turns an ActionCellDTO into one of the ActionCellModel variants, choosing the variant from which
 * leading and trailing parts the DTO carries. The shared fields are normalised first. An elvis
 * chain then tries leading icon, leading image, trailing icon and trailing word in that order,
 * falling back to the plain model.
 */
package com.dortatia.android.design.components.actioncell.converters

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.common.Label
import com.dortatia.android.design.common.converters.BackgroundDTOConverter
import com.dortatia.android.design.common.converters.IconDTOConverter
import com.dortatia.android.design.common.converters.ImageDTOConverter
import com.dortatia.android.design.components.actioncell.models.ActionCellModel
import com.dortatia.linden.models.ActionCellDTO

class ActionCellDTOConverter(
    private val backgroundDTOConverter: BackgroundDTOConverter,
    private val iconDTOConverter: IconDTOConverter,
    private val imageDTOConverter: ImageDTOConverter
) : DTOToModelConverter<ActionCellDTO, ActionCellModel> {

    override fun convert(dto: ActionCellDTO): ActionCellModel {
        // The title label comes from the DTO's text field and the description from its heading
        // field. A missing heading means no description.
        val heading = Label(dto.text)
        val description = dto.heading?.let { Label(it) }
        // A background is kept only when hasBackground is exactly true and a background is
        // present; null or false drops it.
        val background = if (dto.hasBackground == true) dto.background?.let { backgroundDTOConverter.convert(it) } else null
        // Null counts as enabled; only an explicit false disables the cell.
        val isEnabled = dto.isEnabled != false
        // A missing details list becomes an empty list rather than null.
        val details = dto.details?.map { Label(it) }.orEmpty()

        // All four optional parts are converted up front, even ones that the chosen variant then
        // ignores.
        val leadingIcon = dto.leadingIcon?.let { iconDTOConverter.convert(it) }
        val leadingImage = dto.leadingImage?.let { imageDTOConverter.convert(it) }
        val trailIcon = dto.trailingIcon?.let { iconDTOConverter.convert(it) }
        val trailWord = dto.trailingWord?.let { Label(it) }

        // A leading icon wins over a leading image, and a trailing icon wins over a trailing word.
        // Example: a DTO with a leading image and both trailing parts yields
        // LeadingImageTrailIconActionCellModel, and the trailing word is dropped.
        return leadingIcon?.let {
            if (trailIcon != null) {
                ActionCellModel.LeadingIconTrailIconActionCellModel(it, trailIcon, heading, description, background, isEnabled, details)
            } else if (trailWord != null) {
                ActionCellModel.LeadingIconTrailWordActionCellModel(it, trailWord, heading, description, background, isEnabled, details)
            } else {
                ActionCellModel.LeadingIconActionCellModel(it, heading, description, background, isEnabled, details)
            }
        } ?: leadingImage?.let {
            if (trailIcon != null) {
                ActionCellModel.LeadingImageTrailIconActionCellModel(it, trailIcon, heading, description, background, isEnabled, details)
            } else if (trailWord != null) {
                ActionCellModel.LeadingImageTrailWordActionCellModel(it, trailWord, heading, description, background, isEnabled, details)
            } else {
                ActionCellModel.LeadingImageActionCellModel(it, heading, description, background, isEnabled, details)
            }
        } ?: trailIcon?.let {
            ActionCellModel.SimpleActionTrailIconCellModel(it, heading, description, background, isEnabled, details)
        } ?: trailWord?.let {
            ActionCellModel.SimpleActionTrailWordCellModel(it, heading, description, background, isEnabled, details)
        } ?: ActionCellModel.SimpleActionCellModel(heading, description, background, isEnabled, details)
    }
}
