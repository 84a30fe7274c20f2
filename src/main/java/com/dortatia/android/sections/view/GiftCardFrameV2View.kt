/*
 * Renders a gift card purchase form from a GiftCardFrameV2Model and turns what the user enters
 * into an add-to-cart request. onFinishInflate looks up the child views. bindSection then copies
 * model values into them and attaches TextWatchers, which write each edit back into the same model
 * objects. Preset amount buttons and the custom amount field clear each other's selection. The
 * add-to-basket and buy-now buttons validate the fields, build GiftCardCustomOptions from the
 * current text and hand them to the GiftCardCoordinator. That coordinator reports success back to
 * this view and reports failures through CartErrorDelegate.
 */
package com.dortatia.android.sections.view

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.dortatia.android.R
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter
import com.dortatia.android.design.components.button.ButtonModel
import com.dortatia.android.design.components.button.ButtonView
import com.dortatia.android.di.Injector
import com.dortatia.android.giftcard.GiftCardCoordinator
import com.dortatia.android.giftcard.GiftCardCustomOptions
import com.dortatia.android.giftcard.GiftCardFormValidator
import com.dortatia.android.network.ErrorDelegate
import com.dortatia.android.network.dto.BaseResponse
import com.dortatia.android.sections.ProductDetailFrameAnalytics
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.frame.GiftCardFrameV2Model
import com.dortatia.android.sections.model.frame.GiftCardFrameV2Model.Amount
import com.dortatia.android.sections.model.frame.GiftCardFrameV2Model.CustomAmount
import com.dortatia.android.sections.model.frame.GiftCardFrameV2Model.Delivery
import com.dortatia.android.sections.model.frame.GiftCardFrameV2Model.Message
import com.dortatia.android.sections.model.frame.GiftCardFrameV2Model.Recipient
import com.dortatia.android.sections.model.frame.GiftCardFrameV2Model.Sender
import com.dortatia.android.sections.util.Button
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.DeviceHelper
import com.dortatia.android.util.ErrorHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.ImageType
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.UriHelper
import com.dortatia.android.util.DortatiaPreferences
import com.dortatia.android.view.ZuButton

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlin.math.roundToInt

import org.sufficientlysecure.htmltextview.HtmlTextView

import retrofit.RetrofitError

/**
 * Serves as the coordinator's add-to-cart success listener; passing this view to
 * coordinator.addToCart is what routes onAddToCartSuccess back here.
 */
class GiftCardFrameV2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractSectionView<GiftCardFrameV2Model>(context, attrs), GiftCardCoordinator.AddToCartSuccessListener {
    /**
     * Both injected fields are filled by the Injector call in onFinishInflate and must be set
     * before bindSection runs, which reads analytics and buttonConverter.
     */
    @Inject
    lateinit var buttonConverter: ButtonDTOWrapperToModelConverter
    @Inject
    lateinit var analytics: ProductDetailFrameAnalytics

    /**
     * Rebuilt on every bindSection from the current model, so click handlers attached earlier use
     * whichever coordinator is current when they fire.
     */
    private lateinit var coordinator: GiftCardCoordinator

    /**
     * Set only by the two-argument bindSection; the one-argument overload reads it when creating
     * the coordinator, so it must already be assigned.
     */
    private lateinit var activity: Activity

