/*
 * Input for ButtonView: only variant and isEnabled are required; ButtonView defaults null colors
 * and hides a null title or icon.
 */
package com.dortatia.android.design.components.button

import com.dortatia.android.design.common.Color
import com.dortatia.android.design.common.IconDrawable

data class ButtonModel(
    val variant: ButtonVariant,
    val title: String? = null,
    val primaryTitleColor: Color? = null,
    val icon: IconDrawable? = null,
    val color: Color? = null,
    val isEnabled: Boolean
)
