/*
 * Builds the app's navigation drawer: it inflates a NavigationView, gives every menu item an arrow
 * and a custom font, and wires up the country setting and the three legal links. Menu selections
 * are mapped to destination URIs, logged as analytics clicks against the fragment's own navigation
 * URI, and the URI that logging returns is forwarded to the host listener. While the fragment is
 * resumed it listens on the event bus so a settings-locale update can refresh the legal labels.
 * The activity's drawer open and close callbacks drive a page-view log, sent at most once per
 * opening, and refresh the country row. For admin users an AdminFragment child is placed in the
 * nav_admin container, built once per created view.
 */
package com.dortatia.android.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.SettingsLocaleUpdatedEvent;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.dto.CustomerLocale;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.CustomTypefaceSpan;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FeatureToggleHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.LocaleHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;

import java.util.Set;

import retrofit.RetrofitError;

/**
 * A {@link Fragment} subclass that is used as the navigation drawer.
 */
public class NavigationFragment extends Fragment implements MainActivity.FragmentUriProvider, NavigationView.OnNavigationItemSelectedListener, MainActivity.OnNewUriListener, MainActivity.DrawerOpenCloseListener {

    public static final String TAG = "NavigationFragment";

    public static final String PARAM_SELECTION = "selection";

    public static final String SELECTION_INVITE = "invite";

    public static final String SELECTION_CUSTOMER_SERVICE = "service";

    public static final String SELECTION_ACCOUNT = "account";

    public static final String SELECTION_ORDER = "order";

    public static final String SELECTION_SHOP = "shop";

    /**
     * Child admin panel; set only by setupAdminFragment and cleared in onDestroyView, so each
     * newly created view gets its own panel.
     */
    AdminFragment mAdminFrag = null;

    /**
     * Root view kept for setupAdminFragment; it is null before onCreateView stores it and again
     * after onDestroyView, which keeps the admin panel from being attached to a missing view.
     */
    View mContentView = null;
    /**
     * True once a page view has been logged for the current drawer opening;
     * onDrawerStatusUpdate(false) clears it so the next opening logs again.
     */
    boolean hasloggedAnalyticsView = false;
    LinearLayout countrySetting;
    TextView countryTextView;
    private String mostRecentCountryTheUserHasTriedToSelect;
    ImageView countryFlagImageView;
    TextView navTerms;
    TextView navPrivacyPractices;
    TextView navOpenSourceLicenses;
    private NavigationView navView;

    /**
     * Bundle key for this fragment's navigation URI, which is used as the analytics source for
     * page views and clicks.
     */
    private static final String ARG_URI = "uri";

