/*
 * Shows a full-width block with an HTML title and an optional image, with configurable outer and
 * inner padding, two background colors and text alignment. Only its inner container reacts to
 * taps. onFinishInflate finds the title, the image and the container, then attaches the click
 * listener to the container. bindView stores the model and applies each property through a small
 * helper. onClick reads the stored model, adds a query flag to its protocolUri and hands the URI
 * back to the model for navigation.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV5Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.Padding;
import com.dortatia.android.sections.util.ImageWithAltText;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DescriptletV5View extends FrameLayout implements View.OnClickListener {

    /**
     * These are the alignment strings matched in setTextAlignment. Any other value falls back to
     * START gravity.
     */
    private static final String ALIGN_RIGHT = "right";
    private static final String ALIGN_CENTER = "center";
    private static final String ALIGN_LEFT = "left";
    /**
     * This constant matches the string String.valueOf produces for a null alignment, so a missing
     * value reaches the default branch instead of failing in the switch.
     */
    private static final String ALIGN_NULL = "null";

    private HtmlTextView titleTextView;
    private AppCompatImageView imageView;
    private ConstraintLayout containerLayout;
    private DescriptletV5Model descriptletV5Model;

    public DescriptletV5View(final Context context) {
        super(context);
    }

    public DescriptletV5View(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public DescriptletV5View(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // SafetyHelper.tryCatch runs the lookups so that a failure does not escape inflation.
        SafetyHelper.tryCatch(() -> {
            titleTextView = findViewById(R.id.descriptlet_v5_title_span);
            imageView = findViewById(R.id.descriptlet_v5_image);
            containerLayout = findViewById(R.id.descriptlet_v5_container);
            // Only the container is clickable, so the outer padding from sectionPadding does not
            // respond to taps.
            containerLayout.setOnClickListener(this);
        });
    }

    public void bindView(final DescriptletV5Model descriptletV5Model) {
        this.descriptletV5Model = descriptletV5Model;

        // Bind data
        setSectionPadding(descriptletV5Model.sectionPadding);
        // The order matters only for outer steps: the custom-margin check runs last so it sees the
        // fully bound view.
        setContentPadding(descriptletV5Model.contentPadding, containerLayout);
        setTextOrHide(descriptletV5Model.titleSpan, titleTextView);
        bindImage(descriptletV5Model.image);
        setBackgroundColor(descriptletV5Model.backgroundColor, this);
        setBackgroundColor(descriptletV5Model.contentBackgroundColor, containerLayout);
        setTextAlignment(descriptletV5Model.textAlignment);

        // applyCustomMargins reports whether it applied margins. The right-margin fallback runs
        // only when it returns false.
        if (!descriptletV5Model.applyCustomMargins(this)) {
            BindHelper.setRightMargin(this, descriptletV5Model);
        }
    }

    /**
     * A null padding leaves the current padding untouched, so a reused view keeps the padding from
     * its previous bind.
     */
    private void setSectionPadding(@Nullable final Padding padding) {
        if (padding != null) {
            this.setPadding(
                    padding.getLeftPx(),
                    padding.getTopPx(),
                    padding.getRightPx(),
                    padding.getBottomPx()
            );
        }
    }

    /**
     * This uses relative padding, so the model's left and top values map to start and top. In a
     * right-to-left layout, the left value ends up on the right side.
     */
    private void setContentPadding(@Nullable final Padding padding, @NonNull final ConstraintLayout layout) {
        if (padding != null) {
            layout.setPaddingRelative(
                    padding.getLeftPx(),
                    padding.getTopPx(),
                    padding.getRightPx(),
                    padding.getBottomPx()
            );
        }
    }

    private void setTextOrHide(@Nullable final String text, @NonNull final HtmlTextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setHtmlFromString(text);
        }
        else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * With no image object, the image view is hidden. With an object, visibility depends only on
     * whether its URL is empty.
     */
    private void bindImage(@Nullable final ImageWithAltText image) {
        if (image != null) {
            setImageOrHide(image.getImageUrl(), imageView);
            setImageContentDescription(image.getAltText(), imageView);
        }
        else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void setImageOrHide(@Nullable final String imageUrl, @NonNull final AppCompatImageView imageView) {
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadImageFromUrl(imageView, imageUrl);
        }
        else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty alt text leaves the earlier content description in place rather than clearing it.
     */
    private void setImageContentDescription(@Nullable final String altText, @NonNull final AppCompatImageView imageView) {
        if (!TextUtils.isEmpty(altText)) {
            imageView.setContentDescription(altText);
        }
    }

    /**
     * A non-empty color goes through the single-argument ColorHelper.parseColor. An empty or null
     * color sets the view transparent.
     */
    private void setBackgroundColor(@Nullable final String color, @NonNull final ViewGroup view) {
        if (!TextUtils.isEmpty(color)) {
            view.setBackgroundColor(ColorHelper.parseColor(color));
        }
        else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void setTextAlignment(@Nullable final String textAlignment) {
        // String.valueOf turns null into "null", because switching on a null String would throw.
        // Example: null gives "null", which matches ALIGN_NULL and gives START gravity; "center"
        // gives CENTER and "right" gives END.
        String align = String.valueOf(textAlignment);
        switch (align) {
            case ALIGN_CENTER:
                titleTextView.setGravity(Gravity.CENTER);
                break;
            case ALIGN_RIGHT:
                titleTextView.setGravity(Gravity.END);
                break;
            case ALIGN_LEFT:
            case ALIGN_NULL:
            default:
                titleTextView.setGravity(Gravity.START);
                break;
        }
    }

    @Override
    public void onClick(final View v) {
        SafetyHelper.tryCatch(this::onViewClicked);
    }

    private void onViewClicked() {
        String protocolUri = descriptletV5Model.protocolUri;
        if (!TextUtils.isEmpty(protocolUri)) {
            Uri uri = Uri.parse(protocolUri).buildUpon().appendQueryParameter("keep_right_drawer_open", "").build();
            descriptletV5Model.onFragmentInteraction(uri, SectionsHelper.NO_POSITION);
        }
    }
}
