/*
 * Dagger module for the login dialog; it builds the activity-scoped coordinator, the container for
 * dialog callbacks, the view strategy, the text strings and the analytics object. The container
 * sends app-wide actions to the MainActivity from ActivityHelper. It sends back presses,
 * dismissals and terms clicks to LoginFragmentCoordinator.
 */
package com.dortatia.android.login;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.di.activity.ActivityScope;
import com.dortatia.android.network.dto.TextStrings;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.util.analytics.AnalyticsAdapter;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {
    /**
     * One coordinator per activity scope. Only a MainActivity supplies the fragment manager and
     * the interaction listener; any other activity gets null.
     */
    @Provides
    @ActivityScope
    @Nullable
    LoginFragmentCoordinator provideLoginFragmentCoordinator(final Activity activity,
                                                             final DortatiaPreferences preferences,
                                                             final LoginDialogAnalytics analytics) {
        if (activity instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) activity;
            // The method reference defers getMainFragmentManager until a dialog is shown;
            // mainActivity also serves as the interaction listener.
            return LoginFragmentCoordinator.Provider.create(mainActivity::getMainFragmentManager, mainActivity, preferences, analytics);
        } else {
            return null;
        }
    }

    /**
     * Unscoped, so each request builds a new container; the MainActivity is looked up once, when
     * the container is built, not at each callback.
     */
    @Provides
    LoginDialogFragment.FragmentContainer provideFragmentContainer(final LoginFragmentCoordinator coordinator) {
        final MainActivity mainActivity = ActivityHelper.I.getMainActivity();
        return new LoginDialogFragment.FragmentContainer() {
            @Override
            public void updateAppConfig() {
                mainActivity.updateAppConfig();
            }

            @Override
            public void updateCartCount() {
                mainActivity.fetchCartCount();
            }

            @Override
            public void onFragmentInteraction(Uri uri) {
                mainActivity.onFragmentInteraction(uri);
            }

            @Override
            public void handleError(Throwable th) {
                mainActivity.handleError(th);
            }

            @Override
            public void logout() {
                mainActivity.logout();
            }

            @Override
            public void backPressed() {
                coordinator.backButtonPressed(mainActivity);
            }

            @Override
            public void onDialogDismissed() {
                coordinator.loginDialogDismissed();
            }

            @Override
            public void clickedTermsAndConditionsLink(String url) {
                // Tablet status is read at click time and decides which query flag the coordinator
                // appends.
                coordinator.clickedTermsAndConditionsLink(url, DeviceHelper.INSTANCE.isTablet());
            }
        };
    }

    @Provides
    LoginViewStrategy provideViewStrategy() {
        // Read once, when the strategy is built.
        final boolean isTablet = DeviceHelper.INSTANCE.isTablet();
        return new LoginViewStrategy(isTablet);
    }

    @Provides
    TextStrings provideTextStrings(final DortatiaPreferences preferences) {
        // Returns the strings stored in preferences at the time of each request.
        return preferences.getSettingsTextStrings();
    }

    @Provides
    LoginDialogAnalytics provideLoginDialogAnalytics() {
        // No scope on this binding, so every request creates a new adapter and analytics object.
        final AnalyticsAdapter analyticsAdapter = new AnalyticsAdapter(AnalyticsHelper.INSTANCE);
        return new LoginDialogAnalytics(analyticsAdapter);
    }
}
