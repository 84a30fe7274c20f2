package com.dortatia.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.util.images.CircleTransform;
import com.dortatia.android.util.images.RectangleRoundedCornersTransform;
import com.dortatia.android.util.images.SquareRoundedCornersTransform;

/**
 * Utility class for loading images with Picasso and Glide
 */
public class ImageLoaderHelper {

    private static final String TAG = "ImageLoaderHelper";
    /**
     * Pixel radius for Glide RoundedCorners on squircle masks when no explicit radius is passed.
     */
    private static final int DEFAULT_CORNER_RADIUS = 24;

    /**
     * Load drawable
     *
     * @param imageView   imageView to load image into
     * @param imageResId drawable resource drawable id
     */
    public static void loadImageFromDrawable(ImageView imageView, int imageResId) {
        // Resource drawables always go through Glide, with no mask, placeholder or callback.
        Glide.with(imageView.getContext()).load(imageResId).into(imageView);
    }

    /**
     * Load image into image view
     *
     * @param imageView   imageView to load image into
     * @param imageUrl url of the image to load
     */
    public static void loadImageFromUrl(ImageView imageView, @Nullable String imageUrl) {
        loadImageFromUrl(imageView, imageUrl, null, null, Image.MaskType.NONE);
    }

    /**
     * Load image into image view
     *
     * @param imageView   imageView to load image into
     * @param imageUrl url of the image to load
     */
    public static void loadImageFromUrl(ImageView imageView, @Nullable String imageUrl, @Nullable String descriptionText) {
        loadImageFromUrl(imageView, imageUrl, null, descriptionText, Image.MaskType.NONE);
    }

    /**
     * Load image into image view
     *
     * @param imageView     imageView to load image into
     * @param imageUrl      url of the image to load
     * @param maskType      specifies the image transformation to be performed
     */
    public static void loadImageFromUrl(ImageView imageView, @Nullable String imageUrl, @NonNull Image.MaskType maskType) {
        loadImageFromUrl(imageView, imageUrl, null, maskType);
    }

    /**
     * Load image into image view
     *
     * @param imageView         imageView to load image into
     * @param imageUrl      url of the image to load
     * @param maskType          specifies the image transformation to be performed
     * @param displayPlaceholder specifies whether to show a placeholder image
     */
    public static void loadImageFromUrl(ImageView imageView, @Nullable String imageUrl, @NonNull Image.MaskType maskType, boolean displayPlaceholder) {
        // The only public overload that can turn on the light gray placeholder.
        loadImageFromUrl(imageView, imageUrl, null, null, maskType, DEFAULT_CORNER_RADIUS, null, displayPlaceholder);
    }

    /**
     * Load image into image view
     *
     * @param imageView   imageView to load image into
     * @param imageUrl url of the image to load
     * @param maskType     specifies the image transformation to be performed
     */
    public static void loadImageFromUrl(ImageView imageView, @Nullable String imageUrl, @Nullable String descriptionText, @Nullable Image.MaskType maskType) {
        // A null mask is treated as NONE: a plain rectangle with no transform.
        if (maskType == null) maskType = Image.MaskType.NONE;
        loadImageFromUrl(imageView, imageUrl, null, descriptionText, maskType);
    }

    /**
     * Load image into image view
     *
     * @param imageView imageView to load image into
     * @param imageUrl  url of the image to load
     */
    public static void loadImageFromUrl(ImageView imageView, @Nullable String imageUrl, final ImageLoaderCallback imageLoaderCallback) {
        loadImageFromUrl(imageView, imageUrl, imageLoaderCallback, null, Image.MaskType.NONE);
    }

    /**
     * Load image into image view
     *
     * @param imageView   imageView to load image into
     * @param imageUrl url of the image to load
     * @param nullableMaskType     specifies the image transformation to be performed
     */
    private static void loadImageFromUrl(
            final ImageView imageView,
            @Nullable final String imageUrl,
            final ImageLoaderCallback imageLoaderCallback,
            @Nullable String descriptionText,
            @NonNull Image.MaskType nullableMaskType
    ) {
        // Defaults used by most overloads: 24 px Glide radius, no Picasso radius, no placeholder.
        loadImageFromUrl(imageView, imageUrl, imageLoaderCallback, descriptionText, nullableMaskType, DEFAULT_CORNER_RADIUS, null, false);
    }

