package com.dortatia.android.blocked

import android.os.Handler
import com.squareup.otto.Bus
import com.dortatia.android.Event.EventBusProvider
import okhttp3.Interceptor
import okhttp3.Response

class BlockedResponseInterceptor(private val mainThreadHandler: Handler,
                                 private val eventBus: Bus) : Interceptor {
    private val blockedHeader: String = "X-ZU-INFOSEC"

    companion object {
        // This is a helper to avoid having to surround this with a try catch when calling it.
        // Returns null if the interceptor can't be built, e.g. when EventBusProvider isn't available.
        fun create(): Interceptor? {
            return try {
                // Handler() binds to the calling thread's Looper and throws when that thread has
                // none, which the catch also turns into null.
                BlockedResponseInterceptor(Handler(), EventBusProvider.getInstance())
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        val blockCode: BlockCode? = BlockCode.fromHeader(response.header(blockedHeader))
        if (blockCode != null) {
            // intercept runs on an OkHttp thread, so the bus post is handed to the handler's
            // thread instead of being made here.
            mainThreadHandler.post {
                eventBus.post(BlockedRequestEvent(blockCode))
            }
        }
        // The response always passes through unchanged; a block code only raises the event.
        return response
    }
}
