package com.dortatia.android.sections.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dortatia.android.R
import com.dortatia.android.cache.ExpressCheckoutDataCache
import com.dortatia.android.di.Injector
import com.dortatia.android.expresscheckout.analytics.ExpressCheckoutAnalyticsCoordinator
import com.dortatia.android.expresscheckout.business.BraintreeWalletManager
import com.dortatia.android.expresscheckout.business.BraintreeWalletTransactionsListener
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.ExpressCheckoutV1Model
import com.dortatia.android.util.ActivityHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.ErrorHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.ViewHelper

import javax.inject.Inject

import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * This class shows the Express Checkout display logic.
 *
 * @see ExpressCheckoutV1Model
 */
class ExpressCheckoutV1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), BraintreeWalletTransactionsListener {
    private lateinit var braintreeWalletManager: BraintreeWalletManager
    private lateinit var analyticsCoordinator: ExpressCheckoutAnalyticsCoordinator
    private lateinit var collapsedLayout: ConstraintLayout
    private lateinit var collapsedTitleView: HtmlTextView
    private lateinit var collapsedChevron: AppCompatImageView
    private lateinit var collapsedWallets: LinearLayout
    private lateinit var expandedLayout: ConstraintLayout
    private lateinit var expandedTitleAndChevronLayout: ConstraintLayout
    private lateinit var expandedTitleView: HtmlTextView
    private lateinit var expandedWallets: LinearLayout
    private lateinit var expandedChevron: AppCompatImageView
    private lateinit var expressCheckoutV1Model: ExpressCheckoutV1Model

    @Inject
    lateinit var expressCheckoutDataCache: ExpressCheckoutDataCache

    /**
     * This method binds the [ExpressCheckoutV1Model] object data to the view.
     * It determines if the expandable view is currently shown or the button row view.
     *
     * @param model the express checkout model.
     */
    fun bindData(model: ExpressCheckoutV1Model) {
        this.expressCheckoutV1Model = model
        // A new wallet manager and analytics coordinator are created on every bind, replacing
        // those from any earlier bind.
        this.braintreeWalletManager = BraintreeWalletManager()
        this.analyticsCoordinator = ExpressCheckoutAnalyticsCoordinator()
        collapsedTitleView.setHtmlFromString(model.collapsedTitleSpan)
        expandedTitleView.setHtmlFromString(model.expandedTitleSpan)
        setBackgroundColor(ColorHelper.parseColor(model.backgroundColor))
        setChevronsColor(model.chevronColor)
        val validWallets = model.getValidWallets()
        // A single wallet skips the expandable layout. With the default arguments it hides the
        // titles and chevrons and gets a heading above its button instead.
        if (validWallets.size == 1) {
            setupWallets(validWallets)
        } else {
            val isExpandable = model.displayAsExpandable
            // A null isExpanded counts as not expanded. Full-width buttons are forced only on the
            // first bind after inflation, because the flag is cleared below.
            val showFullWidthButtons = (expressCheckoutDataCache.isViewFreshlyLoaded
                    && model.isExpanded != null && model.isExpanded!!)
            setupWallets(validWallets, isExpandable, showFullWidthButtons)
            // This is cleared only on the multi-wallet path. Later rebinds of this view then
            // restore from isPreviouslyExpanded on the model instead of forcing expansion again.
            expressCheckoutDataCache.isViewFreshlyLoaded = false
        }
    }

