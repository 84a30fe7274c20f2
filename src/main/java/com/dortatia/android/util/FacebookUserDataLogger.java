/*
 * Keeps the user data held by the Facebook App Events SDK in step with the signed-in user. The
 * preferences entry point clears the data for a signed-out user and otherwise passes the name and
 * email on to a toggle check. Only when the user has not opted out and advanced audience matching
 * is on is the user's address fetched asynchronously and sent to the SDK with them; in every other
 * case the data is cleared. The SDK calls, the toggle lookups and the address request sit behind
 * small nested classes that Provider wires to the real services and that tests can replace.
 */
package com.dortatia.android.util;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.facebook.appevents.AppEventsLogger;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.AddedAddress;
import com.dortatia.android.network.dto.AddressResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FacebookUserDataLogger {

    private final LoggerInstance logger;
    private final AddressFetcher addressFetcher;
    private final FeatureToggles featureToggles;

    @VisibleForTesting
    public FacebookUserDataLogger(
        LoggerInstance logger,
        AddressFetcher addressFetcher,
        FeatureToggles featureToggles) {
        this.logger = logger;
        this.addressFetcher = addressFetcher;
        this.featureToggles = featureToggles;
    }

    public void clearUserData() {
        logger.clearUserData();
    }

    /**
     * Entry point from app state: a signed-out user has their stored data cleared rather than
     * overwritten.
     */
    public void setUserData(final DortatiaPreferences dortatiaPreferences) {
        if (dortatiaPreferences.isUserAuthenticated()) {
            setUserData(
                dortatiaPreferences.getEmail(),
                dortatiaPreferences.getFirstName(),
                dortatiaPreferences.getLastName()
            );
        }
        else {
            clearUserData();
        }
    }

    @VisibleForTesting
    public void setUserData(
        @Nullable final String email,
        @Nullable final String firstName,
        @Nullable final String lastName) {
        // Both toggles are checked on each call, so turning either one off later wipes data set
        // earlier instead of leaving it in the SDK.
        if (featureToggles.isOptedOut() || !featureToggles.isAdvancedAudienceMatchEnabled()) {
            clearUserData();
        }
        else {
            // The SDK is updated only when the address request returns, which may be after this
            // method has returned. A failed lookup still sends the name and email, just without
            // address fields.
            addressFetcher.fetchBestAddress(new Callback<AddedAddress>() {
                @Override
                public void success(@Nullable AddedAddress address, Response response) {
                    setUserData(email, firstName, lastName, address);
                }
                @Override
                public void failure(RetrofitError error) {
                    setUserData(email, firstName, lastName, null);
                }
            });
        }
    }

    private void setUserData(
        @Nullable final String email,
        @Nullable final String firstName,
        @Nullable final String lastName,
        @Nullable final AddedAddress address) {
        // Clears first so fields from an earlier user or address do not survive when this call
        // passes null for them.
        logger.clearUserData();
        // Only telephone, city, region code and postcode come from the address, sent as phone,
        // city, state and zip. Date of birth, gender and country are always sent as null.
        logger.setUserData(
            email,
            firstName,
            lastName,
            address != null ? address.getTelephone() : null,
            null,
            null,
            address != null ? address.getCity() : null,
            address != null ? address.getRegionCode() : null,
            address != null ? address.getPostcode() : null,
            null
        );
    }

    public static class Provider {
        public static FacebookUserDataLogger create() {
            // Builds the production wiring from the shared network service for addresses and the
            // process-wide toggle singleton.
            AddressFetcher addressFetcher = new AddressFetcher(DortatiaClient.getService());
            FeatureToggles featureToggles = new FeatureToggles(FeatureToggleHelper.INSTANCE);
            return new FacebookUserDataLogger(
                new LoggerInstance(),
                addressFetcher,
                featureToggles
            );
        }
    }

    @VisibleForTesting
    public static class LoggerInstance {

        public void setUserData(
            @Nullable String email,
            @Nullable String firstName,
            @Nullable String lastName,
            @Nullable String phone,
            @Nullable String dateOfBirth,
            @Nullable String gender,
            @Nullable String city,
            @Nullable String state,
            @Nullable String zip,
            @Nullable String country) {
            AppEventsLogger.setUserData(
                email,
                firstName,
                lastName,
                phone,
                dateOfBirth,
                gender,
                city,
                state,
                zip,
                country
            );
        }

        public void clearUserData() {
            AppEventsLogger.clearUserData();
        }
    }

    @VisibleForTesting
    public static class FeatureToggles {

        private final FeatureToggleHelper featureToggleHelper;

        @VisibleForTesting
        FeatureToggles(FeatureToggleHelper featureToggleHelper) {
            this.featureToggleHelper = featureToggleHelper;
        }

        boolean isOptedOut() {
            return featureToggleHelper.isFacebookOptedOut();
        }

        boolean isAdvancedAudienceMatchEnabled() {
            return featureToggleHelper.isFacebookAdvancedAudienceMatchEnabled();
        }
    }

    @VisibleForTesting
    public static class AddressFetcher {

        private final DortatiaClient.DortatiaService service;

        public AddressFetcher(DortatiaClient.DortatiaService service) {
            this.service = service;
        }

        /**
         * Reports through success in every case, with a null Response. A failed request or an
         * empty list gives a null address rather than a call to failure. Example: with addresses
         * [A, B marked default, C], the loop stops at B.
         */
        public void fetchBestAddress(final Callback<AddedAddress> callback) {
            service.getAddresses(new Callback<AddressResponse>() {
                @Override
                public void success(AddressResponse addressResponse, Response response) {
                    // Falls back to the last address when none is marked as default
                    AddedAddress defaultAddress = null;
                    if (addressResponse != null && addressResponse.getAddresses() != null) {
                        for (AddedAddress address : addressResponse.getAddresses()) {
                            defaultAddress = address;
                            if (defaultAddress.isDefault()) {
                                break;
                            }
                        }
                    }
                    callback.success(defaultAddress, null);
                }

                @Override
                public void failure(RetrofitError error) {
                    callback.success(null, null);
                }
            });
        }
    }
}
