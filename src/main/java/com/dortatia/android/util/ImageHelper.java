package com.dortatia.android.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.sections.util.Media;
import com.dortatia.android.sections.view.ZuMediaView;
import com.dortatia.android.sections.view.ZuMediaViewBase;
import com.dortatia.android.view.ZuFixedAspectRatioImageView;

import java.util.List;

/**
 * The min-width pickers convert dp or px to pt first and compare each entry's minWidth in pt.
 */
public class ImageHelper {

    /**
     * sets the background color for the view to the passed-in string
     * if it's not a string representation of a color, set the background to almost white
     *
     * @param view       - the view to set to the background color of
     * @param colorAsHex - a string representation of the color
     */
    public static void setBackgroundColorForViewOtherwiseGoBackToDefaultBackgroundColor(View view, @Nullable String colorAsHex) {
        // default color is almost white
        int defaultColor = view.getResources().getColor(R.color.almost_white);
        view.setBackgroundColor(ColorHelper.parseColor(colorAsHex, defaultColor));
    }

    /**
     * @param screenWidthInDp - the screen width the image has to fit
     * @param list            - a list of images a variety of aspect ratios and sizes to pick from
     * @return - the url of the widest image whose min width is below the given screen width
     */
    public static String getMinWidthImageUrlByDp(int screenWidthInDp, List<Image> list) {
        // The first entry is always taken. After that, an entry replaces the pick only if it is
        // wider than the pick and strictly below the limit. For example, with a 400pt limit and
        // widths [200, 350, 400, 300] the result is 350. An oversized first entry is therefore
        // kept. An empty list gives null.
        int currentMax = -1;
        String maxImageUrl = null;
        int maxPtWidth = DisplayUtil.convertDpToPt(screenWidthInDp);

        // find image in list that meets min screen width requirements
        for (Image i : list) {
            // if there's a max result AND
            // -- the current image width reaches the max point width OR is not above the max, then continue.
            if ((currentMax != -1) && (i.minWidth >= maxPtWidth || i.minWidth <= currentMax)) {
                continue;
            }

            currentMax = i.minWidth;
            maxImageUrl = i.url;
        }
        return maxImageUrl;
    }


    /**
     * returns the image url closest to available width
     * in general the url should be used for largest ratio available
     * @param screenWidthInPx - maximum screen width available
     * @param list - list of Image to query
     * @return - url of Image matching width
     */
    @Nullable
    public static String getMinWidthImageUrlByPx(int screenWidthInPx, @Nullable List<Image> list) {
        Image image = getMinWidthImageByPx(screenWidthInPx, list);
        return image == null? null : image.url;
    }

    /**
     * returns the Image with available width
     * in general the url should be used for largest ratio available
     * @param screenWidthInPx - maximum screen width available
     * @param list - list of Image to query
     * @return - Image matching width
     */
    @Nullable
    public static Image getMinWidthImageByPx(int screenWidthInPx, @Nullable List<Image> list) {
        // Only the unit conversion differs from the dp variant. Selection is shared.
        int maxPtWidth = DisplayUtil.convertPxToPt(screenWidthInPx);
        return getMinWidthImageByPt(maxPtWidth, list);
    }

    /**
     * returns the Image with available width
     * in general the url should be used for largest ratio available
     * @param screenWidthInDp - maximum screen width available
     * @param list - list of Image to query
     * @return - Image matching width
     */
    @Nullable
    public static Image getMinWidthImageByDp(int screenWidthInDp, @Nullable List<Image> list) {
        int maxPtWidth = DisplayUtil.convertDpToPt(screenWidthInDp);
        return getMinWidthImageByPt(maxPtWidth, list);
    }

    /**
     * returns the Image with available width, width is in point (pt)
     * in general the url should be used for largest ratio available
     * @param maxWidthPt - maximum screen width available
     * @param list - list of Image to query
     * @return - Image matching width
     */
    @Nullable
    public static Image getMinWidthImageByPt(int maxWidthPt, @Nullable List<Image> list) {
        // Same rule as the dp url picker, except that a width equal to the limit is accepted. With
        // a 400pt limit and widths [200, 400] this returns 400, where the exclusive pickers return
        // 200. A null or empty list gives null.
        int currentMax = -1;
        Image maxImage = null;

        if (list != null) {
            // find image in list that meets min width requirements
            for (Image i: list) {
                // if we already have a maximum AND
                // -- the current image's width is above the available screen width OR is not above the current max
                if ((currentMax != -1) && (i.minWidth > maxWidthPt || i.minWidth <= currentMax)) {
                    continue;
                }

                currentMax = i.minWidth;
                maxImage = i;
            }
        }
        return maxImage;
    }

