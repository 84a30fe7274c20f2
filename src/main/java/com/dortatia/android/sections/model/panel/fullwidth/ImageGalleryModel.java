/*
 * Models a product image gallery made of its media list, icons and snipe; the icons and the snipe
 * each have a transient override that takes priority when set. bindViewHolder stores the adapter
 * position in contentPosition and binds ImageGalleryViewHolder with the model itself as the
 * section context. The holder binds the inner gallery list and adjusts sizes and colors in
 * portrait. It then shows or hides the snipe and the icons, and finally undoes the parent's left
 * padding. notifyDataChanged later uses the stored position to refresh just this one item in the
 * parent list.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.Icon;
import com.dortatia.android.network.dto.Snipe;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Media;
import com.dortatia.android.sections.view.OneColumnFrameV1View;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.ImageGalleryRecyclerView;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.ZuFixedAspectRatioFrameLayout;

import java.util.List;

public class ImageGalleryModel extends FullWidthModel {
    public List<Media> media;
    public List<Icon> icons;
    /**
     * Transient, so it is never filled from section data; when non-null it replaces icons at bind
     * time.
     */
    public transient List<Icon> iconsOverride;
    public Snipe snipe;
    /**
     * Same pattern as iconsOverride: a non-null value wins over snipe when binding.
     */
    public transient Snipe snipeOverride;
    public String snipePosition;
    private boolean displaySneakPeek;

    /**
     * Snipe position value that makes the snipe overlay the gallery; any other value hides the
     * snipe.
     */
    public static final String SECTION_OVERLAYING = "section_overlaying";

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.IMAGE_GALLERY;
    }

    public static class ImageGalleryViewHolder extends SectionsViewHolder {

        ImageGalleryRecyclerView recyclerView;
        View rootView;
        FrameLayout productImagesContainer;
        ZuFixedAspectRatioFrameLayout productImagesFixedAspectRatioContainer;
        SnipeLayout snipeView;
        IconsView iconsView;

        public ImageGalleryViewHolder(View rootView) {
            super(rootView);
            this.recyclerView = rootView.findViewById(R.id.image_gallery_recycler_view);
            this.rootView = rootView;
            this.productImagesContainer = rootView.findViewById(R.id.product_images_container);
            this.productImagesFixedAspectRatioContainer = rootView.findViewById(R.id.product_images_fixed_aspect_ratio_container);
            this.snipeView = rootView.findViewById(R.id.product_snipe);
            this.iconsView = rootView.findViewById(R.id.icons_container);
        }

        public void bindView(final ImageGalleryModel imageGalleryModel, SectionsHelper.SectionContext sectionContext) {
            try {
                recyclerView.bindView(imageGalleryModel, sectionContext);

                DeviceHelper deviceHelper = DeviceHelper.INSTANCE;
                // Layout tuning only runs in portrait. shouldDisplaySneakPeek is also false
                // outside portrait, so the sneak peek branch needs both conditions.
                if (deviceHelper.isPortrait()) {
                    final float aspectRatio;
                    final float weight;
                    final int imageGalleryBackgroundColor;

                    final int startEndMarginPx;
                    final int bottomMarginPx;

                    // Sneak peek mode uses its own aspect ratio, the weight-sum integer as the
                    // weight, an almost_white background, and icon margins of 15pt converted to
                    // pixels. The else branch uses the plain ratio and weight, smart_white, and
                    // zero margins.
                    if (imageGalleryModel.shouldDisplaySneakPeek()) {
                        aspectRatio = deviceHelper.floatRes(R.dimen.image_gallery_aspect_ratio_with_sneak_peek);
                        weight = rootView.getResources().getInteger(R.integer.image_gallery_weight_sum);

                        imageGalleryBackgroundColor = rootView.getResources().getColor(R.color.almost_white);

                        startEndMarginPx = DisplayUtil.convertPtToPx(15);
                        bottomMarginPx = DisplayUtil.convertPtToPx(15);
                    } else {
                        aspectRatio = deviceHelper.floatRes(R.dimen.image_gallery_aspect_ratio);
                        weight = rootView.getResources().getInteger(R.integer.image_gallery_weight);
                        imageGalleryBackgroundColor = rootView.getResources().getColor(R.color.smart_white);

                        startEndMarginPx = 0;
                        bottomMarginPx = 0;
                    }

                    productImagesFixedAspectRatioContainer.setAspectRatio(aspectRatio);

                    rootView.setBackgroundColor(imageGalleryBackgroundColor);

                    // The container's parent must be a LinearLayout for this cast, and the params
                    // are set back so the new weight takes effect.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) productImagesContainer.getLayoutParams();
                    params.weight = weight;
                    productImagesContainer.setLayoutParams(params);

                    FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) iconsView.getLayoutParams();
                    // The side margin value goes to the right margin only. With sneak peek, the
                    // right and bottom margins both become the pixel value of 15pt; otherwise both
                    // are 0.
                    iconParams.rightMargin = startEndMarginPx;
                    iconParams.bottomMargin = bottomMarginPx;
                    iconsView.setLayoutParams(iconParams);
                }

                // Example: with snipeOverride null, snipe set and snipePosition equal to
                // section_overlaying, the snipe is shown. The same snipe with any other position,
                // or no snipe at all, sets the view to GONE.
                Snipe snipe = imageGalleryModel.snipeOverride == null ? imageGalleryModel.snipe : imageGalleryModel.snipeOverride;
                if (snipe != null && SECTION_OVERLAYING.equals(imageGalleryModel.snipePosition)) {
                    snipeView.setVisibility(View.VISIBLE);
                    snipeView.setSnipeWithType(snipe, SnipeLayout.SnipeType.PRODUCT_IMAGE_GALLERY);
                } else {
                    snipeView.setVisibility(View.GONE);
                }

                List<Icon> mIcons = imageGalleryModel.iconsOverride == null ? imageGalleryModel.icons : imageGalleryModel.iconsOverride;
                // Only null hides the icons; an empty list still makes the view visible and binds
                // it with zero icons.
                if (mIcons != null) {
                    iconsView.setVisibility(View.VISIBLE);
                    int iconSize = iconsView.getResources().getDimensionPixelSize(R.dimen.medium_icon_width_height);
                    iconsView.bindView(mIcons, iconSize);
                } else {
                    iconsView.setVisibility(View.GONE);
                }


                // Runs after all other binding, so it is the last layout change, and it is reached
                // only if nothing above threw.
                BindHelper.undoParentLeftPadding(rootView, sectionContext);
            } catch (HandledException e) {
                //no-op
            } catch (Throwable unhandledThrowable) {
                ErrorHelper.log(unhandledThrowable);
            }
        }
    }

    public int getMediaCount() {
        if (media != null) {
            return media.size();
        }
        return 0;
    }

    /**
     * Tells the parent view that this section's data changed, if the section has a position.
     */
    public void notifyDataChanged(OneColumnFrameV1View parentRecyclerView) {
        // Only refreshes when bindViewHolder recorded a real position, and then reports one item
        // starting at contentPosition as changed.
        if(SectionsHelper.NO_POSITION != contentPosition) {
            parentRecyclerView.onDataSetChanged(contentPosition, 1);
        }
    }

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Stored before binding so that notifyDataChanged can later refresh this same row. The
        // model is then passed twice, once as the data and once as its own section context.
        this.contentPosition = holder.getAdapterPosition();
        ImageGalleryViewHolder galleryViewHolder = (ImageGalleryViewHolder) holder;
        galleryViewHolder.bindView(this, this);
    }

    public boolean shouldDisplaySneakPeek() {
        return displaySneakPeek && DeviceHelper.INSTANCE.isPortrait();
    }
}