    private lateinit var giftCardLinearLayout: LinearLayout
    private lateinit var giftCardConstraintLayout: ConstraintLayout
    private lateinit var giftCardImage: AppCompatImageView
    private lateinit var titleSpan: HtmlTextView
    private lateinit var bodySpan: HtmlTextView
    private lateinit var detailsSpan: HtmlTextView
    private lateinit var shareImage: AppCompatImageView
    private lateinit var chooseAmountTitleSpan: HtmlTextView
    /**
     * Holds up to four buttons in id order; mapNotNull drops ids the layout lacks, so the list can
     * be shorter than four.
     */
    private var amountButtonsList: List<ZuButton> = ArrayList()
    private lateinit var customAmountTitleSpan: HtmlTextView
    private lateinit var customAmountEditText: AppCompatEditText
    /**
     * Kept so the previous watcher can be removed on rebind; otherwise the custom amount field
     * would collect one extra watcher per bindSection.
     */
    private var customAmountTextWatcher: TextWatcher? = null
    private lateinit var dateTitleSpan: HtmlTextView
    private lateinit var dateButtonSpan: HtmlTextView
    private lateinit var dateButton: ConstraintLayout
    private lateinit var recipientTitleSpan: HtmlTextView
    private lateinit var recipientNameEditText: AppCompatEditText
    private lateinit var recipientEmailEditText: AppCompatEditText
    private lateinit var senderTitleSpan: HtmlTextView
    private lateinit var senderNameEditText: AppCompatEditText
    /**
     * Internal, unlike most siblings, so code in the same module can reach the message title and
     * model.
     */
    internal lateinit var messageTitleSpan: HtmlTextView
    private lateinit var messageBodyEditText: AppCompatEditText
    private lateinit var addToBasketButton: ZuButton
    private lateinit var buyNowButton: ButtonView

    /**
     * Fixed pattern and Locale.US keep the send date sent to the cart independent of the device
     * language; the display format below follows the device locale instead.
     */
    private val customOptionDateFormat: DateFormat = SimpleDateFormat(CUSTOM_DATE_FORMAT, Locale.US)
    private val deliveryDateFormat = DateFormat.getDateInstance(DateFormat.LONG)

    internal lateinit var model: GiftCardFrameV2Model

    /**
     * SELECTED_BUTTON_COLOR is passed to setStyle as three colour arguments for a chosen preset
     * amount. The two padding values are fractions of the model's height (landscape) or width
     * (portrait).
     */
    companion object {
        const val ERROR_VIEW_PAGE_NAME = "errorViewPageName"
        const val CUSTOM_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss Z"
        const val SELECTED_BUTTON_COLOR = "#707070"
        const val TABLET_LANDSCAPE_IMAGE_PADDING = .10f
        const val TABLET_PORTRAIT_PADDING = .20f
        const val ERROR_DIALOG_NEGATIVE_TEXT = "close"
    }

    /**
     * View lookup runs once after inflation; every lateinit view reference used by the bind
     * methods is assigned here, so bindSection must come after inflation.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        SafetyHelper.tryCatch {
            Injector.getActivityComponent(ContextHelper.I.activityContext).inject(this)
            giftCardLinearLayout = findViewById(R.id.gift_card_v2_ll)
            giftCardConstraintLayout = findViewById(R.id.gift_card_v2_cl)
            giftCardImage = findViewById(R.id.gift_card_v2_image)
            titleSpan = findViewById(R.id.gift_card_v2_title)
            bodySpan = findViewById(R.id.gift_card_v2_body)
            detailsSpan = findViewById(R.id.gift_card_v2_details)
            shareImage = findViewById(R.id.gift_card_v2_share_button)
            chooseAmountTitleSpan = findViewById(R.id.gift_card_v2_choose_amount)
            customAmountTitleSpan = findViewById(R.id.gift_card_v2_custom_amount_title)
            customAmountEditText = findViewById(R.id.gift_card_v2_custom_amount_input)
            dateTitleSpan = findViewById(R.id.gift_card_v2_date_title)
            dateButtonSpan = findViewById(R.id.gift_card_v2_date_button_span)
            dateButton = findViewById(R.id.gift_card_v2_date_button)
            recipientTitleSpan = findViewById(R.id.gift_card_v2_recipient_title)
            recipientNameEditText = findViewById(R.id.gift_card_v2_recipient_name)
            recipientEmailEditText = findViewById(R.id.gift_card_v2_recipient_email)
            senderTitleSpan = findViewById(R.id.gift_card_v2_sender_title)
            senderNameEditText = findViewById(R.id.gift_card_v2_sender_name)
            messageTitleSpan = findViewById(R.id.gift_card_v2_message_title)
            messageBodyEditText = findViewById(R.id.gift_card_v2_message_body)
            addToBasketButton = findViewById(R.id.gift_card_v2_atb_button)
            buyNowButton = findViewById(R.id.gift_card_v2_buy_now_button)
            // Builds the preset amount buttons in order 0 to 3, matching amount indices in
            // bindAmounts.
            amountButtonsList = listOf(
                R.id.gift_card_v2_button_0, R.id.gift_card_v2_button_1,
                R.id.gift_card_v2_button_2, R.id.gift_card_v2_button_3
            ).mapNotNull { findViewById<ZuButton>(it) }
        }
    }

    /**
     * Entry point that needs an Activity; it stores the activity before delegating, because the
     * overridden bindSection uses it to create the coordinator.
     */
    fun bindSection(model: GiftCardFrameV2Model, activity: Activity) {
        this.activity = activity
        bindSection(model)
    }

