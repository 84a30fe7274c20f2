/*
 * Turns the videos and photos of Bazaarvoice reviews into one flat list of thumbnails and shows
 * each one as a squircle-masked image in a RecyclerView. Tapping a thumbnail opens a fullscreen
 * bottom sheet with the whole list. The companion invoke operators build that list, and the
 * ReviewsFrameV1Model variant also reports counts per media type. Each sealed Thumbnail subtype
 * maps to a view type, and the view holder uses it to show or hide the video overlay.
 */
package com.dortatia.android.view

import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bazaarvoice.bvandroidsdk.Review
import com.dortatia.android.R
import com.dortatia.android.di.Injector
import com.dortatia.android.extensions.addRipple
import com.dortatia.android.sections.model.frame.ReviewsFrameV1Model
import com.dortatia.android.sections.util.Image
import com.dortatia.android.util.ActivityHelper
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.analytics.ClickStreamBehavior

class ReviewThumbnailsAdapter(val thumbnails: ArrayList<Thumbnail>) : RecyclerView.Adapter<ReviewThumbnailsAdapter.ReviewThumbnailVH>() {

    /**
     * Assigned by the inject call in init, so it is already set when the model-based invoke reads
     * it right after construction.
     */
    lateinit var clickStreamBehavior: ClickStreamBehavior

    companion object {
        /**
         * Keeps the order of the reviews. If showReviewThumbnails is false, every review adds
         * nothing and the adapter has zero items.
         */
        operator fun invoke(reviews: List<Review>, showReviewThumbnails: Boolean): ReviewThumbnailsAdapter {
            val thumbnails = ArrayList<Thumbnail>()
            reviews.forEach { review ->
                thumbnails.addAll(getThumbnails(review, showReviewThumbnails))
            }
            return ReviewThumbnailsAdapter(thumbnails)
        }

        operator fun invoke(review: Review, showReviewThumbnails: Boolean): ReviewThumbnailsAdapter {
            return ReviewThumbnailsAdapter(getThumbnails(review, showReviewThumbnails))
        }

        /**
         * Example: two photos and one video give {customerImageCt=2, customerVideoCt=1}, which is
         * passed on to logPageViewIfNecessary.
         */
        operator fun invoke(reviews: List<Review>, model: ReviewsFrameV1Model): ReviewThumbnailsAdapter {
            val adapter = ReviewThumbnailsAdapter(reviews, model.showReviewThumbnails())
            model.logPageViewIfNecessary(adapter.getItemCountByType(), adapter.clickStreamBehavior)
            return adapter
        }

        /**
         * For each review, its videos come before its photos. A video without a videoId is
         * skipped. A photo with no content or no normalUrl is also skipped.
         */
        private fun getThumbnails(review: Review, showReviewThumbnails: Boolean): ArrayList<Thumbnail> {
            val thumbnails = ArrayList<Thumbnail>()

            if (showReviewThumbnails) {
                review.videos?.forEach { video ->
                    if (video is com.bazaarvoice.bvandroidsdk.Video && video.videoId != null) {
                        // Both URLs are built from videoId alone. The SDK's own videoUrl is only
                        // carried along as externalVideoUrl, and it may be null.
                        val thumbnailUrl = "https://img.youtube.com/vi/${video.videoId}/0.jpg"
                        val fullscreenUrl = "https://www.youtube-nocookie.com/embed/${video.videoId}?modestbranding=1&rel=1"
                        thumbnails.add(Thumbnail.Video(thumbnailUrl, fullscreenUrl, video.videoUrl))
                    }
                }
                review.photos?.forEach { photo ->
                    if (photo is com.bazaarvoice.bvandroidsdk.Photo) {
                        // The same normal-size URL serves as both the thumbnail and the fullscreen
                        // image.
                        photo.content?.normalUrl?.let { url ->
                            thumbnails.add(Thumbnail.Photo(url, url))
                        }
                    }
                }
            }
            return thumbnails
        }
    }

    init {
        // Runs on every construction, including through each invoke operator, so building an
        // adapter goes through the activity component found from ContextHelper's activity context.
        Injector.getActivityComponent(ContextHelper.I.activityContext).inject(this)
    }

    sealed class Thumbnail : Parcelable {
        abstract val thumbnailUrl: String
        abstract val fullscreenUrl: String

        companion object {
            /**
             * getItemCountByType compares against the literals 1 and 0, so these two values must
             * stay in step with it.
             */
            const val VIEW_TYPE_PHOTO = 1
            const val VIEW_TYPE_VIDEO = 0
        }

        data class Photo(override val thumbnailUrl: String, override val fullscreenUrl: String): Thumbnail() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(thumbnailUrl)
                dest.writeString(fullscreenUrl)
            }

