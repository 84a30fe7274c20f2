/*
 * Shows a non-clickable full-width message made of an HTML text and an optional image. A spacer
 * appears between them only when both are present, and the image can be aligned horizontally.
 * onFinishInflate finds the message, image and spacer views. bindView sets the visibility of each
 * part from the model, colors the background, sets the image's horizontal bias from the model's
 * alignment, and finally applies margins.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.model.panel.fullwidth.DescriptletV6Model;
import com.dortatia.android.sections.util.SectionAlignment;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DescriptletV6View extends FrameLayout {

    private HtmlTextView messageTextView;
    private ImageView imageView;
    private View alignmentChain;
    private Space margin;

    public DescriptletV6View(final Context context) {
        super(context);
    }

    public DescriptletV6View(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public DescriptletV6View(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        SafetyHelper.tryCatch(() -> {
            messageTextView = findViewById(R.id.descriptlet_v6_message_span);
            imageView = findViewById(R.id.descriptlet_v6_image);
            margin = findViewById(R.id.descriptlet_v6_space);
            // The alignment bias is applied to the image view's layout params, so the image's
            // parent has to be a ConstraintLayout for the cast in setAlignment to succeed.
            alignmentChain = imageView;
        });
    }

    public void bindView(final DescriptletV6Model model) {

        boolean isMessageVisible = false;
        if (!TextUtils.isEmpty(model.messageSpan)) {
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setHtmlFromString(model.messageSpan);
            isMessageVisible = true;
        }
        else {
            messageTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadImageFromUrl(imageView, model.imageUrl);
        }
        else {
            imageView.setVisibility(View.GONE);
        }

        // The spacer shows only when both parts are visible. For example, a message with no image
        // URL gives false, and the spacer becomes GONE.
        boolean showMargin = imageView.getVisibility() == View.VISIBLE && isMessageVisible;
        margin.setVisibility(showMargin ? VISIBLE : GONE);

        if (!TextUtils.isEmpty(model.backgroundColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on anything else. Nothing in bindView catches that exception.
            this.setBackgroundColor(Color.parseColor(model.backgroundColor));
        } else {
            this.setBackgroundColor(Color.TRANSPARENT);
        }

        // A missing alignment is treated as CENTER.
        setAlignment(model.alignment != null ? model.alignment : SectionAlignment.CENTER);

        // The right-margin fallback is used only when the model applies no custom margins.
        if (!model.applyCustomMargins(this)) {
            BindHelper.setRightMargin(this, model);
        }
    }

    private void setAlignment(@NonNull final SectionAlignment alignment) {
        // When the image has no layout params yet, the alignment is skipped.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) alignmentChain.getLayoutParams();
        if (params != null) {
            params.horizontalBias = getHorizontalBiasFromAlignment(alignment);
            alignmentChain.setLayoutParams(params);
        }
    }

    private float getHorizontalBiasFromAlignment(@NonNull final SectionAlignment alignment) {
        // The bias runs from 0 to 1 across the free space: LEFT gives 0, RIGHT gives 1, and any
        // other value, including CENTER, keeps 0.5.
        float horizontalBias = 0.5f;
        switch (alignment) {
            case LEFT:
                horizontalBias = 0f;
                break;
            case RIGHT:
                horizontalBias = 1f;
                break;
        }
        return horizontalBias;
    }
}
