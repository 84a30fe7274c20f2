/*
 * Immutable render state: the switch contents plus an optional form error.
 */
package com.dortatia.android.sms

data class SMSViewState(
  val switch: Switch,
  val form: Form
) {
  data class Form(
    val error: String? = null
  )
  data class Switch(
    val enabled: Boolean,
    val titleSpan: String,
    val editNumberSpan: String?
  )
}
