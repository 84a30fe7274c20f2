/*
 * Drives a preference switch and its phone-number entry bottom sheet through a single action loop.
 * Public event methods each wrap user input in an SMSAction and pass it to update, which first
 * runs side effects (analytics, showing or dismissing the sheet, subscribe or unsubscribe calls,
 * navigation) and then reduces the action into a new immutable State. Only the State's viewState
 * is published through LiveData. Interactor results re-enter the same loop as RequestSuccess or
 * RequestError actions. init should be called first, because until then the state holds an empty
 * default model and nothing has been posted.
 */
package com.dortatia.android.sms

import android.net.Uri
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener
import com.dortatia.android.network.DortatiaClient
import com.dortatia.android.sms.SMSPreferenceInteractor.Result
import com.dortatia.android.sms.SMSPreferenceViewModel.SMSAction.*
import com.dortatia.android.util.ActivityHelper
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ErrorHelper
import com.dortatia.android.util.UriHelper
import com.dortatia.android.util.analytics.AnalyticsAdapter
import com.dortatia.android.view.bottomsheet.BottomSheetCoordinator
import java.lang.ref.WeakReference

class SMSPreferenceViewModel internal constructor(
    private val interactor: SMSPreferenceInteractor,
    @get:VisibleForTesting internal val analytics: SMSPreferenceAnalytics,
    private val fragmentInteraction: OnFragmentInteractionListener,
    private val errorHandler: ErrorHandler
) {

    /**
     * Receives no value until the first update call, so observers see nothing for the placeholder
     * initial state.
     */
    private val viewStateLifeData = MutableLiveData<SMSViewState>()
    /**
     * Holds the sheet shown by showBottomSheet and is cleared on dismissal, so a later dismissal
     * is a no-op.
     */
    private var bottomsheetCoordinator: BottomSheetCoordinator? = null
    /**
     * phoneNumber is the number being edited, and lastGoodPhoneNumber is the one taken from the
     * latest model; Cancel, Dismiss and TapEdit restore the former from the latter.
     */
    private var state: State = State(
        phoneNumber = "",
        lastGoodPhoneNumber = "",
        model = defaultSMSSwitch(),
        viewState = SMSViewState(switch = SMSViewState.Switch(
            enabled = false,
            titleSpan = "",
            editNumberSpan = ""
        ), form = SMSViewState.Form())
    )

    val viewState: LiveData<SMSViewState>
        get() = viewStateLifeData

    fun init(model: SMSSwitch) {
        update(SetData(model))
    }

    fun switchToggleChanged(enabled: Boolean) {
        // Drops calls that already match the displayed state, which keeps ToggleSwitch's flip in
        // reduce equal to the requested value.
        if (enabled != state.viewState.switch.enabled)
            update(ToggleSwitch(enabled))
    }

    fun textTyped(text: String) {
        update(TypeText(text))
    }

    fun editNumberClicked() {
        update(TapEdit)
    }

    fun pressedCancel() {
        update(Cancel)
    }

    fun pressedConfirm() {
        // Validation happens here rather than in reduce, so Confirm only reaches the interactor
        // with a ten-digit number.
        if (isNumberValid(state.phoneNumber)) {
            update(Confirm)
        } else {
            update(ShowError)
        }
    }

    fun pressedFormBody() {
        update(TapFormBody)
    }

    sealed class SMSAction {
        data class SetData(val model: SMSSwitch): SMSAction()
        data class ToggleSwitch(val enabled: Boolean): SMSAction()
        data class RequestSuccess(val model: SMSSwitch): SMSAction()
        data class RequestError(val error: Exception): SMSAction()
        object TapEdit: SMSAction()
        object Cancel: SMSAction()
        object Dismiss: SMSAction()
        object Confirm: SMSAction()
        object ShowError: SMSAction()
        data class TypeText(val text: String): SMSAction()
        object TapFormBody: SMSAction()
    }

    data class State(
        val phoneNumber: String,
        val lastGoodPhoneNumber: String,
        val model: SMSSwitch,
        val viewState: SMSViewState
    )

    private fun reduce(action: SMSAction, state: State): State {
        var newState = state

        when (action) {
            is SetData -> newState = newState.copy(
                phoneNumber = phoneNumberFromModel(action.model),
                lastGoodPhoneNumber = phoneNumberFromModel(action.model),
                model = action.model,
                viewState = viewStateFromModel(action.model)
            )
            is RequestSuccess -> newState = newState.copy(
                phoneNumber = phoneNumberFromModel(action.model),
                lastGoodPhoneNumber = phoneNumberFromModel(action.model),
                model = action.model,
                viewState = viewStateFromModel(action.model)
            )
            is ToggleSwitch -> {
                // The switch is flipped instead of copied from action.enabled; because of the
                // guard in switchToggleChanged the results agree, e.g. false with
                // ToggleSwitch(true) becomes true. The form is reset to clear any error.
                val newEnabled = !newState.viewState.switch.enabled
                newState = newState.copy(viewState = newState.viewState.copy(switch = newState.viewState.switch.copy(enabled = newEnabled),
                    form = SMSViewState.Form()))
            }
            is TapEdit -> {
                // Starts editing from the last confirmed number and discards any unsent text and
                // error.
                newState = newState.copy(
                    phoneNumber = newState.lastGoodPhoneNumber,
                    viewState = newState.viewState.copy(form = SMSViewState.Form())
                )
            }
            is ShowError -> newState = newState.copy(
                viewState = newState.viewState.copy(form = newState.viewState.form.copy(error = newState.model.smsEntryFormModal.phoneNumberFieldConfig.errorMessage
                    ?: "Error"))
            )
            is TypeText -> newState = newState.copy(
                phoneNumber = action.text,
                viewState = newState.viewState.copy(form = newState.viewState.form.copy(error = null))
            )
            is Cancel -> newState = newState.copy(
                phoneNumber = newState.lastGoodPhoneNumber,
                viewState = newState.viewState.copy(switch = newState.viewState.switch.copy(enabled= newState.model.enabled))
            )

            is Dismiss -> newState = newState.copy(
                phoneNumber = newState.lastGoodPhoneNumber,
                viewState = newState.viewState.copy(switch = newState.viewState.switch.copy(enabled= newState.model.enabled))
            )
            is RequestError -> if (newState.model.enabled) newState = newState.copy(
                viewState = newState.viewState.copy(switch = newState.viewState.switch.copy(enabled = true))
            )
            else -> {}
        }

        return newState
    }

    /**
     * Runs before reduce, so every branch here reads the state as it was before the action, e.g.
     * Confirm sends the number the user has typed.
     */
    private fun performSideEffects(action: SMSAction) {
        // Routes interactor results back through update, where they are both handled here and
        // reduced.
        val callback = { result: Result ->
            when (result) {
                is Result.Success -> update(RequestSuccess(result.switch))
                is Result.Error -> update(RequestError(result.error))
            }
        }

        when (action) {
            is ToggleSwitch -> {
                analytics.logSwitchToggled(action.enabled)

                if (action.enabled) {
                    showBottomSheet(this.state.model.smsEntryFormModal)
                } else {
                    // Unsubscribing sends the existing payload with the number nulled out.
                    val payload = this.state.model.smsRequestPayload.copy(smsNumber = null)
                    this.interactor.unsubscribe(payload, callback)
                }
            }
            is Confirm -> {
                analytics.logSubmit()

                val payload = this.state.model.smsRequestPayload.copy(smsNumber = this.state.phoneNumber)
                this.interactor.subscribe(payload, callback)
            }
            is RequestError -> errorHandler.receivedError(action.error)
            is SetData -> analytics.configure(action.model)
            is RequestSuccess -> {
                // When the returned model asks for the invalid-number error, the sheet stays open
                // and viewStateFromModel shows that error in the form; otherwise the sheet closes.
                if (!action.model.smsEntryFormModal.phoneNumberFieldConfig.showInvalidNumberError) {
                    dismissBottomsheet {
                        analytics.logModalDismissedOnSuccess()
                    }
                }

                analytics.configure(action.model)
            }
            is Cancel -> dismissBottomsheet {
                analytics.logModalDismissed()
            }
            is Dismiss -> dismissBottomsheet {
                analytics.logModalDismissed()
            }
            TapEdit -> {
                analytics.logEditNumberClicked()
                showBottomSheet(this.state.model.smsEntryFormModal)
            }
            TapFormBody -> {
                // The sheet is closed before navigating; the state is not changed by this action.
                dismissBottomsheet()
                navigateToLegalWebView(state)
            }
            else -> {}
        }
    }

    /**
     * postValue can be called from any thread and is delivered on the main thread; several posts
     * before delivery collapse into the last one.
     */
    private fun update(action: SMSAction) {
        performSideEffects(action)
        state = reduce(action, state)
        viewStateLifeData.postValue(state.viewState)
    }

    private fun showBottomSheet(modal: SMSSwitch.EntryFormModal) {
        val coordinator = BottomSheetCoordinator.createDefault()
        // The first lambda builds the sheet's content and logs a page view each time it is built.
        // The second turns an outside dismissal into a Dismiss action.
        coordinator.show(
            { context, _ ->
                val view = SMSEntryFormView(context)
                // The form view gets this view model so its input calls come back into the same
                // loop.
                view.setData(modal, this@SMSPreferenceViewModel)
                analytics.logModalPageView()
                view
            }, { -> update(Dismiss) }
        )
        bottomsheetCoordinator = coordinator
    }

    interface ErrorHandler {
        fun receivedError(error: Exception)
    }

    class OnFragmentInteractionWrapper(wrapped: OnFragmentInteractionListener) : OnFragmentInteractionListener {

        /**
         * A weak reference keeps the wrapper from holding the activity alive; once it has been
         * collected, interactions are silently dropped.
         */
        private val wrapped = WeakReference(wrapped)

        override fun onFragmentInteraction(uri: Uri) {
            this.wrapped.get()?.onFragmentInteraction(uri)
        }
    }

    private fun viewStateFromModel(model: SMSSwitch): SMSViewState =
        SMSViewState(
            switch = SMSViewState.Switch(
                enabled = model.enabled,
                titleSpan = model.titleSpan,
                editNumberSpan = model.editNumberSpan
            ),
            form = SMSViewState.Form(
                error = if (model.smsEntryFormModal.phoneNumberFieldConfig.showInvalidNumberError) model.smsEntryFormModal.phoneNumberFieldConfig.errorMessage else null
            )
        )

    /**
     * A missing prepopulated number becomes an empty string, which then fails validation.
     */
    private fun phoneNumberFromModel(model: SMSSwitch): String = model.smsEntryFormModal.phoneNumberFieldConfig.prepopulatedNumber ?: ""

    private fun defaultSMSSwitch(): SMSSwitch {
        return SMSSwitch.empty()
    }

    // A number counts as valid when it has exactly ten digits
    private fun isNumberValid(phoneNumber: String): Boolean {
        val sanitizedNumber = sanitizePhoneNumber(phoneNumber)
        // Non-digits are stripped first: "(555) 123-4567" gives ten digits and passes, while "+1
        // 555 123 4567" gives eleven and fails.
        return sanitizedNumber.length == 10
    }

    private fun sanitizePhoneNumber(phoneNumber: String): String {
        return phoneNumber.replace("[^0-9]".toRegex(), "")
    }

    private fun navigateToLegalWebView(state: State) {
        val uri = UriHelper.Navigation.convertLegacyUri(state.model.smsEntryFormModal.bodyProtocolUri, true)
        fragmentInteraction.onFragmentInteraction(uri)
    }

    private fun dismissBottomsheet(function: (() -> Unit)? = null) {
        // The callback runs only while a sheet is held, so its analytics event is logged at most
        // once per shown sheet. Nulling the field afterwards makes a second Cancel or Dismiss do
        // nothing.
        bottomsheetCoordinator?.let {
            it.dismiss()
            function?.invoke()
            bottomsheetCoordinator = null
        }
    }

    companion object {
        /**
         * Wires the production dependencies; both the wrapper and the error toast use whatever
         * main activity ActivityHelper returns at this moment.
         */
        fun create(): SMSPreferenceViewModel {
            val service = DortatiaClient.getService()
            val analytics = SMSPreferenceAnalytics(AnalyticsAdapter(AnalyticsHelper.INSTANCE))
            val interactor = SMSPreferenceInteractor(service)
            val fragmentInteraction = OnFragmentInteractionWrapper(ActivityHelper.I.getMainActivity())
            val errorHandler = object : ErrorHandler {
                override fun receivedError(error: Exception) {
                    // Shows a generic message to the user and logs the real exception separately.
                    Toast.makeText(ActivityHelper.I.getMainActivity(), "An error occurred, please try again", Toast.LENGTH_LONG).show()
                    ErrorHelper.log("Error submitting SMS", error)
                }
            }
            return SMSPreferenceViewModel(interactor, analytics, fragmentInteraction, errorHandler)
        }
    }
}
