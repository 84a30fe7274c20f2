package com.dortatia.android.design.components.radiooptions.models

import com.dortatia.android.design.FontTypeRamp
import com.dortatia.android.design.common.Icon
import com.dortatia.android.design.common.Image
import com.dortatia.android.design.common.Label

/**
 * This is a radio groups model that contains a list of subgroups.
 */
data class RadioGroupModel(val subgroups: List<RadioSubgroupModel>, val selectedOptionId: String? = null) {

    /**
     * This is a radio subgroups model that contains a list of options.
     *
     * @property options The list of radio options.
     * @property header The optional header.
     */
    data class RadioSubgroupModel(val options: List<RadioOptionModel>, val header: Label? = null) {

        /**
         * This is the generic radio option model.
         *
         * @property optionId The radio option id.
         * @property description The radio option description.
         * @property descriptionFontTypeRamp The optional radio option description's `FontTypeRamp`.
         * @property isEnabled `Boolean` representation of the enable/disable.
         * @property heading The optional radio option heading.
         * @property details The optional radio option details.
         * @property actionTitle The optional radio option action.
         */
        sealed class RadioOptionModel {
            /**
             * Nothing here checks that optionId is unique across subgroups, or that the group's
             * selectedOptionId matches any option; a null or unmatched id is accepted. Because
             * each subclass is a data class, equality compares every field, and options of
             * different subclasses are never equal even with identical shared fields.
             */
            abstract val optionId: String
            /**
             * Description is the only text every option must supply; all three subclasses require
             * it.
             */
            abstract val description: String
            /**
             * Every subclass defaults this to null, and it is also nullable here, so callers must
             * handle its absence.
             */
            abstract val descriptionFontTypeRamp: FontTypeRamp?
            abstract val isEnabled: Boolean
            /**
             * Heading, details and actionTitle default to null in every subclass; details can be
             * null or an empty list, and nothing here treats those as the same.
             */
            abstract val heading: Label?
            abstract val details: List<Label>?
            abstract val actionTitle: Label?

            /**
             * This is the radio option text data model. Inherits from the [RadioOptionModel].
             */
            data class TextRadioOptionModel(
                override val optionId: String,
                override val description: String,
                override val descriptionFontTypeRamp: FontTypeRamp? = null,
                override val isEnabled: Boolean = true,
                override val heading: Label? = null,
                override val details: List<Label>? = null,
                override val actionTitle: Label? = null
            ) : RadioOptionModel()

            /**
             * This is the radio option icon model data model. Inherits from the [RadioOptionModel].
             *
             * @property icon The icon of the option.
             */
            data class IconRadioOptionModel(
                override val optionId: String,
                override val description: String,
                override val descriptionFontTypeRamp: FontTypeRamp? = null,
                val icon: Icon,
                override val isEnabled: Boolean = true,
                override val heading: Label? = null,
                override val details: List<Label>? = null,
                override val actionTitle: Label? = null
            ) : RadioOptionModel()

            /**
             * This is the radio option image model data model. Inherits from the [RadioOptionModel].
             *
             * @property image The image of the option.
             */
            data class ImageRadioOptionModel(
                override val optionId: String,
                override val description: String,
                override val descriptionFontTypeRamp: FontTypeRamp? = null,
                val image: Image,
                override val isEnabled: Boolean = true,
                override val heading: Label? = null,
                override val details: List<Label>? = null,
                override val actionTitle: Label? = null
            ) : RadioOptionModel()
        }
    }
}
