/*
 * Chooses the Image shape from the crop type. FULL gives a round image, SPECIFIED with a corner
 * radius gives a rounded rectangle, and every other case gives a plain rectangle. The url and
 * accessibility text pass through unchanged in all cases.
 */
package com.dortatia.android.design.common.converters

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.common.Image
import com.dortatia.linden.models.ImageDTO

class ImageDTOConverter : DTOToModelConverter<ImageDTO, Image> {
    override fun convert(dto: ImageDTO): Image = when (dto.imageCropType) {
        ImageDTO.ImageCropType.ZERO -> {
            Image.RectImage(
                dto.url,
                dto.accessibilityText,
            )
        }

        ImageDTO.ImageCropType.SPECIFIED -> {
            // A SPECIFIED crop without a corner radius falls back to a plain rectangle, the same
            // result as ZERO. The !! below rests on this null check.
            if (dto.cornerRadius != null) {
                Image.RectImageRoundedCorner(
                    dto.url,
                    dto.cornerRadius!!,
                    dto.accessibilityText,
                )
            } else {
                Image.RectImage(
                    dto.url,
                    dto.accessibilityText,
                )
            }
        }

        // Any crop type not matched by ZERO, SPECIFIED or FULL reaches the final else and becomes
        // a plain rectangle.
        ImageDTO.ImageCropType.FULL -> {
            Image.RoundImage(
                dto.url,
                dto.accessibilityText,
            )
        }

        else -> Image.RectImage(
            dto.url,
            dto.accessibilityText,
        )
    }
}
