/*
 * Describes a divider section between other sections and binds it to a RecyclerView row. The view
 * holder records the layout's original paddings and image height once, in its constructor. Each
 * bindView restores those values and then picks one of three looks: a loaded image with adjusted
 * padding, a solid colour bar of the section's height, or a hidden row. The image-optimization and
 * video data methods all return null or 0 for a divider. Any Throwable thrown during binding is
 * caught, so it never propagates out of bindView.
 */
package com.dortatia.android.sections.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.HpVideoHelper;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.util.ImageOptimizeHelper;
import com.dortatia.android.view.ZuImageView;

import java.util.List;

/**
 * When bindView picks a look, a non-empty images list takes priority over backgroundColor and
 * height.
 */
public class    Divider implements ImageOptimizeHelper.DataSourceHelper.ImageOptimizationDataProvider, HpVideoHelper.DataSourceHelper.HpVideoDataProvider{
    public String backgroundColor;
    public int height;
    public List<Image> images;

    public static class DividerV1ViewHolder extends RecyclerView.ViewHolder {

        private final String TAG = DividerV1ViewHolder.class.getSimpleName();
        FrameLayout sectionDividerContainer;
        ZuImageView mainImage;
        /**
         * These are captured once from the inflated layout. Every rebind of a recycled holder
         * resets to them, so changes from earlier binds do not add up.
         */
        private final int originalPaddingTop;
        private final int originalPaddingBottom;
        private final int originalImageHeight;

        public DividerV1ViewHolder(View itemView) {
            super(itemView);

            this.sectionDividerContainer = (FrameLayout) itemView.findViewById(R.id.section_divider_container);
            this.mainImage = (ZuImageView) itemView.findViewById(R.id.section_divider_image);
            this.originalPaddingTop = sectionDividerContainer.getPaddingTop();
            this.originalPaddingBottom = sectionDividerContainer.getPaddingBottom();
            // Saved because the colour-bar branch overwrites the image height, and the image
            // branch must undo that on a recycled holder.
            this.originalImageHeight = mainImage.getLayoutParams().height;
        }

        /**
         * The backgroundColor parameter colours the container. The section's own backgroundColor
         * only colours the bar in the no-image case. sectionBelowIsDivider decides which padding
         * side gets doubled.
         */
        public void bindView(Divider section, @Nullable String backgroundColor, boolean sectionBelowIsDivider) {
            try {
                if (section != null) {

                    List<Image> images = section.images;
                    int minHeight = section.height;
                    String color = section.backgroundColor;
                    // This runs before the branch, so the container colour is reset on every bind,
                    // even when the row ends up hidden.
                    ImageHelper.setBackgroundColorForViewOtherwiseGoBackToDefaultBackgroundColor(
                            sectionDividerContainer,
                            backgroundColor);

                    if (images != null && images.size() > 0) {
                        // The container wraps the image. The image height goes back to the layout
                        // value in case an earlier colour-bar bind changed it.
                        sectionDividerContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mainImage.getLayoutParams().height = originalImageHeight;
                        // The whole list is passed in, so choosing among the image variants is
                        // left to the helper.
                        ImageHelper.loadImageByMinWidth(
                                mainImage,
                                images);
                        mainImage.setVisibility(View.VISIBLE);
                        sectionDividerContainer.setVisibility(View.VISIBLE);

                        sectionDividerContainer.setPadding(
                                sectionDividerContainer.getPaddingLeft(),
                                originalPaddingTop,
                                sectionDividerContainer.getPaddingRight(),
                                originalPaddingBottom
                        );
                        // while top and bottom padding are still equal, double the top one or the bottom one
                        if (sectionBelowIsDivider && sectionDividerContainer.getPaddingBottom() == sectionDividerContainer.getPaddingTop()) {
                            // The padding was reset to the layout's values above, so a recycled
                            // holder starts again from them and only one side is doubled. For
                            // example, 8/8 becomes 16/8 on every bind. Zero padding stays zero.
                            sectionDividerContainer.setPadding(
                                    sectionDividerContainer.getPaddingLeft(),
                                    sectionDividerContainer.getPaddingTop() * 2,
                                    sectionDividerContainer.getPaddingRight(),
                                    sectionDividerContainer.getPaddingBottom()
                            );
                        } else if (sectionDividerContainer.getPaddingBottom() == sectionDividerContainer.getPaddingTop() && !sectionBelowIsDivider) {
                            // When the next section is not a divider, the bottom is doubled
                            // instead, so 8/8 becomes 8/16. Unequal layout paddings, such as 8/4,
                            // are left unchanged by both branches.
                            sectionDividerContainer.setPadding(
                                    sectionDividerContainer.getPaddingLeft(),
                                    sectionDividerContainer.getPaddingTop(),
                                    sectionDividerContainer.getPaddingRight(),
                                    sectionDividerContainer.getPaddingBottom() * 2
                            );
                        }
                    } else if (color != null && minHeight > 0) {
                        // Clearing the drawable stops an image from a previous bind from covering
                        // the colour.
                        mainImage.setImageDrawable(null);
                        // Light gray is passed to ColorHelper.parseColor as the fallback colour.
                        mainImage.setBackgroundColor(ColorHelper.parseColor(color, mainImage.getResources().getColor(R.color.light_gray), true));
                        // The height is converted from points to pixels. minHeight was already
                        // checked to be positive, so a zero or negative height never reaches this
                        // line and goes to the hidden branch instead.
                        mainImage.getLayoutParams().height = DisplayUtil.convertPtToPx(minHeight);
                        mainImage.setVisibility(View.VISIBLE);
                        sectionDividerContainer.setVisibility(View.VISIBLE);
                    } else {
                        // With no images and no usable bar (a null colour, or a height of 0 or
                        // less), the row is hidden.
                        mainImage.setVisibility(View.GONE);
                        sectionDividerContainer.setVisibility(View.GONE);
                    }
                } else {
                    mainImage.setVisibility(View.GONE);
                    sectionDividerContainer.setVisibility(View.GONE);
                }
            } catch (HandledException e) {
            } catch (Throwable t) {
                // A HandledException is swallowed without logging above. Any other failure is
                // logged, and the row keeps whatever state it had reached.
                ErrorHelper.log(t);
            }
        }
    }

    /**
     * A divider has no image id, type id or event id for the optimization and video helpers, so
     * these methods return null and 0.
     */
    @Override
    public String getImageId() {
        return null;
    }

    @Override
    public String getImageTypeId() {
        return null;
    }

    @Override
    public long getEventId() {
        return 0;
    }
}
