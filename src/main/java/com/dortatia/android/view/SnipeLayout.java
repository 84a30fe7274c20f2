/*
 * Shows a small badge over other content: a remote image, a resource nine-patch, or HTML text on a
 * rounded semi-transparent color, each inside the snipe_layout children found at init.
 * setSnipeWithType chooses padding and calls setSnipe, which picks one visual source by priority
 * (image URL, then resource id, then background color) and hides the view when there is none.
 * mPadding is shared state. setSnipe and setFlag write it before each render, and it is read later
 * by the nine-patch paths, by createDrawable and by the asynchronous Picasso callback. setFlag
 * renders a FlagV1Model the same way and can add a click listener that reports analytics.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.dortatia.android.R;
import com.dortatia.android.network.dto.Snipe;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.FlagV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ButtonStyleHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.NinePatchHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * SnipeLayout displays an image over a background image or text over a color.
 */

public class SnipeLayout extends FrameLayout {
    private static final String TAG = SnipeLayout.class.getSimpleName();

    /**
     * Alpha channel value out of 255; 191 / 255 is about 0.75, so colors built with it keep about
     * three quarters of their opacity.
     */
    private static final int OPACITY_75_PERCENT = 191;

    private Context mContext;
    private HtmlTextView mSnipeText;
    private ImageView mSnipeImage;
    private FrameLayout mSnipeContainer;
    /**
     * Padding for the current snipe. When it is null, the nine-patch paths use the padding encoded
     * in the image's own chunk, and createDrawable copies it into this view's margins.
     */
    private Rect mPadding;

    public SnipeLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SnipeLayout(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        init();
    }

    public SnipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Inflates snipe_layout into this view and caches its three children; every other method works
     * through these fields.
     */
    private void init() {
        SafetyHelper.tryCatch(() -> {
            View view = LayoutInflater.from(mContext).inflate(R.layout.snipe_layout, this);
            mSnipeContainer = view.findViewById(R.id.snipe_container);
            mSnipeImage = view.findViewById(R.id.snipe_image);
            mSnipeText = view.findViewById(R.id.snipe_text);
        });
    }

    /**
     * Passes null padding, so nine-patch images fall back to the padding stored in their chunk.
     */
    public void setSnipe(Snipe snipe) {
        setSnipe(snipe, null);
    }

    /**
     * Chooses padding by content. An image URL or resource drawable gets the default padding, and
     * a color-only snipe gets the redesign padding for snipeType. For example, a snipe with an
     * empty URL, resDrawableId 0 and a background color, shown as PRODUCT_TILE, gets the tile
     * padding on all four sides.
     */
    public void setSnipeWithType(@Nullable Snipe snipe, SnipeType snipeType){
        SafetyHelper.tryCatch(() -> {
            if(snipe != null){
                Rect snipePadding = null;
                if(!TextUtils.isEmpty(snipe.getImageUrl()) || snipe.resDrawableId != 0){
                    snipePadding = getDefaultSnipePadding();
                }else if(snipe.backgroundColor != null){
                    snipePadding = getUpdatedSnipePadding(snipeType);
                }
                setSnipe(snipe, snipePadding);
            }else{
                // A null snipe clears both text and image, which hides the whole layout.
                setSnipe(null);
            }
        });
    }

