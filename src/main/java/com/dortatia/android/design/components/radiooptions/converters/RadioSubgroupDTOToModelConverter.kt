/*
 * Builds a RadioSubgroupModel by converting each option DTO, in order, through the injected
 * RadioOptionDTOConverter and wrapping the optional header string in a Label.
 */
package com.dortatia.android.design.components.radiooptions.converters

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.common.Label
import com.dortatia.android.design.components.radiooptions.models.RadioGroupModel.RadioSubgroupModel
import com.dortatia.linden.models.RadioSubgroupDTO

public class RadioSubgroupDTOToModelConverter constructor(
    private val radioOptionDTOConverter: RadioOptionDTOConverter
) : DTOToModelConverter<RadioSubgroupDTO, RadioSubgroupModel> {

    /**
     * A null header stays null, and an exception from any option's conversion propagates, so no
     * partial subgroup is returned.
     */
    override fun convert(dto: RadioSubgroupDTO): RadioSubgroupModel =
        RadioSubgroupModel(
            options = dto.options.map { radioOptionDTOConverter.convert(it) },
            header = dto.header?.let { Label(it) }
        )
}
