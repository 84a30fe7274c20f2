package com.dortatia.android.design.components.dropdown

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import com.dortatia.android.R
import com.dortatia.android.design.applyTo
import com.dortatia.android.design.common.Label
import com.dortatia.android.view.bottomsheet.BottomSheetCoordinator

/**
 * View for dropdown.
 *
 * Use [setData] to define data for the dropdown.
 * Use [onBeforePayloadsSelectorViewShown], [onPayloadsSelectorViewShown]
 * and [onPayloadsSelectorViewClosed] to listen for lifecycle changes of sheet.
 * Use [onSelectedPayloadChangedListener] to listen for when selected payload changes.
 */
class DropdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val button: DropdownButtonView
    private val titleTextView: TextView
    private val hintTextView: TextView

    /** Selected payload. */
    var selectedPayload: DropdownModel.PayloadModel?
        get() = button.selectedPayload
        set(value) {
            button.selectedPayload = value
        }

    /** The listener for when selected payload changes. */
    var onSelectedPayloadChangedListener
        get() = button.onSelectedPayloadChangedListener
        set(value) {
            button.onSelectedPayloadChangedListener = value
        }

    /** The listener for when payload was changed by user. */
    var onNewPayloadSelectedByUser: (() -> Unit)? = null

    /** The listener for before payloads selector view is shown. */
    var onBeforePayloadsSelectorViewShown: ((DropdownView) -> Unit)? = null

    /** The listener for after payloads selector view is shown. */
    var onPayloadsSelectorViewShown: ((DropdownView) -> Unit)? = null

    /** The listener for after payloads selector view is closed. */
    var onPayloadsSelectorViewClosed: ((DropdownView) -> Unit)? = null

    /**
     * Assigned only in setData. Opening the sheet before setData throws
     * UninitializedPropertyAccessException, and so does reading payloads.
     */
    private lateinit var bottomSheetCoordinator: BottomSheetCoordinator

    private lateinit var payloads: List<DropdownModel.PayloadModel>
    /**
     * Set when the user picks a payload and cleared when the sheet is dismissed. While it is
     * true, that dismissal skips onPayloadsSelectorViewClosed.
     */
    private var isPayloadChanged = false
    private var isRequired = false

    init {
        inflate(context, R.layout.dropdown_view, this)
        orientation = VERTICAL

        button = findViewById(R.id.dropdown_view_button)
        titleTextView = findViewById(R.id.dropdown_view_title_text_view)
        hintTextView = findViewById(R.id.dropdown_view_hint_text_view)
    }

    /**
     * Defines the data for the view.
     *
     * @param model Data model for each dropdown property.
     * @param bottomSheetCoordinator Coordinator for the bottom sheet containing payloads list.
     */
    fun setData(
        model: DropdownModel,
        bottomSheetCoordinator: BottomSheetCoordinator = BottomSheetCoordinator.createDefault()
    ) {
        isRequired = model.isRequired

        applyModelToTitleTextView(model.title)

        applyModelToHintTextView(model.hint, error = model.isError)

        button.setData(model.button, isError = model.isError)
        this.bottomSheetCoordinator = bottomSheetCoordinator
        payloads = model.payloads

        // Replaces the previous click listener on each setData, so the callbacks always use the
        // latest coordinator and payloads.
        button.setOnClickListener {
            onBeforePayloadsSelectorViewShown?.invoke(this)
            showPayloadsSelectorView()
        }

        // Runs after the title and hint helpers, so small mode overrides the visibility they set.
        if (model.isSmall) {
            titleTextView.visibility = GONE
            hintTextView.visibility = GONE
        }

        button.isSmall = model.isSmall
    }

    /** Sets dropdown in error state. */
    fun setError(isError: Boolean) {
        button.setError(isError)
    }

    private fun createPayloadsSelectorView(
        context: Context,
        title: String,
        payloads: List<DropdownModel.PayloadModel>
    ): View {
        val payloadsSelectorView = DropdownPayloadsSelectorView(context)

        // Notify right away if the view is already laid out with no layout pending,
        // otherwise wait for its next layout pass.
        if (ViewCompat.isLaidOut(payloadsSelectorView) && !payloadsSelectorView.isLayoutRequested) {
            onPayloadsSelectorViewShown?.invoke(this@DropdownView)
        } else {
            payloadsSelectorView.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself so the shown callback fires once per created sheet view, not
                    // on every later relayout.
                    view.removeOnLayoutChangeListener(this)
                    onPayloadsSelectorViewShown?.invoke(this@DropdownView)
                }
            })
        }

        // Passing the button's current selection makes the list scroll to and highlight it when it
        // is found.
        payloadsSelectorView.setData(dropdownTitle = title, payloads, selectedPayload)

        // Assigned after setData, which still works because the adapter's click lambda reads this
        // listener at click time. isPayloadChanged is set before dismiss(), so the dismiss
        // listener already sees it and skips the closed callback.
        payloadsSelectorView.onSelectedPayloadChangedListener = { newPayload, _ ->
            isPayloadChanged = true
            selectedPayload = newPayload
            onNewPayloadSelectedByUser?.invoke()
            bottomSheetCoordinator.dismiss()
        }

        return payloadsSelectorView
    }

    @VisibleForTesting
    internal fun showPayloadsSelectorView(): DialogFragment {
        // The provider builds a fresh selector view on each show, using the title text and
        // payloads current at that moment.
        return bottomSheetCoordinator.show(
            sheetViewProvider = { context, _ ->
                createPayloadsSelectorView(context, title = titleTextView.text.toString(), payloads)
            }, onDismissListener = {
                if (!isPayloadChanged) onPayloadsSelectorViewClosed?.invoke(this)
                isPayloadChanged = false
            })
    }

    private fun applyModelToTitleTextView(title: Label?) {
        if (title != null) title.applyTo(titleTextView)
        titleTextView.visibility = if (title == null) GONE else VISIBLE
    }

    private fun applyModelToHintTextView(hint: Label?, error: Boolean) {
        if (hint != null) hint.applyTo(hintTextView)
        hintTextView.visibility = if (hint == null) GONE else VISIBLE

        // The error colour is applied after the label, so it overrides the label's own text
        // colour.
        if (error) {
            val errorColor = ResourcesCompat.getColor(
                resources,
                R.color.attention_red,
                context.theme
            )
            hintTextView.setTextColor(errorColor)
        }
    }

    /**
     * Validates dropdown based on required field.
     * Returns "false" if [Label] for [selectedPayload] is null for required dropdown.
     * Validation is ignored in case [isRequired] is "false".
     */
    fun validate(): Boolean {
        val isValid = if (isRequired) {
            // PayloadModel.text is non-null, so a required dropdown is valid exactly when any
            // payload is selected.
            selectedPayload?.text != null
        } else {
            true
        }
        return isValid
    }

    /** Resets this dropdown view. */
    fun reset() = button.reset()

}
