/*
 * Copies plain text to the system clipboard, then optionally shows a short toast and plays a brief
 * vibration. Both the copy sequence and the vibration run inside SafetyHelper.tryCatch blocks.
 */
package com.dortatia.android.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast

class Clipboard(private val context: Context) {
    fun copyText(textToCopy: String, toastText: String?, vibrate: Boolean = false) {
        SafetyHelper.tryCatch {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The first argument is only the clip's label, while the copied content is textToCopy.
            val clip = ClipData.newPlainText("simple text", textToCopy)
            clipboard.setPrimaryClip(clip)
            // A null toastText skips the toast, but the clipboard is still set.
            if (toastText != null) {
                Toast.makeText(
                    context,
                    toastText,
                    Toast.LENGTH_SHORT
                ).show()
            }
            if (vibrate) {
                playVibration()
            }
        }
    }

    private fun playVibration() {
        SafetyHelper.tryCatch {
            val v =
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            // VibrationEffect exists from API 26 on. Newer devices vibrate for 100 ms at amplitude
            // 100 of 255, and older devices use the plain 100 ms call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, 100))
            } else {
                //deprecated in API 26
                v.vibrate(100)
            }
        }
    }
}