    /**
     * Logs every Retrofit failure through ErrorHelper; a HandledException is ignored and any other
     * Throwable is logged as well, so nothing thrown here reaches the caller.
     */
    private ErrorDelegate mErrorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError e) {
            try {
                ErrorHelper.log(e);
                if (isAdded()) {
                    e.isNetworkError();
                }
            } catch (HandledException e1) {
                // Already handled
            } catch (Throwable e1) {
                ErrorHelper.log(e1);
            }
        }
    };

    /**
     * The URI is put into the arguments bundle before setArguments, so getNavigationUri can read
     * it from the arguments the framework restores when the fragment is recreated.
     */
    public static NavigationFragment newInstance(Uri uri) {
        NavigationFragment fragment = new NavigationFragment();
        Bundle args = new Bundle();
        fragment.setUri(args,uri);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, so all state must
     * come from the arguments bundle.
     */
    public NavigationFragment() {
        // Required empty public constructor
    }

    /**
     * Writes into whichever bundle it is given; onNewUri passes getArguments(), which mutates the
     * live arguments, so the fragment must have been built with a bundle, as newInstance does.
     */
    private void setUri(Bundle args, Uri uri) {
        args.putParcelable(ARG_URI, uri);
    }

    private OnFragmentInteractionListener mListener;

    /**
     * Admin-matched URIs go to setupAdminFragment, which acts only for an admin user who has a
     * view but no panel yet; any other URI replaces the stored navigation URI, so later analytics
     * calls report the new source.
     */
    @Override
    public void onNewUri(Uri uri) {
        switch(UriHelper.Navigation.fragmentUriMatcher.match(uri)) {
            case UriHelper.MatcherCodes.CODE_ADMIN:
                setupAdminFragment(uri);
                break;
            default:
                setUri(getArguments(), uri);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Any failure while building the view is logged and the method falls through to return
            // null, leaving the fragment without a view.
            View view = inflater.inflate(R.layout.fragment_navigation, container, false);
            navView = (NavigationView) view.findViewById(R.id.nav_view);
            // The credit-card entry is shown or hidden from the feature toggle once per view
            // creation; a toggle change shows up only after the view is rebuilt.
            navView.getMenu().findItem(R.id.nav_credit_card).setVisible(FeatureToggleHelper.INSTANCE.isZucardEnabled());
            for (int i = 0; i < navView.getMenu().size(); i++) {
                navView.getMenu().getItem(i).setActionView(R.layout.menu_right_arrow);
            }
            // A null tint list turns off the NavigationView's icon tinting, so the menu icons keep
            // their own colours.
            navView.setItemIconTintList(null);
            navView.setNavigationItemSelectedListener(this);
            changeTypeface(navView);
            countrySetting = (LinearLayout) view.findViewById(R.id.country_setting);
            countryTextView = (TextView)countrySetting.findViewById(R.id.account_setting_other_text);
            countryFlagImageView = (ImageView)countrySetting.findViewById(R.id.account_settings_other_image);

            // The country picker opens only when preferences hold at least one available country;
            // an empty set is logged instead, and the click does nothing visible.
            countrySetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        final Set<String> countries = DortatiaPreferences.getInstance().getCountriesAvailable();
                        if(countries.size() > 0) {
                            mListener.onFragmentInteraction(UriHelper.Navigation.buildCountryCurrencySelectUri());
                        } else {
                            ErrorHelper.log(new Exception("countries.size() == " + countries).fillInStackTrace());
                        }
                    } catch (HandledException e) {
                        // Already handled
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            });

            navTerms = (TextView) view.findViewById(R.id.nav_terms);
            navPrivacyPractices = (TextView) view.findViewById(R.id.nav_privacy_practices);
            navOpenSourceLicenses = (TextView) view.findViewById(R.id.nav_oss_licenses);

            // This has to run after the three legal TextViews are looked up, because updateLegalUI
            // dereferences all of them.
            updateLegalUI();

            // The link URL is read from the settings locale at click time, not when the view is
            // built; if the locale or its legal section is absent, the exception this causes is
            // caught and logged. These links go through the main activity from ActivityHelper, not
            // through mListener.
            navTerms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (isAdded()) {
                            ActivityHelper.I.getMainActivity().onFragmentInteraction(Uri.parse(DortatiaPreferences.getInstance().getSettingsLocale().getLegal().getTermsConditions()));
                        }
                    } catch (HandledException e) {
                        // Already handled
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            });

            navPrivacyPractices.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (isAdded()) {
                            ActivityHelper.I.getMainActivity().onFragmentInteraction(Uri.parse(DortatiaPreferences.getInstance().getSettingsLocale().getLegal().getPrivacyPolicy()));
                        }
                    } catch (HandledException e) {
                        // Already handled
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            });

            navOpenSourceLicenses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (isAdded()) {
                            ActivityHelper.I.getMainActivity().onFragmentInteraction(Uri.parse(DortatiaPreferences.getInstance().getSettingsLocale().getLegal().getOssLicenseProtocolUri()));
                        }
                    } catch (HandledException e) {
                        // Already handled
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            });

            // The admin setup below checks mContentView, so the view is stored first; the country
            // row is filled here so it is correct before the drawer is ever opened.
            updateCountryUI();
            mContentView = view;
            //Admin feature
            setupAdminFragment(null);
            return mContentView;
        } catch (HandledException e) {
            // Already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        return null;
    }

    /**
     * With no settings locale or no legal section, all three links are hidden. Otherwise each link
     * whose label is non-null is shown with that label; a null label leaves that view as it was.
     * For example, legal data with only a privacy label shows the privacy link and keeps the other
     * two in their previous state.
     */
    private void updateLegalUI() {
        String legalTermsLabel = null;
        String privacyPolicyLabel = null;
        String ossLicenseLabel = null;

        if (DortatiaPreferences.getInstance().getSettingsLocale() != null && DortatiaPreferences.getInstance().getSettingsLocale().getLegal() != null) {
            legalTermsLabel = DortatiaPreferences.getInstance().getSettingsLocale().getLegal().getTermsConditionsLabel();
            privacyPolicyLabel = DortatiaPreferences.getInstance().getSettingsLocale().getLegal().getPrivacyPolicyLabel();
            ossLicenseLabel = DortatiaPreferences.getInstance().getSettingsLocale().getLegal().getOssLicenseLabel();
        } else {
            navTerms.setVisibility(View.GONE);
            navPrivacyPractices.setVisibility(View.GONE);
            navOpenSourceLicenses.setVisibility(View.GONE);
        }

        if (legalTermsLabel != null) {
            navTerms.setVisibility(View.VISIBLE);
            navTerms.setText(legalTermsLabel);
        }

        if (privacyPolicyLabel != null) {
            navPrivacyPractices.setVisibility(View.VISIBLE);
            navPrivacyPractices.setText(privacyPolicyLabel);
        }

        if (ossLicenseLabel != null) {
            navOpenSourceLicenses.setVisibility(View.VISIBLE);
            navOpenSourceLicenses.setText(ossLicenseLabel);
        }
    }

    /**
     * Does nothing for non-admin users. commitAllowingStateLoss lets the transaction go through
     * even after the host's state has been saved, where a plain commit would throw; this can
     * happen when an admin URI arrives through onNewUri.
     */
    private void setupAdminFragment(final Uri uri) {
        if(DortatiaPreferences.getInstance().getIsAdminuser()) {
            if(mAdminFrag == null && mContentView != null) {
                // Only the first admin request for each view builds the panel: once mAdminFrag is set, later
                // calls, including admin URIs from onNewUri, change nothing. mContentView must
                // already be assigned, which is why onCreateView calls this after storing the
                // view.
                mContentView.findViewById(R.id.nav_admin).setVisibility(View.VISIBLE);
                // A null URI, as passed from onCreateView, falls back to the default admin URI.
                mAdminFrag = AdminFragment.newInstance(uri == null ? UriHelper.Navigation.buildAdminUri() :uri);
                getChildFragmentManager().beginTransaction().replace(R.id.nav_admin, mAdminFrag, AdminFragment.TAG).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Returning true marks the item as selected in the NavigationView; false is returned only when
     * building or dispatching the URI throws. Ids not listed here, including any future ones, go
     * to the new-today URI.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        try {
            switch (menuItem.getItemId()) {
                case R.id.nav_my_acount:
                    handleNavigationSelection(UriHelper.Navigation.buildAccountManageUri());
                    break;
                case R.id.nav_customer_service:
                    handleNavigationSelection(UriHelper.Navigation.buildCustomerServiceSectionsUri());
                    break;
                case R.id.nav_my_orders:
                    handleNavigationSelection(UriHelper.Navigation.buildViewOrdersUri());
                    break;
                case R.id.nav_my_favorites:
                    handleNavigationSelection(UriHelper.Navigation.buildMyFavoritesUri());
                    break;
                case R.id.nav_gift_card:
                    handleNavigationSelection(getGiftCardUri());
                    break;
                case R.id.nav_credit_card:
                    handleNavigationSelection(UriHelper.Navigation.buildZucardLandingPageUri());
                    break;
                default:
                    handleNavigationSelection(UriHelper.Navigation.buildNewTodayUri());
                    break;
            }
            return true;
        } catch (HandledException e) {
            // Already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return false;
    }

    /**
     * Ignored while no listener is attached. The click is logged with this fragment's navigation
     * URI as its source, and the URI returned by the analytics helper, not the raw one, is what
     * gets forwarded.
     */
    private void handleNavigationSelection(final Uri uri) {
        if (mListener != null) {
            final Uri outUrl = AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), "navSidebar", AnalyticsHelper.DLRAction.CLICK, uri, null, null);
            mListener.onFragmentInteraction(outUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registration lasts only from onResume to onPause, so locale events reach this
            // fragment only while its views are in use; this call and the unregister in onPause
            // must stay paired.
            EventBusProvider.getInstance().register(this);
        } catch (HandledException e) {
            // Already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            EventBusProvider.getInstance().unregister(this);
        } catch (HandledException e) {
            // Already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // If the host does not implement the listener, the ClassCastException is logged and
            // mListener stays null, so menu selections are silently ignored.
            mListener = (OnFragmentInteractionListener) context;
        } catch (HandledException e) {
            // Already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            mListener = null;
        } catch (HandledException e) {
            // Already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both lets the next onCreateView build a fresh admin panel, and it stops
        // setupAdminFragment from touching a destroyed view.
        mAdminFrag = null;
        mContentView = null;
    }

    /**
     * The open or closed status is handled first, so a closing resets the logged flag before
     * logViewIfNecessary runs; the country row is refreshed on both open and close.
     */
    @Override
    public void onDrawerEvent(boolean showing){
        onDrawerStatusUpdate(showing);
        logViewIfNecessary();
        updateCountryUI();
    }

    @Override
    public void onDrawerStatusUpdate(boolean showing) {
        if (!showing){
            hasloggedAnalyticsView = false;
        }
    }

    /**
     * Asks the host MainActivity whether the drawer is really open, which requires the host to be
     * a MainActivity; the flag limits logging to one page view per opening.
     */
    private void logViewIfNecessary() {
        boolean open = ((MainActivity)getActivity()).isNavigationDrawerOpen();
        if (open && !hasloggedAnalyticsView){
            AnalyticsHelper.logPageView(getNavigationUri(), "navSidebar");
            hasloggedAnalyticsView = true;
        }
    }

    @Override
    public Uri getNavigationUri() {
        return getArguments().getParcelable(ARG_URI);
    }

    /**
     * When there is no flag URL, the image is made INVISIBLE rather than GONE, so it keeps its
     * space and the country name does not shift.
     */
    private void updateCountryUI() {
        countryTextView.setText(LocaleHelper.INSTANCE.getCountryName());
        if (!TextUtils.isEmpty(LocaleHelper.INSTANCE.getCountryFlagImageUrl())) {
            countryFlagImageView.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadImageFromUrl(countryFlagImageView, LocaleHelper.INSTANCE.getCountryFlagImageUrl());
        }else {
            countryFlagImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The gift-card entry goes to one of two destinations, chosen by the feature toggle at each
     * tap.
     */
    private Uri getGiftCardUri() {
        if (FeatureToggleHelper.INSTANCE.isGiftCard2020Enabled()) {
            return UriHelper.Navigation.buildGiftCard2020Uri();
        } else {
            return UriHelper.Navigation.buildGiftCardUri();
        }
    }

    /**
     * Called through the Otto bus only while registered. A null locale returns early and leaves
     * the current labels visible, whereas calling updateLegalUI would hide them.
     */
    @Subscribe
    public void handleSettingslocaleUpdated(SettingsLocaleUpdatedEvent event) {
        try {
            if (DortatiaPreferences.getInstance().getSettingsLocale() == null) {
                return;
            }

            updateLegalUI();
        } catch (HandledException e) {
            // Already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * The font is loaded once and applied to each item the menu exposes by index.
     */
    private void changeTypeface(NavigationView navigationView) {
        Typeface belltown_rg = ResourcesCompat.getFont(getContext(), R.font.belltown_medium);
        for (int i = 0; i < navigationView.getMenu().size(); i++) {
            applyFontToItem(navigationView.getMenu().getItem(i), belltown_rg);
        }
    }

    private void applyFontToItem(MenuItem item, Typeface belltown_rg) {
        SpannableString spannableString = new SpannableString(item.getTitle());
        // The span covers the whole title, and inclusive bounds make text inserted at either end
        // pick up the font as well.
        spannableString.setSpan(new CustomTypefaceSpan("", belltown_rg), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(spannableString);
    }

    /**
     * Test hook that sets the listener directly, without going through onAttach.
     */
    @VisibleForTesting
    void setFragmentInteractionListener(OnFragmentInteractionListener mListener) {
        this.mListener = mListener;
    }
}