    /**
     *
     * @param imageView - fixed aspect ratio image view that's able to set the aspect ratio of the ImageView
     *                    after all images are processed
     * @param list      - list of images all possible image sizes and formats that you can choose from
     */
    public static void loadImageByMinWidth(ZuFixedAspectRatioImageView imageView, List<Image> list) {

        // Uses the exclusive limit. The alt text comes from the last accepted image that has one,
        // which may be an earlier image than the one chosen. With an empty list the ratio is 0.0 /
        // 0.0, which is NaN in double arithmetic and not an exception.
        int currentMax = -1;
        int maxPtWidth = DisplayUtil.convertDpToPt(imageView.getResources().getConfiguration().screenWidthDp);

        String maxUrl = null;
        String maxAltText = null;

        int maxImageAspectRatioX = 0;
        int maxImageAspectRatioY = 0;

        // find image in list that meets min width requirements
        for (Image i: list) {
            // if we already have a maximum AND
            // -- the current image's width reaches the available screen width OR is not above the current max
            if ((currentMax != -1) && (i.minWidth >= maxPtWidth || i.minWidth <= currentMax)) {
                continue;

            }
            currentMax = i.minWidth;
            maxUrl = i.url;
            maxImageAspectRatioX = i.aspectX;
            maxImageAspectRatioY = i.aspectY;

            if (!TextUtils.isEmpty(i.altText)) {
                maxAltText = i.altText;
            }
        }

        // fit the image into a view based on the aspect ratio
        double scaledAspectRatio = (double) maxImageAspectRatioX / (double) maxImageAspectRatioY;
        imageView.setAspectRatio(scaledAspectRatio);

        // load image limited by the image size available.
        ImageLoaderHelper.loadImageFromUrl(imageView, ImageType.CATEGORY_LIST.buildUrl(maxUrl), maxAltText);
    }

    /**
     * loads the image whose height at the given width is closest to the given height.
     * @param fixedAspectRatioImageView - the view to load the image into
     * @param screenWidth - width of the screen to gauge the aspect ratio we're looking for, in screen pixels
     * @param heightToWidthImageAspectRatio - the height to compare each image's scaled height against
     * @param list of images to load
     */
    public static void loadImageByAspectRatio(
            ZuFixedAspectRatioImageView fixedAspectRatioImageView,
            int screenWidth,
            int heightToWidthImageAspectRatio,
            List<Image> list) {

        // Picks the image whose height, scaled to screenWidth, is nearest the target. For example,
        // at width 1080 a 16:9 image scales to 607.5, which is 7.5 from a target of 600. With
        // equal differences the earlier image wins.
        double currentBestDiff = -1;
        String maxUrl = null;
        String maxAltText = null;

        for (Image i : list) {
            // height of the image when scaled to the screen width
            double imageWidthToArRatioToScreenWidth = (double) screenWidth / i.aspectX * i.aspectY;
            double diffRatio = Math.abs(imageWidthToArRatioToScreenWidth - heightToWidthImageAspectRatio);

            if ((currentBestDiff == -1) || (diffRatio < currentBestDiff)) {
                currentBestDiff = diffRatio;
                maxUrl = i.url;
            }
            // Alt text is taken from the last image that has any, whether or not that image was
            // chosen.
            if (!TextUtils.isEmpty(i.altText)) {
                maxAltText = i.altText;
            }
        }

        // load image limited by the image size available.
        ImageLoaderHelper.loadImageFromUrl(fixedAspectRatioImageView, ImageType.CATEGORY_LIST.buildUrl(maxUrl),
                maxAltText);

    }

    /**
     * Sets the aspect ratio of a media view's thumbnail based on the metadata of the media given.
     */
    public static void setAspectRatioOfMediaView(ZuMediaView mediaView, Media media) {

        // Both values are cast before dividing, so 16:9 gives about 1.78 instead of integer 1.
        double imageAspectRatio = (double) media.aspectX / (double) media.aspectY;
        mediaView.getVideoThumbnailImageView().setAspectRatio(imageAspectRatio);
    }

