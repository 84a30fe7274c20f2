/*
 * Builds a RadioGroupModel from a RadioGroupDTO by handing each subgroup DTO, in order, to the
 * injected RadioSubgroupDTOToModelConverter and copying the selected option id unchanged.
 */
package com.dortatia.android.design.components.radiooptions.converters

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.components.radiooptions.models.RadioGroupModel
import com.dortatia.linden.models.RadioGroupDTO

public class RadioGroupDTOToModelConverter constructor(
    private val radioSubgroupDTOToModelConverter: RadioSubgroupDTOToModelConverter
) : DTOToModelConverter<RadioGroupDTO, RadioGroupModel> {

    /**
     * An empty subgroups list yields a model with no subgroups.
     */
    override fun convert(dto: RadioGroupDTO) =
        RadioGroupModel(
            subgroups = dto.subgroups.map { radioSubgroupDTOToModelConverter.convert(it) },
            selectedOptionId = dto.selectedOptionId
        )
}
