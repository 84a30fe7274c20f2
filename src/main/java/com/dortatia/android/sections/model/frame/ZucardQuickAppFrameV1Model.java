/*
 * Holds the state of a quick card application flow across its screens. It keeps the user's details
 * and currentScreen, values gathered along the way (codes, amounts, tokens, an address, a join
 * date) and the content for the terms, application, offer and verifying screens. All of these are
 * public mutable fields, so every holder of the model reads and updates the same state directly.
 * It inflates the flow's layout and passes itself to the view after the shared frame binding, and
 * its buttons turn their color and link strings into usable values when asked.
 */
package com.dortatia.android.sections.model.frame;

import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.network.dto.Flag;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.ZucardQuickAppFrameV1View;
import com.dortatia.android.util.ColorHelper;

@Section(sectionKey = "zucard_quick_app_frame_v1")
public class ZucardQuickAppFrameV1Model extends FrameModel {
    //User states
    public String customerEmail;
    public String customerFirstName;
    public String customerLastName;
    /**
     * Starts at 0; the model stores only the index and does not map it to a screen.
     */
    public int currentScreen = 0;

    //Intermediate values
    public String originalProdCode;
    public String finderNumber;
    public String purchaseAmount;
    public String motuAuthToken;
    public String motuResponsePayload;
    public String annualSpendAmount;
    public CustomerAddress customerAddress;
    public String joinDate;

    //Content state
    public TermsScreen terms;
    public ApplicationScreen application;
    public Offer offer;
    public VerifyingScreen verifying;

    @Override
    public AbstractSectionView getSectionView(LayoutInflater inflater, ViewGroup parent) {
        return (AbstractSectionView) inflater.inflate(R.layout.section_zucard_quick_app_frame_v1, parent, false);
    }

    @Override
    public void bindSection(AbstractSectionView view, SectionsHelper.SectionContext sectionContext) {
        super.bindSection(view, sectionContext);
        ((ZucardQuickAppFrameV1View) view).bindSection(this);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.ZU_CARD_QUICK_APP_FRAME_V1;
    }

    public static class TermsScreen {
        public Header header;
        public String prescreenOptoutSpan;
        public String prescreenSpan;
        public String acceptExplanation;
        /**
         * Enabled and disabled variants of the accept-offer button are held side by side, separate
         * from the plain acceptButton.
         */
        public ZuCardButton acceptOfferButtonEnabled;
        public ZuCardButton acceptOfferButtonDisabled;
        public ZuCardButton acceptButton;
        public String disclosureSpan;
        public String securitySpan;
        public String termsUrl;
        public String titleSpan;
    }

    public static class ApplicationScreen {
        public Header header;
        public String titleSpan;
        public String detailsSpan;
        public String defaultPhoneNumber;
        public ZuCardButton isNotMeButton;
        public ZuCardButton continueButtonEnabled;
        public ZuCardButton continueButtonDisabled;
        public ZuCardFormField socialSecurityField;
        public ZuCardFormField dobField;
        public ZuCardFormField phoneNumberField;
        public ZuCardFormField incomeField;
        public BooleanPromptDialog notMeDialog;

        /**
         * Title, message and two button titles for a two-choice prompt. As a non-static inner
         * class, each instance is tied to an ApplicationScreen instance.
         */
        public class BooleanPromptDialog {
            public String titleSpan;
            public String messageSpan;
            public String closeButtonTitle;
            public String cancelButtonTitle;
        }
    }

    public static class Header {
        public String titleSpan;
        public String subtitleSpan;
    }

    public static class Offer {
        public String backgroundColor;
        public String cardImageUrl;
        public String backgroundImageUrlTablet;
        public Flag flag;
        public ZuCardButton descriptionButton;
        public ZuCardButton headerButton;
        public ZuCardButton acceptButton;
        public ZuCardButton declineButton;
    }

    public static class VerifyingScreen {
        public String gifUrl;
        public Header header;
        public String titleSpan;
    }

    public static class ZuCardFormField {
        public String titleSpan;
        public String value;
    }

    public static class ZuCardButton {
        public String textSpan;
        public String backgroundColor;
        public String protocolUri;

        /**
         * The shorter constructors delegate here and leave the missing values null; e.g. new
         * ZuCardButton("Apply") has no background color and no URI.
         */
        public ZuCardButton(String textSpan, String backgroundColor, String protocolUri) {
            this.textSpan = textSpan;
            this.backgroundColor = backgroundColor;
            this.protocolUri = protocolUri;
        }

        public ZuCardButton(String textSpan, String backgroundColor) {
            this(textSpan, backgroundColor, null);
        }

        public ZuCardButton(String textSpan) {
            this(textSpan, null, null);
        }

        @ColorInt
        public int getBackgroundColor() {
            // Passes Color.TRANSPARENT to ColorHelper as the fallback, so the result is always an
            // int color.
            return ColorHelper.parseColor(backgroundColor, Color.TRANSPARENT);
        }

        public Uri getProtocolUri() {
            // Returns null instead of parsing when no URI was given. Uri.parse does not validate,
            // so any non-null string yields a Uri.
            return protocolUri == null ? null : Uri.parse(protocolUri);
        }
    }

    /**
     * Street, city, state and zip as plain strings. It is a non-static inner class, so each
     * instance is tied to a model instance.
     */
    public class CustomerAddress {
        public String street;
        public String city;
        public String state;
        public String zip;
    }

    /**
     * Title and body pair, set once through its constructor.
     */
    public static class ZuCardSnippet {
        public String titleSpan;
        public String bodySpan;

        public ZuCardSnippet(String titleSpan, String bodySpan) {
            this.titleSpan = titleSpan;
            this.bodySpan = bodySpan;
        }
    }
}
