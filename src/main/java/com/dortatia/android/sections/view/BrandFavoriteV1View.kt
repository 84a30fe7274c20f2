package com.dortatia.android.sections.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout
import com.squareup.otto.Subscribe
import com.dortatia.android.Event.EventBusProvider
import com.dortatia.android.Event.LoginSuccessEvent
import com.dortatia.android.databinding.BrandFavoriteV1Binding
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.BrandFavoriteV1Model
import com.dortatia.android.util.FavoriteHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.UriHelper

/**
 * Handle the rendering of a BrandFavoriteV1Model. This should only be used for fullwidth panels.
 */
class BrandFavoriteV1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), FavoriteHelper.FavoriteFiller {
    private lateinit var binding: BrandFavoriteV1Binding

    private lateinit var model: BrandFavoriteV1Model
    /**
     * Stays null until the switcher is clicked.
     */
    private var favoriteEventBusId: String? = null
    private lateinit var sectionContext: SectionsHelper.SectionContextProxy

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = BrandFavoriteV1Binding.bind(this)
    }

    /**
     * Set up the view for the given model, overriding the onFragmentInteraction method
     * of the SectionContext used for the favorite action.
     *
     * @param model     BrandFavoriteV1Model that describes the view being displayed
     */
    fun setData(model: BrandFavoriteV1Model) {
        SafetyHelper.tryCatch {
            this.model = model
            // Only the love action is intercepted so this view becomes the FavoriteFiller. Every
            // other interaction passes to the model's context unchanged.
            sectionContext = object : SectionsHelper.SectionContextProxy(model.sectionContext) {
                override fun onFragmentInteraction(uri: Uri, itemNumber: Int) {
                    if (UriHelper.Navigation.fragmentUriMatcher.match(uri) == UriHelper.MatcherCodes.CODE_FAVORITE_INTENT) {
                        // take over the favorite callback
                        FavoriteHelper.createFavoriteRequest(model.love, this@BrandFavoriteV1View, model.sectionContext)
                    } else {
                        model.sectionContext.onFragmentInteraction(uri, itemNumber)
                    }
                }
            }
            binding.favoriteSwitcherView.isEnabled = model.love.isLovable
            binding.favoriteSwitcherView.setFilled(model.love.isLovedByCustomer, true)
            binding.favoriteSwitcherView.setOnClickListener {
                // Passing the proxy, not model.sectionContext, is what routes the love action back
                // to this view. The returned id is kept so a later login can resume this request.
                favoriteEventBusId = FavoriteHelper.attemptFavoriteIntent(model.love, sectionContext)
            }
            // The loved text needs both flags. A loved but unlovable brand shows the unloved text,
            // while setFavoriteFilled looks only at the filled value.
            binding.favoriteTitleView.setHtmlFromString(if (model.love.isLovedByCustomer && model.love.isLovable) model.love.lovedTextSpan else model.love.unlovedTextSpan)
            binding.favoriteDetailView.setHtmlFromString(model.detailSpan)
        }
    }

    /**
     * Called back by the favorite helper once the favorite state changed; updates
     * the title text and the icon accordingly.
     *  @param filled  the logic to know if it's filled or unfilled
     */
    override fun setFavoriteFilled(filled: Boolean) {
        SafetyHelper.tryCatch {
            // change title text
            binding.favoriteTitleView.setHtmlFromString(if (filled) model.love.lovedTextSpan else model.love.unlovedTextSpan)

            // change icon
            binding.favoriteSwitcherView.setFilled(filled, false)

        }
    }

    /**
     * Register this view with the event bus.
     */
    override fun onAttachedToWindow() {
        SafetyHelper.tryCatch {
            super.onAttachedToWindow()
            // Registration is paired with unregister on detach, so the bus holds this view only
            // while it is attached.
            EventBusProvider.getInstance().register(this)
        }
    }

    /**
     * Unregister this view when it is no longer being shown.
     */
    override fun onDetachedFromWindow() {
        SafetyHelper.tryCatch {
            super.onDetachedFromWindow()
            EventBusProvider.getInstance().unregister(this)
        }
    }


    @Subscribe
    fun handleLoginSuccessEvent(event: LoginSuccessEvent) {
        SafetyHelper.tryCatch {
            // Reading sectionContext before setData has run throws
            // UninitializedPropertyAccessException.
            FavoriteHelper.makeFavoriteIntent(event, favoriteEventBusId, sectionContext)
        }
    }
}
