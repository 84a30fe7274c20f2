package com.dortatia.android.sections.model.frame

import android.net.Uri

/**
 * Implemented by panel models that react to a selected shop-by-brand group.
 */
interface ShopByBrandSelectedGroup {
    /**
     * Null clears the selection, as unsetSelectedGroup does.
     */
    fun setSelectedGroupIdUri(selectedGroupIdUri: Uri?)
}