    public Rect getDefaultSnipePadding(){
        // Each side comes from its own integer resource in dp and is converted to pixels.
        return new Rect(DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_default_padding_left)), DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_default_padding_top)), DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_default_padding_right)), DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_default_padding_bottom)));
    }

    /**
     * The same value is used on all four sides; any type other than PRODUCT_IMAGE_GALLERY, null
     * included, gets the tile padding.
     */
    public Rect getUpdatedSnipePadding(SnipeType snipeType){
        if(snipeType == SnipeType.PRODUCT_IMAGE_GALLERY){
            return new Rect(DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_redesign_product_image_gallery_padding)), DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_redesign_product_image_gallery_padding)), DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_redesign_product_image_gallery_padding)), DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_redesign_product_image_gallery_padding)));
        }
        return new Rect(DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_redesign_product_tile_padding)), DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_redesign_product_tile_padding)), DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_redesign_product_tile_padding)), DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_redesign_product_tile_padding)));
    }

    public void setSnipe(Snipe snipe, Rect padding){
        SafetyHelper.tryCatch(() -> {
            // Stored before anything else because setDrawable, createDrawable and the later image
            // callback all read mPadding rather than the argument.
            mPadding = padding;
            if (snipe != null) {
                // Text is handled apart from the visual source; a null span leaves the current
                // text unchanged.
                if (snipe.getTextSpan() != null) {
                    setTextSpan(snipe.getTextSpan());
                }
                // For a URL the layout becomes visible only once the bitmap arrives in the Picasso
                // callback.
                if (!TextUtils.isEmpty(snipe.getImageUrl())) {
                    setImage(snipe.getImageUrl());
                } else if (snipe.resDrawableId != 0){
                    setDrawable(snipe.resDrawableId);
                    showLayout(true);
                }else if(snipe.backgroundColor != null){
                    createDrawable(snipe);
                    showLayout(true);
                }else{
                    showLayout(false);
                }

                // Runs after the background has been chosen, because setTint tints whatever
                // background the text view holds at that moment; a background set later would not
                // be tinted.
                if (snipe.tintColor != null) {
                    // Set text color
                    setTint(ColorHelper.parseColor(snipe.tintColor, 0));
                }
            } else {
                // We use setTextSpan here to centralize all the "remove text" logic
                setTextSpan(null);

                // We use setImage here to centralize all the "remove image" logic
                setImage(null);
            }
        });
    }

    /**
     * Applies tintColor to the text view's background for every state, since the same color is
     * passed for all three selector entries.
     */
    private void setTint(int tintColor) {
        Drawable background = mSnipeText.getBackground();
        // The text view may have no background
        if (background != null) {
            // mutate gives this drawable its own state, so tinting does not spread to other
            // drawables loaded from the same resource.
            background.mutate();
            Drawable wrapped = DrawableCompat.wrap(background);
            DrawableCompat.setTintList(wrapped, ButtonStyleHelper.makeButtonTextSelector(tintColor, tintColor, tintColor));
            background = DrawableCompat.unwrap(wrapped);
        }
        // The background is reassigned even when it is null.
        mSnipeText.setBackground(background);
    }

    /**
     * Decodes the resource as a bitmap only to read its nine-patch chunk. Only nine-patch
     * resources change the views here: a resource with no chunk leaves the background and image
     * untouched.
     */
    private void setDrawable(int drawable) {
        Drawable wrapped = getResources().getDrawable(drawable);
        Bitmap resBitmap = BitmapFactory.decodeResource(getResources(), drawable);
        final byte[] chunk = resBitmap.getNinePatchChunk();

        if (chunk != null) {
            try {
                Rect padding = mPadding;
                // Without explicit padding, the padding encoded in the nine-patch chunk is used.
                if (padding == null) {
                    padding = NinePatchHelper.deserialize(chunk).mPaddings;
                }
                mSnipeText.setBackground(new NinePatchDrawable(
                        mContext.getResources(), resBitmap, chunk, padding, null));
            } catch (Exception e) {
                // If building the nine-patch fails, the drawable as loaded by getDrawable is used
                // instead.
                mSnipeText.setBackground(wrapped);
            }
            mSnipeImage.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a rounded rectangle filled with the background color at 75% opacity, with an optional
     * border at the same opacity. mPadding becomes this view's outer margins, and fixed resource
     * paddings go inside the container.
     */
    private void createDrawable(Snipe snipe) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getSemiTransparentColor(snipe.backgroundColor));

        if (snipe.borderColor != null) {
            gradientDrawable.setStroke(DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_redesign_stroke_width)), getSemiTransparentColor(snipe.borderColor));
        }

        gradientDrawable.setCornerRadius(DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_redesign_border_width)));

        // The cast requires this view to already have layout params, and they must be margin
        // params from its parent.
        MarginLayoutParams params = (MarginLayoutParams) this.getLayoutParams();
        params.leftMargin = mPadding.left;
        params.topMargin = mPadding.top;
        params.rightMargin = mPadding.right;
        params.bottomMargin = mPadding.bottom;
        this.setLayoutParams(params);

        // Horizontal padding is used for left and right, vertical padding for top and bottom.
        mSnipeContainer.setPadding(DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_redesign_horizontal_padding)), DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_redesign_vertical_padding)), DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_redesign_horizontal_padding)), DisplayUtil.convertDpToPx(getResources().getInteger(R.integer.snipe_redesign_vertical_padding)));

        mSnipeContainer.setBackground(gradientDrawable);
        mSnipeImage.setVisibility(View.GONE);
    }

    public void setFlag(final FlagV1Model flag, final SectionsHelper.SectionContext sectionContext, boolean fill) {
        setFlag(flag, sectionContext, fill, null);
    }

    /**
     * Any exception here is logged rather than thrown. mPadding is replaced even when flag is
     * null.
     */
    public void setFlag(final FlagV1Model flag, final SectionsHelper.SectionContext sectionContext, boolean fill, Rect padding) {
        try {
            mPadding = padding;
            if (flag != null) {
                // The click listener is attached only when the flag has a protocol URI.
                if (!TextUtils.isEmpty(flag.protocolUri)) {
                    this.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (!TextUtils.isEmpty(flag.protocolUri)) {
                                    Uri uri = Uri.parse(flag.protocolUri);
                                    // A click converts the legacy URI and reports a CLICK
                                    // interaction with the flag's container and tile positions.
                                    AnalyticsHelper.performInteraction(sectionContext, AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.convertLegacyUri(uri), null, null,flag.getContainerPosition(), flag.getTilePosition());
                                }
                            } catch (Exception e) {
                                ErrorHelper.log(e);
                            }
                        }
                    });
                }
                ViewGroup.LayoutParams params = mSnipeContainer.getLayoutParams();
                // With fill, the container and the text fill the parent. Otherwise the container
                // wraps its content, and the text wraps its width but still fills the height.
                if (fill) {
                    params.height = LayoutParams.MATCH_PARENT;
                    params.width = LayoutParams.MATCH_PARENT;

                    mSnipeText.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                } else {
                    params.width = LayoutParams.WRAP_CONTENT;
                    params.height = LayoutParams.WRAP_CONTENT;

                    mSnipeText.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                }
                // Text is set before the image so that a plain bitmap loaded by setImage can clear
                // and hide it.
                mSnipeText.setHtmlFromString(flag.textSpan);
                if (!TextUtils.isEmpty(flag.imageUrl)) {
                    setImage(flag.imageUrl);
                } else {
                    // setImage(null) cancels any pending load and hides the layout, so the layout
                    // is shown again right after to display the text alone.
                    setImage(null);
                    this.showLayout(true);
                }
            } else {
                // A null flag clears the text and then hides the layout through setImage(null).
                mSnipeText.setHtmlFromString("");

                // We use setImage here to centralize all the "remove image" logic
                setImage(null);
            }
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Renders the span as HTML and shows the text view; null clears and hides only the text view,
     * not the layout.
     */
    private void setTextSpan(@Nullable String textSpan) {
        SafetyHelper.tryCatch(() -> {
            if (textSpan != null) {
                mSnipeText.setHtmlFromString(textSpan);
                mSnipeText.setVisibility(View.VISIBLE);
            } else {
                mSnipeText.setText(null);
                mSnipeText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the URL with Picasso, skipping both reading from and writing to the memory cache. The
     * callback checks for a nine-patch chunk: a nine-patch becomes the text background, and a
     * plain bitmap goes into the image view. A null URL cancels the pending request and hides the
     * layout.
     */
    private void setImage(String imageUrl) {
        try {
            if (imageUrl != null) {
                final Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                        try {
                            final byte[] chunk = bitmap.getNinePatchChunk();
                            if (chunk == null) {
                                // For a plain bitmap the text background is removed and the text
                                // is emptied and hidden, so only the image shows.
                                mSnipeText.setBackground(null);

                                mSnipeImage.setImageBitmap(bitmap);
                                mSnipeImage.setVisibility(View.VISIBLE);

                                mSnipeText.setText("");
                                mSnipeText.setVisibility(View.GONE);
                            } else {
                                // A nine-patch becomes the text view's stretchable background,
                                // with the image view hidden.
                                Rect padding = mPadding;
                                if (padding == null) {
                                    padding = NinePatchHelper.deserialize(chunk).mPaddings;
                                }
                                mSnipeText.setBackground(new NinePatchDrawable(
                                        mContext.getResources(), bitmap, chunk, padding, null));

                                mSnipeImage.setVisibility(View.GONE);
                            }
                            // Visibility is set only after the bitmap has been applied.
                            SnipeLayout.this.showLayout(true);
                        } catch (HandledException e) {
                        } catch (Throwable t) {
                            ZuLog.d(TAG, "setImage error: " + t.getMessage());
                            ErrorHelper.log(t);
                        }

                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // A failed load is only logged, so the layout keeps the visibility it had.
                        ZuLog.d(TAG, "onBitmapFailed() called with: errorDrawable = [" + errorDrawable + "]");
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
                //Tag this with the Target class so that Picasso doesn't GC the Target while loading.
                mSnipeText.setTag(target);
                Picasso.get().load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(target);
            } else {
                // The pending Target is kept in the text view's tag. Cancelling it stops a late
                // callback from calling showLayout(true) after the image has been cleared.
                Object pending = mSnipeText.getTag();
                if (pending instanceof Target) {
                    Picasso.get().cancelRequest((Target) pending);
                }
                this.showLayout(false);
            }
        } catch (HandledException ex) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Toggles the text view and the whole layout together; the image view's visibility is left as
     * it is.
     */
    private void showLayout(boolean showSnipe) {
        try {
            mSnipeText.setVisibility(showSnipe ? View.VISIBLE : View.GONE);
            this.setVisibility(showSnipe ? View.VISIBLE : View.GONE);
        } catch (HandledException ex) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Keeps the red, green and blue of the parsed color and replaces the alpha with 191. For
     * example, opaque 0xFF3366CC becomes 0xBF3366CC.
     */
    private int getSemiTransparentColor(String colorStr) {
        int color = ColorHelper.parseColor(colorStr, 0);
        return Color.argb(OPACITY_75_PERCENT, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Chooses which padding getUpdatedSnipePadding returns.
     */
    public enum SnipeType {
        PRODUCT_IMAGE_GALLERY,
        PRODUCT_TILE
    }
}