    public static void setAspectRatioOfMediaView(ZuMediaViewBase mediaView, Media media) {

        double imageAspectRatio = (double) media.aspectX / (double) media.aspectY;
        mediaView.getVideoThumbnailImageView().setAspectRatio(imageAspectRatio);
    }


    /**
     * Same rule as getMinWidthImageUrlByDp: the first entry is always taken, and later ones must
     * be wider than it and strictly below the limit.
     */
    public static Media getMediaOptionForWidth(List<Media> mediaOptions, int deviceWidthInDp) {
        int maxPtWidth = DisplayUtil.convertDpToPt(deviceWidthInDp);

        Media maxMedia = null;
        int currentMax = -1;

        // find media that meets min screen width requirements
        for(Media m : mediaOptions) {
            // if there's a max result AND
            // -- the current media width reaches the max point width OR is not above the max, then continue.
            if ((currentMax != -1) && (m.minWidth >= maxPtWidth || m.minWidth <= currentMax)) {
                continue;
            }

            currentMax = m.minWidth;
            maxMedia = m;
        }
        return maxMedia;
    }


    /**
     * multiplies the View background by the given color using a color filter over it
     */
    public static void applyColorFilterToViewBackground(View view, int color) {
        Drawable d = view.getBackground();
        // Mutated so the color filter stays on this view's drawable and not on state it may share
        // with other drawables from the same resource.
        d.mutate();
        d.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        view.setBackground(d);
    }

    /**
     * Darkens a HEX ARGB color value to a new hex ARGB color value
     * @param fractionToKeep - 0.0->1.0, 0->100%, the percentage of the color that needs to be kept
     * @param color - the color to darken
     * @return - the darkened color
     */
    public static int darkenColor(@FloatRange(from=0.0, to=1.0) float fractionToKeep, int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        // Only the value (brightness) is scaled, and hue and saturation are kept. For example, a
        // fraction of 0.5 turns a value of 0.8 into 0.4. HSVToColor without an alpha argument
        // returns a fully opaque color.
        hsv[2] = hsv[2] * fractionToKeep;
        return Color.HSVToColor(hsv);
    }

    /**
     * Sets the drawable as the view's background.
     *
     * @param view  the view to set the background of
     * @param background the bitmap backdrop
     */
    public static void setBackground(View view, BitmapDrawable background) {

        view.setBackground(background);
    }

    /**
     * Scales the bitmap to the view's height, keeping its ratio, and repeats it horizontally. For
     * example, a 200x50 bitmap in a view 100 high becomes 400x100. If the height is still 0,
     * createScaledBitmap throws, and the catch logs it.
     */
    public static void setBackgroundHorizontalTile(final View view, final Bitmap bitmapImage) {
        Runnable bitmapRunnable =  () -> {
            try {
                // compute the height
                int measuredHeight = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();

                // resize
                Bitmap b = Bitmap.createScaledBitmap(
                        bitmapImage,
                        (int)(((double)bitmapImage.getWidth() / (double)bitmapImage.getHeight()) * measuredHeight),
                        measuredHeight,
                        true);

                BitmapDrawable bd = new BitmapDrawable(view.getContext().getResources(), b);
                bd.setTileModeX(Shader.TileMode.REPEAT);
                view.setBackground(bd);

            } catch (HandledException handledException) {

            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        };


        // Need to wait for view to be laid out... so register for notification and resize once we know...
        if (view.getHeight() > 0) {
            bitmapRunnable.run();
        } else {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // Removed on the first callback, so the resize runs only once.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    bitmapRunnable.run();
                }
            });
        }
    }

    /**
     * Tiles the bitmap at its own size on both axes, with no scaling.
     */
    public static void setBackgroundTile(final View view, final Bitmap bitmapImage) {
        BitmapDrawable bd = new BitmapDrawable(view.getContext().getResources(), bitmapImage);
        bd.setTileModeX(Shader.TileMode.REPEAT);
        bd.setTileModeY(Shader.TileMode.REPEAT);
        view.setBackground(bd);

    }
}
