/*
 * Banner view inflated from XML: it finds its accept button and HTML body text once inflation
 * ends, then bindSection fills them from the model and wires the two click listeners supplied by
 * the caller.
 */
package com.dortatia.android.view.cookieconsent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CookieConsentBannerFrameV1View extends FrameLayout {

    @Nullable
    private ZuButton acceptButton;
    @Nullable
    private HtmlTextView bodyText;

    public CookieConsentBannerFrameV1View(Context context) {
        super(context);
    }

    public CookieConsentBannerFrameV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CookieConsentBannerFrameV1View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Either lookup is null if the layout lacks the id, which is why bindSection checks both
        // before use.
        acceptButton = (ZuButton) findViewById(R.id.cookie_consent_banner_accept_button);
        bodyText = (HtmlTextView) findViewById(R.id.cookie_consent_banner_text);
    }

    public void bindSection(CookieConsentBannerFrameV1Model cookieConsentBannerFrameV1Model, @Nullable OnClickListener acceptButtonClickListener, @Nullable OnClickListener usageClickListener) {

        if (!TextUtils.isEmpty(cookieConsentBannerFrameV1Model.backgroundColor)) {
            // Skipped for null or empty color strings, leaving the layout's background;
            // almost_white is the fallback handed to the parser.
            setBackgroundColor(ColorHelper.parseColor(cookieConsentBannerFrameV1Model.backgroundColor, getResources().getColor(R.color.almost_white)));
        }

        if (bodyText != null && cookieConsentBannerFrameV1Model.bodySpan != null) {
            bodyText.setHtmlFromString(cookieConsentBannerFrameV1Model.bodySpan);
            // The body listener is attached only when there is body text to show, and a null
            // listener is accepted.
            bodyText.setOnClickListener(usageClickListener);
        }

        // An empty listener still marks the banner clickable, so taps on its blank areas are taken
        // by the banner instead of reaching views behind it.
        setOnClickListener(v -> {

        });

        Button button = cookieConsentBannerFrameV1Model.acceptButton;
        if (acceptButton != null && button != null) {
            acceptButton.setHtmlFromString(button.textSpan);
            acceptButton.setStyle(button, ZuButton.ButtonHeight.TALL);

            acceptButton.setOnClickListener(acceptButtonClickListener);
        }
    }
}
