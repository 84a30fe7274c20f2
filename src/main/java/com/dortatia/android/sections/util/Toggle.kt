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
        // Only the value from before the latest call is kept, so resetting after two calls
        // restores the first call's choice.
        this.originalSelection = this.selected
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
