/*
 * Lists the leading positions an implementer draws itself: ATB always comes first, then the
 * interaction bar unless shouldInteractionBarBeHidden returns true.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout

interface ATBSelfHandleItems {
    /**
     * The list is rebuilt on every read, so the size follows the current hidden flag: 2 items when
     * the bar is shown, 1 when it is hidden.
     */
    val selfHandledItems: List<SelfHandledItem>
        get() = ArrayList<SelfHandledItem>().apply {
            add(SelfHandledItem.ATB)
            if (!shouldInteractionBarBeHidden()) {
                add(SelfHandledItem.INTERACTION_BAR)
            }
        }
    fun getSelfHandledItem(index: Int): SelfHandledItem? {
        val items = selfHandledItems
        return if (index < items.size) items[index] else null
    }

    val selfHandledItemsCount: Int
        get() = selfHandledItems.size


    fun isSelfHandledItem(position: Int): Boolean =
        position < selfHandledItemsCount

    enum class SelfHandledItem {
        ATB,
        INTERACTION_BAR
    }

    fun displayFavoriteAndShareInATBSection(): Boolean = shouldInteractionBarBeHidden()

    fun shouldInteractionBarBeHidden(): Boolean
}
