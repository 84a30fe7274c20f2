/*
 * Shows a full-width message panel from a MessagingV1Model. onFinishInflate finds the child views
 * once, bindView fills them and hides any part whose model string is empty, and a tap on the panel
 * hands the model's detailsUri back to the model. bindView writes to the found child views, so it
 * needs inflation to have finished first. onClick reads the model that bindView stored. The view
 * work in all three methods runs inside SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.MessagingV1Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class MessagingV1View extends LinearLayout implements View.OnClickListener {
    private HtmlTextView messageTextView;
    private HtmlTextView detailsTextView;
    private ImageView messageImageView;
    private CartGroupBand bandContainer;
    private ViewGroup messagingContent;
    /**
     * Set by bindView and read by onClick; it stays null until the first bind.
     */
    private MessagingV1Model messagingV1Model;

    public MessagingV1View(Context context) {
        super(context);
    }

    public MessagingV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessagingV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SafetyHelper.tryCatch(() -> {
            messageTextView = findViewById(R.id.message_text);
            detailsTextView = findViewById(R.id.details_text);
            messageImageView = findViewById(R.id.message_image);
            bandContainer = findViewById(R.id.band_container);
            messagingContent = findViewById(R.id.messaging_content);

            // The whole panel, not one child, is the tap target, so a tap anywhere on it reaches
            // onClick.
            setOnClickListener(this);
        });
    }

    public void bindView(MessagingV1Model messagingV1Model) {
        // Assigned outside the tryCatch block, so onClick still has the model even if a later
        // binding step fails.
        this.messagingV1Model = messagingV1Model;
        SafetyHelper.tryCatch(() -> {
            // The background comes from the model's color string, with the smart_white resource
            // color passed as the default.
            setBackgroundColor(ColorHelper.parseColor(messagingV1Model.backgroundColor, getResources().getColor(R.color.smart_white)));
            // The title, details and image all follow the same rule. A non-empty string sets the
            // content and shows the view. A null or empty string (TextUtils.isEmpty treats both
            // alike) sets the view to GONE, so it takes no space in the layout.
            if (!TextUtils.isEmpty(messagingV1Model.titleSpan)) {
                messageTextView.setHtmlFromString(messagingV1Model.titleSpan);
                messageTextView.setVisibility(VISIBLE);
            } else {
                messageTextView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(messagingV1Model.detailsSpan)) {
                detailsTextView.setHtmlFromString(messagingV1Model.detailsSpan);
                detailsTextView.setVisibility(VISIBLE);
            } else {
                detailsTextView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(messagingV1Model.imageUrl)) {
                ImageLoaderHelper.loadImageFromUrl(messageImageView, messagingV1Model.imageUrl);
                messageImageView.setVisibility(VISIBLE);
            } else {
                messageImageView.setVisibility(GONE);
            }
            // These four values are passed as the size argument of the rounded border helper. Here
            // every side is 10, while MessagingV2View passes 10, 8, 10, 0.
            Rect drawableSize = new Rect();

            drawableSize.left = 10;
            drawableSize.top = 10;
            drawableSize.right = 10;
            drawableSize.bottom = 10;

            // Unlike the background, the border color is parsed with no default argument.
            SectionsHelper.setRoundedBorderBackgroundRectangleForView(messagingContent, ColorHelper.parseColor(messagingV1Model.borderColor), drawableSize);

            // The band is shown only when bandColor is non-empty; otherwise the band container is
            // GONE.
            if (!TextUtils.isEmpty(messagingV1Model.bandColor)) {
                bandContainer.setBandColor(messagingV1Model.bandColor);
                bandContainer.setVisibility(VISIBLE);
            } else {
                bandContainer.setVisibility(GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        SafetyHelper.tryCatch(() -> {
            // A tap does nothing unless detailsUri is present. When it is, the tap navigates to
            // detailsUri with no list position.
            if (!TextUtils.isEmpty(messagingV1Model.detailsUri)) {
                messagingV1Model.onFragmentInteraction(Uri.parse(messagingV1Model.detailsUri), SectionsHelper.NO_POSITION);
            }
        });
    }
}
