package com.dortatia.android.activity;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.applinks.AppLinkData;
import com.squareup.seismic.ShakeDetector;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.DortatiaApplication;
import com.dortatia.android.blocked.BlockedCoordinator;
import com.dortatia.android.di.Injector;
import com.dortatia.android.fragment.CartRootFragment;
import com.dortatia.android.fragment.LoginFragment;
import com.dortatia.android.fragment.PaymentProfileFragment;
import com.dortatia.android.fragment.SectionsNavigationBottomSheet;
import com.dortatia.android.fragment.SectionsNavigationDialogFragment;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.login.LoginFragmentCoordinator;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ButtonMerchantHelper;
import com.dortatia.android.util.ContextHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.EnvironmentHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FacebookHelper;
import com.dortatia.android.util.HackHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.OptionsMenuIconsSwitch;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.ShareHelper;
import com.dortatia.android.util.StartupHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.ZuActionBar;
import com.dortatia.android.view.ZuDrawerLayout;
import com.dortatia.android.view.cookieconsent.CookieConsentCoordinator;
import com.dortatia.android.view.floatingbottomdialog.FloatingBottomDialogCoordinator;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

public class MainActivity extends AppCompatActivity implements OnFragmentInteractionListener, FragmentManager.OnBackStackChangedListener, OptionsMenuIconsSwitch, View.OnClickListener, ShakeDetector.Listener {

    private static final String LAUNCH_LOG_TAG = "LAUNCH";
    private static final String ACTIVITY_LOG_TAG = "MainActivity";

    FacebookHelper.FacebookSDKInitializer facebookHelper;
    LoginFragmentCoordinator loginFragmentCoordinator;

    public interface DeferredDeepLinkListener {
        public void onDeferredDeepLinkSearchResult(Uri result);
    }

    private ZuDrawerLayout mDrawerLayout;
    private CartRootFragment cartDrawerFrag = null;
    private SectionsNavigationBottomSheet sectionsNavigationBottomSheet = null;
    private SectionsNavigationDialogFragment sectionsNavigationDialogFragment = null;
    private ZuActionBarDrawerToggle mDrawerToggle;
    private View mLeftDrawerView;
    private View mRightDrawerView;
    private View contentView;
    private IAppStatus progressSwitcher;
    private ZuActionBar actionBarTitleSubtitle;

    private PriorityQueue<Uri> queuedLaunchIntentData = new PriorityQueue<Uri>();

    private String mPrevActionBarTitle = "";
    private String mPrevActionBarSubtitle = "";
    private Handler mBackgroundHandler = null;
    private HandlerThread mHandlerThread = null;
    private Handler foregroundHandler = null;
    private boolean isDeviceJustRotated = false;
    private boolean hasProcessedStartupIntent = false;

    boolean shakeToSubmitDialogShowing = false;
    private boolean isResumed = false;
    private MainActivityVM viewModel;

    private void handleOrganic(Uri launchUri) {
        setLaunchUri(launchUri);
    }

    /**
     * A URI that arrives before the activity is resumed is queued rather than dispatched. The
     * queue is a PriorityQueue, so it is ordered by Uri's natural ordering, not by arrival order.
     */
    private void setLaunchUri(Uri launchUri) {
        if (this.isResumed) {
            this.onFragmentInteraction(launchUri);
        }
        else {
            queuedLaunchIntentData.add(launchUri);
        }
    }

