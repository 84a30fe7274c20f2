/*
 * Holds the cookie-banner frame data: an optional accept button, title and body HTML, a background
 * color, a body link and the accept path, plus the display flag the coordinator checks before
 * showing anything. The view is built by getView from its own layout, not through getSectionView,
 * which returns null.
 */
package com.dortatia.android.view.cookieconsent;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.AbstractSectionView;

@Section(sectionKey = "cookie_consent_banner_frame_v1")
public class CookieConsentBannerFrameV1Model extends FrameModel {

    @Nullable
    public Button acceptButton;
    public boolean shouldDisplay; // used for visibility
    @Nullable
    public String acceptPath;
    @Nullable
    public String backgroundColor;
    @Nullable
    public String titleSpan;
    @Nullable
    public String bodySpan;
    @Nullable
    public String bodyUri;

    public CookieConsentBannerFrameV1Model() {

    }

    public CookieConsentBannerFrameV1View getView(LayoutInflater inflater, ViewGroup parent) {
        // The layout root must be a CookieConsentBannerFrameV1View or the cast throws;
        // attachToRoot is false, so the caller adds the view itself.
        return (CookieConsentBannerFrameV1View) inflater.inflate(
                R.layout.cookie_consent_banner_frame_v1_layout, parent, false);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.COOKIE_CONSENT_BANNER_FRAME_V1;
    }

    public boolean getShouldDisplay() {
        return shouldDisplay;
    }

    @Nullable @Override
    public AbstractSectionView getSectionView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }
}
