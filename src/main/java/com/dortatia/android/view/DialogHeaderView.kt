/*
 * Provides a header bar for a dialog. It inflates a layout holding a title and an icon button,
 * then lets the caller set the title text, swap the icon between a back arrow and a close icon,
 * switch the background to white, and attach the button's click action.
 */
package com.dortatia.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortatia.android.R

internal class DialogHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val title: TextView
    private val button: AppCompatImageView

    init {
        View.inflate(context, R.layout.dialog_header_view, this)
        // The background starts from the almost_white color resource; updateBackground later
        // switches it to white.
        background = getDrawable(R.color.almost_white)

        title = findViewById(R.id.dialog_title)
        button = findViewById(R.id.button_icon)
    }

    fun setTitle(sectionTitle: String) {
        title.text = sectionTitle
    }

    fun updateButtonIcon(icon: ButtonIcon) {
        val srcRes = when (icon) {
            ButtonIcon.ARROW -> getDrawable(R.drawable.arrow_back_icon)
            ButtonIcon.CLOSE -> getDrawable(R.drawable.ic_close)
        }
        button.setImageDrawable(srcRes)
    }

    fun updateBackground() {
        if (background != getDrawable(R.color.white)) {
            background = getDrawable(R.color.white)
        }
    }

    /**
     * setOnClickListener replaces any earlier listener, so a click runs only the most recently
     * passed action.
     */
    fun onCloseButtonClicked(action: () -> Unit) {
        button.setOnClickListener {
            action()
        }
    }

    /**
     * AppCompatResources returns a nullable Drawable; passing null to setImageDrawable leaves the
     * button without an icon.
     */
    private fun getDrawable(@DrawableRes resId: Int): Drawable? {
        return AppCompatResources.getDrawable(context, resId)
    }
}
