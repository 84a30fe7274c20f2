/*
 * Sends an SMS switch request to either the subscribe or the unsubscribe endpoint and reports
 * exactly one Result through the callback. On an HTTP success the body is read as JSON into
 * SubscribeResponse. A present smsSwitch gives Success, otherwise a base-response error gives
 * Error, otherwise a generic Error. Decoding exceptions and network failures are also turned into
 * Error, so callers only ever see Result values.
 */
package com.dortatia.android.sms

import com.dortatia.android.network.DortatiaClient
import com.dortatia.android.network.dto.BaseResponse
import com.dortatia.android.network.gson.GsonManager
import java.io.BufferedReader
import java.io.InputStreamReader
import retrofit.ResponseCallback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedInput

class SMSPreferenceInteractor(private val service: DortatiaClient.DortatiaService) {
  /**
   * Relative path shared by both endpoints; for example subscribeUrl becomes
   * "v5.0/orderConfirmation/sms/subscribe".
   */
  private val baseUrl = "v5.0/orderConfirmation/sms/"
  private val subscribeUrl = baseUrl + "subscribe"
  private val unSubscribeUrl = baseUrl + "unsubscribe"

  sealed class Result {
    data class Success(val switch: SMSSwitch) : Result()
    data class Error(val error: Exception, val errorMessage: String) : Result()
  }

  fun subscribe(
    request: SMSSwitch.RequestPayload,
    callback: (Result) -> Unit
  ) {
    post(subscribeUrl, request, callback)
  }

  fun unsubscribe(
    request: SMSSwitch.RequestPayload,
    callback: (Result) -> Unit
  ) {
    post(unSubscribeUrl, request, callback)
  }

  private fun post(
    path: String,
    request: SMSSwitch.RequestPayload,
    callback: (Result) -> Unit
  ) {
    service.postBody(path, request, object : ResponseCallback() {
      override fun success(response: Response?) {
        try {
          // A null response throws here and is caught below as an Error.
          tryDecode(response!!.body, SubscribeResponse::class.java).run {
            when {
              // smsSwitch wins even when an error is also present.
              this.response?.smsSwitch != null -> callback(Result.Success(this.response.smsSwitch))
              // A null error message becomes an empty string for both the exception and
              // errorMessage.
              error != null -> error?.message.orEmpty().let { callback(Result.Error(Exception(it), it)) }
              else -> Exception("Response wasn't handled").let { callback(Result.Error(it, it.toString())) }
            }
          }
        } catch (e: Exception) {
          // Catches body-parsing failures as well as the null response case.
          callback(Result.Error(e, e.message ?: e.toString()))
        }
      }

      override fun failure(error: RetrofitError?) {
        // A null RetrofitError is replaced so the callback always gets an exception.
        error.let { it ?: RuntimeException("Request failed") } .let {
          callback(Result.Error(it, it.message ?: it.toString()))
        }
      }
    })
  }

  /**
   * Reads the whole body stream as JSON with the shared Gson instance.
   */
  private fun <T> tryDecode(body: TypedInput, type: Class<T>): T {
    return GsonManager.getGson()
      .fromJson(BufferedReader(InputStreamReader(body.`in`())), type)
  }

  private data class SubscribeResponse(
    val response: SMSSwitchResponse?
  ) : BaseResponse() {
    data class SMSSwitchResponse(
      val smsSwitch: SMSSwitch?
    )
  }
}
