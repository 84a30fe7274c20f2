package com.dortatia.android.util;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.dortatia.android.network.QuietCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.DeepLinkResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.client.Response;

public class DeepLinkHelper {

    /**
     * Mutable public list, so callers can add or remove hosts at runtime. BRANCH_HOSTS below is a
     * fixed-size view instead.
     */
    public static final List<String> EMAIL_SERVERS = new ArrayList<>( Arrays.asList( "trksmail1.shop.example",
            "trksmail2.shop.example", "trksmail3.shop.example", "trksmail4.shop.example", "trksmail5.shop.example",
            "trksmail6.shop.example", "trksmail7.shop.example", "trksmail8.shop.example", "trk-tx-01.shop.example",
            "trk-tx-02.shop.example", "trk-tx-03.shop.example", "trk-tx-1.shop.example", "url2690.account.shop.example",
            "url2189.customerservice.shop.example", "url3366.e.shop.example", "url3890.e.shop.example",
            "url1998.e.shop.example", "url8718.hello.shop.example", "url6973.updates.shop.example", "link.e.shop.example",
            "url4091.notify.shop.example", "link.customerservice.shop.example", "link.hello.shop.example" ) );

    private static final List<String> BRANCH_HOSTS = Arrays.asList( "link.shop.example", "shop.app.link.example",
            "shop-alternate.app.link.example", "shop-test.app.link.example" );

    /**
     * Call the deeplink endpoint to figure out what to do with this URI, then provide one or more URIs to be used.
     *
     * @param context                The context
     * @param deepLinkUri            The uri of which we got the deeplink message
     * @param onDeepLinkUriListener  The listener that is called for the correct deep link to use
     */
    public static void resolveDeeplink( Context context, final Uri deepLinkUri, final OnDeepLinkUriListener onDeepLinkUriListener ) {
        // The listener is only reached from the success callback. A failed request, or a response
        // that is not a success, calls it zero times.
        DortatiaClient.getService().deeplink( deepLinkUri.toString(), new QuietCallback< DeepLinkResponse >() {
            @Override
            public void success( DeepLinkResponse deepLinkResponse, Response response ) {
                super.success( deepLinkResponse, response );

                try {
                    if( !deepLinkResponse.isSuccess() ) {
                        // Didn't get any data so return.
                        return;
                    }
                    ArrayList< String > protocolAppStrings = deepLinkResponse.getProtocols();

                    // Each matching protocol overwrites the flag, so the last match in the list
                    // decides. Protocols matching none of the four codes leave it unchanged.
                    boolean isHelpOrRewardsPushNotification = false;
                    for( String protocolAppString : protocolAppStrings ) {
                        try {
                            Uri deepLinkUri = UriHelper.Navigation.convertLegacyUri( protocolAppString );
                            // check if this is a rewards or help push notification
                            int matchCode = UriHelper.Navigation.fragmentUriMatcher.match( deepLinkUri );
                            if( matchCode == UriHelper.MatcherCodes.CODE_CART__LEGACY || matchCode == UriHelper.MatcherCodes.CODE_CART_UPDATE_EZ_PAY_PAYMENT ) {
                                isHelpOrRewardsPushNotification = true;
                            } else if( matchCode == UriHelper.MatcherCodes.CODE_SIGNUP || matchCode == UriHelper.MatcherCodes.CODE_SIGNIN ) {
                                // These two codes only count when no user is signed in.
                                isHelpOrRewardsPushNotification = !DortatiaPreferences.getInstance().isUserAuthenticated();
                            }

                        } catch( HandledException e ) {
                            // When we get a deeplink we cannot open, do nothing.
                        } catch( Throwable throwable ) {
                            // One bad protocol string is logged and skipped, and the scan carries
                            // on with the rest.
                            ErrorHelper.log( throwable );
                        }
                    }

                    if( isHelpOrRewardsPushNotification ) {
                        // Once the flag is set, every protocol gets the parameter, not only the
                        // one that matched. The index loop lets each entry be replaced in place.
                        for( int i = 0; i < protocolAppStrings.size(); i++ ) {
                            try {
                                Uri protocolAppUri = Uri.parse( protocolAppStrings.get( i ) );
                                if( isHelpOrRewardsPushNotification ) {
                                    // signal that we don't want to automatically close the drawer
                                    protocolAppUri = protocolAppUri.buildUpon().appendQueryParameter(
                                        "keep_right_drawer_open",  "" ).build();
                                }
                                protocolAppStrings.set( i, protocolAppUri.toString() );
                            } catch( HandledException e ) {
                                // When we get a deeplink we cannot open, do nothing.
                            } catch( Throwable throwable ) {
                                ErrorHelper.log( throwable );
                            }
                        }
                    }
                    // Each URI is delivered to the listener separately. A HandledException is
                    // dropped silently, any other throw is logged, and delivery continues with the
                    // next URI.
                    for( String protocolAppUriString : protocolAppStrings ) {
                        try {
                            Uri protocolAppUri = Uri.parse( protocolAppUriString );
                            onDeepLinkUriListener.onDeepLinkUriFound( protocolAppUri );
                        } catch( HandledException e ) {
                            // When we get a deeplink we cannot open, do nothing.
                        } catch( Throwable throwable ) {
                            ErrorHelper.log( throwable );
                        }
                    }
                } catch( HandledException e ) {
                    // When we get a deeplink we cannot open, do nothing.
                } catch( Throwable throwable ) {
                    ErrorHelper.log( throwable );
                }
            }
        } );
    }

    /**
     * Exact, case-sensitive host match, so subdomains of these hosts do not match. A URI without a
     * host returns false.
     */
    public static boolean isBranchDeepLink(@NonNull Uri data) {
        return BRANCH_HOSTS.contains(data.getHost());
    }

    /**
     * All deep links need to handle this.
     */
    public interface OnDeepLinkUriListener {

        /**
         * Called for each resolved deep link Uri.
         *
         * @param deepLinkUri The resolved Uri to open
         */
        void onDeepLinkUriFound( Uri deepLinkUri );
    }
}
