/*
 * Backs a payment-method selection section: setSection converts the section model into a UI model,
 * publishes it through formUILiveData, records the preselected method and caches each method's
 * payload by id. Later calls such as save, performAction and the analytics setter look ids up in
 * that cache, so setSection must run first or the lateinit map throws. Saving and removing go
 * through the interactor with buyNowCartId, showing the progress view until the callback. A
 * failure then restores content and raises an error dialog. A successful removal reloads the
 * section, and a successful save reports fragment info from analytics to onFragmentInteraction.
 */
package com.dortatia.android.sections.viewModel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.dortatia.android.interactor.PaymentSelectionFrameV1Interactor
import com.dortatia.android.interactor.PaymentSelectionFrameV1Interactor.RemovePaymentProfileResult
import com.dortatia.android.interactor.PaymentSelectionFrameV1Interactor.SetPaymentProfileResult
import com.dortatia.android.sections.PaymentSelectionAnalytics
import com.dortatia.android.sections.converter.PaymentSelectionFrameV1ModelConverter
import com.dortatia.android.sections.model.frame.PaymentSelectionFrameV1Model
import com.dortatia.android.sections.mvvm.SectionViewModel
import com.dortatia.android.sections.view.PaymentSelectionFrameV1State

private const val PAYMENT_PROFILES_URI = "/checkout/payment-profiles/"

