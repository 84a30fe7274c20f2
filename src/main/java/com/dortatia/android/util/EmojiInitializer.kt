/*
 * Sets up EmojiCompat with a downloadable emoji font and falls back to the bundled font. The
 * fallback happens if init throws right away or if the download later reports failure through the
 * init callback. initialize records a start time so that each fallback log can state how many
 * milliseconds passed before falling back.
 */
package com.dortatia.android.util

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import androidx.emoji.text.FontRequestEmojiCompatConfig
import com.dortatia.android.R
import com.dortatia.android.util.SafetyHelper.tryCatch
import java.util.concurrent.TimeUnit

class EmojiInitializer(private val context: Context) {

    /**
     * Set by initialize; deltaMilliSecondsSinceStart measures from it, so the value only means
     * something after initialize has run.
     */
    private var startTime = 0L

    fun initialize() {
        startTime = System.currentTimeMillis()

        tryCatch {
            try {
                // This catch handles only a synchronous throw; a download that fails later reaches
                // onFailed instead.
                EmojiCompat.init(createDownloadConfig(context))
            } catch (e: Throwable) {
                // Gracefully fall back to bundled one.
                fallbackToBundle("EmojiCompat.init() for download threw exception, falling back to bundled after $deltaMilliSecondsSinceStart ms", e)
            }
        }
    }

    private fun createDownloadConfig(context: Context): EmojiCompat.Config {
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs)
        // Retries the font download with growing delays, up to 15 seconds (15000 ms) in total.
        val retryPolicy = FontRequestEmojiCompatConfig.ExponentialBackoffRetryPolicy(TimeUnit.SECONDS.toMillis(15))
        // setReplaceAll(true) makes EmojiCompat render every emoji with its font, not only the
        // ones the system lacks.
        return FontRequestEmojiCompatConfig(context, fontRequest)
            .setRetryPolicy(retryPolicy)
            .registerInitCallback(object : EmojiCompat.InitCallback() {
                // Runs asynchronously after init has returned, once the download has finally
                // failed.
                override fun onFailed(throwable: Throwable?) {
                    super.onFailed(throwable)
                    fallbackToBundle("EmojiCompat.init() for download failed, falling back to bundled after $deltaMilliSecondsSinceStart ms", throwable)
                }
            })
            .setReplaceAll(true)
    }

    private fun createBundledConfig(context: Context): EmojiCompat.Config {
        return BundledEmojiCompatConfig(context)
            .setReplaceAll(true)
    }

    /**
     * Both failure paths end here: the error is logged first, then EmojiCompat is initialized
     * again with the bundled font.
     */
    private fun fallbackToBundle(message: String, t: Throwable?) {
        ErrorHelper.log(message, t)
        EmojiCompat.init(createBundledConfig(context))
    }

    private val deltaMilliSecondsSinceStart
        get() = System.currentTimeMillis() - startTime
}
