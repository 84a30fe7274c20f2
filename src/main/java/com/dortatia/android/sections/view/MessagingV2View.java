/*
 * Shows a full-width message panel from a MessagingV2Model, with a title, description, details
 * text, icon, divider and optional color band. onFinishInflate finds the child views and makes the
 * whole panel clickable. bindView fills each part and hides any whose model string is empty.
 * onClick hands the model's detailsUri back to the model. onFinishInflate and onClick use an
 * explicit try block, and bindView uses SafetyHelper.tryCatch. bindView must run after inflation
 * and before a tap can do anything, because onClick reads the model that bindView stores.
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
import com.dortatia.android.sections.model.panel.fullwidth.MessagingV2Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class MessagingV2View extends LinearLayout implements View.OnClickListener {
    private HtmlTextView titleTextView;
    private HtmlTextView descriptionTextView;
    private HtmlTextView detailsTextView;

    private ImageView iconImageView;
    /**
     * A plain view with no content; bindView only sets its background to the border color.
     */
    private View dividerView;
    private CartGroupBand bandContainer;
    private ViewGroup messagingContent;
    /**
     * Null until bindView runs; onClick reads detailsUri from it.
     */
    private MessagingV2Model messagingV2Model;

    public MessagingV2View(Context context) {
        super(context);
    }

    public MessagingV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessagingV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A HandledException is caught and ignored, and any other Throwable goes to
        // ErrorHelper.log, so a failed view lookup never leaves this method.
        try {
            titleTextView = findViewById(R.id.message_title);
            descriptionTextView = findViewById(R.id.message_description);
            detailsTextView = findViewById(R.id.message_details);

            iconImageView = findViewById(R.id.message_image);
            dividerView = findViewById(R.id.divider);

            bandContainer = findViewById(R.id.band_container);
            messagingContent = findViewById(R.id.messaging_content);

            setOnClickListener(this);
        } catch (HandledException nothing) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void bindView(MessagingV2Model messagingV2Model) {
        // Stored before the tryCatch block, so the click handler still has the model if a later
        // binding step fails.
        this.messagingV2Model = messagingV2Model;
        SafetyHelper.tryCatch(() -> {
            // The background color comes from the model, with smart_white passed as the default.
            setBackgroundColor(ColorHelper.parseColor(messagingV2Model.backgroundColor, getResources().getColor(R.color.smart_white)));
            // The three text parts share one rule. Non-empty HTML is set and the view is shown.
            // Null or empty sets the view to GONE, so no blank row is left behind.
            if (!TextUtils.isEmpty(messagingV2Model.titleSpan)) {
                titleTextView.setHtmlFromString(messagingV2Model.titleSpan);
                titleTextView.setVisibility(VISIBLE);
            } else {
                titleTextView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(messagingV2Model.descriptionSpan)) {
                descriptionTextView.setHtmlFromString(messagingV2Model.descriptionSpan);
                descriptionTextView.setVisibility(VISIBLE);
            } else {
                descriptionTextView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(messagingV2Model.detailsSpan)) {
                detailsTextView.setHtmlFromString(messagingV2Model.detailsSpan);
                detailsTextView.setVisibility(VISIBLE);
            } else {
                detailsTextView.setVisibility(GONE);
            }

            // The icon is loaded from imageUrl only when that string is non-empty; otherwise the
            // icon is hidden.
            if (!TextUtils.isEmpty(messagingV2Model.imageUrl)) {
                ImageLoaderHelper.loadImageFromUrl(iconImageView, messagingV2Model.imageUrl);

                iconImageView.setVisibility(VISIBLE);
            } else {
                iconImageView.setVisibility(GONE);
            }
            // The size given to the border helper is 10, 8, 10, 0, so the bottom value is zero
            // here, unlike the 10 on every side that MessagingV1View uses.
            Rect drawableSize = new Rect();

            drawableSize.left = 10;
            drawableSize.top = 8;
            drawableSize.right = 10;
            drawableSize.bottom = 0;

            // The border color is parsed with no default argument.
            SectionsHelper.setRoundedBorderBackgroundRectangleForView(messagingContent, ColorHelper.parseColor(messagingV2Model.borderColor), drawableSize);
            // The divider uses the same borderColor string but passes light_gray as the default,
            // so it can get a color even when the border call has none to fall back on.
            dividerView.setBackgroundColor(ColorHelper.parseColor(messagingV2Model.borderColor, getResources().getColor(R.color.light_gray)));

            // The band is shown only when bandColor is non-empty.
            if (!TextUtils.isEmpty(messagingV2Model.bandColor)) {
                bandContainer.setBandColor(messagingV2Model.bandColor);

                bandContainer.setVisibility(VISIBLE);
            } else {
                bandContainer.setVisibility(GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The braceless if covers only the next statement. An empty detailsUri makes a tap do
        // nothing, and a set one is sent with NO_POSITION.
        try {
            if (!TextUtils.isEmpty(messagingV2Model.detailsUri))
                messagingV2Model.onFragmentInteraction(Uri.parse(messagingV2Model.detailsUri), SectionsHelper.NO_POSITION);
        } catch (HandledException nothing) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}
