package com.dortatia.android.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.dortatia.android.databinding.ReviewFullscreenImageItemViewBinding
import com.dortatia.android.databinding.ReviewFullscreenPagerViewBinding
import com.dortatia.android.databinding.ReviewFullscreenVideoItemViewBinding
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.view.ReviewThumbnailsAdapter.Thumbnail
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that pages through review photos and videos at full size, starting at the tapped
 * thumbnail. Photos load their fullscreen URL into an image, videos into a web view. The defaults
 * give the no-argument constructor a restored fragment needs; it then shows no pages.
 */
class ReviewFullscreenPhotoAndVideoView(
    private val thumbnails: ArrayList<Thumbnail> = ArrayList(),
    private val selectedThumbnail: Thumbnail? = null
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ReviewFullscreenPagerViewBinding.inflate(inflater, container, false)
        val viewPager = binding.expandableBottomSheetViewpager
        viewPager.adapter = FullscreenPagerAdapter(thumbnails)
        // indexOf is -1 for a thumbnail not in the list; the pager then starts at the first page.
        viewPager.currentItem = thumbnails.indexOf(selectedThumbnail).coerceAtLeast(0)
        binding.expandableBottomSheetIndicator.setViewPager(viewPager)

        // As in the heroes carousel, the advancers show only when there is somewhere to go.
        val advancerVisibility = if (thumbnails.size > 1) View.VISIBLE else View.GONE
        binding.expandableBottomSheetAdvancerLeft.visibility = advancerVisibility
        binding.expandableBottomSheetAdvancerRight.visibility = advancerVisibility
        binding.expandableBottomSheetAdvancerLeft.setOnClickListener { viewPager.scrollToPreviousItem() }
        binding.expandableBottomSheetAdvancerRight.setOnClickListener { viewPager.scrollToNextItem() }
        return binding.root
    }

    private class FullscreenPagerAdapter(private val thumbnails: List<Thumbnail>) : AbstractInfinitePagerAdapter() {

        override fun getCount(): Int = thumbnails.size

        override fun getRealCount(): Int = thumbnails.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val page: View = when (val thumbnail = thumbnails[position]) {
                is Thumbnail.Photo -> ReviewFullscreenImageItemViewBinding.inflate(inflater, container, false).root.also {
                    ImageLoaderHelper.loadImageFromUrl(it, thumbnail.fullscreenUrl)
                }
                is Thumbnail.Video -> ReviewFullscreenVideoItemViewBinding.inflate(inflater, container, false).apply {
                    // The progress bar shows until the video page has loaded or failed.
                    reviewVideoView.setPageListener(object : ZuWebView.PageListener {
                        override fun onPageFinishedLoading(view: WebView?, url: String?) {
                            reviewProgressbar.visibility = View.GONE
                        }

                        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                            reviewProgressbar.visibility = View.GONE
                        }
                    })
                    reviewVideoView.loadUrl(thumbnail.fullscreenUrl)
                }.root
            }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
