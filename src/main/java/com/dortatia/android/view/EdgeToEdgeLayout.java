/*
 * Renders a full-width billboard from one of two models. BillboardV1 shows a background image, or
 * a media view when it is a BillboardV2Model. ATBBillboardV1 uses buttons that each switch the
 * background image. onFinishInflate finds the main image. Either setData overload stores the model
 * and section context and calls init, which rebuilds the button bar. With no buttons, the bar is
 * hidden and tapping the image logs an analytics interaction. Each button is tagged with its
 * index, and a tap logs the action and passes a section-selected URI to the section context. For
 * ATB models, selectImage swaps the image and darkens the chosen button's swatch, and
 * prevSelectedImagePosition records which swatch to restore next time.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.BillboardV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.BillboardV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ATBBillboardV1Model;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.ZuMediaView;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.util.UriHelper;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class EdgeToEdgeLayout extends FrameLayout {

    private static final String TAG = EdgeToEdgeLayout.class.getSimpleName();

    BillboardV1Model billboardV1;
    ATBBillboardV1Model atbBillboardV1;

    public interface OnClickListener {
        void onClick(View view, Uri uri, int position);
    }

    LinearLayout buttonBar;

    ZuImageView mainImage;

    ZuMediaView zuMediaView;

    /**
     * When null, no click handlers are attached, so the image and the buttons don't respond to
     * taps.
     */
    SectionsHelper.SectionContext sectionContext;

    public EdgeToEdgeLayout(Context context) {
        super(context);
    }

    public EdgeToEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdgeToEdgeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Neither overload clears the model the other one set. If both have been called, init builds
     * the buttons from billboardV1.
     */
    public void setData(BillboardV1Model data, SectionsHelper.SectionContext sectionContext) {
        this.sectionContext = sectionContext;
        this.billboardV1 = data;

        init();
    }

    public void setData(ATBBillboardV1Model data, SectionsHelper.SectionContext sectionContext) {
        this.sectionContext = sectionContext;
        this.atbBillboardV1 = data;

        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
         try {
             // Any exception here is logged, except HandledException, which is dropped; either way
             // mainImage stays null.
             mainImage = (ZuImageView) findViewById(R.id.edgetoedge_main_image);

         } catch (HandledException he) {

         } catch (Throwable e) {
             ErrorHelper.log(e);
         }
    }

    private void init() {
        try {
            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            buttonBar = (LinearLayout) findViewById(R.id.edgetoedge_button_bar);
            buttonBar.removeAllViews();
            // Reset before rebuilding the buttons. Otherwise selectImage would look for a tag
            // whose view was just removed.
            prevSelectedImagePosition = -1;

            if (billboardV1 != null) {
                buttonBar.setVisibility(VISIBLE);

            // BillboardV2Model extends BillboardV1Model, so this check has to come before the
            // plain V1 path. The media view is inflated only once and inserted at index 0, so
            // FrameLayout draws it beneath the other children.
            if (billboardV1 instanceof BillboardV2Model) {
                if(zuMediaView == null) {
                    zuMediaView = (ZuMediaView) inflater.inflate(R.layout.media_view, this, false);
                    //we add it as another child of the layout
                    addView(zuMediaView, 0);
                }

                zuMediaView.bindView((BillboardV2Model) billboardV1);
                zuMediaView.setVisibility(VISIBLE);

                // INVISIBLE rather than GONE keeps the image's space in the layout while the media
                // view shows.
                mainImage.setVisibility(INVISIBLE);

            } else {
                //we set the backgroundImages for billboard V1
                mainImage.setVisibility(VISIBLE);
                ImageHelper.loadImageByMinWidth(mainImage, billboardV1.backgroundImages);

                //not a V2 billboard, so hide the media view
                if(zuMediaView != null) {
                    zuMediaView.setVisibility(GONE);
                }

            }
            }

            // True only when neither model has any buttons, where null and empty both count as
            // none.
            if ((billboardV1 == null || billboardV1.buttons == null || billboardV1.buttons.size() <= 0)
                    && (atbBillboardV1 == null || atbBillboardV1.buttons == null || atbBillboardV1.buttons.size() <= 0)) {
                buttonBar.setVisibility(GONE);
                //if there are no buttons, then we can attach a clicker on the main image instead
                if(sectionContext != null) {
                    mainImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                String protocolUri = null;

                                // Only billboardV1 supplies a URI. For an ATB model with no
                                // buttons, the tap does nothing.
                                if (billboardV1 != null && billboardV1.protocolUri != null) {
                                    protocolUri = billboardV1.protocolUri;
                                }

                                if (protocolUri != null) {
                                    AnalyticsHelper.performInteractionNoPosition(sectionContext,
                                            AnalyticsHelper.DLRAction.CLICK,
                                            Uri.parse(protocolUri), null, null);
                                }

                            } catch (HandledException he) {

                            } catch (Throwable e) {
                                ErrorHelper.log(e);
                            }
                        }
                    });
                }

                // Returning here also skips the ATB image selection at the end of init.
                return;
            }

            // Defaults to empty. V1 buttons are used as the model's own list; for ATB, the inner
            // Button is pulled out of each entry.
            List<Button> finalButtons = new ArrayList<>();;

            if (billboardV1 != null && billboardV1.buttons != null && billboardV1.buttons.size() > 0) {
                finalButtons = billboardV1.buttons;

            } else if (atbBillboardV1 != null && atbBillboardV1.buttons != null && atbBillboardV1.buttons.size() > 0) {
                for (ATBBillboardV1Model.BillboardATBButtonV1 buttonV1: atbBillboardV1.buttons) {
                    finalButtons.add(buttonV1.button);
                }
            }

            if (finalButtons != null) {
                for (int i = 0; i < finalButtons.size(); i++) {
                    Button button = finalButtons.get(i);

                    FrameLayout buttonView = (FrameLayout) inflater.inflate(R.layout.edgetoedge_button, buttonBar, false);
                    // The tag is the index as a string, for example "2" for the third button. The
                    // click handler parses it back, and selectImage finds the view with it through
                    // findViewWithTag.
                    buttonView.setTag(String.valueOf(i));

                    HtmlTextView buttonText = (HtmlTextView) buttonView.findViewById(R.id.text);
                    ImageView buttonImage = (ImageView) buttonView.findViewById(R.id.image);

                    if (!TextUtils.isEmpty(button.textSpan)) {
                        buttonText.setHtmlFromString(button.textSpan);
                        buttonText.setVisibility(VISIBLE);
                    } else {
                        buttonText.setVisibility(GONE);
                    }

                    // Falls back to Color.WHITE when the model color can't be used.
                    buttonImage.setBackgroundColor(ColorHelper.parseColor(button.backgroundColor, Color.WHITE, true));

                    buttonBar.addView(buttonView);

                    if(sectionContext != null) {
                        // A final copy lets the anonymous listener capture this iteration's
                        // button.
                        final Button buttonFinal = button;
                        buttonView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // The URI returned by logHandledUserAction is the base for the
                                    // action that is passed on.
                                    Uri fireAction = UriHelper.Navigation.convertLegacyUri(buttonFinal.getProtocolUri());

                                    Uri buttonFiredUri
                                            = AnalyticsHelper.logHandledUserAction(
                                            sectionContext,
                                            AnalyticsHelper.DLRAction.CLICK,
                                            fireAction,
                                            buttonFinal.getTags(), null,
                                            billboardV1 != null ? billboardV1.getContainerPosition() : SectionsHelper.NO_POSITION,
                                            billboardV1 != null ? billboardV1.getTilePosition() : SectionsHelper.NO_POSITION);


                                    Uri sectionSelectedAction;
                                    if (billboardV1 != null) {
                                        // V1 appends the tag as a query parameter. For example,
                                        // the button tagged "2" yields ...?position=2.
                                        sectionSelectedAction = buttonFiredUri
                                                .buildUpon()
                                                .appendQueryParameter("position", String.valueOf(view.getTag()))
                                                .build();
                                    } else {
                                        // ATB builds a page-selected URI from the parsed index and
                                        // also updates the image and swatch here.
                                        sectionSelectedAction
                                                = UriHelper.Navigation.buildPageSelectedUri(
                                                buttonFiredUri,
                                                Integer.parseInt((String) view.getTag()));

                                        selectImage(Integer.parseInt((String) view.getTag()));
                                    }

                                    sectionContext.onFragmentInteraction(
                                            sectionSelectedAction,
                                            SectionsHelper.NO_POSITION);

                                } catch (HandledException he) {

                                } catch (Throwable e) {
                                    ErrorHelper.log(e);
                                }
                            }
                        });
                    }
                }
            }

            if (atbBillboardV1 != null) {
                // selectedIndex must be a valid index into buttons. If it isn't, the exception is
                // logged by the outer catch and the bar is not made visible.
                ATBBillboardV1Model.BillboardATBButtonV1 selectedButton = atbBillboardV1.buttons.get(atbBillboardV1.selectedIndex);

                ImageHelper.loadImageByMinWidth(mainImage, selectedButton.backgroundImageUrls);

                selectImage(atbBillboardV1.selectedIndex);

                buttonBar.setVisibility(VISIBLE);
            }

        } catch (HandledException he) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * -1 means no swatch is currently selected. Only selectImage sets it to an index, and init
     * resets it.
     */
    int prevSelectedImagePosition = -1;

    public void selectImage(int position) {
        try {
            if (atbBillboardV1 != null) {
                ATBBillboardV1Model.BillboardATBButtonV1 selectedButton = atbBillboardV1.buttons.get(position);

                ImageHelper.loadImageByMinWidth(mainImage, selectedButton.backgroundImageUrls);

                // Restores the previous swatch to its plain color, falling back to smart_white.
                // This must run before the new selection is darkened, because both could share a
                // position.
                if(prevSelectedImagePosition > -1) {
                    ImageView prevImageView =
                            (ImageView)buttonBar.findViewWithTag(String.valueOf(prevSelectedImagePosition)).findViewById(R.id.image);
                    prevImageView.setBackgroundColor(ColorHelper.parseColor(
                            atbBillboardV1.buttons.get(prevSelectedImagePosition).button.backgroundColor,
                            buttonBar.getResources().getColor(R.color.smart_white), true));
                }

                ImageView imageView = (ImageView) buttonBar.findViewWithTag(String.valueOf(position)).findViewById(R.id.image);
                // The selected swatch gets its button color, or smart_white, passed through
                // ImageHelper.darkenColor with 0.80f.
                imageView.setBackgroundColor(ImageHelper.darkenColor(0.80f,
                        ColorHelper.parseColor(
                                atbBillboardV1.buttons.get(position).button.backgroundColor,
                                buttonBar.getResources().getColor(R.color.smart_white), true)));

                // Recorded so the next call knows which swatch to restore.
                prevSelectedImagePosition = position;
            }
        } catch (HandledException he) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public ZuImageView getMainImage() {
        return mainImage;
    }
}