            companion object CREATOR: Parcelable.Creator<Photo> {
                override fun newArray(size: Int): Array<Photo?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(source: Parcel): Photo {
                    // Reads the strings in the same order writeToParcel writes them. A null string
                    // here throws.
                    return Photo(source.readString()!!, source.readString()!!)
                }
            }
        }

        data class Video(override val thumbnailUrl: String, override val fullscreenUrl: String, val externalVideoUrl: String?): Thumbnail() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(thumbnailUrl)
                dest.writeString(fullscreenUrl)
                dest.writeString(externalVideoUrl)
            }

            companion object CREATOR: Parcelable.Creator<Video> {
                override fun newArray(size: Int): Array<Video?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(source: Parcel): Video {
                    // Only the third value may be null, which matches the nullable
                    // externalVideoUrl.
                    return Video(source.readString()!!, source.readString()!!, source.readString())
                }
            }
        }

        /**
         * The when needs no else branch because Thumbnail is sealed with exactly these two
         * subtypes. The value is computed once for each instance.
         */
        val itemViewType: Int by lazy {
            when (this) {
                is Photo -> VIEW_TYPE_PHOTO
                is Video -> VIEW_TYPE_VIDEO
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewThumbnailVH {
        // Every view type inflates the same layout. The viewType passed on decides the overlay
        // once per holder, which holds because RecyclerView reuses a holder only for the same view
        // type.
        return ReviewThumbnailVH(LayoutInflater.from(parent.context).inflate(
                R.layout.review_thumbnail_image_item_view,
                parent,
                false
        ), viewType)
    }

    override fun onBindViewHolder(holder: ReviewThumbnailVH, position: Int) {
        holder.bindData(thumbnails, position)
    }

    override fun getItemCount(): Int {
        return thumbnails.count()
    }

    /**
     * Photos count as images (type 1) and videos as videos (type 0). An empty list gives 0 for
     * both keys.
     */
    fun getItemCountByType(): HashMap<String, Int> {
        return hashMapOf(
            "customerImageCt" to thumbnails.count { it.itemViewType == 1 },
            "customerVideoCt" to thumbnails.count  { it.itemViewType == 0 }
        )
    }

    override fun getItemViewType(position: Int): Int {
        return thumbnails[position].itemViewType
    }

    class ReviewThumbnailVH(val itemView: View, viewType: Int): RecyclerView.ViewHolder(itemView) {
        private val reviewThumbnailImage: ImageView = itemView.findViewById(R.id.reviewThumbnailImage)
        private val reviewThumbnailGradient: ImageView = itemView.findViewById(R.id.reviewThumbnailVideoBarGradient)
        private val reviewThumbnailVideoBarPlayButton: ImageView = itemView.findViewById(R.id.reviewThumbnailVideoBarPlayButton)

        init {
            // Hides the gradient and the play button for photos, so only video thumbnails show the
            // overlay.
            reviewThumbnailGradient.visibility = if (viewType == Thumbnail.VIEW_TYPE_VIDEO) View.VISIBLE else View.GONE
            reviewThumbnailVideoBarPlayButton.visibility = if (viewType == Thumbnail.VIEW_TYPE_VIDEO) View.VISIBLE else View.GONE
        }

        fun bindData(thumbnails: ArrayList<Thumbnail>, position: Int) {
            // The click listener captures this thumbnail and the whole list, and each rebind
            // replaces the listener, so a recycled view opens the item it currently shows.
            val thumbnail = thumbnails[position]
            ImageLoaderHelper.loadImageFromUrl(
                    reviewThumbnailImage,
                    thumbnail.thumbnailUrl,
                    Image.MaskType.SQUIRCLE,
                    true
            )
            reviewThumbnailImage.setOnClickListener {
                showStreamingActivity(thumbnail, it, thumbnails)
            }
        }

        private fun showStreamingActivity(thumbnail: Thumbnail, view: View?, thumbnails: ArrayList<Thumbnail>) {
            // Skip if the fullscreen sheet is already showing
            val bottomSheetDialog = ActivityHelper.I.mainActivity.supportFragmentManager.findFragmentByTag("bottomSheet")
            // Quick repeated taps would otherwise stack a second sheet. The "bottomSheet" tag must
            // match the one used in the show call below.
            if (bottomSheetDialog != null) {
                if (bottomSheetDialog.isVisible || bottomSheetDialog.isAdded) {
                    return
                }
            }
            view?.addRipple()
            // The sheet gets the full list plus the tapped item.
            ReviewFullscreenPhotoAndVideoView(thumbnails, thumbnail).show(ActivityHelper.I.mainActivity.supportFragmentManager, "bottomSheet")
        }
    }
}
