/*
 * Turns one RadioOptionDTO into one of three RadioOptionModel subtypes, chosen by the DTO's
 * variant, using the injected icon or image converter for that variant's visual. The shared fields
 * are computed once, then passed unchanged to whichever subtype is built.
 */
package com.dortatia.android.design.components.radiooptions.converters

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.FontTypeRamp
import com.dortatia.android.design.common.Label
import com.dortatia.android.design.common.converters.IconDTOConverter
import com.dortatia.android.design.common.converters.ImageDTOConverter
import com.dortatia.android.design.components.radiooptions.models.RadioGroupModel.RadioSubgroupModel.RadioOptionModel
import com.dortatia.linden.models.RadioOptionDTO

public class RadioOptionDTOConverter constructor(
    private val iconDTOConverter: IconDTOConverter,
    private val imageDTOConverter: ImageDTOConverter
) : DTOToModelConverter<RadioOptionDTO, RadioOptionModel> {

    override fun convert(dto: RadioOptionDTO): RadioOptionModel {
        val name = dto.description
        // The type ramp is wrapped only when present; a null stays null in the model.
        val nameTypeRamp = dto.descriptionTypeRamp?.let { FontTypeRamp(it) }

        // The DTO heading becomes the model's heading, and actionTitle its actionTitle.
        val header = dto.heading?.let { Label(it) }

        // A missing enabled flag counts as enabled.
        val isEnabled = dto.isEnabled != false

        // Each detail entry becomes its own Label in the same order; null details stay null rather
        // than becoming an empty list.
        val details = dto.details?.map { Label(it) }
        val actionString = dto.actionTitle?.let { Label(it) }

        val variant = dto.variant
        // As an expression with no else branch, this when must cover every Variant value, so a new
        // variant needs a new branch here.
        return when (variant) {
            // An IMAGE option must carry an image: dto.image!! throws NullPointerException when it
            // is null, before the image converter runs.
            RadioOptionDTO.Variant.IMAGE -> RadioOptionModel.ImageRadioOptionModel(
                optionId = dto.optionId,
                description = name,
                descriptionFontTypeRamp = nameTypeRamp,
                image = imageDTOConverter.convert(dto.image!!),
                isEnabled = isEnabled,
                heading = header,
                details = details,
                actionTitle = actionString
            )
            // Likewise an ICON option must carry an icon, or dto.icon!! throws.
            RadioOptionDTO.Variant.ICON -> RadioOptionModel.IconRadioOptionModel(
                optionId = dto.optionId,
                description = name,
                descriptionFontTypeRamp = nameTypeRamp,
                icon = iconDTOConverter.convert(dto.icon!!),
                isEnabled = isEnabled,
                heading = header,
                details = details,
                actionTitle = actionString
            )
            // Any image or icon on a STANDARD option is ignored.
            RadioOptionDTO.Variant.STANDARD -> RadioOptionModel.TextRadioOptionModel(
                optionId = dto.optionId,
                description = name,
                descriptionFontTypeRamp = nameTypeRamp,
                isEnabled = isEnabled,
                heading = header,
                details = details,
                actionTitle = actionString
            )
        }
    }
}