    /**
     * An Squircle image loader for situations where the flexibility of height and width are as important as how rounded the corners are.
     *
     * @param imageView         imageView to load image into
     * @param imageUrl          url of the image to load
     * @param contentDesc       the content description of the imageview
     * @param maskType          specifies the image transformation to be performed
     * @param cornerRadius    The degree of rounding of the corners as a pixel value.
     */
    public static void loadImageFromUrl(
            final ImageView imageView,
            @Nullable final String imageUrl,
            @Nullable String contentDesc,
            @NonNull Image.MaskType maskType,
            float cornerRadius
    ) {
        // The same value feeds both loaders: truncated to int for Glide and kept as a float for
        // Picasso's rectangle transform.
        loadImageFromUrl(imageView, imageUrl, null, contentDesc, maskType, (int) cornerRadius, cornerRadius, false);
    }

    /**
     * Load image into image view
     *
     * @param imageView      imageView to load image into
     * @param imageUrl       url of the image to load
     * @param callback       If present, callback will be invoked when image is successfully loaded
     * @param descriptionText adds a description to the ImageView
     * @param maskType       specifies the image transformation to be performed: Null values will be transformed as a simple rectangle with square corners
     */
    private static void loadImageFromUrl(
            final ImageView imageView,
            @Nullable final String imageUrl,
            final ImageLoaderCallback callback,
            @Nullable String descriptionText,
            @NonNull Image.MaskType maskType,
            int squircleRadius,
            @Nullable Float cornerRadius,
            boolean showPlaceholder
    ) {
        // On a null view or empty URL nothing is loaded. A pending Glide request and the old
        // description are cleared so a reused view shows nothing stale, and both cases are
        // reported.
        if (imageView == null || imageUrl == null || TextUtils.isEmpty(imageUrl)) {
            if (imageView != null) {
                Glide.with(imageView.getContext()).clear(imageView);
                imageView.setContentDescription("");
            }
            ErrorHelper.log("imageUrl = " + imageUrl);
            if (imageView == null) {
                ErrorHelper.log(ErrorHelper.makeReport("imageView == null").fillInStackTrace());
            } else {
                ErrorHelper.log(ErrorHelper.makeReport("Prepare load image").fillInStackTrace());
            }
            return;
        }

        if (shouldLoadWithGlide(imageUrl)) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext()).load(imageUrl);

            if (maskType == Image.MaskType.CIRCLE) {
                requestBuilder.circleCrop();
            } else if (maskType == Image.MaskType.SQUIRCLE) {
                // Glide gets the int squircleRadius, while Picasso gets the Float cornerRadius.
                // Through the float overload, 12.7f becomes 12 px here but stays 12.7 for Picasso.
                requestBuilder.transform(new CenterCrop(), new RoundedCorners(squircleRadius));
            }

            if (showPlaceholder) {
                // Solid light gray shown until the Glide request finishes.
                ColorDrawable placeholder = new ColorDrawable(imageView.getResources().getColor(R.color.light_gray));
                requestBuilder.placeholder(placeholder);
            }

