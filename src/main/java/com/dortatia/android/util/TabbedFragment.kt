/*
 * Implementers expose the tab index they belong to as a read-only Int.
 */
package com.dortatia.android.util

interface TabbedFragment {
    val tabIndex: Int
}
