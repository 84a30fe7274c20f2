/*
 * Maps a toggle DTO to ToggleModel by copying its enabled flag and optional URI unchanged.
 */
package com.dortatia.android.network.converters

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.network.ToggleModel
import com.dortatia.android.network.dto.ToggleModelDto

class ToggleDtoToModelConverter : DTOToModelConverter<ToggleModelDto, ToggleModel> {

    override fun convert(dto: ToggleModelDto): ToggleModel {
        // No defaults are applied, so a null protocolUri stays null.
        return ToggleModel(
            isEnabled = dto.isEnabled,
            protocolUri = dto.protocolUri,
        )
    }
}