    /**
     * Here we find the views by id and, outside of edit mode, inject the dependencies
     * and mark the view as freshly loaded.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            collapsedLayout = findViewById(R.id.express_checkout_collapsed_layout)
            collapsedTitleView = findViewById(R.id.express_checkout_collapsed_title)
            collapsedChevron = findViewById(R.id.express_checkout_collapsed_chevron)
            collapsedWallets = findViewById(R.id.express_checkout_collapsed_wallets)
            expandedLayout = findViewById(R.id.express_checkout_expanded_layout)
            expandedTitleAndChevronLayout = findViewById(R.id.express_checkout_expanded_title_chevron_layout)
            expandedTitleView = findViewById(R.id.express_checkout_expanded_title)
            expandedWallets = findViewById(R.id.express_checkout_expanded_wallets)
            expandedChevron = findViewById(R.id.express_checkout_expanded_chevron)
            // In edit mode nothing is injected, so expressCheckoutDataCache stays uninitialized
            // and the fresh-load flag is never set.
            if (!isInEditMode) {
                Injector.getActivityComponent(ContextHelper.I.activityContext)
                        .inject(this)
                // This is set after injection so that the next bindData can see this is a newly
                // inflated view.
                expressCheckoutDataCache.isViewFreshlyLoaded = true
            }
        }
    }

    /**
     * This method is invoked when the payment has been successfully added.
     *
     * It logs the redirect, routes to the redirect uri and shows the main content.
     *
     * @param redirectUriString dynamic endpoint from Braintree.
     */
    override fun onPaymentSuccessfullyAdded(redirectUriString: String?) {
        SafetyHelper.tryCatch {
            // A null redirect does nothing at all: no log, no navigation, and the main content is
            // not shown again.
            redirectUriString?.let {
                analyticsCoordinator.logAutoUserActionOnRedirectToCheckout(expressCheckoutV1Model.navigationUri, expressCheckoutV1Model.pageName, it)
                expressCheckoutV1Model.onFragmentInteraction(Uri.parse(redirectUriString), SectionsHelper.NO_POSITION)
                expressCheckoutV1Model.showMainContent()
            }
        }
    }

    /**
     * This method is invoked by the [BraintreeWalletManager] when the transaction is cancelled.
     */
    override fun onTransactionCancelled() {
        SafetyHelper.tryCatch {
            expressCheckoutV1Model.showMainContent()
        }
    }

    /**
     * This method is invoked by the [BraintreeWalletManager] when the payment has an error.
     */
    override fun onTransactionError(errorMessage: String?) {
        SafetyHelper.tryCatch {
            expressCheckoutV1Model.showErrorView()
            ErrorHelper.log(errorMessage)
        }
    }

    /**
     * This method takes the list of validWallets found on
     * [ExpressCheckoutV1Model] Since the logic for the two scenarios is different
     * we compare displayAsExpandable boolean to take one of the following actions
     *
     * [setupCollapsedWallets] This builds the collapsed view, wallets icons followed by a title
     * [setupWalletImageButtons] this builds the wallet button icons
     * [hideWalletTitlesAndChevrons] this hides the titles and chevrons from collapsed and expanded wallets
     */
    private fun setupWallets(validWallets: List<ExpressCheckoutV1Model.Wallet>, displayAsExpandable: Boolean = false, showFullWidthButtons: Boolean = false) {
        if (displayAsExpandable) {
            showWalletTitlesAndChevrons()
            setupCollapsedWallets(validWallets)

            /*
            We show either the collapsed title, which contains wallet icons, if there has not been a previous expansion
            OR the full width wallet buttons when they were previously expanded or requested on a fresh load
             */
            if (!expressCheckoutV1Model.isPreviouslyExpanded && !showFullWidthButtons) {
                showCollapsedWallets()
            } else {
                hideCollapsedWallets()
            }
        } else {
            collapsedLayout.visibility = GONE
            expandedLayout.alpha = 1f
            expandedLayout.visibility = VISIBLE
            hideWalletTitlesAndChevrons()
        }
        setupWalletImageButtons(validWallets)
    }

