/*
 * Drives the favorite (love) button for a product. attemptFavoriteIntent either sends a signed-out
 * user to login, tagged with a fresh event id, or opens the favorite flow directly. The caller
 * keeps that id so that makeFavoriteIntent resumes the flow only after the login this click
 * started. createFavoriteRequest toggles the love state on the server, updating the filler view
 * before the request and reverting it if the request fails.
 */
package com.dortatia.android.util;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.util.Love;

import java.util.UUID;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteHelper {

    @Nullable
    public static String attemptFavoriteIntent(@Nullable final Love love, @Nullable final SectionsHelper.SectionContext context) {
        if (love != null && love.getIsLovable() && context != null) {
            String eventId = UUID.randomUUID().toString();
            if (!DortatiaPreferences.getInstance().isUserAuthenticated()) {
                context.onFragmentInteraction(UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.FAVORITE, eventId), SectionsHelper.NO_POSITION);
                AnalyticsHelper.logHandledUserActionNoPosition(context, AnalyticsHelper.DLRAction.CLICK, UriHelper.AnalyticsNew.buildAccountSignInUpUriForAnalytics(), null, null);
            }
            else {
                context.onFragmentInteraction(UriHelper.Navigation.buildFavoriteIntentUri(), SectionsHelper.NO_POSITION);
            }

            return eventId;

        }
        return null;
    }

    /**
     * A null eventId, or a login from any other origin, does nothing.
     */
    public static void makeFavoriteIntent(@NonNull LoginSuccessEvent loginSuccessEvent, @Nullable String eventId, @NonNull SectionsHelper.SectionContext context) {
        if (LoginSuccessEvent.UserLoginOrigin.FAVORITE.equals(loginSuccessEvent.getOrigin())) {
            if (eventId != null && eventId.equals(loginSuccessEvent.getEventId())) {//making sure we're only triggering this based on the FAVE icon click that caused this login activity
                context.onFragmentInteraction(UriHelper.Navigation.buildFavoriteIntentUri(), SectionsHelper.NO_POSITION);
            }
        }
    }

    public static void createFavoriteRequest(@Nullable final Love love, @Nullable final FavoriteFiller favoriteFiller, @Nullable final SectionsHelper.SectionContext context) {
        if (love != null && love.getIsLovable() && context != null) {
            // Flips the current state: a loved item posts to unlovedPath with a new state of
            // false, and an unloved one posts to lovedPath with true.
            final String likePath = love.getIsLovedByCustomer() ? love.unlovedPath : love.lovedPath;
            final boolean isLoved = !love.getIsLovedByCustomer();

            Callback<EmptyResponse> callback = new Callback<EmptyResponse>() {
                @Override
                public void success(EmptyResponse emptyResponse, Response response) {
                    try {
                        // The model changes only after the server confirms, while the view was
                        // already changed optimistically further down.
                        love.setIsLovedByCustomer(isLoved);
                    }
                    catch (HandledException e) {

                    }
                    catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    try {
                        if (favoriteFiller != null) {
                            // Rolls the view back to its state before the click. For example,
                            // unloving sets filled to false up front and back to true here on
                            // failure.
                            favoriteFiller.setFavoriteFilled(!isLoved);
                        }
                    }
                    catch (HandledException e) {

                    }
                    catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            };

            if (favoriteFiller != null) {
                favoriteFiller.setFavoriteFilled(isLoved);
            }

            Uri navUri = new Uri.Builder()
                            .scheme("dortatia")
                            .authority("action.show")
                            .path(likePath)
                            .build();

            AnalyticsHelper.PageViewExtract pageViewExtract = AnalyticsHelper.PageViewExtract.extractPageViewData(context.getNavigationUri());
            AnalyticsHelper.logProductLove(context, AnalyticsHelper.DLRAction.CLICK, navUri, pageViewExtract.getEventId(), pageViewExtract.getStyleId(), null);

            // Posts an empty body, so the path alone selects love or unlove.
            DortatiaClient.getService().setGenericPost(likePath, "", callback);
        }
    }

    public interface FavoriteFiller {
        void setFavoriteFilled(boolean filled);
    }
}
