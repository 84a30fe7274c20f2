/*
 * Converts an impact ID entry DTO into its model, keeping the edit button text as is.
 */
package com.dortatia.android.network.converters

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.components.TextEntryFieldModel
import com.dortatia.android.network.ImpactIdEntryObject
import com.dortatia.android.network.dto.ImpactIdEntryObjectDto

class ImpactIdEntryDtoToModelConverter :
    DTOToModelConverter<ImpactIdEntryObjectDto, ImpactIdEntryObject> {

    override fun convert(dto: ImpactIdEntryObjectDto): ImpactIdEntryObject {
        // The text entry field DTO is wrapped by passing it to the TextEntryFieldModel
        // constructor; let here only scopes the value and adds no null check.
        return ImpactIdEntryObject(
            editButtonSpan = dto.editButtonSpan,
            textEntryField = dto.textEntryField.let { TextEntryFieldModel(it) },
        )
    }
}
