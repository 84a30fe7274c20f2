/*
 * Drives a bar of share, favorite and filter controls for an event section. The owner calls
 * setData, which stores the event, share data and Love. It also wraps the caller's section context
 * in a proxy that handles favorite and share interaction URIs itself and forwards every other URI
 * to the wrapped context. Share and filter clicks are acted on only after setData has supplied
 * that proxy, and the filter action fires only while the current section allows filtering. While
 * attached to a window the view listens on the shared event bus, so dialog-fragment pop events log
 * a page view under the section's page name.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.DialogFragmentPopEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.network.dto.EventV2;
import com.dortatia.android.network.dto.Share;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model;
import com.dortatia.android.sections.util.Love;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FavoriteHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.ShareHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.FavoriteButton;

/**
 * Implements FavoriteFiller so the proxy context can hand this view to the favorite request and
 * have the icon's filled state pushed back through setFavoriteFilled.
 */
public class ATBInteractionBarView
        extends LinearLayout
        implements View.OnClickListener, FavoriteHelper.FavoriteFiller {
    ImageView sectionShareButton;
    FavoriteButton sectionFavoriteButton;
    Button sectionFilterButton;
    /**
     * Gates both the filter button's enabled state and invokeFilter; it is reset to false on every
     * setData and becomes true there only for a FilterV1Model that is not already applying a
     * filter.
     */
    boolean mIsFilterable;
    RelativeLayout favoriteContainer;
    /**
     * Proxy context built in setData; it stays null until then, and while it is null onClick
     * ignores every click.
     */
    SectionsHelper.SectionContext mSectionContext;
    EventV2 event;
    Share share;

    Love mLove;

    public ATBInteractionBarView(Context context) {
        super(context);
    }

    public ATBInteractionBarView(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
    }

    public ATBInteractionBarView(Context context,
                                 AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // A missing id leaves a field null, and the exception from setting its listener is caught
        // and logged instead of failing inflation.
        try {
            sectionShareButton = findViewById(R.id.share_button);
            sectionFavoriteButton = findViewById(R.id.favorite_button);
            sectionFilterButton = findViewById(R.id.filter_button);
            favoriteContainer = findViewById(R.id.favorite_container);

            sectionShareButton.setOnClickListener(this);
            favoriteContainer.setOnClickListener(this);
            sectionFilterButton.setOnClickListener(this);
        } catch (HandledException ex) {
            //Do nothing, we expect the unexpected
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void setData(SectionModel section,
                        String backgroundColor,
                        EventV2 event,
                        Share share,
                        Love love,
                        SectionsHelper.SectionContext currentSectionContext) {
        try {
            this.event = event;
            this.share = share;
            // Cleared first so a reused view does not keep a filterable state from an earlier
            // section that was not a FilterV1Model.
            mIsFilterable = false;
            mLove = love;
            // This view is passed as the favorite filler, so favorite results update this bar's
            // button.
            mSectionContext = getFavoriteAndShareSectionContext(event, share, love, this, currentSectionContext);

            if (section instanceof FilterV1Model) {
                FilterV1Model filterV1Model = (FilterV1Model) section;
                // Example: applyingFilter true gives mIsFilterable false, so the filter button is
                // disabled while a filter is being applied.
                mIsFilterable = !filterV1Model.applyingFilter;

                // shouldOpen is a one-shot flag cleared before opening, so a later setData on the
                // same model does not reopen the filter; it must come after the mIsFilterable
                // assignment because invokeFilter checks that flag.
                if (filterV1Model.shouldOpen) {
                    filterV1Model.shouldOpen = false;
                    invokeFilter();
                }
            }

            // Runs for every section type, so non-filter sections always get a disabled filter
            // button.
            sectionFilterButton.setEnabled(mIsFilterable);

            sectionFavoriteButton.setData(mLove, mSectionContext);

            // Color.TRANSPARENT is passed to parseColor as the fallback color.
            setBackgroundColor(ColorHelper.parseColor(backgroundColor, Color.TRANSPARENT));
        } catch (HandledException ex) {
            //Do nothing, we expect the unexpected
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Lets the owner change filtering after setData; it updates only this view and leaves the
     * FilterV1Model untouched.
     */
    public void setFilterState(boolean isFilterable) {
        mIsFilterable = isFilterable;
        sectionFilterButton.setEnabled(mIsFilterable);
    }

    @Override
    public void setFavoriteFilled(boolean filled) {
        // Called back through the FavoriteFiller interface when a favorite request reports its
        // state.
        sectionFavoriteButton.setFavoriteFilled(filled);
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();

            // Registration is tied to attachment so bus events reach only an attached view; the
            // matching unregister is in onDetachedFromWindow.
            EventBusProvider.getInstance().register(this);
        } catch (HandledException ex) {
            //Do nothing, we expect the unexpected
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();

            EventBusProvider.getInstance().unregister(this);
        } catch (HandledException ex) {
            //Do nothing, we expect the unexpected
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (mSectionContext != null) {
                // Only the share and filter ids are handled; any other clicked view falls through
                // the switch without action.
                switch (view.getId()) {
                    case R.id.share_button:
                        ATBInteractionBarView.handleShareButtonClick(event, share, mSectionContext);
                        break;
                    case R.id.filter_button:
                        invokeFilter();
                        break;
                }
            }
        } catch (HandledException ex) {
            //Do nothing, we expect the unexpected
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * On pop, report the analytics event
     *
     * @param event Event tied to the dialog fragment pop event
     */
    @Subscribe
    public void handleDialogFragmentPopEvent(final DialogFragmentPopEvent event) {
        // Logs a page view for the popped dialog's analytics URI under this section's page name; a
        // null event or null URI logs nothing.
        SafetyHelper.tryCatch(() -> {
            if (event != null) {
                Uri uri = event.analyticsUri;
                if (uri != null) {
                    AnalyticsHelper.logPageView(uri, mSectionContext.getPageName());
                }
            }
        });
    }

    /**
     * Public and static, needing no view instance: logs a click toward the system share modal,
     * builds an event share URI from the event's id, name and image plus the share data, then asks
     * the main activity to open the share modal with both URIs and the share request code.
     */
    public static void handleShareButtonClick(@NonNull EventV2 event,
                                              @NonNull Share share,
                                              @NonNull SectionsHelper.SectionContext sectionContext) {
        Uri shareRequest =
                AnalyticsHelper.logHandledUserActionNoPosition(
                        sectionContext.getNavigationUri(),
                        sectionContext.getPageName(),
                        AnalyticsHelper.DLRAction.CLICK,
                        UriHelper.Analytics.buildSystemShareModalTargetUriForAnalytics(),
                        null,
                        null
                );

        Uri navigate =
                UriHelper.Navigation.buildShareTargetUri(
                        ShareHelper.ShareType.EVENT,
                        event.id,
                        event.name,
                        event.imageUrl,
                        share
                );
        ActivityHelper.I.getMainActivity().logAndOpenSystemShareModal(shareRequest, navigate, MainActivity.REQUEST_CODE_SHARE);
    }

    @NonNull
    public static SectionsHelper.SectionContext getFavoriteAndShareSectionContext(@NonNull EventV2 event,
                                                                                  @NonNull Share share,
                                                                                  @NonNull Love love,
                                                                                  @NonNull FavoriteHelper.FavoriteFiller favoriteFiller,
                                                                                  @NonNull SectionsHelper.SectionContext currentSectionContext) {
        // The anonymous proxy captures these arguments, so its favorite and share requests always
        // use the event, share and Love it was built with; setData builds a fresh proxy each time.
        return new SectionsHelper.SectionContextProxy(currentSectionContext) {
            @Override
            public void onFragmentInteraction(Uri uri, int position) {

                try {
                    // Favorite and share intent codes are consumed here and never reach the
                    // wrapped context; every other URI is forwarded unchanged with its position.
                    switch (UriHelper.Navigation.fragmentUriMatcher.match(uri)) {
                        case UriHelper.MatcherCodes.CODE_FAVORITE_INTENT:
                            ATBInteractionBarView.createFavoriteRequest(love, event, favoriteFiller, currentSectionContext);
                            break;
                        case UriHelper.MatcherCodes.CODE_SHARE_INTENT:
                            ATBInteractionBarView.createShareRequest(event, share, currentSectionContext, position);
                            break;
                        default:
                            currentSectionContext.onFragmentInteraction(uri, position);
                            break;
                    }
                } catch (HandledException ex) {
                    //Do nothing, we expect the unexpected
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }

            }
        };
    }

    /**
     * Reports a share interaction through the analytics helper, using the same event share target
     * URI the share button builds, along with the caller's position.
     */
    private static void createShareRequest(EventV2 event, Share share,
                                           SectionsHelper.SectionContext currentSectionContext,
                                           int position) {
        AnalyticsHelper.performInteraction(
                currentSectionContext,
                AnalyticsHelper.DLRAction.CLICK,
                UriHelper.Navigation.buildShareTargetUri(
                        ShareHelper.ShareType.EVENT,
                        event.id,
                        event.name,
                        event.imageUrl,
                        share
                ),
                null,
                null,
                -1,
                position
        );
    }

    private static void createFavoriteRequest(Love love,
                                              EventV2 event,
                                              FavoriteHelper.FavoriteFiller favoriteFiller,
                                              SectionsHelper.SectionContext currentSectionContext) {
        // Overwrites the Love's paths on every request so it targets this event; for an id of 42
        // they become /event/favorite/42 and /event/unfavorite/42.
        love.lovedPath = "/event/favorite/" + event.id;
        love.unlovedPath = "/event/unfavorite/" + event.id;

        FavoriteHelper.createFavoriteRequest(love, favoriteFiller, currentSectionContext);
    }

    /**
     * Sends the invoke-filter URI with no position through the proxy context; it does nothing
     * unless mIsFilterable, which only setData or setFilterState set to true.
     */
    public void invokeFilter() {
        if (mIsFilterable) {
            mSectionContext.onFragmentInteraction(
                    UriHelper.Navigation.buildInvokeFilterUri(),
                    SectionsHelper.NO_POSITION
            );
        }
    }
}
