/*
 * Drives a checkout gift-card section. It turns a GiftCardV2Model into a UI model, collects the
 * code, CVV and expiration typed in the view, and applies or removes codes through the section
 * model's onFragmentInteraction. A plain code is posted straight to the section path. When
 * flagCardFieldsVisible is set, the fields are checked locally and then go through a chain: a
 * token request, then a profile request made from the token callback, then a POST of the returned
 * payload. Failures reach the view through generalErrorLiveData or the model's error view.
 * setSection must run before any click, since the handlers read model.
 */
package com.dortatia.android.sections.viewModel

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.dortatia.android.R
import com.dortatia.android.design.components.TextEntryFieldModel
import com.dortatia.android.design.components.button.ButtonDTOToModelConverter
import com.dortatia.android.network.ErrorDelegate
import com.dortatia.android.network.ZuCallback
import com.dortatia.android.network.DortatiaClient
import com.dortatia.android.network.DortatiaClientMotu
import com.dortatia.android.network.dto.MotuResponse
import com.dortatia.android.network.dto.PaymentMotuAuthResponse
import com.dortatia.android.network.gson.GsonManager
import com.dortatia.android.sections.GiftCardV2Analytics
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.GiftCardV2Model
import com.dortatia.android.sections.model.panel.fullwidth.PhysicalCardConfig
import com.dortatia.android.sections.model.panel.fullwidth.RequestBody
import com.dortatia.android.sections.mvvm.EmptySectionViewState
import com.dortatia.android.sections.mvvm.SectionViewModel
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ErrorHelper
import com.dortatia.android.util.HandledException
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.UriHelper
import retrofit.RetrofitError
import retrofit.client.Response