    /**
     * Order matters here: model must be assigned first because bindTabletLayout and the listeners
     * read the model field, and the coordinator must exist before any listener can call it.
     */
    override fun bindSection(model: GiftCardFrameV2Model) {
        SafetyHelper.tryCatch {
            this.model = model
            analytics.currentPageName = model.pageName.orEmpty()
            analytics.currentPageUri = model.navigationUri
            // Gives the coordinator a CartErrorDelegate bound to this view, so cart failures end
            // in showError or showContent here.
            coordinator = GiftCardCoordinator.createCoordinator(model, CartErrorDelegate(this), analytics, activity)

            bindGiftCardImage(model.imageUrl, model.imageUrlAltText)
            // Uses the device's tablet and landscape flags at bind time; a rotation only changes
            // layout when bindSection runs again.
            with(DeviceHelper.INSTANCE) { bindTabletLayout(isTablet, isLandscape) }
            bindTitleAndBody(model)
            bindShareButton(model)
            bindDetails(model)
            bindAmounts(model.chooseAmountSpan, model.amounts)
            bindCustomAmounts(model.customAmount)
            bindDelivery(model.delivery)
            bindRecipient(model.recipient)
            bindSender(model.sender)
            bindMessage(model.message)
            bindAddToBasket(model.addToBasketButton)
            // The buy-now button stays in its layout visibility unless the model supplies one;
            // bindBuyNowButton makes it visible.
            model.buyNowButton?.let { bindBuyNowButton(buttonConverter.convert(it).button) }
            setErrorListener()
        }
    }
    /**
     * Maps cart failures to view state. Retrofit and generic errors are logged and switch to the
     * error view. A server error response instead shows an alert through the analytics interaction
     * path and brings the form back.
     */
    class CartErrorDelegate(val view: GiftCardFrameV2View) : ErrorDelegate() {
        override fun handleError(error: RetrofitError) {
            SafetyHelper.tryCatch {
                ErrorHelper.log(Throwable(error.message))
                view.showError()
            }
        }

        override fun handleError(error: Throwable) {
            SafetyHelper.tryCatch {
                ErrorHelper.log(error)
                view.showError()
            }
        }

        /**
         * The server's message becomes the body of an alert dialog URI with a "close" button.
         * Performing it as an AUTO interaction lets the shared navigation code show it, and
         * showContent removes the progress state so the user can correct the form.
         */
        override fun handleError(error: BaseResponse.Error) {
            SafetyHelper.tryCatch {
                ErrorHelper.log(Throwable(error.message))

                val uri = UriHelper.Navigation.buildAlertDialogUri(
                    error.message,
                    ERROR_DIALOG_NEGATIVE_TEXT
                )

                AnalyticsHelper.performInteractionNoPosition(
                    view.model,
                    AnalyticsHelper.DLRAction.AUTO,
                    uri,
                    null,
                    null
                )

                view.showContent()
            }
        }
    }

    /**
     * Called by the coordinator after a successful add; clearing the fields also fires their
     * watchers, which reset the matching model values to null.
     */
    override fun onAddToCartSuccess() {
        SafetyHelper.tryCatch {
            clearEditText()
            showContent()
        }
    }

