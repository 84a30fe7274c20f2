/*
 * Checks strings against trusted sets from DortatiaPreferences. Hosts must match an entry exactly,
 * ignoring case. Phone numbers only need to end with an entry.
 */
package com.dortatia.android.extensions

import com.dortatia.android.util.DortatiaPreferences

fun String?.isValidHost(): Boolean {
  if(this == null) return false
  val trustedHosts: Set<String> = DortatiaPreferences.getInstance().trustedHosts
  return trustedHosts.any { it.equals(this, ignoreCase = true) }
}

fun String?.isSafeTelephoneNumber(): Boolean {
  val trustedPhoneNumbers: Set<String> = DortatiaPreferences.getInstance().trustedPhoneNumbers
  // A null receiver never matches. An empty trusted set returns false.
  return trustedPhoneNumbers.any { this?.endsWith(it, ignoreCase = true) ?: false }
}