    /**
     * This method builds the collapsed wallet logos from the list of validWallets found on
     * [ExpressCheckoutV1Model] and sets the toggle click listeners.
     *
     * [animateWalletToggle] depending on the collapsed/expanded state it hides/shows the proper views
     *
     */
    private fun setupCollapsedWallets(validWallets: List<ExpressCheckoutV1Model.Wallet>) {
        // Children are cleared first so that rebinding the same view does not add duplicate logos.
        // The click listeners below are likewise replaced on each bind.
        collapsedWallets.removeAllViews()

        // Add wallet logo images for collapsed view
        for (wallet in validWallets) {
            val walletLogo = LayoutInflater.from(context)
                    .inflate(R.layout.section_express_checkout_collapsed_icon, this, false) as AppCompatImageView
            ImageLoaderHelper.loadImageFromUrl(walletLogo, wallet.walletLogoImageUrl)
            collapsedWallets.addView(walletLogo)
        }
        // Tapping the expanded header fades the collapsed row in and the expanded block out. The
        // collapsed row does the reverse.
        expandedTitleAndChevronLayout.setOnClickListener {
            SafetyHelper.tryCatch {
                animateWalletToggle(collapsedLayout, expandedLayout)
                analyticsCoordinator.logUserActionOnWalletToggle(expressCheckoutV1Model.navigationUri, expressCheckoutV1Model.pageName, TOGGLE_STATE_COLLAPSE)
            }
        }
        collapsedLayout.setOnClickListener {
            SafetyHelper.tryCatch {
                animateWalletToggle(expandedLayout, collapsedLayout)
                analyticsCoordinator.logUserActionOnWalletToggle(expressCheckoutV1Model.navigationUri, expressCheckoutV1Model.pageName, TOGGLE_STATE_EXPAND)
            }
        }
    }

    /**
     *  This method creates a row of buttons that the user can tap to be taken to
     *  the respective payment provider native app.
     *
     *  [getRoundedBackground] gets the proper style for the background of the buttons
     *  [getExpandedWalletOnClickListener] listens to onClick to listener
     */
    private fun setupWalletImageButtons(validWallets: List<ExpressCheckoutV1Model.Wallet>) {
        // Cleared on each bind for the same reason as the collapsed logos. For a single wallet,
        // the heading is added first so that it sits above the button.
        expandedWallets.removeAllViews()
        if (validWallets.size == 1) {
            addTitleForSingleExpandedWallet()
        }
        for (wallet in validWallets) {
            val button = LayoutInflater.from(context).inflate(R.layout.section_express_checkout_button, this, false)
            button.background = getRoundedBackground(wallet.imageButton.backgroundColor)
            val logo = button.findViewById<AppCompatImageView>(R.id.express_checkout_button_image)
            ImageLoaderHelper.loadImageFromUrl(logo, wallet.imageButton.imageUrl)
            button.setOnClickListener(getExpandedWalletOnClickListener(wallet.imageButton.getProtocolUri()))
            expandedWallets.addView(button)
        }
    }

    /**
     * Show the progress views and call [BraintreeWalletManager.connectToWallet]
     * Here we extract the cleanUri
     *
     * @param expandedWalletProtocolUri protocol Uri or Url used to route to websites or apps (Braintree).
     */
    private fun getExpandedWalletOnClickListener(expandedWalletProtocolUri: Uri?): OnClickListener {
        return OnClickListener {
            SafetyHelper.tryCatch {
                // A wallet without a protocol URI only logs an error. The progress view is not
                // shown and no connection is attempted.
                if (expandedWalletProtocolUri == null) {
                    ErrorHelper.log(WALLET_EXPANDED_CLICK_LISTENER_ERROR)
                } else {
                    val cleanUri = expandedWalletProtocolUri.buildUpon().clearQuery().build()
                    expressCheckoutV1Model.showProgressView()
                    analyticsCoordinator.logUserActionOnWalletClick(expressCheckoutV1Model.navigationUri, expressCheckoutV1Model.pageName, cleanUri.toString())
                    braintreeWalletManager.connectToWallet(ActivityHelper.I.mainActivity, expandedWalletProtocolUri, null, this)
                }
            }
        }
    }