class GiftCardV2ViewModel(
    val analytics: GiftCardV2Analytics,
    private val buttonDTOToModelConverter: ButtonDTOToModelConverter
) : SectionViewModel<GiftCardV2Model, EmptySectionViewState>(EmptySectionViewState) {

    /**
     * Emitted on each setSection; the view binds the title, apply button, applied codes and entry
     * fields from it.
     */
    val giftCardV2UIModelLiveData: MutableLiveData<GiftCardV2UIModel> = MutableLiveData()
    val closeKeyboardLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val cardCodeErrorLiveData: MutableLiveData<String> = MutableLiveData()
    val expirationErrorLiveData: MutableLiveData<String> = MutableLiveData()
    val cvvErrorLiveData: MutableLiveData<String> = MutableLiveData()
    val generalErrorLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * giftCode, giftCardCvv and giftCardExpiration are written from outside and only read when
     * apply is tapped; nothing in this class resets them.
     */
    var giftCode: String = ""
    /**
     * Each error setter writes its LiveData before the backing field using setValue, so it must
     * run on the main thread, and observers are notified on every assignment, even a repeated
     * message.
     */
    var errorCode: String = ""
        set(value) {
            cardCodeErrorLiveData.value = value
            field = value
        }
    var giftCardCvv: String = ""
    var errorCvv: String = ""
        set(value) {
            cvvErrorLiveData.value = value
            field = value
        }
    var giftCardExpiration: String = ""
    var errorExpiration: String = ""
        set(value) {
            expirationErrorLiveData.value = value
            field = value
        }

    /**
     * The network callbacks post to generalErrorLiveData directly, so this field holds only values
     * assigned through the setter.
     */
    var generalError: String = ""
        set(value) {
            generalErrorLiveData.value = value
            field = value
        }

    /**
     * Set from outside; selects the physical-card path (three validated fields plus the token
     * chain) or the plain-code path in applyOnClick.
     */
    var flagCardFieldsVisible: Boolean = false

    companion object {
        /**
         * Expected lengths: a 16-character card code, a 3-digit CVV and a 4-digit MMYY expiration.
         */
        const val PHYSICAL_CARD_CODE_LENGTH = 16
        const val CVV_LENGTH = 3
        const val EXP_MONTH_LENGTH = 2
        const val EXP_YEAR_LENGTH = 2
        /**
         * Looked up in motuExceptions when a failed profile response carries no message of its
         * own.
         */
        const val MOTU_GENERIC_EXCEPTION = "blackhawk.general.exception"
    }

    /**
     * Dispatches by view id. A HandledException is swallowed silently and any other Throwable is
     * logged, so a failing handler, for example a null model hitting !!, never escapes the click.
     */
    val onClickListener = View.OnClickListener { view ->
        try {
            when (view.id) {
                R.id.apply_button -> applyOnClick(view)
                R.id.trailing_text -> reAddAppliedCodeOnClick(view)
                R.id.trailing_image -> removeAppliedCodeOnClick(view)
                else -> {
                }
            }
        } catch (e: HandledException) {
        } catch (t: Throwable) {
            ErrorHelper.log(t)
        }
    }

    override fun setSection(section: GiftCardV2Model) {
        super.setSection(section)
        // Analytics page fields are filled before the UI model is emitted; the page name falls
        // back to "checkout".
        analytics.pageUri = section.navigationUri?.path.orEmpty()
        analytics.pageName = section.getPageName() ?: "checkout"
        giftCardV2UIModelLiveData.value = getUIModel(section)
    }

    private fun getUIModel(section: GiftCardV2Model): GiftCardV2UIModel {
        val buttonModel = buttonDTOToModelConverter.convert(section.applyButton.button)
        val cardUIModel = getPhysicalCardUIModel(section.physicalCardConfig)
        return GiftCardV2UIModel(
            section.titleSpan,
            buttonModel,
            section.appliedCodes,
            TextEntryFieldModel(section.giftCardTextEntryField),
            cardUIModel
        )
    }

    /**
     * Produces card fields only when both the expiration and CVV entry fields exist; a config with
     * just one of them gives null, and the view gets no card fields.
     */
    private fun getPhysicalCardUIModel(physicalCardConfig: PhysicalCardConfig?): PhysicalCardConfigUIModel? {
        return when {
            physicalCardConfig?.expirationDateTextEntryField != null && physicalCardConfig.cvvTextEntryField != null ->
                PhysicalCardConfigUIModel(
                    TextEntryFieldModel(physicalCardConfig.expirationDateTextEntryField), TextEntryFieldModel(
                        physicalCardConfig.cvvTextEntryField!!
                    )
                )
            else -> null
        }
    }

    /**
     * Returns true on the first prefix the number starts with, e.g. prefixes ["6011"] and number
     * "6011123…" gives true. A null or empty number, or no configured prefixes, gives false.
     */
    fun matchesSecurityPrefix(cardNumber: String?): Boolean {
        if (cardNumber?.isNotEmpty() == true) {
            val securityPrefixes = model?.physicalCardConfig?.securityPrefixes
            if (securityPrefixes?.isNotEmpty() == true) {
                for (s in securityPrefixes) {
                    if (cardNumber.startsWith(s)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun applyOnClick(view: View) {
        // The keyboard closes and any earlier general error is cleared first; analytics are logged
        // on every tap, even when validation then fails.
        closeKeyboardLiveData.value = true
        generalErrorLiveData.value = ""
        logModelAnalytics(model!!)
        if (flagCardFieldsVisible) {
            // All three checks run without stopping early, so each bad field gets its own message
            // in one tap. Example: a 15-character code, CVV "12" and expiry "1225" set the code
            // and CVV errors, and no request is sent.
            var isFormValid = true
            if (!isPhysicalCardCodeValid()) {
                errorCode = view.context.getString(R.string.cart_gift_card_enter_code)
                isFormValid = false
            }
            if (!isCvvValid()) {
                errorCvv = view.context.getString(R.string.cart_gift_card_enter_cvv)
                isFormValid = false
            }
            if (!isExpirationValid()) {
                errorExpiration = view.context.getString(R.string.cart_gift_card_enter_expiration)
                isFormValid = false
            }
            if (isFormValid) {
                // The progress view goes up before the asynchronous token call; the error paths
                // replace it through showMainContent or showErrorView.
                model!!.showProgressView()
                submitPhysicalGiftCard()
            }
        } else {
            // The plain path only requires a non-empty code and shows no progress view.
            if (!isCodeValid()) {
                errorCode = view.context.getString(R.string.cart_gift_card_enter_code)
            } else {
                submitGiftCard()
            }
        }
    }

    private fun reAddAppliedCodeOnClick(view: View) {
        // view.tag must hold an Int index into appliedCodes; a wrong tag or a null list throws,
        // and onClickListener logs it. The PATCH body carries the code's processor fields,
        // followed by a tap event built from the code's analyticsUri.
        model?.let { model ->
            val appliedCode = model.appliedCodes!![view.tag as Int]
            model.onFragmentInteraction(
                UriHelper.Navigation.buildRequestAndUpdate(
                    appliedCode.path,
                    UriHelper.Navigation.HttpMethod.PATCH,
                    GsonManager.getGson().toJson(getAppliedCodeRequestBody(appliedCode.requestBody)),
                    null
                ), SectionsHelper.NO_POSITION
            )
            AnalyticsHelper.INSTANCE.logZip(
                UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                    model.navigationUri,
                    AnalyticsHelper.ActionZip.TAP,
                    AnalyticsHelper.ActionObject.buildFromString(model.getActionPath(AnalyticsHelper.ActionUI.BUTTON.toString())),
                    Uri.parse(appliedCode.analyticsUri)
                )
            )
        }
    }

    /**
     * Reads values by key from the key/value list; the first match wins, and a missing key or a
     * null list leaves that field null.
     */
    private fun getAppliedCodeRequestBody(requestBody: List<RequestBody>?): AppliedCodeRequestBody {
        val processorId = requestBody?.find { it.key == "processor_id" }?.value
        val processorStatus = requestBody?.find { it.key == "processor_status" }?.value
        return AppliedCodeRequestBody(processorId, processorStatus)
    }

    /**
     * Same key lookup for the profile POST; the payload entry is the one inserted by
     * createGiftCardCallback.
     */
    private fun getMotuRequestBody(requestBody: List<RequestBody>?): MotuRequestBody {
        val profileType = requestBody?.find { it.key == "profile_type" }?.value
        val encryptedPayload = requestBody?.find { it.key == "motu_encrypted_payload" }?.value
        return MotuRequestBody(encryptedPayload, profileType)
    }

    private fun removeAppliedCodeOnClick(view: View) {
        // A code with a request body is removed by a PATCH with its processor fields, otherwise by
        // a DELETE. An empty path sends nothing and logs no analytics.
        model?.let { model ->
            val appliedCode = model.appliedCodes!![view.tag as Int]
            if (!TextUtils.isEmpty(appliedCode.path)) {
                if (appliedCode.requestBody != null) {
                    model.onFragmentInteraction(
                        UriHelper.Navigation.buildRequestAndUpdate(
                            appliedCode.path,
                            UriHelper.Navigation.HttpMethod.PATCH,
                            GsonManager.getGson().toJson(getAppliedCodeRequestBody(appliedCode.requestBody)),
                            null
                        ), SectionsHelper.NO_POSITION
                    )
                } else {
                    model.onFragmentInteraction(
                        UriHelper.Navigation.buildRequestAndUpdate(
                            appliedCode.path,
                            UriHelper.Navigation.HttpMethod.DELETE,
                            null
                        ), SectionsHelper.NO_POSITION
                    )
                }
                AnalyticsHelper.INSTANCE.logZip(
                    UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                        model.navigationUri,
                        AnalyticsHelper.ActionZip.TAP,
                        AnalyticsHelper.ActionObject.buildFromString(model.getActionPath(AnalyticsHelper.ActionUI.BUTTON.toString())),
                        Uri.parse(appliedCode.analyticsUri)
                    )
                )
            }
        }
    }

    /**
     * Maps an error code to a configured message; null when no exception matches, which callers
     * answer with the full error view.
     */
    private fun getMotuExceptionMessage(motuErrorCode: String): String? {
        val exceptions = model?.physicalCardConfig?.motuExceptions.orEmpty()
        val exception = exceptions.find { it.code == motuErrorCode }
        return exception?.message
    }

    private fun submitPhysicalGiftCard() {
        // First step of the chain; motuTokenCallback continues it on success.
        DortatiaClient.getService().paymentMotuToken(motuTokenCallback)
    }

    // Handles network errors of the motu requests
    private val errorDelegate: ErrorDelegate = object : ErrorDelegate() {

        // An error with a message returns to the main content and shows that message; without one
        // the error view is shown. postValue is used because this can run off the main thread.
        override fun handleError(error: RetrofitError?) {
            SafetyHelper.tryCatch {
                if (error?.message != null) {
                    model?.showMainContent()
                    generalErrorLiveData.postValue(error.message)
                } else {
                    model?.showErrorView()
                }
            }
        }
    }

    // Create a profile for a new card at motu
    private val createGiftCardCallback = object : ZuCallback<MotuResponse>(errorDelegate) {
        override fun success(motuResponse: MotuResponse?, response: Response?) {
            // On success the card's encrypted payload is POSTed, together with profile_type, to
            // the physical card config path.
            if (motuResponse?.isSuccess == true) {
                // This list belongs to the section model. Any earlier entry with this key is
                // removed first, so getMotuRequestBody sends the payload of this card.
                model?.physicalCardConfig?.requestBody?.removeAll { it.key == "motu_encrypted_payload" }
                model?.physicalCardConfig?.requestBody?.add(
                    RequestBody(
                        "motu_encrypted_payload", motuResponse.payload
                    )
                )
                model?.onFragmentInteraction(
                    UriHelper.Navigation.buildGiftCardRequestUri(
                        model?.physicalCardConfig?.path,
                        UriHelper.Navigation.HttpMethod.POST,
                        GsonManager.getGson().toJson(getMotuRequestBody(model?.physicalCardConfig?.requestBody)),
                        null
                    ), SectionsHelper.NO_POSITION
                )
            } else {
                // Example: a response message "X" matching a configured exception code "X" shows
                // that exception's message; a null message falls back to the generic code; no
                // match at all shows the error view.
                val motuErrorCode = motuResponse?.message ?: MOTU_GENERIC_EXCEPTION
                getMotuExceptionMessage(motuErrorCode).let { errorMessage ->
                    if (errorMessage != null) {
                        model?.showMainContent()
                        generalErrorLiveData.postValue(errorMessage)
                    } else {
                        model?.showErrorView()
                    }
                }
            }
        }
    }

    // Get an authentication token from motu
    private val motuTokenCallback =
        object : ZuCallback<PaymentMotuAuthResponse>(errorDelegate) {
            override fun success(
                paymentMotuAuthResponse: PaymentMotuAuthResponse?,
                httpResponse: Response?
            ) {
                SafetyHelper.tryCatch {
                    if (paymentMotuAuthResponse?.isSuccess == true) {
                        // The auth object is passed along with the typed values; expiration "0926"
                        // splits into month "09" and year "26". applyOnClick has already checked
                        // for exactly four digits.
                        val motuRequestAuth = paymentMotuAuthResponse.motuRequestAuth
                        DortatiaClientMotu.getService().giftCardNewProfile(
                            motuRequestAuth,
                            giftCode,
                            giftCardCvv,
                            // Expected month format is 2 digit
                            giftCardExpiration.take(EXP_MONTH_LENGTH),
                            // Expected year format is 2 digit
                            giftCardExpiration.takeLast(EXP_YEAR_LENGTH),
                            createGiftCardCallback
                        )
                    } else {
                        // A failed token response returns to the main content and posts its
                        // errorMessage, which may be null.
                        model?.showMainContent()
                        generalErrorLiveData.postValue(paymentMotuAuthResponse?.errorMessage)
                    }
                }
            }
        }

    private fun submitGiftCard() {
        // The body carries only the typed code, POSTed to the section's own path.
        model!!.onFragmentInteraction(
            UriHelper.Navigation.buildRequestAndUpdate(
                model!!.path,
                UriHelper.Navigation.HttpMethod.POST,
                GsonManager.getGson().toJson(GiftCardRequestBody(giftCode)),
                null
            ), SectionsHelper.NO_POSITION
        )
    }

    /**
     * Records the raw typed code as applied_code; the page name falls back to the section
     * context's page name.
     */
    private fun logModelAnalytics(model: GiftCardV2Model) {
        val attrs: MutableMap<String, Any> = HashMap()
        attrs["applied_code"] = giftCode
        AnalyticsHelper.logHandledUserActionNoPosition(
            model.navigationUri,
            model.getPageName() ?: model.sectionContext.pageName,
            AnalyticsHelper.DLRAction.CLICK,
            Uri.parse(model.applyButton.protocolUri),
            attrs,
            null
        )
    }

    /**
     * The 16-character check does not test for digits, unlike the CVV and expiration checks.
     */
    private fun isPhysicalCardCodeValid() =
        isCodeValid() && giftCode.length == PHYSICAL_CARD_CODE_LENGTH

    private fun isCodeValid() = giftCode.isNotEmpty()

    private fun isCvvValid() = giftCardCvv.length == CVV_LENGTH && TextUtils.isDigitsOnly(giftCardCvv)

    /**
     * Example: "1225" passes; "12/25" fails on both length and digits.
     */
    private fun isExpirationValid() = (giftCardExpiration.length == (EXP_MONTH_LENGTH + EXP_YEAR_LENGTH)
            && TextUtils.isDigitsOnly(giftCardExpiration))
}

private const val PAGE_NAME = "checkout"
