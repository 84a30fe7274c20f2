/*
 * Holds the data for an SMS sign-up switch: its on/off flag, title and edit-number text, a modal
 * form for entering a phone number, the request payload, and analytics URIs with tag notes. The
 * nested classes are plain value holders grouped under SMSSwitch. The companion's empty() builds a
 * placeholder instance filled with blank strings, nulls and default DTOs.
 */
package com.dortatia.android.sms

import com.dortatia.android.sections.model.SectionModel
import com.dortatia.android.sections.util.Button
import com.dortatia.linden.models.LabelDTO
import com.dortatia.linden.models.TextColorDTO
import com.dortatia.linden.models.TextEntryFieldDTO
import com.dortatia.linden.models.TextEntryFieldEntryFieldDTO
import com.dortatia.linden.models.TextFormatDTO
import com.dortatia.linden.models.TypeRampDTO

/**
 * editNumberSpan is the only nullable top-level field, and empty() sets it to null.
 */
data class SMSSwitch(val enabled: Boolean,
                     val titleSpan: String,
                     val editNumberSpan: String?,
                     val smsEntryFormModal: EntryFormModal,
                     val smsRequestPayload: RequestPayload,
                     val smsAnalytics: Analytics)
{
    data class EntryFormModal(val titleSpan: String,
                              val analytics: SectionModel.SectionAnalyticsContainer,
                              val phoneNumberField: TextEntryFieldDTO,
                              val phoneNumberFieldConfig: PhoneNumberFieldConfig,
                              val bodySpan: String,
                              val bodyProtocolUri: String,
                              val cancelButton: Button,
                              val confirmButton: Button,
                              val backgroundColor: String?)

    /**
     * prepopulatedNumber and errorMessage may be null. The invalid-number error is controlled
     * separately by showInvalidNumberError.
     */
    data class PhoneNumberFieldConfig(val prepopulatedNumber: String?,
                                      val errorMessage: String?,
                                      val showInvalidNumberError: Boolean)

    /**
     * smsNumber is nullable, yet empty() passes a blank string rather than null.
     */
    data class RequestPayload(val smsNumber: String?, val smsChannel: String)

    /**
     * Every property has a default, so Analytics() yields blank subscribe and unsubscribe URIs and
     * a TagNotes whose eight notes are all blank.
     */
    data class Analytics(val subscribeUri: String = "",
                         val unsubscribeUri: String = "",
                         val tagNotes: TagNotes = TagNotes())
    {
        data class TagNotes(val pageView: String = "",
                            val signUpClicked: String = "",
                            val signUpSuccessDismiss: String = "",
                            val dismiss: String = "",
                            val switchToggleOn: String = "",
                            val switchToggleOff: String = "",
                            val orderConfirmationPageViewSuccess: String = "",
                            val editNumberClicked: String = "")
    }

    companion object {
        /**
         * Returns a disabled switch. Each string is blank except the nullable fields, which are
         * null, and the modal holds default buttons.
         */
        fun empty(): SMSSwitch {
            return SMSSwitch(
                false,
                "",
                null,
                EntryFormModal(
                    "",
                    SectionModel.SectionAnalyticsContainer().apply {
                        pageName = ""
                        pageUri = ""
                        tags = emptyMap()
                    },
                    TextEntryFieldDTO(
                        LabelDTO(),
                        TextEntryFieldEntryFieldDTO(
                            TypeRampDTO.BODY_12_BOOK,
                            TextColorDTO.RICH_BLACK,
                            TextFormatDTO.GENERIC,
                            false),
                        true,
                        TextEntryFieldDTO.State.NORMAL),
                    PhoneNumberFieldConfig(null, null, false),
                    "",
                    "",
                    Button(),
                    Button(),
                    null
                ),
                RequestPayload("", ""),
                Analytics())
        }
    }
}
