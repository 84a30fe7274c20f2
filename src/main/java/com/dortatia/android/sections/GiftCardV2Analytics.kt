/*
 * Holds a page uri string and page name, both starting empty.
 */
package com.dortatia.android.sections

class GiftCardV2Analytics {
    var pageUri: String = ""
    var pageName: String = ""
}
