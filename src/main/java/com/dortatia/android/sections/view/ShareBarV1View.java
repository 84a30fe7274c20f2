/*
 * Lays out a bar of share image buttons from a ShareBarV1Model and turns a tap into a share
 * interaction. bindData clears earlier children, sets the background and margins, then adds one
 * equal-weight button per model entry, with a fixed-size separator between neighbors. Each
 * button's click runs performShare through SafetyHelper.tryCatch with the bar's model, so every
 * button triggers the same share. performShare builds a share target URI from the model's product
 * data and passes it to AnalyticsHelper.performInteractionNoPosition.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.model.panel.fullwidth.ShareBarV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.ShareHelper;
import com.dortatia.android.util.UriHelper;

public class ShareBarV1View extends LinearLayout {

    public ShareBarV1View(Context context) {
        super(context);
    }

    public ShareBarV1View(
            Context context,
            @Nullable final AttributeSet attrs
    ) {
        super(context, attrs);
    }

    public ShareBarV1View(
            Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    public void bindData(@NonNull final ShareBarV1Model shareBarV1Model) {
        // Cleared first so that rebinding does not append to buttons left from an earlier model.
        removeAllViews();
        setBackgroundColor(TextUtils.isEmpty(shareBarV1Model.backgroundColor) ? Color.TRANSPARENT : ColorHelper.parseColor(shareBarV1Model.backgroundColor));

        // Margins
        if (!shareBarV1Model.applyCustomMargins(this)) {
            BindHelper.setLeftRightMargin(this, shareBarV1Model);
            BindHelper.undoParentLeftPadding(this, shareBarV1Model);
        }

        final int shareBarHeight = getResources().getDimensionPixelSize(R.dimen.share_bar_icon_height);
        final int separatorWidth = getResources().getDimensionPixelSize(R.dimen.share_bar_separator_width);
        final int separatorHeight = getResources().getDimensionPixelSize(R.dimen.share_bar_separator_height);

        // Create share buttons
        for (int i = 0; i < shareBarV1Model.shareButtons.size(); i++) {
            addView(createImageButton(shareBarV1Model.shareButtons.get(i), shareBarV1Model, shareBarHeight));

            // Separator
            if (i + 1 < shareBarV1Model.shareButtons.size()) {
                addView(createSeparator(separatorWidth, separatorHeight));
            }
        }
    }

    private ImageButton createImageButton(
            @NonNull final com.dortatia.android.sections.util.ImageButton button,
            @NonNull final ShareBarV1Model shareBarV1Model,
            final int shareBarHeight
    ) {
        final ImageButton imageButton = new ImageButton(getContext());
        // Zero width with weight 1 gives each button an equal share of the space left after the
        // fixed-size separators.
        imageButton.setLayoutParams(new LinearLayout.LayoutParams(0, shareBarHeight, 1));
        if (!TextUtils.isEmpty(button.backgroundColor)) {
            imageButton.setBackgroundColor(ColorHelper.parseColor(button.backgroundColor));
        }
        else {
            imageButton.setBackgroundColor(Color.TRANSPARENT);
        }
        ImageLoaderHelper.loadImageFromUrl(imageButton, button.imageUrl);
        // The button's own fields set only its look; the click action reads nothing but the bar's
        // model.
        imageButton.setOnClickListener(view -> SafetyHelper.tryCatch(() -> performShare(shareBarV1Model)));
        return imageButton;
    }

    private View createSeparator(
            final int separatorWidth,
            final int separatorHeight
    ) {
        final View view = new View(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(separatorWidth, separatorHeight));
        view.setBackgroundColor(ColorHelper.parseColor("#e8e8e8"));
        return view;
    }

    private void performShare(@NonNull final ShareBarV1Model shareBarV1Model) {
        // Only the product share type does anything, and other types are ignored. The product's
        // id, name, image URL and share data become parts of the share target URI sent as a CLICK
        // interaction.
        if (shareBarV1Model.shareContent.type.equals("product")) {
            final ProductV2 product = shareBarV1Model.shareContent.data;
            AnalyticsHelper.performInteractionNoPosition(
                    shareBarV1Model,
                    AnalyticsHelper.DLRAction.CLICK,
                    UriHelper.Navigation.buildShareTargetUri(
                            ShareHelper.ShareType.PRODUCT,
                            product.id,
                            product.name,
                            product.imageUrl,
                            product.share
                    ),
                    null,
                    null
            );
        }
    }
}