            requestBuilder.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                ErrorHelper.log("imageUrl = " + imageUrl);
                                ErrorHelper.log("isFirstResource = " + isFirstResource);
                                // The extra network and root-cause logging runs only while the
                                // verbose image toggle is on.
                                if (FeatureToggleHelper.INSTANCE.isVerboseImageLogging()) {
                                    logConnectivityInfo(imageView.getContext());
                                    logGlideException(e);
                                }
                            } catch (HandledException ignored) {
                            } catch (Throwable t) {
                                ErrorHelper.log(t);
                            }
                            // Returning false leaves failure handling, such as an error drawable,
                            // to Glide.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                if (callback != null) {
                                    // This listener runs before Glide's target sets the drawable,
                                    // so onSuccess is posted to run afterwards. A view that is not
                                    // attached has no handler, and then the callback is silently
                                    // skipped.
                                    Handler handler = imageView.getHandler();
                                    if (handler != null) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    callback.onSuccess();
                                                } catch (HandledException ignored) {
                                                } catch (Throwable t) {
                                                    ErrorHelper.log("imageUrl = " + imageUrl);
                                                    ErrorHelper.log("isFirstResource = " + isFirstResource);
                                                    ErrorHelper.log(t);
                                                }
                                            }
                                        });
                                    }
                                }
                                // Animated drawables return false so Glide's own target sets and
                                // runs them; the cross-fade below would wrap them in a
                                // TransitionDrawable instead.
                                if(resource instanceof Animatable) {
                                    return false;
                                } else if (imageView.getBackground() != null && resource != null) {
                                    try {
                                        ColorDrawable canvasColor = new ColorDrawable(Color.TRANSPARENT);
                                        Drawable[] drawables = new Drawable[]{canvasColor, resource};
                                        TransitionDrawable td = new TransitionDrawable(drawables);
                                        td.startTransition(200);
                                        imageView.setImageDrawable(td);
                                        return true;
                                    } catch (Exception e) {
                                        // Fallback when the transition cannot be built: log it and
                                        // set the plain drawable.
                                        try {
                                            ErrorHelper.log(ErrorHelper.makeReport("Failed to set image drawable: imageView.getBackground() = " + imageView.getBackground() + ", resource = " + resource).fillInStackTrace());
                                            imageView.setImageDrawable(resource);
                                            return true;
                                        } catch (HandledException ignored) {
                                        }
                                    }
                                } else {
                                    imageView.setImageDrawable(resource);
                                    return true;
                                }
                            } catch (HandledException ignored) {
                            } catch (Throwable t) {
                                ErrorHelper.log("imageUrl = " + imageUrl);
                                ErrorHelper.log("isFirstResource = " + isFirstResource);
                                ErrorHelper.log(t);
                            }
                            // Reached only after a swallowed exception. Returning false hands the
                            // resource back to Glide's target so the image is still shown.
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            RequestCreator requestCreator = Picasso.get().load(imageUrl);

            if (maskType == Image.MaskType.CIRCLE) {
                requestCreator.transform(new CircleTransform());
            } else if (maskType == Image.MaskType.SQUIRCLE) {
                // cornerRadius is null on every path except the float overload, so Picasso
                // squircles default to the square transform.
                if (cornerRadius == null) {
                    requestCreator.transform(new SquareRoundedCornersTransform());
                } else {
                    requestCreator.transform(new RectangleRoundedCornersTransform(cornerRadius));
                }
            }

            if (showPlaceholder) {
                // Same placeholder as the Glide branch, so both loaders look alike while loading.
                ColorDrawable placeholder = new ColorDrawable(imageView.getResources().getColor(R.color.light_gray));
                requestCreator.placeholder(placeholder);
            }

            requestCreator.into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    try {
                        if (callback != null) {
                            // The Picasso path posts through MainActivity's foreground handler,
                            // not the view's. The callback is dropped when there is no main
                            // activity, it is finishing, or it has no handler.
                            MainActivity mainActivity = ActivityHelper.I.getMainActivity();
                            if (mainActivity != null && !mainActivity.isFinishing()) {
                                Handler handler = mainActivity.getForegroundHandler();
                                if (handler != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                callback.onSuccess();
                                            } catch (HandledException ignored) {
                                            } catch (Throwable t) {
                                                ErrorHelper.log("imageUrl = " + imageUrl);
                                                ErrorHelper.log(t);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    } catch (HandledException ignored) {
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }

                @Override
                public void onError(Exception e) {
                    try {
                        ErrorHelper.log("imageUrl = " + imageUrl);
                        if (FeatureToggleHelper.INSTANCE.isVerboseImageLogging()) {
                            logConnectivityInfo(imageView.getContext());
                            ErrorHelper.log(e);
                        }
                    } catch (HandledException ignored) {
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });
        }

        // set accessibility description if one is provided by user
        if (!TextUtils.isEmpty(descriptionText)) {
            // An empty description leaves any earlier one on the view; only the empty-URL branch
            // above resets it.
            imageView.setContentDescription(descriptionText);
        }
    }

    /**
     * load image into image view's bitmap holder. This is useful when a non-network
     * resources requires bitmap support for manipulation
     *
     * @param picassoBitmapTarget resource target to load the bitmap into
     * @param imageUrl            url of the image to load
     */
    public static void loadImageFromUrl(ImageLoaderBitmapTarget picassoBitmapTarget, @Nullable String imageUrl) {
        // An empty URL or a missing target is logged and nothing is loaded, so onBitmapLoaded is
        // never called.
        if (picassoBitmapTarget == null || TextUtils.isEmpty(imageUrl)) {
            ErrorHelper.log(new Throwable("Error occurred while attempting to load imageUrl into imageLoaderBitmapTarget.\nimageUrl: " + imageUrl + "\nimageLoaderBitmapTarget: " + picassoBitmapTarget));
            return;
        }

        SimpleTarget<Bitmap> target;

        // Only success is forwarded; on failure the target hears nothing.
        target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                try {
                    picassoBitmapTarget.onBitmapLoaded(resource);
                } catch (HandledException ignored) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };

        // This path always uses Glide, whatever the URL. With asBitmap a GIF is decoded to a
        // single static bitmap.
        Glide.with(picassoBitmapTarget.getTargetContext()).asBitmap().load(imageUrl).into(target);
    }

    /**
     * Uses the same .gif routing as loadImageFromUrl, but the loaded image becomes the view's
     * background. Errors thrown here are caught by SafetyHelper.
     */
    public static void loadBackgroundFromUrl(@NonNull String imageUrl, @NonNull final View bgView) {

        SafetyHelper.tryCatch(() -> {
            if (shouldLoadWithGlide(imageUrl)) {
                Glide.with(bgView.getContext())
                        .load(imageUrl)
                        .into(new CustomTarget<Drawable>() {
                            // Left empty, so clearing the request keeps the background already
                            // set.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                SafetyHelper.tryCatch(() -> bgView.setBackground(resource));
                            }
                        });
            } else {
                Picasso.get().load(imageUrl).into(new com.squareup.picasso.Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        SafetyHelper.tryCatch(() -> bgView.setBackground(new BitmapDrawable(bgView.getResources(), bitmap)));
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // Only the Picasso branch reports a failed background load; Glide failures
                        // go unlogged.
                        ZuLog.e(TAG, "failed to load image with exception" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
            }
        });
    }

    /**
     * Diagnostics only. It logs whether a network is active and connected, and never throws.
     */
    private static void logConnectivityInfo(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (!networkInfo.isConnected()) {
                        ErrorHelper.log("No network connectivity");
                    } else {
                        ErrorHelper.log(networkInfo.toString());
                    }
                } else {
                    ErrorHelper.log("networkInfo is null");
                }
            } else {
                ErrorHelper.log("connectivityManager is null");
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * A null exception logs nothing. Otherwise each root cause's message and stack trace is
     * logged, one frame per line, then the exception itself.
     */
    private static void logGlideException(GlideException e) {
        if (e != null) {
            for (Throwable rootCause : e.getRootCauses()) {
                ErrorHelper.log("Root Cause: " + rootCause.getMessage());

                StringBuilder rootCauseStackTrace = new StringBuilder();
                for (StackTraceElement element : rootCause.getStackTrace()) {
                    rootCauseStackTrace.append(element).append("\n");
                }
                ErrorHelper.log("Root Cause stack trace: " + rootCauseStackTrace.toString());
            }
            ErrorHelper.log(e);
        }
    }

    private static boolean shouldLoadWithGlide(String imageUrl) {
        // Only URLs containing ".gif" anywhere, query string included, go to Glide. Every other
        // URL, in every loader here, goes to Picasso, so the two branches below must be kept
        // equivalent by hand.
        return imageUrl.contains(".gif");
    }

    /**
     * Interface used to forward imageView load success events
     */
    public interface ImageLoaderCallback {
        void onSuccess();
    }

    /**
     * Interface used to forward imageView load success events to a bitmap holder
     */
    public interface ImageLoaderBitmapTarget {
        /**
         * Callback when bitmap loads
         *
         * @param bitmap Loaded bitmap
         */
        void onBitmapLoaded(Bitmap bitmap);

        /**
         * Provide active context
         *
         * @return Non-null context
         */
        Context getTargetContext();
    }
}
