/*
 * Converts a wrapped action cell DTO into the matching model wrapper. The cell goes through
 * ActionCellDTOConverter, while protocolUri and analytics are handed over as they are.
 */
package com.dortatia.android.design.components.actioncell.converters

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.util.ActionCellDTOWrapper
import com.dortatia.android.util.ActionCellModelWrapper

class ActionCellDTOWrapperToModelConverter(
    private val actionCellDTOConverter: ActionCellDTOConverter
) : DTOToModelConverter<ActionCellDTOWrapper, ActionCellModelWrapper> {

    override fun convert(dto: ActionCellDTOWrapper): ActionCellModelWrapper {
        return ActionCellModelWrapper(
            actionCell = actionCellDTOConverter.convert(dto.actionCell),
            protocolUri = dto.protocolUri,
            analytics = dto.analytics
        )
    }
}
