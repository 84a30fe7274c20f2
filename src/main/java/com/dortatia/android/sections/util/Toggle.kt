package com.dortatia.android.sections.util

class Toggle(
    val labelSpan: String,
    val name: String,
    var selected: Int,
    val sorts: Int,
    val value: String,
    val enabled: Boolean = true
){
    /**
     * Stays -1 until setSelected is first called.
     */
    var originalSelection: Int = -1

    var isDirty = false

    /**
     * Any value other than 1 counts as unselected.
     */
    val isSelected: Boolean
        get() = this.selected == 1

    fun isEnabled() = this.enabled

    fun setSelected(selected: Boolean) {
        // The value from before the first call since the last reset is kept, so resetting
        // restores the state editing began from.
        if (!this.isDirty) this.originalSelection = this.selected
        this.selected = if (selected) 1 else 0
        this.isDirty = true
    }

    fun resetSelectionIfDirty() {
        if (isDirty) {
            this.selected = this.originalSelection
            this.isDirty = false
        }
    }

    val isSort: Boolean
        get() = this.sorts == 1
}