    /**
     * The whole analytics URI becomes the value of one "analytics" query parameter, encoded by the
     * builder.
     */
    public static Uri appendAnalyticsUriParam(final Uri uriToAppendTo, Uri analyticsUri) {
        try {
            Uri appendedUri = uriToAppendTo.buildUpon()
                    .appendQueryParameter("analytics", analyticsUri.toString())
                    .build();

            return appendedUri;
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // On any failure, including a null analytics URI, the original URI is returned unchanged.
        return uriToAppendTo;
    }

    @Override
    public void hearShake() {
        try {
             // The flag keeps repeated shakes from stacking dialogs. It is cleared by the
             // positive, negative and cancel paths.
             if (!shakeToSubmitDialogShowing) {
                 shakeToSubmitDialogShowing = true;

                 new AlertDialog.Builder(this)
                         .setTitle(getResources().getString(R.string.bug_submission_alert_title))
                         .setMessage(getResources().getString(R.string.bug_submission_alert_message))
                         .setPositiveButton(getResources().getString(R.string.bug_submission_alert_positive_button), new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 try {
                                     View currentView = getWindow().getDecorView().getRootView();
                                     currentView.setDrawingCacheEnabled(true);
                                     Bitmap unscaledBackground = Bitmap.createBitmap(currentView.getDrawingCache());
                                     currentView.setDrawingCacheEnabled(false);

                                     int bugSubmissionMaximumImageWidth = getResources().getDimensionPixelSize(R.dimen.bug_submission_image_smallest_width);
                                     int bugSubmissionMaximumImageHeight = getResources().getDimensionPixelSize(R.dimen.bug_submission_image_smallest_height);

                                     int currentWidth = unscaledBackground.getWidth();
                                     int currentHeight = unscaledBackground.getHeight();
                                     // The screenshot keeps its aspect ratio while it is fitted
                                     // inside both limits, width first and then height. For
                                     // example, 1080x1920 with limits 540x720 becomes 540x960
                                     // after the width step and 405x720 after the height step.
                                     float imageAspectRatio = (float) currentWidth / (float) currentHeight;

                                     boolean needScaling = false;
                                     if (currentWidth > bugSubmissionMaximumImageWidth) {
                                         needScaling = true;
                                         currentWidth = bugSubmissionMaximumImageWidth;
                                         currentHeight = (int) ((float) currentWidth / imageAspectRatio);
                                     }

                                     // This test uses the height already reduced by the width
                                     // step, so the result never exceeds either limit.
                                     if (currentHeight > bugSubmissionMaximumImageHeight) {
                                         needScaling = true;
                                         currentHeight = bugSubmissionMaximumImageHeight;
                                         currentWidth = (int) ((float) currentHeight * imageAspectRatio);
                                     }

                                     Bitmap scaledBackground;
                                     if (needScaling) {
                                         scaledBackground = Bitmap.createScaledBitmap(unscaledBackground,
                                                                                      currentWidth,
                                                                                      currentHeight,
                                                                                      true);
                                     } else {
                                         scaledBackground = unscaledBackground;
                                     }

                                     ByteArrayOutputStream baos  = new ByteArrayOutputStream();
                                     // JPEG at quality 100. Base64.DEFAULT inserts line breaks
                                     // into the encoded string.
                                     scaledBackground.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                     byte[] currentBackgroundByteArray = baos.toByteArray();
                                     baos.close();

                                     String base64encodedBitmapSnapshot = Base64.encodeToString(currentBackgroundByteArray, Base64.DEFAULT);

                                     String currentMainFragmentBackStackString = buildDelimitedBackStackList(getMainFragmentManager());
                                     // The cart back stack is only reported while the cart drawer
                                     // is open; otherwise an empty string is sent.
                                     String currentCartFragmentBackStackString = isCartDrawerOpen() ? buildDelimitedBackStackList(getCartFragmentManager()) : "";

                                     onFragmentInteraction(UriHelper.Navigation.buildBugSubmitUri(base64encodedBitmapSnapshot,
                                                                                                  currentMainFragmentBackStackString,
                                                                                                  currentCartFragmentBackStackString));

                                     shakeToSubmitDialogShowing = false;
                                 } catch (HandledException e) {
                                     // do nothing
                                 } catch (Throwable t) {
                                     ErrorHelper.log(t);
                                 }
                             }
                         })
                         .setNegativeButton(getResources().getString(R.string.bug_submission_alert_negative_button), new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 try {
                                     shakeToSubmitDialogShowing = false;
                                 } catch (HandledException e) {
                                     // do nothing
                                 } catch (Throwable t) {
                                     ErrorHelper.log(t);
                                 }
                             }
                         })
                         .setOnCancelListener(new DialogInterface.OnCancelListener() {
                             @Override
                             public void onCancel(DialogInterface dialog) {
                                 try {
                                     shakeToSubmitDialogShowing = false;
                                 } catch (HandledException e) {
                                     // do nothing
                                 } catch (Throwable t) {
                                     ErrorHelper.log(t);
                                 }
                             }
                         })
                         .show();
             }
         } catch (HandledException e) {
            // do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Back stack entry names are joined with commas from bottom to top. An empty stack gives "". A
     * null name appears as "null", and a name containing a comma cannot be told apart from two
     * entries.
     */
    private String buildDelimitedBackStackList(FragmentManager fragmentManager) {
        List<String> backStackTagsList = new ArrayList<>();
        int backStackCount = fragmentManager.getBackStackEntryCount();
        if (backStackCount > 0) {
            for (int i = 0; i < backStackCount; i++) {
                backStackTagsList.add(fragmentManager.getBackStackEntryAt(i).getName());
            }
        }
        return TextUtils.join(",", backStackTagsList);
    }

    private void checkForFacebookDeferredDeepLink(final DeferredDeepLinkListener listener) {
        AppLinkData.fetchDeferredAppLinkData(MainActivity.this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(final AppLinkData appLinkData) {
                        try {
                            // The fetch callback may arrive off the main thread, so the listener
                            // is always invoked on the UI thread.
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The listener is called even when no link data exists,
                                        // with null in that case.
                                        if (appLinkData != null) {
                                            Uri deepLinkData = appLinkData.getTargetUri();
                                            listener.onDeferredDeepLinkSearchResult(deepLinkData);
                                        }
                                        else {
                                            listener.onDeferredDeepLinkSearchResult(null);
                                        }
                                    } catch (HandledException e) {
                                        // do nothing
                                    } catch (Throwable t) {
                                        ErrorHelper.log(t);
                                    }
                                }
                            });
                        } catch (HandledException e) {
                            // do nothing
                        } catch (Throwable t) {
                            ErrorHelper.log(t);
                        }
                    }
                });
    }

    private void checkForBranchDeepLink(Uri launchVector, final DeferredDeepLinkListener listener) {
        this.branchInitSession(launchVector, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs outside the try, so a failure here is not caught or logged by the handler
        // below.
        Injector.getActivityComponent(this).inject(this);

        try {
            ContextHelper.I.onActivityCreate(this);
            ActivityHelper.I.onActivityCreate(this, savedInstanceState);
            // The two activity helpers are notified before super.onCreate runs.
            super.onCreate(savedInstanceState);
            ButtonMerchantHelper.onActivityCreate(this);
            UriHelper.Finder.onActivityCreated(this);
            HackHelper.onSetupAdSdk(getApplication(), !DortatiaPreferences.getInstance().isNewUser());
            StartupHelper.INSTANCE.onActivityStart();
            DeviceHelper.INSTANCE.setIsPortrait(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

            try {
                mHandlerThread = new HandlerThread("HandlerThread");
                mHandlerThread.start();
                // getLooper blocks until the started thread has created its looper, so start must
                // come first.
                mBackgroundHandler = new Handler(mHandlerThread.getLooper());
                foregroundHandler = new Handler(getMainLooper());
            } catch (Exception e) {
                ErrorHelper.log(e);
            }

            // Any saved state counts as a recreation, whether from rotation or from process
            // restore. It suppresses the initial navigation in onPostCreate and the startup intent
            // in onStart.
            isDeviceJustRotated = savedInstanceState != null;

            setContentView(R.layout.activity_main);
            updateContentFragment();

            getSupportActionBar().setTitle("");

           progressSwitcher = (IAppStatus)findViewById(R.id.app_status_view);
            progressSwitcher.setOnErrorViewClickListener(this);

            getSupportActionBar().setCustomView(R.layout.actionbar_title_subtitle);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            actionBarTitleSubtitle = (ZuActionBar)findViewById(R.id.actionbar_title_subtitle);

            mDrawerLayout = (ZuDrawerLayout) findViewById(R.id.drawer_layout);
            mDrawerLayout.setScrimColor(getResources().getColor(R.color.nav_drawer_scrim));
            mDrawerLayout.setDrawerShadow(R.drawable.navdrawer_shadow_left, Gravity.LEFT);
            mDrawerLayout.setDrawerShadow(R.drawable.navdrawer_shadow_right, Gravity.RIGHT);
            mLeftDrawerView = (View) findViewById(R.id.left_navigation_drawer);
            mRightDrawerView = (View) findViewById(R.id.right_cart_drawer);
            mDrawerLayout.setCartDrawerView(mRightDrawerView);
            mDrawerLayout.setNavDrawerView(mLeftDrawerView);

            mDrawerToggle = new ZuActionBarDrawerToggle(this, mDrawerLayout,
                    R.string.drawer_open,
                    R.string.drawer_close);
            mDrawerLayout.addDrawerListener(mDrawerToggle);

            updateActionBarTitle("", "", null, "");

            if (DeviceHelper.INSTANCE.isPhone()) {
                int cartDrawerMinimumWidthDp = getResources().getInteger(R.integer.cart_drawer_min_width);
                if (getResources().getConfiguration().screenWidthDp >= cartDrawerMinimumWidthDp) {
                    // On phones at least the configured minimum width, the cart drawer spans the
                    // screen minus 2dp. For example, a 400dp screen gives a 398dp drawer.
                    int maxCartDrawerWidth = getResources().getConfiguration().screenWidthDp - 2;
                    mRightDrawerView.getLayoutParams().width = DisplayUtil.convertDpToPx(maxCartDrawerWidth);
                }
            }

            // Looking up by tag first reuses a cart fragment that the FragmentManager restored
            // after recreation, so a second copy is not added.
            cartDrawerFrag = (CartRootFragment) getSupportFragmentManager().findFragmentByTag(CartRootFragment.TAG);
            if (null == cartDrawerFrag) {
                cartDrawerFrag = new CartRootFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.right_cart_drawer, ErrorHelper.checkForNull(cartDrawerFrag), CartRootFragment.TAG).commit();
            }

            sectionsNavigationBottomSheet = (SectionsNavigationBottomSheet) getSupportFragmentManager().findFragmentByTag(SectionsNavigationBottomSheet.Companion.getTAG());
            sectionsNavigationDialogFragment = (SectionsNavigationDialogFragment) getSupportFragmentManager().findFragmentByTag(SectionsNavigationDialogFragment.Companion.getTAG());

            getSupportFragmentManager().addOnBackStackChangedListener(this);
            contentView = mDrawerLayout;
            DortatiaClient.getService().validateCustomer(validateUserCallback);

            facebookHelper.initializeFacebookSDK();

            // ViewModelProvider returns the same instance across configuration changes for this
            // activity.
            viewModel = new ViewModelProvider(this).get(MainActivityVM.class);
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable t) {
            // The flag read by onPostCreate switches the status view to the error state when any
            // step of setup throws.
            ErrorHelper.log(t);
            DortatiaApplication.isInternalStateValid = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // request code 2: event/product share, 1: invite share
            if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                ShareHelper.buildEventProductShareData(data);
                startActivity(data);
                ShareHelper.logSystemShare(data);
            } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                ShareHelper.buildInviteShareData(data);
                startActivity(data);
                ShareHelper.logSystemShare(data);
            } else {
                // Child fragments in the cart manager receive the result directly because they are
                // not forwarded it automatically here.
                callChildFragment(LoginFragment.TAG, requestCode, resultCode, data);
                loginFragmentCoordinator.onActivityResult(requestCode, resultCode, data);
                callChildFragment(PaymentProfileFragment.TAG, requestCode, resultCode, data);
            }
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void openSystemShare(int shareType) {
        openSystemShare(null, shareType);
    }

    public void logAndOpenSystemShareModal(Uri uri, Uri pintInfo, int shareType) {
        SafetyHelper.tryCatch(() ->
            {
                AnalyticsHelper.logModalPageView(uri, "modalSystemShare");
                openSystemShare(pintInfo, shareType);
            }
        );
    }

    public void openSystemShare(@Nullable  Uri pinEventUri, int shareType) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Share type 2 dereferences pinEventUri, so callers must pass a non-null URI for it. The
        // single-argument overload passes null and is only usable with other types.
        if (shareType == 2) {
            String uriString = pinEventUri.toString();
            shareIntent.putExtra("EXTRA_SHARE_URI", uriString);
        }

        Intent systemShareIntent = new Intent();
        // ACTION_PICK_ACTIVITY only returns the chosen target. onActivityResult then fills in the
        // share data and starts that target itself.
        systemShareIntent.setAction(Intent.ACTION_PICK_ACTIVITY);
        systemShareIntent.putExtra(Intent.EXTRA_TITLE, R.string.share_intent_picker_title);
        systemShareIntent.putExtra(Intent.EXTRA_INTENT, shareIntent);

        // The share type doubles as the request code, and onActivityResult branches on it: 2 for
        // an event or product share, 1 for an invite share.
        startActivityForResult(systemShareIntent, shareType);
    }

    private void callChildFragment(String fragTag, int requestCode, int resultCode, Intent data) {
        // Only the cart drawer's fragment manager is searched, so fragments with these tags
        // elsewhere do not receive the result.
        Fragment fragment = getCartFragmentManager().findFragmentByTag(fragTag);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void saveActionBarTitle() {
        mPrevActionBarTitle = actionBarTitleSubtitle.getTitle();
        mPrevActionBarSubtitle = actionBarTitleSubtitle.getSubtitle();
    }

    private void setupActionBarBackground(BitmapDrawable background) {
        // The action bar is tinted when the admin date is enabled, or when an alternative server
        // is set to anything other than the default API host.
        if (DortatiaPreferences.getInstance().isAdminDateEnabled()
                || (EnvironmentHelper.getAlternativeServerConnect() != null && !"https://api.shop.example".equals(EnvironmentHelper.getAlternativeServerConnect()) )) {
            int color = Color.argb(150, 255, 169, 0);
            background.setColorFilter(color, PorterDuff.Mode.LIGHTEN);
        }

        background.setTileModeX(android.graphics.Shader.TileMode.REPEAT);
        background.setDither(true);

        getSupportActionBar().setBackgroundDrawable(background);

        HackHelper.onSetupActionBarBackground(getActionBar());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            ZuLog.e(LAUNCH_LOG_TAG, "onNewIntent(..)");
            // The second argument is true here and false for the startup intent in onStart.
            processNewIntent(intent, true);
            resetIntent(intent);
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable t) {
            ZuLog.e(ACTIVITY_LOG_TAG, "error: " + t.getMessage());
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        try{
            super.onPostCreate(savedInstanceState);
            if(DortatiaApplication.isInternalStateValid){
                progressSwitcher.showContent();
            }else{
                progressSwitcher.showError();
            }

            // The initial home or login route is only pushed on a fresh creation. After recreation
            // the restored back stack is kept.
            if (!isDeviceJustRotated) {
                if (DortatiaPreferences.getInstance().isUserAuthenticated()) {
                    onFragmentInteractionUnchecked(UriHelper.Navigation.buildDefaultUri(true));
                } else {
                    onFragmentInteractionUnchecked(UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.OTHER, false));
                }
            }

            // The navigation drawer is rebuilt on every creation, including recreations.
            onFragmentInteractionUnchecked(UriHelper.Navigation.buildNavigationDrawerUri("shop"));
            mDrawerToggle.syncState();
            CookieConsentCoordinator.Provider.getInstance().onPostCreate(
                    new CookieConsentCoordinator.Context(this, this)
            );
            BlockedCoordinator.Provider.attach(this);
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            FloatingBottomDialogCoordinator.Provider.getInstance().onStart();

            // The launch intent is processed at most once per instance and never after recreation.
            if (!isDeviceJustRotated) {
                if (!hasProcessedStartupIntent) {
                    hasProcessedStartupIntent = true;
                    Intent intent = getIntent();
                    try {
                        processNewIntent(intent,false);
                    } catch (HandledException e) {
                        // do nothing
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                    // The intent is reset even when processing it threw, because this call sits
                    // outside the inner try.
                    resetIntent(intent);
                }
            }

            // Registering here and unregistering in onStop keeps the event bus subscription
            // limited to the started period.
            EventBusProvider.getInstance().register(this);
            AnalyticsHelper.INSTANCE.onActivityStart(this);
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            FloatingBottomDialogCoordinator.Provider.getInstance().onStop();
            AnalyticsHelper.INSTANCE.onActivityStop(this);
            EventBusProvider.getInstance().unregister(this);
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}
