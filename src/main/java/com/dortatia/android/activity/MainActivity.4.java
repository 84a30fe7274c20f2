package com.dortatia.android.activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.squareup.seismic.ShakeDetector;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.fragment.AccountDetailsFragment;
import com.dortatia.android.fragment.AccountWidgetsFragment;
import com.dortatia.android.fragment.AddPaymentProfileFragment;
import com.dortatia.android.fragment.BugSubmitFragment;
import com.dortatia.android.fragment.CustomAlertDialogFragment;
import com.dortatia.android.fragment.EnterAddressFragment;
import com.dortatia.android.fragment.GenericWebViewFragment;
import com.dortatia.android.fragment.HomepageFragment;
import com.dortatia.android.fragment.InviteFragment;
import com.dortatia.android.fragment.KidModeDialogFragment;
import com.dortatia.android.fragment.LoginFragment;
import com.dortatia.android.fragment.MyFavoritesFragment;
import com.dortatia.android.fragment.NavigationFragment;
import com.dortatia.android.fragment.OrderSuccessFragment;
import com.dortatia.android.fragment.PaymentProfileFragment;
import com.dortatia.android.fragment.SampleIconsFragment;
import com.dortatia.android.fragment.SampleTextFragment;
import com.dortatia.android.fragment.SectionsBottomSheetDialogFragment;
import com.dortatia.android.fragment.SectionsDialogFragment;
import com.dortatia.android.fragment.SectionsFragment;
import com.dortatia.android.fragment.SelectAddressFragment;
import com.dortatia.android.fragment.UpgradeNagDialogFragment;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.network.ProductRequirementsResponse;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.orders.details.OrderDetailsRouter;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ContactSupportHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.OptionsMenuIconsSwitch;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.ZuDrawerLayout;
import java.net.MalformedURLException;
import java.net.URL;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends AppCompatActivity implements OnFragmentInteractionListener,
        FragmentManager.OnBackStackChangedListener, OptionsMenuIconsSwitch, View.OnClickListener,
        ShakeDetector.Listener {

    /* Debugging */
    private static final String TAG = "MainActivity";

    /* Layout views and drawers */
    private ZuDrawerLayout mDrawerLayout;
    private View mLeftDrawerView;
    private View mRightDrawerView;

    private String PARAM_KEY_MOBILE_TOKEN = "mobileToken";

    private void onFragmentInteractionUnchecked(Uri initialUri, boolean overrideCarouselStateToExpanded) {
        String scheme = initialUri.getScheme();
        if (!TextUtils.isEmpty(scheme) && "tel".equals(scheme)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);

            String phoneNumber = initialUri.getAuthority();
            if (!isSafeTelephoneNumber(phoneNumber)) {
                ZuLog.w(TAG, String.format("Provided phone number is not safelisted: %s", phoneNumber));
            }
            intent.setData(Uri.parse("tel://" + phoneNumber));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, getString(R.string.alert_wrong_device_type), Toast.LENGTH_LONG).show();
            }
            return;
        }
        if (isForCustomerServiceEmail(initialUri)) {
            ContactSupportHelper.sendCustomerServiceEmail(this, initialUri);
            return;
        }

        // Convert legacy URI schemes/hosts/paths to their current equivalents
        Uri convertedUri = UriHelper.Navigation.convertLegacyUri(initialUri);
        int match = UriHelper.Navigation.fragmentUriMatcher.match(convertedUri);
        boolean refreshHeaderBar = convertedUri.getBooleanQueryParameter("refresh_cart", false);
        final boolean keepLeftOpen = convertedUri.getQueryParameter("keep_left_drawer_open") != null;
        final boolean keepRightOpen = convertedUri.getQueryParameter("keep_right_drawer_open") != null;
        // strip temporary query params from the uri
        final Uri uri = UriHelper.stripUriParam(UriHelper.stripUriParam(UriHelper.stripUriParam(
                convertedUri, "keep_left_drawer_open"), "keep_right_drawer_open"), "refresh_cart");
        switch (match) {
            case 50: {
                ensureCarouselExists(overrideCarouselStateToExpanded);

                String cartLaunchLocation = uri.getQueryParameter("target");
                boolean launchedFromCart = getFragmentContentIdForSectionsNavigation() == R.id.cart_drawer_content;
                boolean launchCartTarget = !TextUtils.isEmpty(cartLaunchLocation) && cartLaunchLocation.equalsIgnoreCase("basket");
                boolean containsOtherTarget = !TextUtils.isEmpty(cartLaunchLocation) && !cartLaunchLocation.equalsIgnoreCase("basket");
                boolean containsDialogTarget = !TextUtils.isEmpty(cartLaunchLocation) && cartLaunchLocation.equalsIgnoreCase("section_navigation_dialog");
                boolean openingCurrentWebUrl = getFragmentContentIdForSectionsNavigation() == R.id.bottom_sheet_content
                        || getFragmentContentIdForSectionsNavigation() == R.id.navigation_dialog_content;
                boolean containsNotDialogTarget = !TextUtils.isEmpty(cartLaunchLocation) && !cartLaunchLocation.equalsIgnoreCase("section_navigation_dialog");
                boolean currentMainActivityFragment = containsDialogTarget || (openingCurrentWebUrl && !containsNotDialogTarget);
                boolean reopenCart = (launchCartTarget || (launchedFromCart && !containsOtherTarget)) && !containsDialogTarget;

                if (!currentMainActivityFragment) {
                    forceCloseModalViews();
                }

                if (!reopenCart) {
                    forceCloseDrawers(keepLeftOpen, keepRightOpen);
                } else {
                    if (!DortatiaPreferences.getInstance().isUserAuthenticated()) {
                        Uri cartLoginUri = UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.CART);
                        if (UriHelper.Finder.findTopFragmentNavigationUri() != null) {
                            cartLoginUri = AnalyticsHelper.appendReferrerInformation(UriHelper.Finder.findTopFragmentNavigationUri().toString(), AnalyticsHelper.DLRAction.CLICK, cartLoginUri);
                        }
                        onFragmentInteraction(cartLoginUri);
                        break;
                    }

                    if (isLoginFragInDrawer()) {
                        getCartFragmentManager().popBackStack(LoginFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }

                    if (!isCartFragInDrawer() && !uri.getPath().equalsIgnoreCase("/view/cart")) {
                        Uri cartUri = UriHelper.Navigation.buildCartUri(LoginSuccessEvent.UserLoginOrigin.OTHER, true);
                        onFragmentInteractionUnchecked(cartUri, overrideCarouselStateToExpanded);
                    }

                }
                if (uri.getLastPathSegment().equals("newToday")
                        || uri.getBooleanQueryParameter("homepage_tabs", false)) {
                    Uri.Builder navigationBuilder = uri.buildUpon();
                    navigationBuilder.path("new_today");
                    //call again with new path
                    onFragmentInteraction(navigationBuilder.build());
                    break;
                } else { //we handle normal section case flow
                    if (uri.getLastPathSegment().equals("lastChance")) {
                        Uri.Builder navigationBuilder = uri.buildUpon();
                        navigationBuilder.path("last_chance");
                        //call again with new path
                        onFragmentInteraction(navigationBuilder.build());
                        break;
                    } else if (uri.getLastPathSegment().equals("upcoming")) {
                        Uri.Builder navigationBuilder = uri.buildUpon();
                        navigationBuilder.path("upcoming");
                        //call again with new path
                        onFragmentInteraction(navigationBuilder.build());
                        break;
                    } else if (uri.getPath().contains("view/account/zucard")
                            && !DortatiaPreferences.getInstance().isUserAuthenticated()) {
                        onFragmentInteraction(UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.ZUCARD));
                        break;
                    }
                }
                FragmentManager tagFragMan = getFragmentManagerForSectionsNavigation(uri);
                String sectionsTag = getFragmentTag(uri);
                SectionsFragment sectionsFragment = null;

                for (int i = tagFragMan.getBackStackEntryCount() - 1; i >= 0; --i) {
                    Fragment f = tagFragMan.findFragmentByTag(tagFragMan.getBackStackEntryAt(i).getName());

                    if (f instanceof SectionsFragment) {
                        SectionsFragment sf = (SectionsFragment) f;
                        if (sectionsTag.equals(getFragmentTag(sf.getNavigationUri()))) {
                            sectionsFragment = sf;
                            sectionsTag = tagFragMan.getBackStackEntryAt(i).getName();
                            break;
                        }
                    }
                }
                if (sectionsFragment == null) {

                    if (DeviceHelper.INSTANCE.isTablet()
                            && uri.getQueryParameter("target") != null
                            && uri.getQueryParameter("target")
                            .equals("modal")) {
                        SectionsDialogFragment productDialog = SectionsDialogFragment.newInstance(uri, getBackstackForSectionsNavigation(uri));
                        productDialog.show(tagFragMan, "dialog");

                    } else if ("bottomsheet".equals(uri.getQueryParameter("target"))) {
                        FragmentTransaction transaction = tagFragMan.beginTransaction();
                        transaction.addToBackStack(uri.getPath());
                        SectionsBottomSheetDialogFragment.newInstance(uri).show(transaction, uri.getPath());
                    } else if (containsDialogTarget) {
                        if (DeviceHelper.INSTANCE.isTablet()) {
                            showSectionsNavigationDialogFragment(uri, sectionsTag);
                        } else {
                            showSectionsNavigationBottomSheet(uri, sectionsTag);
                        }
                    } else {
                        SectionsFragment productTabsFragment = SectionsFragment.newInstance(uri, getBackstackForSectionsNavigation(uri));
                        tagFragMan.beginTransaction()
                                .replace(getFragmentContentIdForSectionsNavigation(uri), ErrorHelper.checkForNull(productTabsFragment), sectionsTag)
                                .addToBackStack(sectionsTag).commit();

                    }
                } else {
                    tagFragMan.popBackStack(sectionsTag, 0);
                    sectionsFragment.onNewUri(uri);
                }
                if (reopenCart) {
                    if (uri.getBooleanQueryParameter("open_drawer", true)) {
                        if (!mDrawerLayout.isDrawerOpen(mRightDrawerView)) {
                            mDrawerLayout.openDrawer(mRightDrawerView);
                        }
                    }
                    // no separate cart count refresh after reopening the cart
                    refreshHeaderBar = false;
                }
                break;
            }
            case 41:
            case 210:
            case 220:
            case 230:
            case 240:
            case 245:
            case 250:
            case 260:
            case 270:
            case 271:
            case 272:
            case 273:
            case 274:
            case 275:
            case 277: {
                // Legacy category pages are no longer supported; only report the attempt.
                ErrorHelper.log(ErrorHelper.makeReport((new StringBuilder()).append("Attempted to navigate to legacy category page: ").append(uri).toString()));
                break;
            }
            case 70: {
                // Legacy product pages are no longer supported; only report the attempt.
                ErrorHelper.log(ErrorHelper.makeReport((new StringBuilder()).append("Attempted to navigate to legacy product page: ").append(uri).toString()));
                break;
            }
            case 10:
            case 30:
            case 40: {
                loadNewTodayFragment(uri, keepLeftOpen, keepRightOpen);
                break;
            }

            case 60: {
                String eventId = uri.getQueryParameter("eventId");
                if (eventId != null) {
                    onFragmentInteraction(UriHelper.Navigation.buildEventUri(eventId));
                } else {
                    ErrorHelper.log(new Exception((new StringBuilder()).append("onFragmentInteraction(").append(uri).append(") called.").toString()).fillInStackTrace());
                    onFragmentInteraction(UriHelper.Navigation.buildDefaultUri());
                }
                break;
            }
            case 300:
                // Legacy event pages are no longer supported; only report the attempt.
                ErrorHelper.log(ErrorHelper.makeReport((new StringBuilder()).append("Attempted to navigate to legacy event page: ").append(uri).toString()));
                break;
            case 160: {

                ErrorHelper.log(new Exception("Favorite URIs are Unsupported.").fillInStackTrace());
                break;
            }
            case 432: {
                if (DortatiaPreferences.getInstance().isUserAuthenticated()) {
                    forceCloseDrawers(keepLeftOpen, keepRightOpen);
                    ensureCarouselExists(overrideCarouselStateToExpanded);
                    MyFavoritesFragment myFavoritesFragment = (MyFavoritesFragment) getSupportFragmentManager().findFragmentByTag(uri.getPath());
                    if (myFavoritesFragment == null || !myFavoritesFragment.isVisible()) {
                        getMainFragmentManager().popBackStack(HomepageFragment.TAG, 0);
                        myFavoritesFragment = MyFavoritesFragment.newInstance(uri);
                            getMainFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                                    .replace(R.id.content_frame, ErrorHelper.checkForNull(myFavoritesFragment), uri.getPath())
                                    .addToBackStack(uri.getPath())
                                    .commit();
                    } else {
                        getMainFragmentManager().popBackStack(uri.getPath(), 0);
                        myFavoritesFragment.onNewUri(uri);
                    }
                } else {
                    onFragmentInteraction(UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.MY_FAVORITES));
                }
                break;
            }
            case 410: {
                if (DortatiaPreferences.getInstance().isUserAuthenticated()) {
                    forceCloseDrawers(keepLeftOpen, keepRightOpen);
                    ensureCarouselExists(overrideCarouselStateToExpanded);

                    AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment) getSupportFragmentManager().findFragmentByTag(uri.getPath());
                    if (accountDetailsFragment == null || !accountDetailsFragment.isVisible()) {
                        getMainFragmentManager().popBackStack(HomepageFragment.TAG, 0);
                        accountDetailsFragment = AccountDetailsFragment.newInstance(uri, null);
                        getMainFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                                .replace(R.id.content_frame, ErrorHelper.checkForNull(accountDetailsFragment), uri.getPath())
                                .addToBackStack(uri.getPath())
                                .commit();
                    } else {
                        getMainFragmentManager().popBackStack(uri.getPath(), 0);
                        accountDetailsFragment.onNewUri(uri);
                    }
                } else {
                    onFragmentInteraction(UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.ACCOUNT));
                }
                break;
            }
            case 431: {
                if (DortatiaPreferences.getInstance().isUserAuthenticated()) {
                    forceCloseDrawers(keepLeftOpen, keepRightOpen);
                    ensureCarouselExists(overrideCarouselStateToExpanded);
                    AccountWidgetsFragment accountWidgetsFragment = (AccountWidgetsFragment) getSupportFragmentManager().findFragmentByTag(uri.getPath());
                    if (accountWidgetsFragment == null || !accountWidgetsFragment.isVisible()) {
                        getMainFragmentManager().popBackStack(AccountDetailsFragment.TAG, 0);
                        accountWidgetsFragment = AccountWidgetsFragment.newInstance(uri);
                            getMainFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                                    .replace(R.id.content_frame, ErrorHelper.checkForNull(accountWidgetsFragment), uri.getPath())
                                    .addToBackStack(uri.getPath())
                                    .commit();
                    } else {
                        getMainFragmentManager().popBackStack(uri.getPath(), 0);
                        accountWidgetsFragment.onNewUri(uri);
                    }
                } else {
                    onFragmentInteraction(UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.ACCOUNT));
                }
                break;
            }

            case 590: {
                if (mDrawerLayout.isDrawerOpen(mLeftDrawerView)) {
                    mDrawerLayout.closeDrawer(mLeftDrawerView);
                }

                FragmentManager tagFragMan = getCartFragmentManager();
                PaymentProfileFragment paymentProfileFragment = (PaymentProfileFragment) tagFragMan.findFragmentByTag(PaymentProfileFragment.TAG);
                if (paymentProfileFragment == null) {
                    paymentProfileFragment = PaymentProfileFragment.newInstance(uri);
                    getCartFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                            .replace(R.id.cart_drawer_content, ErrorHelper.checkForNull(paymentProfileFragment), PaymentProfileFragment.TAG)
                            .addToBackStack(PaymentProfileFragment.TAG).commit();
                } else {
                    getCartFragmentManager().popBackStackImmediate(PaymentProfileFragment.TAG, 0);
                    paymentProfileFragment.onNewUri(uri);
                }

                mDrawerLayout.openDrawer(mRightDrawerView);
                break;
            }
            case 820: {
                if (DortatiaPreferences.getInstance().isActiveAdmin()) {
                    forceCloseDrawers();
                    ensureCarouselExists(overrideCarouselStateToExpanded);
                    BugSubmitFragment bugSubmitFragment = (BugSubmitFragment) getSupportFragmentManager().findFragmentByTag(BugSubmitFragment.TAG);
                    if (bugSubmitFragment == null) {
                        bugSubmitFragment = BugSubmitFragment.newInstance(uri);
                        getMainFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                                .replace(R.id.content_frame, ErrorHelper.checkForNull(bugSubmitFragment), BugSubmitFragment.TAG)
                                .addToBackStack(BugSubmitFragment.TAG)
                                .commit();
                    } else {
                        getMainFragmentManager().popBackStack(BugSubmitFragment.TAG, 0);
                    }
                }
                break;
            }
            case 84: {
                if (!(isForSectionsNavigationDialogFragment() || isForSectionsNavigationBottomSheet())
                        && getFragmentManagerForSectionsNavigation().findFragmentByTag("/view/cart") == null) {
                    onFragmentInteraction(UriHelper.Navigation.buildCartUri(LoginSuccessEvent.UserLoginOrigin.OTHER, false));
                }

                FragmentManager tagFragMan = getFragmentManagerForSectionsNavigation();
                PaymentProfileFragment paymentProfileFragment = (PaymentProfileFragment) tagFragMan.findFragmentByTag(PaymentProfileFragment.TAG);
                if (paymentProfileFragment == null) {
                    paymentProfileFragment = PaymentProfileFragment.newInstance(uri);
                    getFragmentManagerForSectionsNavigation().beginTransaction()
                            .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                            .replace(getFragmentContentIdForSectionsNavigation(), ErrorHelper.checkForNull(paymentProfileFragment), PaymentProfileFragment.TAG)
                            .addToBackStack(PaymentProfileFragment.TAG).commit();
                } else {
                    paymentProfileFragment.onNewUri(uri);
                    getFragmentManagerForSectionsNavigation().popBackStack(PaymentProfileFragment.TAG, 0);
                }
                break;
            }
            case 80: {
                if (getCartFragmentManager().findFragmentByTag(PaymentProfileFragment.TAG) == null) {
                    onFragmentInteraction(UriHelper.Navigation.buildCartPaymentUri(null));
                } else {
                    getFragmentManagerForSectionsNavigation().popBackStack(PaymentProfileFragment.TAG, 0);
                }

                FragmentManager tagFragMan = getFragmentManagerForSectionsNavigation();
                AddPaymentProfileFragment addPaymentProfileFragment = (AddPaymentProfileFragment) tagFragMan.findFragmentByTag(AddPaymentProfileFragment.TAG);
                if (addPaymentProfileFragment == null) {
                    addPaymentProfileFragment = AddPaymentProfileFragment.newInstance(uri);

                    // Replace with add payment profile fragment on top of the payment profile fragment
                    getFragmentManagerForSectionsNavigation().beginTransaction()
                            .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                            .replace(getFragmentContentIdForSectionsNavigation(), ErrorHelper.checkForNull(addPaymentProfileFragment), AddPaymentProfileFragment.TAG)
                            .addToBackStack(AddPaymentProfileFragment.TAG).commit();
                } else {
                    getFragmentManagerForSectionsNavigation().popBackStack(AddPaymentProfileFragment.TAG, 0);
                }
                break;
            }
            case 83: {
                if (!(isForSectionsNavigationDialogFragment() || isForSectionsNavigationBottomSheet())
                        && getFragmentManagerForSectionsNavigation().findFragmentByTag(SelectAddressFragment.TAG) == null) {
                    Uri cartAddressUri = UriHelper.Navigation.buildCartAddressUri(null);
                    onFragmentInteraction(cartAddressUri);
                } else {
                    getFragmentManagerForSectionsNavigation().popBackStack(SelectAddressFragment.TAG, 0);
                }

                FragmentManager tagFragMan = getFragmentManagerForSectionsNavigation();
                EnterAddressFragment enterAddressFragment = (EnterAddressFragment) tagFragMan.findFragmentByTag(EnterAddressFragment.TAG);
                if (enterAddressFragment == null) {
                    enterAddressFragment = EnterAddressFragment.newInstance(uri);
                    getFragmentManagerForSectionsNavigation().beginTransaction()
                            .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                            .replace(getFragmentContentIdForSectionsNavigation(), ErrorHelper.checkForNull(enterAddressFragment), EnterAddressFragment.TAG)
                            .addToBackStack(EnterAddressFragment.TAG).commit();
                } else {
                    getFragmentManagerForSectionsNavigation().popBackStack(EnterAddressFragment.TAG, 0);
                    enterAddressFragment.onNewUri(uri);
                }
                break;
            }
            case 88: {
                if (!(isForSectionsNavigationDialogFragment() || isForSectionsNavigationBottomSheet())
                        && getFragmentManagerForSectionsNavigation().findFragmentByTag("/view/cart") == null) {
                    onFragmentInteraction(UriHelper.Navigation.buildCartUri(LoginSuccessEvent.UserLoginOrigin.OTHER, false));
                }

                FragmentManager tagFragMan = getFragmentManagerForSectionsNavigation();
                SelectAddressFragment selectAddressFragment = (SelectAddressFragment) tagFragMan.findFragmentByTag(SelectAddressFragment.TAG);
                if (selectAddressFragment == null) {
                    selectAddressFragment = SelectAddressFragment.newInstance(uri);
                    getFragmentManagerForSectionsNavigation().beginTransaction()
                            .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                            .replace(getFragmentContentIdForSectionsNavigation(), ErrorHelper.checkForNull(selectAddressFragment), SelectAddressFragment.TAG)
                            .addToBackStack(SelectAddressFragment.TAG).commit();
                } else {
                    selectAddressFragment.onNewUri(uri);
                    getFragmentManagerForSectionsNavigation().popBackStack(SelectAddressFragment.TAG, 0);
                }
                break;
            }
            case 520:
            case 530:
            case 540: {
                openSystemShare(uri, 2);
                break;
            }

            case 276: {
                onFragmentInteraction(uri.buildUpon().path("view" + uri.getPath()).build());
                break;
            }
            case 600: {
                forceCloseDrawers(keepLeftOpen, keepRightOpen);
                ensureCarouselExists(overrideCarouselStateToExpanded);
                SampleTextFragment sampleTextFragment = (SampleTextFragment) getSupportFragmentManager().findFragmentByTag(SampleTextFragment.TAG);
                if (sampleTextFragment == null) {
                    sampleTextFragment = SampleTextFragment.newInstance(uri);
                    getMainFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                            .replace(R.id.content_frame, ErrorHelper.checkForNull(sampleTextFragment), SampleTextFragment.TAG)
                            .addToBackStack(SampleTextFragment.TAG)
                            .commit();
                } else {
                    getMainFragmentManager().popBackStack(SampleTextFragment.TAG, 0);
                }
                break;
            }
            case 190: {
                ensureCarouselExists(overrideCarouselStateToExpanded);

                try {
                    final boolean external = uri.getBooleanQueryParameter("external", false);
                    final boolean navigationControls = uri.getBooleanQueryParameter("navcontrols", false);
                    final boolean openInDialog = uri.getBooleanQueryParameter("dialog", false);
                    final boolean openInNewTask = uri.getBooleanQueryParameter("new_task", false);
                    final boolean openFullscreenInDialog = uri.getBooleanQueryParameter("fullscreen_dialog", false);
                    final String urlToLoad = uri.getQueryParameter("url");

                    // validates the url
                    new URL(urlToLoad);
                    Uri webUri = Uri.parse(urlToLoad);
                    if (!isValidHost(webUri.getHost())) {
                        ZuLog.w(TAG, String.format("The provided web host is not safelisted: %s", webUri.getHost()));
                        onFragmentInteraction(UriHelper.Navigation.buildDefaultUri());
                        break;
                    }

                    if (UriHelper.isLikelyDuplicateWebViewNavigation(webUri, UriHelper.Finder.findOneBelowTopFragmentNavigationUri(), PARAM_KEY_MOBILE_TOKEN)) {
                        onFragmentInteraction(UriHelper.Navigation.buildBackUri());
                        return;
                    }

                    addAuthTokenAsync(UriHelper.replaceQueryParam(uri, "url",
                                    external ? webUri.toString() : addVisitorIdToken(webUri).toString()), transformedUri -> {
                                try {
                                    if (navigationControls) {// has to go first before external because it overrides external
                                        launchChromeTab(Uri.parse(transformedUri.getQueryParameter("url")));
                                    }
                                    else if (external) {
                                        openDefaultBrowser(openInNewTask, transformedUri);
                                    } else {
                                        DialogFragment fragment = GenericWebViewFragment.newInstance(transformedUri);

                                        if (!DeviceHelper.INSTANCE.isPhone() || openInDialog || openFullscreenInDialog) {
                                            //Show the new fragment as a DialogFragment
                                            fragment.show(getTopFragmentManager().beginTransaction().addToBackStack(GenericWebViewFragment.TAG), GenericWebViewFragment.TAG);
                                        } else {
                                            forceCloseDrawers(keepLeftOpen, keepRightOpen);

                                            try {
                                                getFragmentManagerForSectionsNavigation().beginTransaction()
                                                        .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                                                        .replace(getFragmentContentIdForSectionsNavigation(), ErrorHelper.checkForNull(fragment), GenericWebViewFragment.TAG)
                                                        .addToBackStack(GenericWebViewFragment.TAG)
                                                        .commitAllowingStateLoss();
                                            } catch (Throwable e) {
                                                if (e instanceof IllegalStateException && MainActivity.this.isFinishing()) {
                                                    ErrorHelper.log("Activity and fragment manager have been destroyed." +
                                                            "trying to open web view fragment with url: " + urlToLoad);
                                                }
                                            }
                                        }
                                    }
                                } catch (HandledException ignored) {

                                } catch (Throwable e) {
                                    if (e instanceof ActivityNotFoundException) {
                                        openDefaultBrowser(openInNewTask, transformedUri);
                                    }
                                    ErrorHelper.log(e);
                                }
                            }
                    );
                } catch (MalformedURLException e) {
                    ErrorHelper.log(e);
                    onFragmentInteraction(UriHelper.Navigation.buildDefaultUri());
                }
                break;
            }
            case 281:
            case 282:
                ensureCarouselExists(overrideCarouselStateToExpanded);
                handleSignInSignUpUri(uri);
                break;
            case 94:
            case 95: {
                KidModeDialogFragment.newInstance(uri).show(getTopFragmentManager(), "KidModeDialogFragment");
                break;
            }

            case 960:
                launchOssDialogFragment();
                break;
            case 330: {
                ensureCarouselExists(overrideCarouselStateToExpanded);
                if (!isFinishing()) {
                    forceCloseDrawers(keepLeftOpen, keepRightOpen);
                    FragmentManager manager = getSupportFragmentManager();
                    UpgradeNagDialogFragment newFragment = UpgradeNagDialogFragment.newInstance(uri);
                    FragmentTransaction transaction = manager.beginTransaction();
                    newFragment.show(transaction, "UpgradeNagDialogFragment");
                }
                break;
            }
            case 340: {
                showDialog(10001);
                break;
            }
            case 370:
            case 490: {
                NavigationFragment navigationDrawerFragment = (NavigationFragment) getSupportFragmentManager().findFragmentById(R.id.left_navigation_drawer);
                if (navigationDrawerFragment == null) {
                    navigationDrawerFragment = NavigationFragment.newInstance(UriHelper.Navigation.buildNavigationDrawerUri());
                    getSupportFragmentManager().beginTransaction().add(R.id.left_navigation_drawer, ErrorHelper.checkForNull(navigationDrawerFragment)).commit();
                } else {
                    navigationDrawerFragment.onNewUri(uri);
                }
                break;
            }
            case 640: {
                closeCartIfOpen();
                break;
            }
            case 622: {
                if (!DortatiaPreferences.getInstance().isUserAuthenticated()) {
                    Uri loginUri = UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.CART_ADD, true, null, null, null, uri);
                    onFragmentInteraction(loginUri);
                    break;
                }
                DortatiaClient.getService().getProductRequirements(Integer.parseInt(uri.getQueryParameter("variationId")),
                        uri.getQueryParameter("eventId"),
                        new Callback<ProductRequirementsResponse>() {
                            @Override
                            public void success(ProductRequirementsResponse productRequirementsResponse, Response response) {
                                try {
                                    if (!TextUtils.isEmpty(productRequirementsResponse.getProductRequirements().protocolUri)) {
                                        Uri productRequirementsUri = Uri.parse(productRequirementsResponse.getProductRequirements().protocolUri);
                                        onFragmentInteraction(productRequirementsUri);
                                    } else {
                                        ZuCallback<CartResponse> callback = new ZuCallback<CartResponse>(mErrorDelegate) {
                                            @Override
                                            public void success(CartResponse cartResponse, Response response) {
                                                try {
                                                    if (cartResponse.isSuccess()) {
                                                        ProductV2 product = productRequirementsResponse.getProductRequirements().product;
                                                        Uri cartUri = UriHelper.Navigation.buildCartUri();
                                                        onFragmentInteraction(cartUri);
                                                        getRetainedFragment().addToCart(product, product.activeEventId + "",
                                                                uri.getQueryParameter("variationId"), 1, null, null, mErrorDelegate);
                                                    } else {
                                                        mErrorDelegate.handleError(cartResponse.getError());
                                                    }
                                                } catch (HandledException ignored) {
                                                } catch (Throwable e) {
                                                    ErrorHelper.log(e);
                                                }
                                            }
                                        };
                                        DortatiaClient.getService().getCart(callback);
                                    }
                                } catch (HandledException ignored) {
                                } catch (Throwable e) {
                                    ErrorHelper.log(e);
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                            }
                        });
                break;
            }

            case 360: {
                final com.dortatia.android.network.dto.AlertDialog alertDialog = new com.dortatia.android.network.dto.AlertDialog(uri);
                CustomAlertDialogFragment.newInstance(uri, new CustomAlertDialogFragment.OnDecisionListener() {
                            @Override
                            public void onDecision(boolean positive) {
                                try {
                                    String protocolUri = positive ? alertDialog.positiveButton.protocolUri : alertDialog.negativeButton.protocolUri;
                                    if (protocolUri != null) {
                                        ActivityHelper.I.getMainActivity().onFragmentInteraction(Uri.parse(protocolUri));
                                    }
                                } catch (HandledException ignored) {
                                } catch (Throwable e) {
                                    ErrorHelper.log(e);
                                }
                            }
                        }, -1, alertDialog.title, alertDialog.message,
                        alertDialog.positiveButton.textSpan, alertDialog.negativeButton.textSpan, null)
                        .show(ActivityHelper.I.getMainActivity().getMainFragmentManager(), "CustomAlertDialogFragment");
                break;
            }

            case 380: {
                FragmentManager tagFragMan = getCartFragmentManager();
                OrderSuccessFragment orderSuccessFragment = OrderSuccessFragment.newInstance(uri);

                tagFragMan.beginTransaction()
                        .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                        .replace(R.id.cart_drawer_content, ErrorHelper.checkForNull(orderSuccessFragment), OrderSuccessFragment.TAG).addToBackStack(OrderSuccessFragment.TAG).commit();

                break;
            }
            case 100: {
                if (ActivityManager.isUserAMonkey()) {// no navigation while running under the monkey test tool
                    break;
                }
                if (!DortatiaPreferences.getInstance().isUserAuthenticated()) {
                    Uri loginUri = UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.INVITE);
                    onFragmentInteraction(loginUri);
                } else {
                    forceCloseDrawers(keepLeftOpen, keepRightOpen);
                    InviteFragment inviteFragment = (InviteFragment) getMainFragmentManager().findFragmentByTag("InviteFragment");
                    if (inviteFragment == null || !inviteFragment.isVisible()) {
                        getMainFragmentManager().popBackStack(HomepageFragment.TAG, 0);
                        inviteFragment = InviteFragment.newInstance(uri);
                            getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                                    .replace(R.id.content_frame, ErrorHelper.checkForNull(inviteFragment), "InviteFragment")
                                    .addToBackStack("InviteFragment")
                                    .commit();
                    } else {
                        getMainFragmentManager().popBackStack("InviteFragment", 0);
                        inviteFragment.onNewUri(uri);
                    }
                }
                break;
            }
            case 200: {
                // open the store listing of the given package
                Uri marketUri = Uri.parse("market://details").buildUpon()
                        .appendQueryParameter("id", uri.getQueryParameter("package"))
                        .build();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (uri.getBooleanQueryParameter("new_task", false)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setData(marketUri);
                startActivity(intent);
                break;
            }
            case 371:
                handleCartDrawerLock(2);
                break;
            case 372:
                handleCartDrawerLock(0);
                break;
            case 1000:
                getMainFragmentManager().popBackStack();
                break;
            case 1200:
                OrderDetailsRouter.launchAddressSelectionUI(uri);
                break;
            case 1201:
                OrderDetailsRouter.launchAddNewAddressUI(uri);
                break;
            case 1202:
                OrderDetailsRouter.launchPaymentMethodSelectionUI(uri);
                break;
            case 1203:
                OrderDetailsRouter.launchAddNewPaymentMethodUI(uri);
                break;

            case 601: {
                forceCloseDrawers();
                ensureCarouselExists(overrideCarouselStateToExpanded);
                SampleIconsFragment sampleIconsFragment = (SampleIconsFragment) getSupportFragmentManager().findFragmentByTag(SampleIconsFragment.TAG);
                if (sampleIconsFragment == null) {
                    sampleIconsFragment = SampleIconsFragment.newInstance(uri);
                    getMainFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out)
                            .replace(R.id.content_frame, ErrorHelper.checkForNull(sampleIconsFragment), SampleIconsFragment.TAG)
                            .addToBackStack(SampleIconsFragment.TAG)
                            .commit();
                } else {
                    getMainFragmentManager().popBackStack(SampleIconsFragment.TAG, 0);
                }
                break;
            }
            case 0:
            case 1300:
                // nothing to navigate to
                break;
            default:
                // unknown uris are reported and fall back to the new today page
                ErrorHelper.log(new Exception("Unexpected uri: " + uri).fillInStackTrace());
                loadNewTodayFragment(uri, keepLeftOpen, keepRightOpen);
                break;
        }
        if (refreshHeaderBar) {
            fetchCartCount();
        }

        updateUpNavigationState();
    }

}