    /**
     * Binds the custom amount field and keeps model.customAmount.enteredAmount in sync with it.
     * Any edit here deselects preset amounts.
     */
    private fun bindCustomAmounts(customAmount: CustomAmount) {
        customAmountTitleSpan.setHtmlFromString(customAmount.titleSpan)
        // This setText runs before the old watcher is removed below, so that old watcher still
        // sees the change and updates enteredAmount.
        if (customAmount.enteredAmount == null) customAmountEditText.setText(null) else customAmountEditText.setText(customAmount.enteredAmount.toString())
        customAmountEditText.hint = customAmount.hint

        // Removing the previous watcher before adding the new one leaves exactly one custom-amount
        // watcher attached.
        customAmountTextWatcher?.let { customAmountEditText.removeTextChangedListener(it) }
        customAmountTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                SafetyHelper.tryCatch {
                    // Typing a custom amount cancels a chosen preset: all presets are cleared and
                    // the buttons are redrawn in their unselected style.
                    if (model.isAmountSelected()) {
                        model.amounts.forEach { it.selected = false }
                        bindAmounts(model.chooseAmountSpan, model.amounts)
                    }

                    // Only a non-blank, all-digit string is stored; "25" becomes 25. Text like
                    // "25.5" or "abc" stores null, while validation still reads the raw text.
                    if (!text.isNullOrBlank() && TextUtils.isDigitsOnly(text)) {
                        customAmount.enteredAmount = text.toString().toInt()
                    } else {
                        customAmount.enteredAmount = null
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        customAmountEditText.addTextChangedListener(customAmountTextWatcher)

        // Logs the typed amount when the keyboard's Done or Next action fires or Enter is pressed
        // down. Enter with Shift held is ignored.
        customAmountEditText.setOnEditorActionListener { textView, actionId, keyEvent ->
            val imeActionPressed = when (actionId) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT -> true
                else -> false
            }
            val keyDownEvent =
                keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
            val shiftPressed = keyEvent != null && keyEvent.isShiftPressed

            if ((imeActionPressed || keyDownEvent) && shiftPressed.not()) {
                coordinator.logAmountSelected(textView.text.toString())
            }
            // Returning false leaves the action unconsumed, so the default editor handling, such
            // as moving focus, still happens.
            false
        }
    }

    private fun bindMessage(message: Message) {
        messageTitleSpan.setHtmlFromString(message.getFormattedTitle())
        messageBodyEditText.hint = message.hint
        messageBodyEditText.setText(message.text)
        // Caps typed input at message.textMaxChars characters, so the title counter cannot pass
        // the limit through typing.
        messageBodyEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(message.textMaxChars))

        // The text is set before this watcher is attached, so the initial setText above does not
        // reach it. Each later change refreshes the title with the current length; clearing the
        // field shows a count of 0.
        messageBodyEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                SafetyHelper.tryCatch {
                    // Blank or whitespace-only text is stored as null. The title's count updates
                    // for every change.
                    messageTitleSpan.setHtmlFromString(message.getFormattedTitle(text?.length ?: 0))
                    if (!text.isNullOrBlank()) {
                        message.text = text.toString()
                    } else {
                        message.text = null
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Both recipient watchers store non-blank text as typed, including surrounding spaces, and
     * store null for empty or whitespace-only text. Each bind adds new watchers without removing
     * earlier ones.
     */
    private fun bindRecipient(recipient: Recipient) {
        recipientTitleSpan.setHtmlFromString(recipient.titleSpan)
        recipientNameEditText.hint = recipient.nameHint
        recipientNameEditText.setText(recipient.name)
        recipientNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                SafetyHelper.tryCatch {
                    if (!text.isNullOrBlank()) {
                        recipient.name = text.toString()
                    } else {
                        recipient.name = null
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        recipientEmailEditText.hint = recipient.emailHint
        recipientEmailEditText.setText(recipient.email)
        recipientEmailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                SafetyHelper.tryCatch {
                    if (!text.isNullOrBlank()) {
                        recipient.email = text.toString()
                    } else {
                        recipient.email = null
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun bindSender(sender: Sender) {
        senderTitleSpan.setHtmlFromString(sender.titleSpan)
        senderNameEditText.hint = sender.nameHint
        senderNameEditText.setText(sender.name)
        senderNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                SafetyHelper.tryCatch {
                    if (!text.isNullOrBlank()) {
                        sender.name = text.toString()
                    } else {
                        sender.name = null
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun bindGiftCardImage(imageUrl: String?, imageUrlAltText: String?) {
        ImageLoaderHelper.loadImageFromUrl(
            giftCardImage,
            ImageType.PRODUCT_DETAILS.buildUrl(imageUrl),
            imageUrlAltText
        )
    }

    /**
     * Tapping the error view shows progress, logs a click with the error target URI and this
     * page's navigation URI, and passes the resulting DLR to the model with no list position.
     */
    private fun setErrorListener() {
        setOnErrorViewClickListener {
            SafetyHelper.tryCatch {
                showProgress()
                val uri = UriHelper.AnalyticsNew.buildErrorTargetUriForAnalytics()
                val dlr = AnalyticsHelper.logHandledUserActionNoPosition(
                    uri,
                    ERROR_VIEW_PAGE_NAME,
                    AnalyticsHelper.DLRAction.CLICK,
                    model.navigationUri,
                    null,
                    null
                )
                model.onFragmentInteraction(dlr, SectionsHelper.NO_POSITION)
            }
        }
    }

    /**
     * Only tablets are changed. Landscape puts the image and form side by side, half the width
     * each; portrait pads the form horizontally.
     */
    private fun bindTabletLayout(isTablet: Boolean, isLandscape: Boolean) {
        if (isTablet) {
            if (isLandscape) {
                // With heightDp 400 the image gets 400 × 0.10 = 40 padding on the left and right.
                val amount = (model.heightDp * TABLET_LANDSCAPE_IMAGE_PADDING).roundToInt()
                giftCardLinearLayout.orientation = LinearLayout.HORIZONTAL
                giftCardLinearLayout.weightSum = 1f
                val imageViewLayoutParams = giftCardImage.layoutParams as LinearLayout.LayoutParams
                imageViewLayoutParams.gravity = Gravity.CENTER
                imageViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                imageViewLayoutParams.weight = .5f
                giftCardImage.setPadding(amount, 0, amount, 0)
                setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray))
                giftCardImage.layoutParams = imageViewLayoutParams

                val constraintLayoutParams =
                    giftCardConstraintLayout.layoutParams as LinearLayout.LayoutParams
                constraintLayoutParams.weight = .5f
                giftCardConstraintLayout.layoutParams = constraintLayoutParams
            } else {
                // With widthDp 600 the form gets 600 × 0.20 = 120 padding on each side.
                val amount = (model.widthDp * TABLET_PORTRAIT_PADDING).roundToInt()
                giftCardConstraintLayout.setPadding(amount, 0, amount, 0)
            }
        }
    }

    private fun bindTitleAndBody(model: GiftCardFrameV2Model) {
        titleSpan.setHtmlFromString(model.titleSpan)
        bodySpan.setHtmlFromString(model.bodySpan)
    }

    /**
     * Tapping the details text performs a CLICK interaction with the details protocol URI, leaving
     * navigation to the shared interaction handler.
     */
    private fun bindDetails(model: GiftCardFrameV2Model) {
        detailsSpan.setHtmlFromString(model.details.textSpan)
        detailsSpan.setOnClickListener {
            SafetyHelper.tryCatch {
                AnalyticsHelper.performInteractionNoPosition(
                    model,
                    AnalyticsHelper.DLRAction.CLICK,
                    Uri.parse(model.details.protocolUri),
                    null,
                    null
                )
            }
        }
    }

    private fun bindShareButton(model: GiftCardFrameV2Model) {
        shareImage.setOnClickListener {
            SafetyHelper.tryCatch {
                coordinator.shareGiftCard(model)
            }
        }
    }

    private fun bindDelivery(delivery: Delivery) {
        dateTitleSpan.setHtmlFromString(delivery.dateHeaderSpan)
        // Shows the model's stored delivery date, formatted with the device locale's long date
        // style, inside the model's date span.
        dateButtonSpan.setHtmlFromString(delivery.getFormattedDateSpan(getFormattedDate(delivery.date)))
        dateButton.setOnClickListener { SafetyHelper.tryCatch { showDateTimePicker(delivery) } }
    }

    private fun getFormattedDate(dateInMillis: Long): String {
        return deliveryDateFormat.format(Date(dateInMillis))
    }

    /**
     * Custom text wins over a preset whenever it is non-blank. With text "40" the result is 40
     * even if preset 25 is selected. With text "4x", or with blank text and no preset selected,
     * the result is -1.
     */
    @Suppress("ReturnCount")
    private fun getSelectedAmount(amounts: List<Amount>): Int {
        if (customAmountEditText.text.isNullOrBlank().not()) {
            return customAmountEditText.text.toString().toIntOrNull() ?: -1
        }
        val selectedAmount = amounts.find { it.selected }
        return selectedAmount?.value ?: -1
    }

    /**
     * Redraws every preset button from its Amount. This requires amounts to have no more entries
     * than amountButtonsList, since each index i looks up a button. Buttons beyond the amount
     * count keep their previous state.
     */
    private fun bindAmounts(chooseAmountString: String, amounts: List<Amount>) {
        chooseAmountTitleSpan.setHtmlFromString(chooseAmountString)
        for (i in amounts.indices) {
            // Each button first gets the default tall secondary style; a selected amount then has
            // that style replaced with the selected style.
            val button = amountButtonsList[i]
            button.setStyle(ZuButton.ButtonStyle.SECONDARY_TALL)
            if (!amounts[i].selected) {
                button.setHtmlFromString(amounts[i].valueSpan)
            } else {
                setButtonSelected(button, amounts[i])
            }
            button.setOnClickListener {
                SafetyHelper.tryCatch {
                    coordinator.logAmountSelected(amounts[i].value.toString())
                    onButtonSelected(button, amounts[i])
                }
            }
        }
    }

    /**
     * The picker opens on today's date rather than on the stored delivery date, and its range is
     * limited to the model's min and max send dates.
     */
    private fun showDateTimePicker(delivery: Delivery) {
        val currentDate = Calendar.getInstance()
        val date = Calendar.getInstance()

        // The selected date is stored in the model and the button label is redrawn, so
        // buildCustomOptions and the label show the same day.
        DatePickerDialog(context, { view, year, month, dayOfMonth ->
            SafetyHelper.tryCatch {
                // Only year, month and day are replaced; the hour, minute and second stay at the
                // time the picker was opened.
                date.set(year, month, dayOfMonth)
                delivery.date = date.timeInMillis
                dateButtonSpan.setHtmlFromString(
                    delivery.getFormattedDateSpan(getFormattedDate(date.timeInMillis))
                )
            }
        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH),
            currentDate.get(Calendar.DATE)
        ).apply {
            // The min and max values are assigned straight to the picker, so they must be epoch
            // milliseconds.
            datePicker.minDate = delivery.minSendDate
            datePicker.maxDate = delivery.maxSendDate
            show()
        }
    }

    /**
     * The add-to-basket and buy-now paths are the same except for the isBuyNow flag; a failed
     * validation leaves the field errors showing and sends nothing.
     */
    private fun bindAddToBasket(addToBasketButtonModel: Button) {
        addToBasketButton.setStyle(addToBasketButtonModel, ZuButton.ButtonHeight.TALL)
        addToBasketButton.setHtmlFromString(addToBasketButtonModel.textSpan)
        addToBasketButton.setOnClickListener {
            SafetyHelper.tryCatch {
                if (validateForm()) {
                    addToCart(false)
                }
            }
        }
    }

    private fun bindBuyNowButton(button: ButtonModel) {
        buyNowButton.visibility = View.VISIBLE
        buyNowButton.setData(button)
        buyNowButton.setOnClickListener {
            SafetyHelper.tryCatch {
                if (validateForm()) {
                    addToCart(true)
                }
            }
        }
    }

    /**
     * Progress is shown before the request; it is replaced by onAddToCartSuccess or by the
     * CartErrorDelegate handlers.
     */
    private fun addToCart(isBuyNow: Boolean) {
        showProgress()
        coordinator.addToCart(buildCustomOptions(), isBuyNow, this)
    }

    /**
     * Clearing all selection state first makes the tapped button the only selected preset and
     * empties the custom amount.
     */
    private fun onButtonSelected(button: ZuButton, amount: Amount) {
        resetButtonStates()
        setButtonSelected(button, amount)
    }

    /**
     * Marks the amount selected in the model as well as in the UI, so isAmountSelected and
     * getSelectedAmount see the choice.
     */
    private fun setButtonSelected(button: ZuButton, amount: Amount) {
        button.setStyle(
            SELECTED_BUTTON_COLOR, SELECTED_BUTTON_COLOR, SELECTED_BUTTON_COLOR,
            ZuButton.ButtonHeight.TALL, true, 4
        )
        button.setHtmlFromString(amount.selectedValueSpan)
        amount.selected = true
    }

    /**
     * Reads the edit texts directly, so blank fields are sent as empty strings rather than the
     * nulls the watchers store. The send date uses the fixed US pattern with time zone offset, and
     * the sender email comes from stored preferences rather than this form.
     */
    private fun buildCustomOptions(): GiftCardCustomOptions =
        GiftCardCustomOptions(
            senderEmail = DortatiaPreferences.getInstance().email,
            senderName = senderNameEditText.text.toString(),
            recipientEmail = recipientEmailEditText.text.toString(),
            recipientName = recipientNameEditText.text.toString(),
            amount = getSelectedAmount(model.amounts),
            sendDate = customOptionDateFormat.format(Date(model.delivery.date)),
            message = messageBodyEditText.text.toString()
        )

    /**
     * The rebind at the end clears the custom text. That setText fires the existing watcher while
     * no preset is selected, so it only sets enteredAmount to null, and a fresh watcher is then
     * attached.
     */
    private fun resetButtonStates() {
        model.amounts.forEach { it.selected = false }
        bindAmounts(model.chooseAmountSpan, model.amounts)
        model.customAmount.enteredAmount = null
        bindCustomAmounts(model.customAmount)
    }

    /**
     * A new GiftCardFormValidator is used for every check. It gets the resolved amount from
     * getSelectedAmount along with the raw text of each field.
     */
    private fun validateForm(): Boolean {
        val validator = GiftCardFormValidator()
        val validationResult = validator.validateForm(
            model.customAmount, getSelectedAmount(model.amounts),
            customAmountEditText.text,
            recipientNameEditText.text,
            recipientEmailEditText.text,
            senderNameEditText.text,
            messageBodyEditText.text
        )

        // Pairs each view that can show an error with its display error and its analytics error
        // resource ids; the amount error is shown on the choose-amount title.
        val fieldsToValidate = with(validationResult) {
            listOf(
                Triple(chooseAmountTitleSpan, chooseAmountError, chooseAmountLogError),
                Triple(customAmountEditText, customAmountError, customAmountLogError),
                Triple(recipientNameEditText, recipientNameError, recipientNameLogError),
                Triple(recipientEmailEditText, recipientEmailError, recipientEmailLogError),
                Triple(senderNameEditText, senderNameError, senderNameLogError),
                Triple(messageBodyEditText, messageBodyError, messageBodyLogError)
            )
        }

        // A null display id clears that field's previous error, so fields fixed since the last
        // attempt lose their message. Each non-null log id sends one click-stream report naming
        // the product and active event.
        fieldsToValidate.forEach { (field, errorResId, logErrorResId) ->
            field.error = errorResId?.let { resources.getString(it) }
            logErrorResId?.let {
                coordinator.reportValidationErrorToClickStream(
                    reason = resources.getString(it),
                    productId = model.product.id.toString(),
                    eventId = model.product.activeEventId.toString()
                )
            }
        }

        return validationResult.isValid
    }

    /**
     * Each setText(null) goes through that field's watchers, so the model values reset as well as
     * the visible text.
     */
    private fun clearEditText() {
        customAmountEditText.setText(null)
        recipientNameEditText.setText(null)
        recipientEmailEditText.setText(null)
        senderNameEditText.setText(null)
        messageBodyEditText.setText(null)
    }

    /**
     * Returns false so this view never consumes back presses.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onResume() {
    }

    override fun onPause() {
    }
}