class PaymentSelectionFrameV1ViewModel(
  private val converter: PaymentSelectionFrameV1ModelConverter,
  private val interactor: PaymentSelectionFrameV1Interactor,
  private val analytics: PaymentSelectionAnalytics
) : SectionViewModel<PaymentSelectionFrameV1Model, PaymentSelectionFrameV1State>(
  PaymentSelectionFrameV1State()
) {

  val formUILiveData = MutableLiveData<PaymentSelectionFrameV1UIModel>()
  val actionUriLiveData = MutableLiveData<Uri>()
  private var isInitialLoad = true
  /**
   * Keyed by payment method id; every lookup helper below reads it, and a missing id yields null.
   */
  private lateinit var savedPaymentMethodPayloads: Map<String, PaymentMethodPayload>
  /**
   * Comes from the cart_id query parameter, or is null when it or the navigation URI is absent; it
   * is sent with both interactor calls.
   */
  var buyNowCartId: String? = null
  val showErrorDialog = MutableLiveData<String>()
  var selectedPaymentMethodId: String? = null
    set(value) {
      // The selection made while loading a section is not a user change, so it isn't logged
      if (!isInitialLoad) {
        val tags = getRadioOptionAnalyticTags(value)
        // addPageViewTag passes null through, so a method without tags is logged with null tags.
        analytics.logChangePaymentOption(addPageViewTag(tags))
      } else {
        isInitialLoad = false
      }
      field = value
    }

  override fun setSection(section: PaymentSelectionFrameV1Model) {
    super.setSection(section)
    val navigationUri = section.navigationUri ?: Uri.parse("")
    analytics.currentPageUri = navigationUri
    val pageName = section.analytics.pageName
    analytics.currentPageName = pageName
    buyNowCartId = section.navigationUri?.getQueryParameter("cart_id")
    val optionSelectionFrameModel = converter.convert(section)
    formUILiveData.value = optionSelectionFrameModel
    // Goes through the custom setter, so isInitialLoad is consumed here and this first selection
    // is not logged.
    selectedPaymentMethodId = optionSelectionFrameModel.savedPaymentMethodsModel
        ?.selectedOptionId
    this.savedPaymentMethodPayloads =
        optionSelectionFrameModel.savedPaymentMethodPayloads
  }

  /**
   * Does nothing unless the method has a cached action URI; analytics returns the Uri that is
   * published for navigation.
   */
  fun performAction(paymentMethodId: String?) {
    val actionUrl = getActionUrl(paymentMethodId)
    if (actionUrl != null) {
      val uri = Uri.parse(actionUrl)
      actionUriLiveData.value = analytics.logClickDeleteButtonUserAction(
          uri,
          addPageViewTag(getRadioOptionActionPayloadTags(paymentMethodId))
      )
    }
  }

  fun removePaymentMethod(paymentMethodId: String) {
    sectionLiveData.value?.showProgressView()
    interactor.removePaymentMethod(paymentMethodId, buyNowCartId) { result ->
      if (result is RemovePaymentProfileResult.Error) {
        showError(result.message)
      } else if (result is RemovePaymentProfileResult.Success) {
        reloadSection(result.frameModel)
      }
    }
  }

  /**
   * Returns the last path segment: "/checkout/payment-profiles/42" gives "42", while a trailing
   * slash or a null path gives "".
   */
  fun getPaymentProfileIdFromUri(uri: String): String {
    return with(Uri.parse(uri).path) {
      val pathSegments = this?.split('/')
      pathSegments?.last() ?: ""
    }
  }

  fun save() {
    // Proceeds only if the selected id maps to a payload with a paymentProfileId; otherwise
    // nothing is logged or sent.
    val paymentProfileId = getPaymentProfileId(this.selectedPaymentMethodId)
    if (paymentProfileId != null) {
      val saveButtonAnalyticTags = sectionLiveData.value?.saveButtonWrapper?.analytics?.tags
      analytics.logSetNewPaymentProfileUserAction(addPageViewTag(saveButtonAnalyticTags))
      sectionLiveData.value?.showProgressView()
      interactor.setPaymentMethod(paymentProfileId, buyNowCartId) { setPaymentProfileResult ->
        when (setPaymentProfileResult) {
          is SetPaymentProfileResult.Error -> showError(setPaymentProfileResult.message)
          is SetPaymentProfileResult.Success -> onPaymentProfileSetSuccess()
        }
      }
    }
  }

  fun cancel() {
    val cancelButtonWrapper = sectionLiveData.value?.cancelButtonWrapper
    cancelButtonWrapper?.apply {
      val uri = Uri.parse(protocolUri)
      val tags = sectionLiveData.value?.cancelButtonWrapper?.analytics?.tags
      navigateTo(uri, tags)
    }
  }

  private fun reloadSection(frameModel: PaymentSelectionFrameV1Model) {
    analytics.logRemovePaymentProfileSuccessUserAction()
    // Keeps the current section context, because the frame model returned by the interactor
    // arrives without it.
    frameModel.sectionContext =
      model?.sectionContext
    // Resetting this makes the selection that setSection applies to count as a load rather than a
    // user change.
    isInitialLoad = true
    sectionLiveData.value?.showMainContent()
    setSection(frameModel)
  }

  private fun onPaymentProfileSetSuccess() {
    val dynamicFrameworkFragmentInfo =
      analytics.logSetNewPaymentProfileSuccessUserAction(buyNowCartId)
    onFragmentInteraction(dynamicFrameworkFragmentInfo)
  }

  /**
   * A null message becomes an empty string so the dialog observer still fires.
   */
  private fun showError(message: String?) {
    sectionLiveData.value?.showMainContent()
    showErrorDialog.value = message ?: ""
  }

  fun logConnectWalletUserAction(
    uri: Uri,
    tags: Map<String, Any>?
  ) {
    // toMutableMap gives a mutable map for the page view tag, which the read-only parameter type
    // cannot take.
    analytics.logUserActionWithTargetUri(uri, addPageViewTag(tags?.toMutableMap()))
  }

  fun navigateTo(
    uri: Uri,
    tags: Map<String, Any>?
  ) {
    val dynamicFrameworkFragmentInfo =
      analytics.logUserActionWithTargetUri(uri, addPageViewTag(tags?.toMutableMap()))
    onFragmentInteraction(dynamicFrameworkFragmentInfo)
  }

  fun showProgress() {
    sectionLiveData.value?.showProgressView()
  }

  fun showContent() {
    sectionLiveData.value?.showMainContent()
  }

  /**
   * Adds pageViewId to the given map in place, using "" when there is no model.
   */
  private fun addPageViewTag(tags: MutableMap<String, Any>?): MutableMap<String, Any>? {
    tags?.apply {
      put("pageViewId", model?.pageViewId ?: "")
    }
    return tags
  }

  private fun getPaymentProfileId(paymentMethodId: String?): String? {
    val savedPaymentMethodPayload = savedPaymentMethodPayloads[paymentMethodId]
    return savedPaymentMethodPayload?.paymentProfileId
  }

  private fun getActionUrl(paymentMethodId: String?): String? {
    val savedPaymentMethodPayload = savedPaymentMethodPayloads[paymentMethodId]
    return savedPaymentMethodPayload?.actionPayload?.protocolUri
  }

  private fun getRadioOptionAnalyticTags(paymentMethodId: String?): MutableMap<String, Any>? {
    val savedPaymentMethodPayload = savedPaymentMethodPayloads[paymentMethodId]
    return savedPaymentMethodPayload?.analytics?.tags
  }

  private fun getRadioOptionActionPayloadTags(paymentMethodId: String?): MutableMap<String, Any>? {
    val savedPaymentMethodPayload = savedPaymentMethodPayloads[paymentMethodId]
    return savedPaymentMethodPayload?.actionPayload?.analytics?.tags
  }

  /**
   * Acts only on URIs under PAYMENT_PROFILES_URI with a non-blank trailing id, e.g.
   * "/checkout/payment-profiles/42" removes profile "42".
   */
  fun onDialogDeleteButtonClicked(protocolUri: String) {
    with(protocolUri) {
      if (startsWith(PAYMENT_PROFILES_URI)) {
        with(getPaymentProfileIdFromUri(protocolUri)) {
          if (isNotBlank()) {
            analytics.logRemovePaymentProfileUserAction(this)
            removePaymentMethod(this)
          }
        }
      }
    }
  }

  fun onDialogCancelButtonClicked() {
    analytics.logRemovePaymentProfileCancelUserAction()
  }
}
