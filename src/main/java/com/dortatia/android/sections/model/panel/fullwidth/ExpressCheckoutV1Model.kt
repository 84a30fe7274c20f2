package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.expresscheckout.business.BraintreeWalletManager
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.util.ImageButton
import com.dortatia.android.util.analytics.AnalyticsType

/**
 * The Express Checkout V1 model.
 *
 * @param collapsedTitleSpan The string to show the user when in the "collapsed" by default state.
 * @param expandedTitleSpan The string to show the user when in the "expanded" by default state.
 * @param wallets A list of wallets.
 * @param backgroundColor The background color of the express checkout section.
 * @param chevronColor The color of the express checkout chevron.
 * @param displayAsExpandable If false, the module is non-expandable.
 * @param isExpanded The default state of the module.
 */
@Section(sectionKey = "express_checkout_v1")
class ExpressCheckoutV1Model(
    val collapsedTitleSpan: String?,
    val expandedTitleSpan: String?,
    val wallets: List<Wallet>,
    val backgroundColor: String? = "#FFFFFF",
    val chevronColor: String = "#000000",
    val displayAsExpandable: Boolean,
    val isExpanded: Boolean? = false,
) : FullWidthModel() {

    /**
     * Marked transient so serializers such as Gson skip it; every deserialized model starts with
     * this false and it lasts only as long as this instance.
     */
    @Transient
    var isPreviouslyExpanded = false

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            ExpressCheckoutV1ViewHolder(inflater.inflate(R.layout.section_express_checkout_v1, parent, false))
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        // Any other holder type, or null, is ignored without binding.
        if (viewHolder is ExpressCheckoutV1ViewHolder) {
            // Stored before binding so the view reads the position of this bind.
            contentPosition = viewHolder.absoluteAdapterPosition
            viewHolder.bindData(this)
        }
    }

    override fun initAnalyticsType(): AnalyticsType = AnalyticsType.None

    override fun getItemViewTypeForPosition(position: Int) = BindHelper.BindableType.EXPRESS_CHECKOUT_V1

    /**
     * @return List of wallets that are of a known valid type which Express Checkout supports displaying
     */
    fun getValidWallets(): List<Wallet> {
        // Keeps the original wallet order; yields an empty list when no wallet qualifies.
        val validWallets = mutableListOf<Wallet>()
        wallets.forEach { wallet ->
            if (isValidWalletType(wallet)) {
                validWallets.add(wallet)
            }
        }
        return validWallets
    }

    /**
     * @param wallet The wallet to check
     * @return True if the wallet is of a known valid type which Express Checkout supports displaying, False otherwise
     */
    private fun isValidWalletType(wallet: Wallet): Boolean {
        return when {
            // PayPal is always shown, but Venmo depends on a runtime availability check, so the
            // result can differ between calls. Unknown types are dropped.
            wallet.type == BraintreeWalletManager.WalletType.PAYPAL.value -> true
            wallet.type == BraintreeWalletManager.WalletType.VENMO.value -> BraintreeWalletManager.isVenmoAvailable()
            else -> false
        }
    }

    /**
     * @return The map for analytics tags related to currently displayed wallets
     */
    fun getCurrentWalletsAnalyticsTags(): Map<String, Any> {
        // Default separator is ", "; two valid wallets of types A and B give "A, B". Invalid
        // wallets never appear here.
        return mapOf("walletsDisplayed" to getValidWallets().joinToString(transform = Wallet::type))
    }

    data class Wallet(
        val type: String,
        val walletLogoImageUrl: String,
        val imageButton: ImageButton,
    )
}
