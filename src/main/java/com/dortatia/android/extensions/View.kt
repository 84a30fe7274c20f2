/*
 * Helpers for measuring views, editing typed layout params, adding or removing the theme ripple,
 * setting tags once, finding the host activity and hiding the keyboard. On API 23+ the ripple goes
 * in the foreground, and on older APIs in the background.
 */
package com.dortatia.android.extensions

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

/**
 * Calculate the content width of this view
 */
fun View.getContentWidthPx(): Int {
  // For example, width 300 with padding 16 and 16 and margins 8 and 8 gives 252.
  var contentWidth = width - paddingLeft - paddingRight
  contentWidth -= (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
  contentWidth -= (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
  return contentWidth
}

/**
 *
 * Updates layout params that are not nullable
 *
 * @param block the lambda to perform on the layout params
 */
inline fun <reified T : ViewGroup.LayoutParams> View.updateLayoutParamsNullSafe(block: T.() -> Unit) {
  (layoutParams as? T)?.let { params ->
    block(params)
    // Reassigning the params makes the view lay out again. If the params are not of type T, the
    // block is skipped.
    layoutParams = params
  }
}

@JvmOverloads
fun View.addRipple(style: RippleStyle = RippleStyle.BORDERED, forceSetToBackground: Boolean = false) {

  val outValue = TypedValue()

  val attr = when(style) {
    RippleStyle.BORDERED -> android.R.attr.selectableItemBackground
    RippleStyle.BORDERLESS -> android.R.attr.selectableItemBackgroundBorderless
  }

  // Passing true resolves references, so resourceId names the ripple drawable.
  context.theme.resolveAttribute(attr, outValue, true)

  // View.foreground exists only from API 23 on.
  if(forceSetToBackground || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
    setBackgroundResource(outValue.resourceId)
  } else {
    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
  }
}

fun View.removeRipple() {
  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    foreground = null
  } else {
    background = null
  }
}

/**
 * An existing tag is kept. Only a null tag is replaced.
 */
fun View.setTagIfNotSet(key: Int, tag: Any) {
  if(getTag(key) == null) {
    setTag(key, tag)
  }
}

/**
 * Works only when the view's context is itself a ComponentActivity. Any other context throws.
 */
fun View.requireActivity(): ComponentActivity = this.context as? ComponentActivity ?: throw IllegalStateException("View $this not attached to an activity.")

fun View.hideKeyboard() : Boolean {
  val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  return inputManager.hideSoftInputFromWindow(windowToken, 0)
}
