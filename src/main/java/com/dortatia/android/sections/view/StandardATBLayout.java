/*
 * Binds an event model to a list layout that holds an image, a title, a subtitle, a description, a
 * learn-more label and an optional favorite-and-share bar. onFinishInflate caches the child views
 * and wires the share click; setData stores the model and runs init, which shows or hides each
 * view depending on its content. Clicks on the image, the description container and the share
 * layout all go to onClick, which tells them apart by view id. Inflating, binding and clicking
 * each catch HandledException and ignore it, and log any other Throwable. Through FavoriteFiller,
 * the favorite state is passed on to the favorite button.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.dortatia.android.R;
import com.dortatia.android.extensions.RippleStyle;
import com.dortatia.android.extensions.ViewKt;
import com.dortatia.android.fragment.LearnMoreDialogFragment;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ATBStandardV1Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FavoriteHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.view.FavoriteButton;
import com.dortatia.android.view.SquareZuImageView;

import java.util.HashMap;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class StandardATBLayout extends LinearLayout implements View.OnClickListener, FavoriteHelper.FavoriteFiller {

    HtmlTextView eventTitle;
    HtmlTextView eventSubtitle;
    HtmlTextView eventDescription;
    HtmlTextView learnMore;
    SquareZuImageView mainImage;
    LinearLayout eventDescriptionContainer;
    LinearLayout favoriteAndShareLayout;
    FavoriteButton favoriteButton;
    ImageView shareButton;
    LinearLayout shareButtonLayout;
    /**
     * Null until setData runs; init and onClick both check for that.
     */
    ATBStandardV1Model atbStandardV1;
    /**
     * Set only when the favorite-and-share bar is shown, and otherwise left as it was. The share
     * click needs it to be non-null.
     */
    SectionsHelper.SectionContext sectionContext;

    public StandardATBLayout(Context context) {
        super(context);
    }

    public StandardATBLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardATBLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(ATBStandardV1Model model) {

        atbStandardV1 = model;

        // init uses the views cached in onFinishInflate, so it must run after inflation.
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            mainImage                  = findViewById(R.id.atb_image);
            eventTitle                 = findViewById(R.id.event_title);
            eventSubtitle              = findViewById(R.id.event_subtitle);
            eventDescriptionContainer  = findViewById(R.id.event_description_container);
            eventDescription           = findViewById(R.id.event_description);
            learnMore                  = findViewById(R.id.learn_more);
            favoriteAndShareLayout     = findViewById(R.id.standard_atb_favorite_and_share_layout);
            favoriteButton             = findViewById(R.id.standard_atb_favorite_button);
            shareButtonLayout          = findViewById(R.id.atb_share_button_layout);
            shareButton                = findViewById(R.id.atb_share_button);
            // Share clicks arrive at onClick under the atb_share_button_layout case.
            shareButtonLayout.setOnClickListener(this);
            ViewKt.addRipple(shareButton, RippleStyle.BORDERLESS, true);
        }
        catch (HandledException e) {
            // swallow, we've already handled this
        }
        catch (Throwable error) {
            ErrorHelper.log(error);
        }
    }

    private void init() {

        try {
            // With no model or no event the method returns early, and every view keeps its
            // previous state.
            if (atbStandardV1 == null || atbStandardV1.event == null) {
                return;
            }

            // The event image URL is built for the CATEGORY_LIST image type; a null result hides
            // the image and later keeps it from becoming clickable.
            String mainImageUrl = ImageType.CATEGORY_LIST.buildUrl(atbStandardV1.event.imageUrl);
            // Image
            if (mainImageUrl != null) {
                ImageLoaderHelper.loadImageFromUrl(mainImage, mainImageUrl);
                mainImage.setVisibility(View.VISIBLE);
            }
            else {
                mainImage.setVisibility(View.GONE);
            }

            // TITLE
            if (!TextUtils.isEmpty(atbStandardV1.titleSpan)) {
                eventTitle.setHtmlFromString(atbStandardV1.titleSpan);
                eventTitle.setVisibility(View.VISIBLE);
            }
            else {
                eventTitle.setVisibility(View.GONE);
            }

            // SUBTITLE
            if (!TextUtils.isEmpty(atbStandardV1.subtitleSpan)) {
                eventSubtitle.setHtmlFromString(atbStandardV1.subtitleSpan);
                eventSubtitle.setVisibility(View.VISIBLE);
            }
            else {
                eventSubtitle.setVisibility(View.GONE);
            }

            // DESCRIPTION
            if (!TextUtils.isEmpty(atbStandardV1.descriptionSpan) && DeviceHelper.INSTANCE.isTablet()) {
                eventDescription.setHtmlFromString(atbStandardV1.descriptionSpan);
                eventDescription.setVisibility(View.VISIBLE);
            }
            else {
                eventDescription.setVisibility(View.GONE);
            }

            // LEARN MORE
            if (!TextUtils.isEmpty(atbStandardV1.learnSpan)) {
                learnMore.setHtmlFromString(atbStandardV1.learnSpan);
                learnMore.setVisibility(View.VISIBLE);
                // The image is clickable only when it has a URL, and the description container
                // only when a modal exists. onClick also returns when there is no modal, so an
                // image click without one does nothing.
                if (mainImageUrl != null) {
                    mainImage.setOnClickListener(this);
                }
                if (atbStandardV1.modal != null) {
                    eventDescriptionContainer.setOnClickListener(this);
                }
            }
            else {
                learnMore.setVisibility(View.GONE);
                // Clearing both listeners makes sure clicks from an earlier bind do not carry over
                // when this bind has no learn-more text.
                eventDescriptionContainer.setOnClickListener(null);
                mainImage.setOnClickListener(null);
            }

            // BACKGROUND COLOR
            setBackgroundColor(ColorHelper.parseColor(atbStandardV1.backgroundColor, Color.TRANSPARENT));

            handleFavoriteAndShareInit();
        }
        catch (HandledException e) {
            // swallow, we've already handled this
        }
        catch (Throwable error) {
            ErrorHelper.log(error);
        }
    }

    private void handleFavoriteAndShareInit() {
        if (atbStandardV1.displayFavoriteAndShareInATBSection()) {

            favoriteAndShareLayout.setVisibility(View.VISIBLE);

            // This layout passes itself as the FavoriteFiller, and the context built here goes
            // both to the favorite button and to later share clicks.
            sectionContext = ATBInteractionBarView.getFavoriteAndShareSectionContext(atbStandardV1.event, atbStandardV1.share, atbStandardV1.love, this, atbStandardV1.getSectionContext());
            favoriteButton.setData(atbStandardV1.love, sectionContext);
        }
        else {
            favoriteAndShareLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        try {
            // The image and the description container share one path: both log a click and open
            // the learn-more dialog.
            switch (view.getId()) {
                case R.id.atb_image:
                case R.id.event_description_container:
                    if (atbStandardV1 == null || atbStandardV1.modal == null) {
                        return;
                    }

                    // A new map is filled from the modal's analytics tags when they exist; eventId
                    // stays null when the model has no event.
                    Map<String, Object> analytics = new HashMap<>();
                    if (atbStandardV1.modal.analytics != null) {
                        analytics.putAll(atbStandardV1.modal.analytics.tags);
                    }

                    String eventId = null;
                    if (atbStandardV1.event != null) {
                        eventId = String.valueOf(atbStandardV1.event.id);
                    }

                    // The click is logged before the dialog opens, so it is logged even if showing
                    // the dialog then throws.
                    AnalyticsHelper.logHandledUserActionNoPosition(
                            atbStandardV1,
                            AnalyticsHelper.DLRAction.CLICK,
                            Uri.parse("dortatia://action.show/learnMoreInvoke"),
                            analytics, null,
                            eventId,
                            null, null);

                    // The dialog goes on the main activity's fragment manager rather than one tied
                    // to this view.
                    FragmentManager fragmentManager = ActivityHelper.I.getMainActivity().getMainFragmentManager();
                    LearnMoreDialogFragment dialog = LearnMoreDialogFragment.newInstance(atbStandardV1.modal, null);
                    dialog.show(fragmentManager, LearnMoreDialogFragment.TAG);
                    break;
                case R.id.atb_share_button_layout:
                    // Sharing needs both the model and a context built by
                    // handleFavoriteAndShareInit.
                    if (atbStandardV1 != null && sectionContext != null) {
                        ATBInteractionBarView.handleShareButtonClick(atbStandardV1.event, atbStandardV1.share, sectionContext);
                    }
                    break;
            }
        }
        catch (HandledException e) {
            // swallow, we've already handled this
        }
        catch (Throwable error) {
            ErrorHelper.log(error);
        }
    }

    @Override
    public void setFavoriteFilled(boolean filled) {
        // FavoriteFiller callback; it passes the filled state straight to the favorite button.
        favoriteButton.setFavoriteFilled(filled);
    }
}