    /**
     * Create the animation for collapsing and expanding wallets
     *
     * @param fadingIn View which will be animated from Alpha 0 to 1.
     * @param fadingOut View which will be animated from Alpha 1 to 0.
     */
    private fun animateWalletToggle(fadingIn: View, fadingOut: View) {
        ViewHelper.animateViewToggle(fadingIn, fadingOut, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The state flips only when the animation ends, keyed on which layout faded in.
                // isPreviouslyExpanded therefore keeps its old value while the fade runs.
                if (fadingIn.id == R.id.express_checkout_collapsed_layout) {
                    showCollapsedWallets()
                } else {
                    hideCollapsedWallets()
                }
            }
        })
    }

    internal fun showCollapsedWallets() {
        // The state is stored on the model so that a later bind can restore it. Alpha is reset
        // because the fade may have left this layout transparent.
        expressCheckoutV1Model.isPreviouslyExpanded = false
        collapsedLayout.alpha = 1f
        collapsedLayout.visibility = VISIBLE
        expandedLayout.visibility = GONE
    }

    internal fun hideCollapsedWallets() {
        // This mirrors showCollapsedWallets. It records the expanded state and makes sure the
        // expanded block is fully opaque.
        expressCheckoutV1Model.isPreviouslyExpanded = true
        collapsedLayout.visibility = GONE
        expandedLayout.alpha = 1f
        expandedLayout.visibility = VISIBLE
    }

    /**
     * This is used when the view is not expandable. The expanded header, which holds the collapse
     * listener, is hidden, so the view cannot be toggled.
     */
    private fun hideWalletTitlesAndChevrons() {
        expandedTitleAndChevronLayout.visibility = GONE
        collapsedTitleView.visibility = GONE
        collapsedChevron.visibility = GONE
    }

    private fun showWalletTitlesAndChevrons() {
        expandedTitleAndChevronLayout.visibility = VISIBLE
        collapsedTitleView.visibility = VISIBLE
        collapsedChevron.visibility = VISIBLE
    }

    private fun setChevronsColor(chevronColor: String) {
        SafetyHelper.tryCatch {
            // SRC_ATOP paints the color over the chevron's opaque pixels only, keeping its shape.
            // Both chevrons share one filter instance.
            val colorFilter = PorterDuffColorFilter(ColorHelper.parseColor(chevronColor), PorterDuff.Mode.SRC_ATOP)
            collapsedChevron.colorFilter = colorFilter
            expandedChevron.colorFilter = colorFilter
        }
    }

    override fun onConfigurationChanged() {
    }

    private fun getRoundedBackground(color: String?): Drawable {
        val shapeAppearanceModelBuilder = ShapeAppearanceModel().toBuilder()
        // The radius is converted from dp, so 4 dp becomes 4 px on an mdpi screen and about 12 px
        // at 3x density.
        shapeAppearanceModelBuilder.setAllCorners(CornerFamily.ROUNDED, DisplayUtil.convertDpToPx(CORNER_RADIUS).toFloat())
        val shapeAppearanceModel = shapeAppearanceModelBuilder.build()
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        shapeDrawable.setFillColor(ColorStateList.valueOf(ColorHelper.parseColor(color)))
        return shapeDrawable
    }

    private fun addTitleForSingleExpandedWallet() {
        val title = HtmlTextView(context)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // These margins are applied as raw pixels, unlike CORNER_RADIUS, which is converted from
        // dp.
        params.topMargin = SINGLE_EXPANDED_WALLET_TITLE_TOP_MARGIN
        params.bottomMargin = SINGLE_EXPANDED_WALLET_TITLE_BOTTOM_MARGIN
        title.layoutParams = params
        // The params object was already assigned to the title, so setting gravity here still takes
        // effect on it.
        params.gravity = Gravity.LEFT
        title.setHtmlFromString(context.getString(R.string.express_checkout_single_wallet_title_text))
        expandedWallets.addView(title)
    }

    companion object {
        /**
         * These values are sent as the toggle state in the wallet toggle analytics event.
         */
        private const val TOGGLE_STATE_EXPAND = "expand"
        private const val TOGGLE_STATE_COLLAPSE = "collapse"
        private const val WALLET_EXPANDED_CLICK_LISTENER_ERROR = "getExpandedWalletOnClickListener - uri or redirectUri query parameter missing"
        private const val CORNER_RADIUS = 4
        private const val SINGLE_EXPANDED_WALLET_TITLE_TOP_MARGIN = 16
        private const val SINGLE_EXPANDED_WALLET_TITLE_BOTTOM_MARGIN = 16
    }
}
