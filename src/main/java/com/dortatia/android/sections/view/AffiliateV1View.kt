/*
 * A tappable section that, when tapped, logs the click, shows a loading state, asks the service
 * for an affiliate link for the model's url, copies that link to the clipboard and shows a success
 * or failure snackbar styled by the model. The child views are found in onFinishInflate and the
 * model is stored by bindView. All helpers read that shared state, so bindView must run before any
 * click. Every error path, whether from the request, an empty link or an exception, ends in
 * handleAffiliateLinkRequestFailure, which restores the idle look.
 */
package com.dortatia.android.sections.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.snackbar.Snackbar
import com.dortatia.android.R
import com.dortatia.android.extensions.setAlignment
import com.dortatia.android.network.ErrorDelegate
import com.dortatia.android.network.ZuCallback
import com.dortatia.android.network.DortatiaClient
import com.dortatia.android.network.dto.AffiliateLinkResponse
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.AffiliateV1Model
import com.dortatia.android.sections.util.SectionAlignment
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.SpannableCopyIconMapHelper
import com.dortatia.android.util.SpannableCopyStyleMapHelper
import com.dortatia.android.util.UriHelper

import org.sufficientlysecure.htmltextview.Html
import org.sufficientlysecure.htmltextview.HtmlTagHandler
import org.sufficientlysecure.htmltextview.HtmlTextView

import retrofit.RetrofitError
import retrofit.client.Response

class AffiliateV1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    private lateinit var icon: AppCompatImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var titleSpan: HtmlTextView
    private lateinit var contentContainer: LinearLayout
    /**
     * Set only in bindView; reading it earlier throws UninitializedPropertyAccessException, and
     * every helper below depends on it.
     */
    private lateinit var affiliateV1: AffiliateV1Model

    /**
     * Network errors from the affiliate link request come here, so a failed call restores the idle
     * state and shows the failure snackbar just as an empty link does.
     */
    private val errorDelegate = object : ErrorDelegate() {
        override fun handleError(error: RetrofitError) {
            SafetyHelper.tryCatch { handleAffiliateLinkRequestFailure() }
        }
    }

    /**
     * The child views exist only once inflation finishes, so bindView must not be called before
     * this.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        icon = findViewById(R.id.icon)
        progressBar = findViewById(R.id.progress_bar)
        titleSpan = findViewById(R.id.title_span)
        contentContainer = findViewById(R.id.content_container)
    }

    fun bindView(affiliateV1: AffiliateV1Model, sectionContext: SectionsHelper.SectionContext) {
        SafetyHelper.tryCatch {
            this.affiliateV1 = affiliateV1
            titleSpan.setHtmlFromString(affiliateV1.titleSpan)
            contentContainer.setAlignment(affiliateV1.horizontalAlignment, SectionAlignment.CENTER)
            contentContainer.setOnClickListener {
                val result = SafetyHelper.tryCatch {
                    logUserClickedAffiliateLinkCopy()
                    displayProgressBar()
                    // The action runs only on a successful response. A null or empty link counts
                    // as failure, as does an exception while copying or showing the snackbar.
                    getAffiliateLink(action = { affiliateLink ->
                        if (SafetyHelper.tryCatch {
                                    when (!affiliateLink.isNullOrEmpty()) {
                                        true -> handleAffiliateLink(affiliateLink!!)
                                        false -> handleAffiliateLinkRequestFailure()
                                    }
                                } != SafetyHelper.Result.SUCCESSFUL) {
                            handleAffiliateLinkRequestFailure()
                        }
                    })
                }
                // Restore the view and notify the user if starting the request failed
                if (result != SafetyHelper.Result.SUCCESSFUL) {
                    SafetyHelper.tryCatch { handleAffiliateLinkRequestFailure() }
                }
            }
        }
    }

    /**
     * A null response body passes null to action. Errors never reach action and go to
     * errorDelegate instead.
     */
    private fun getAffiliateLink(action: (String?) -> Unit) {
        DortatiaClient
                .getService()
                .getAffiliateLink(affiliateV1.url, object : ZuCallback<AffiliateLinkResponse>(errorDelegate) {
                    override fun success(affiliateLinkResponse: AffiliateLinkResponse?, response: Response?) {
                        action(affiliateLinkResponse?.url)
                    }
                })
    }

    /**
     * The view returns to its idle look before the snackbar appears, so the user can tap again.
     */
    internal fun handleAffiliateLinkRequestFailure() {
        hideProgressBar()
        displaySnackbar(affiliateV1.failureModal, Snackbar.LENGTH_LONG)
    }

    /**
     * The link is copied before the success message is shown. If copying throws, the caller's
     * check sends the flow to the failure path.
     */
    internal fun handleAffiliateLink(url: String) {
        copyAffiliateLink(url)
        hideProgressBar()
        displaySnackbar(affiliateV1.successModal, Snackbar.LENGTH_SHORT)
    }

    /**
     * Swaps the icon for the spinner and shows the loading text. hideProgressBar reverses each of
     * these three changes.
     */
    private fun displayProgressBar() {
        icon.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        titleSpan.setHtmlFromString(affiliateV1.loadingSpan)
    }

    private fun hideProgressBar() {
        titleSpan.setHtmlFromString(affiliateV1.titleSpan)
        progressBar.visibility = View.GONE
        icon.visibility = View.VISIBLE
    }

    private fun copyAffiliateLink(url: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The model's url becomes the clip label and the fetched link becomes the clip data.
        val clip = ClipData.newRawUri(affiliateV1.url, Uri.parse(url))
        clipboard.setPrimaryClip(clip)
    }

    /**
     * The snackbar is anchored to this view. The modal's HTML title is rendered with the custom
     * style and icon map handlers, and the background is tinted with the modal's color.
     */
    private fun displaySnackbar(modal: AffiliateV1Model.Modal, duration: Int) {
        val snackbar = Snackbar.make(this,
                Html.fromHtml(modal.titleSpan, HtmlTagHandler(), SpannableCopyStyleMapHelper(), SpannableCopyIconMapHelper()),
                duration)
        snackbar.setBackgroundTint(ColorHelper.parseColor(modal.backgroundColor))
        snackbar.show()
    }

    /**
     * The event and style ids are sent as strings, or as null when the model has none.
     */
    private fun logUserClickedAffiliateLinkCopy() {
        AnalyticsHelper.logHandledUserActionNoPosition(
                affiliateV1.sectionContext,
                AnalyticsHelper.DLRAction.CLICK,
                UriHelper.AnalyticsNew.buildAffiliateLinkCopyUriTargetForAnalytics(),
                null,
                null,
                affiliateV1.eventId?.toString(),
                affiliateV1.styleId?.toString(),
                null
        )
    }

}
