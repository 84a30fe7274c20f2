/*
 * Hosts three top-level event-list tabs in a view pager linked to a tab layout, each tab backed by
 * a child sections fragment kept in an index-aligned array. A requested start page and uri arrive
 * as arguments and are stored per tab in onCreate. They are applied by setCurrentPage, which
 * defers itself until the pager exists (replayed in onCreateView) or until the fragment is visible
 * (replayed on the next layout pass or in onResume). Selecting a page logs a click, moves the
 * current navigation uri to the new child, restyles every tab title and reports the tab change to
 * the activity's shared view model. Bus events arrive only between onResume and onPause, and the
 * analytics queries delegate to the child at the selected position.
 */
package com.dortatia.android.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;
import com.squareup.phrase.Phrase;
import com.dortatia.android.Event.DialogFragmentPopEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.PageId;
import com.dortatia.android.Event.TabChangedEvent;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.activity.MainActivityVM;
import com.dortatia.android.fragment.listener.AnalyticsUriProvider;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.Crashlytics;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.SpannableCopyIconMapHelper;
import com.dortatia.android.util.SpannableCopyStyleMapHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuSpannableStringBuilder;
import com.dortatia.android.view.NonSwipeViewPager;

import java.util.HashMap;
import java.util.Map;

import org.sufficientlysecure.htmltextview.Html;
import org.sufficientlysecure.htmltextview.HtmlTagHandler;

/**
 * Most methods wrap their body so that a HandledException is swallowed silently and any other
 * throwable is logged, letting the fragment carry on after a failure instead of crashing.
 */
public class EventListPagerFragment extends Fragment implements MainActivity.FragmentParentProvider, MainActivity.OnBackPressedListener,
        MainActivity.FragmentUriProvider, ViewPager.OnPageChangeListener, AnalyticsUriProvider, MainActivity.PageNameProvider {
    public static final String TAG = EventListPagerFragment.class.getSimpleName();

    /**
     * The tabs and pagerSectionsFragments arrays hold these kinds in this order, so LAST_CHANCE is
     * index 0, NEW_TODAY is 1 and UPCOMING is 2.
     */
    public enum PageType {
        LAST_CHANCE,
        NEW_TODAY,
        UPCOMING
    }

    //Bundle arguments
    private static final String ARG_START_PAGE = "start_page";
    private static final String ARG_PAGE_URI = "page_uri";
    private static final String ARG_URI = "uri";
    /**
     * Key under which onSaveInstanceState stores selectedPosition and onActivityCreated reads it
     * back.
     */
    private static final String OUT_STATE__SELECTED_POSITION = "selectedPosition";

    public static final String QUERY_PARAM_REFRESH = "refresh";
    /**
     * Current uri for each tab. The arguments in onCreate and every setCurrentPage call overwrite
     * these, and the private setCurrentPage(PageType) reads them to replay a deferred change.
     */
    private Uri newTodayNavUri = UriHelper.Navigation.buildNewTodaySectionsUri();

    private Uri lastChanceUri = UriHelper.Navigation.buildLastChanceSectionsUri();
    private Uri upcomingUri = UriHelper.Navigation.buildUpcomingSectionsUri();


    /**
     * Tab still waiting to be shown. It is set from the arguments or by a deferred setCurrentPage,
     * and is cleared only once a change is applied while visible; onResume and the layout listener
     * replay it.
     */
    private PageType pendingSetCurrentPageAction = null;
    /**
     * Uri of the content now shown. It changes only through setCurrentNavUri, and setCurrentPage
     * compares against it to skip repeated requests.
     */
    private Uri currentNavUri = null;
    private NonSwipeViewPager mMainContentViewPager;
    private MainContentFragmentPagerAdapter mMainContentFragmentPagerAdapter;
    /**
     * Set together with navUriHolder when setCurrentPage runs before the view exists; onCreateView
     * replays that call and clears both.
     */
    private boolean pendingMainContentViewPager = false;
    private Uri navUriHolder = null;

    SpannableCopyStyleMapHelper spannableCopyStyleMapHelper = new SpannableCopyStyleMapHelper();
    SpannableCopyIconMapHelper spannableCopyIconMapHelper = new SpannableCopyIconMapHelper();

    /**
     * Index of the selected tab, or -1 before any selection. While it is -1 the delegating
     * analytics methods do nothing.
     */
    private int selectedPosition = -1;
    /**
     * True from the start of a drag until the pager settles back to idle.
     */
    boolean wasDragged = false;
    private Page[] tabs = new Page[]{new Page(PageType.LAST_CHANCE), new Page(PageType.NEW_TODAY), new Page(PageType.UPCOMING)};
    /**
     * Built once from the field-default uris, because the uri fields above are initialised first.
     * An argument uri set in onCreate reaches a child only when setCurrentPage later passes it to
     * setCurrentNavUri.
     */
    private PagerSectionsFragment[] pagerSectionsFragments = new PagerSectionsFragment[]{
            PagerSectionsFragment.newInstance(lastChanceUri, 0),
            PagerSectionsFragment.newInstance(newTodayNavUri, 1),
            PagerSectionsFragment.newInstance(upcomingUri, 2)};

    private TabLayout mTabLayout;
    /**
     * Index of NEW_TODAY, used by getItem for any position above 2.
     */
    private int defaultPagePosition = 1;

    private MainActivityVM viewModel;

    /**
     * onCreate reads these arguments back and puts startPageUri into the uri slot of
     * startPageType.
     */
    public static EventListPagerFragment newInstance(PageType startPageType, Uri startPageUri) {
        EventListPagerFragment fragment = new EventListPagerFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_START_PAGE, startPageType);
        args.putParcelable(ARG_PAGE_URI, startPageUri);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only the selected child is reset; with nothing selected the call does nothing.
     */
    public void setHasLoggedAnalyticsViewToFalse() {
        if (selectedPosition != -1) {
            pagerSectionsFragments[selectedPosition].setHasLoggedAnalyticsViewToFalse();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (savedInstanceState != null) {
                selectedPosition = savedInstanceState.getInt(OUT_STATE__SELECTED_POSITION);
            }
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                pendingSetCurrentPageAction = (PageType) getArguments().getSerializable(ARG_START_PAGE);
                if (pendingSetCurrentPageAction != null) {
                    switch (pendingSetCurrentPageAction) {
                        case NEW_TODAY:
                            newTodayNavUri = getArguments().getParcelable(ARG_PAGE_URI);
                            break;
                        case LAST_CHANCE:
                            lastChanceUri = getArguments().getParcelable(ARG_PAGE_URI);
                            break;
                        case UPCOMING:
                            upcomingUri = getArguments().getParcelable(ARG_PAGE_URI);
                            break;
                    }
                }
            }
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The view model is scoped to the host activity, so the tab changes posted in
        // onPageSelected are shared with the activity.
        SafetyHelper.tryCatch(() -> viewModel = new ViewModelProvider(requireActivity()).get(MainActivityVM.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.fragment_eventlist_viewpager, container, false);

            mMainContentViewPager = (NonSwipeViewPager) view.findViewById(R.id.content_pager);

            mTabLayout = view.findViewById(R.id.viewpager_tab_layout);

            // Needs both views found above, since it wires the pager to the tab layout.
            updateContentFragment();

            // Apply a page change requested before the view pager existed
            if (pendingMainContentViewPager) {
                setCurrentPage(pendingSetCurrentPageAction, navUriHolder);
                pendingMainContentViewPager = false;
                navUriHolder = null;
            }
            return view;
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }

        // Null is returned only when inflating or wiring the view failed.
        return null;
    }

    @Override
    public void onDestroyView() {
        // Detaching the listener and adapter stops the pager from calling back into this fragment
        // once its view is gone. A new adapter is created for the next view.
        if (mMainContentViewPager != null) {
            mMainContentViewPager.removeOnPageChangeListener(this);
            mMainContentViewPager.setAdapter(null);
            mMainContentViewPager = null;
        }
        mTabLayout = null;
        mMainContentFragmentPagerAdapter = null;
        super.onDestroyView();
    }

    /**
     * Registers this fragment as page listener, then attaches the adapter, then links the tab
     * layout. The tab layout builds its tabs from the adapter's count and titles, so the adapter
     * must be set first.
     */
    private void updateContentFragment() {
        if (mMainContentFragmentPagerAdapter == null) {
            // Keeps an existing adapter. onDestroyView clears it, so each new view gets a fresh
            // one bound to the child fragment manager.
            mMainContentFragmentPagerAdapter = new MainContentFragmentPagerAdapter(getChildFragmentManager());
        }

        mMainContentViewPager.addOnPageChangeListener(this);
        mMainContentViewPager.setAdapter(mMainContentFragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mMainContentViewPager);

        mMainContentViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.event_list_view_pager_margin));
        mMainContentViewPager.setPageMarginDrawable(R.drawable.divider_thick_vertical);
    }

    /**
     * Serves the prebuilt children; as a FragmentPagerAdapter it keeps them in the child fragment
     * manager and reattaches them by position.
     */
    public class MainContentFragmentPagerAdapter extends FragmentPagerAdapter {
        public MainContentFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment result = null;
            try {
                // Out-of-range positions fall back to NEW_TODAY; for example, position 5 returns
                // the child at index 1. A negative position throws, is logged, and yields null.
                if (position > 2) {
                    position = defaultPagePosition;
                }
                result = pagerSectionsFragments[position];
            } catch (HandledException e) {

            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
            return result;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            try {
                // The manager may hand back a restored fragment instead of the one from getItem.
                if (fragment instanceof PagerSectionsFragment) {
                    pagerSectionsFragments[position] = (PagerSectionsFragment) fragment;
                }
                // Every page fragment must also implement OnPageChangeListener, or this cast fails
                // and is logged. Removing before adding keeps a re-instantiated fragment from
                // being registered twice.
                ViewPager.OnPageChangeListener pageChangeListener = (ViewPager.OnPageChangeListener) fragment;
                mMainContentViewPager.removeOnPageChangeListener(pageChangeListener);
                mMainContentViewPager.addOnPageChangeListener(pageChangeListener);
            } catch (HandledException e) {

            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence result = null;
            try {
                // Styles the tab as selected when it matches the pager's current item. For
                // example, with current item 2, position 2 uses the selected template and position
                // 0 the default one.
                result = getStyledPageTitle(mMainContentViewPager.getCurrentItem() % tabs.length, position, getString(tabs[position].titleResId));
            } catch (HandledException e) {

            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }

            return result;
        }
    }

    // A top-level tab: its title, navigation uri and analytics name
    class Page {
        int titleResId;
        PageType type;
        String name;
        Uri uri;

        /**
         * Any type not listed falls to the NEW_TODAY values. The uri is the freshly built default,
         * not the overridable uri fields of the fragment.
         */
        Page(PageType pageType) {
            type = pageType;
            switch (pageType) {
                case LAST_CHANCE:
                    titleResId = R.string.top_level_last_chance;
                    uri = UriHelper.Navigation.buildLastChanceSectionsUri();
                    name = "lastChance";
                    break;

                case UPCOMING:
                    titleResId = R.string.top_level_upcoming;
                    uri = UriHelper.Navigation.buildUpcomingSectionsUri();
                    name = "upcoming";
                    break;

                default:
                    titleResId = R.string.top_level_new_today;
                    uri = UriHelper.Navigation.buildNewTodaySectionsUri();
                    name = "newToday";
                    break;
            }
        }
    }

    /**
     * Wraps any index onto the three tabs, so 4 gives tabs[1]; -1 stands for no tab and yields
     * null.
     */
    @Nullable
    public Page getPage(int position) {
        if (position == -1) {
            return null;
        }
        return tabs[position % tabs.length];
    }

    /**
     * Needs the pager to exist; called before onCreateView or after onDestroyView, it throws.
     */
    public Page getCurrentPage() {
        return tabs[mMainContentViewPager.getCurrentItem() % tabs.length];
    }

    // Defers the change while the view pager doesn't exist yet or isn't visible.
    public void setCurrentPage(final PageType pageAction, final Uri uri) {
        try {
            // Before the view exists, only the request is remembered, and onCreateView replays it.
            if (mMainContentViewPager == null) {
                pendingMainContentViewPager = true;
                pendingSetCurrentPageAction = pageAction;
                navUriHolder = uri;
                return;
            }
            // Already showing this nav uri
            if (currentNavUri != null && UriHelper.stripUriAnalyticsParam(uri).equals(UriHelper.stripUriAnalyticsParam(currentNavUri))) {
                return;
            }

            // A null type stops here, after the duplicate check, without changing any state.
            if (pageAction == null) {
                return;
            }
            // Remembers the uri in the slot for its type, so a later deferred replay uses it.
            switch (pageAction) {
                case NEW_TODAY:
                    newTodayNavUri = uri;
                    break;
                case LAST_CHANCE:
                    lastChanceUri = uri;
                    break;
                case UPCOMING:
                    upcomingUri = uri;
                    break;
            }
            if (isVisible()) {
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i].type == pageAction) {
                        // ViewPager dispatches onPageSelected during setCurrentItem when the index
                        // changes. Setting the navigation uri afterwards therefore makes the
                        // requested uri replace the one onPageSelected chose. If the tab is
                        // already current, only the uri changes.
                        mMainContentViewPager.setCurrentItem(i);
                        setCurrentNavUri(uri, (SectionsFragment) mMainContentFragmentPagerAdapter.getItem(i));
                        break;
                    }
                }
                // Cleared so that onResume does not apply the same request again.
                pendingSetCurrentPageAction = null;
            } else {
                // If we're not currently visible, do this after the ViewPager has loaded.
                pendingSetCurrentPageAction = pageAction;
                ViewTreeObserver observer = mMainContentViewPager.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            try {
                                // The listener removes itself on its first call, so the change is
                                // replayed only once. If no observer is returned, the replay is
                                // skipped.
                                ViewTreeObserver observer = mMainContentViewPager.getViewTreeObserver();
                                if (observer == null) {
                                    return;
                                }
                                observer.removeOnGlobalLayoutListener(this);
                            } catch (Exception e) {
                                ErrorHelper.log(e);
                            }

                            // Replays whatever is pending at that moment, so a request made in
                            // between wins. If the fragment is still not visible, this registers
                            // another one-shot listener.
                            setCurrentPage(pendingSetCurrentPageAction);
                        } catch (HandledException e) {

                        } catch (Throwable throwable) {
                            ErrorHelper.log(throwable);
                        }
                    }
                });
            }
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    /**
     * Sets the current page from its stored uri.
     */
    private void setCurrentPage(final PageType pageAction) {
        if (pageAction == null) {
            return;
        }
        // For example, UPCOMING replays with upcomingUri, which onCreate or an earlier
        // setCurrentPage stored.
        switch (pageAction) {
            case NEW_TODAY:
                setCurrentPage(pageAction, newTodayNavUri);
                break;
            case LAST_CHANCE:
                setCurrentPage(pageAction, lastChanceUri);
                break;
            case UPCOMING:
                setCurrentPage(pageAction, upcomingUri);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registering here and unregistering in onPause means bus events arrive only while the
            // fragment is resumed.
            EventBusProvider.getInstance().register(this);
            // Applies a start page from the arguments or one deferred earlier; does nothing when
            // none is pending.
            setCurrentPage(pendingSetCurrentPageAction);
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Saves the selected index, including -1, so onActivityCreated can restore it.
            outState.putInt(OUT_STATE__SELECTED_POSITION, selectedPosition);
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            EventBusProvider.getInstance().unregister(this);
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public Uri getAnalyticsUri(int position) {
        // Position must be 0 to 2. Builds a tap referrer uri whose target is derived from that
        // child's navigation uri.
        return UriHelper.AnalyticsNew.buildLaunchReferrerUriForAnalytics(AnalyticsHelper.ActionZip.TAP,
                AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.CHROME),
                UriHelper.AnalyticsNew.findAnalyticsTargetUri(pagerSectionsFragments[position].getNavigationUri()));
    }

    @Override
    public String getAnalyticsPageName() {
        String result = null;

        try {
            if (selectedPosition != -1) {
                result = pagerSectionsFragments[selectedPosition].getAnalyticsPageName();
            }
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }

        return result;
    }


    /**
     * Resolves the analytics target of both uri and refUri, adds the base parameters for the
     * action to the first with the second as referrer, then logs the result and returns it.
     */
    private Uri logAnalytics(Uri uri, AnalyticsHelper.ActionZip actionZip, AnalyticsHelper.ActionObject actionObject, Uri refUri, int position) {

        Uri targetUri = UriHelper.AnalyticsNew.findAnalyticsTargetUri(uri);
        Uri refTargetUri = UriHelper.AnalyticsNew.findAnalyticsTargetUri(refUri);

        Uri analyticsUri = UriHelper.AnalyticsNew.appendBaseParams(targetUri.buildUpon(), actionZip, actionObject, refTargetUri).build();
        AnalyticsHelper.INSTANCE.logZip(analyticsUri);

        return analyticsUri;
    }

    @Subscribe
    public void handleDialogFragmentPopEvent(DialogFragmentPopEvent event) {
        try {
            // Logs a view of the current content each time a dialog is popped.
            logZipView();
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public boolean onBackPressed() {
        try {
            // From any tab other than NEW_TODAY, this switches back to NEW_TODAY and consumes the
            // press. Returning false lets the activity handle it.
            if (PageType.NEW_TODAY != getCurrentPage().type) {
                setCurrentPage(PageType.NEW_TODAY);
                return true;
            }
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
        //Currently on new today page or there is an error
        return false;
    }


    @Override
    public Uri getNavigationUri() {
        // On the fallback path it logs, then returns the default NEW_TODAY uri instead of null.
        if (currentNavUri != null) {
            return currentNavUri;
        }

        ErrorHelper.log("Need to investigate why EventListPagerFragment#currentNavUri is null, as it should" +
                "have already been set before anyone calls into EventListPagerFragment#getNavigationUri");
        // Return New Today Uri on error scenario
        return new Page(PageType.NEW_TODAY).uri;
    }

    @Override
    public String getParentTag() {
        // Reports no parent tag; getParentUri likewise reports no parent uri.
        return null;
    }

    @Override
    public Uri getParentUri() {
        return null;
    }

    private void logZipView() {
        try {
            Uri baseContentUri = getNavigationUri();

            // Copies the navigation uri and adds an analytics query parameter whose value is a uri
            // carrying that uri's analytics target. The whole uri is then wrapped as a view uri
            // before logging.
            Uri.Builder uriBuilder = baseContentUri.buildUpon();
            Uri viewUri = UriHelper.AnalyticsNew.appendBaseParamTargetUri(new Uri.Builder(), UriHelper.AnalyticsNew.findAnalyticsTargetUri(baseContentUri).toString()).build();
            uriBuilder.appendQueryParameter("analytics", viewUri.toString());
            Uri analyticsUri = UriHelper.AnalyticsNew.buildAnalyticsViewUri(uriBuilder.build());

            AnalyticsHelper.INSTANCE.logZipView(analyticsUri);
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // By the time of this callback the pager's current item already equals position, so
            // this is the newly selected tab.
            Page selectedPage = getCurrentPage();
            try {
                // Records the default uri of the selected tab in the arguments. If the fragment
                // has no arguments, this throws and is caught below.
                getArguments().putParcelable(ARG_URI, selectedPage.uri);
                // No click is logged for the first selection (-1) or for reselecting the same tab.
                // Otherwise the returned destination uri becomes the navigation uri of the new
                // child and of this fragment.
                if (-1 != selectedPosition && position != selectedPosition) {
                    Map<String, Object> tags = new HashMap<>();
                    tags.put("staticType", "top_nav_bar");
                    Uri destinationUri = AnalyticsHelper.logHandledUserActionNoPosition(currentNavUri,
                            getAnalyticsPageName(),
                            AnalyticsHelper.DLRAction.CLICK,
                            pagerSectionsFragments[position].getNavigationUri(),
                            tags,
                            null);

                    setCurrentNavUri(destinationUri, pagerSectionsFragments[position]);
                }
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }

            // Restyles every tab from its present text: the tab at position gets the selected
            // template, and the rest get the default one.
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tabLayoutAt = mTabLayout.getTabAt(i);
                if (tabLayoutAt != null) {
                    CharSequence title = tabLayoutAt.getText();
                    title = getStyledPageTitle(i, position, title);
                    tabLayoutAt.setText(title);
                }
            }
            try {
                Page previousTab = getPage(selectedPosition);
                // On the first selection, the previous PageId carries a null name and index -1.
                PageId previousPage = new PageId(previousTab != null ? previousTab.name : null, selectedPosition);
                Page selectedTab = getPage(position);
                PageId selectedPageId = new PageId(selectedTab != null ? selectedTab.name : null, position);

                // If the view model was never obtained, this throws and is logged without
                // affecting the steps above.
                viewModel.setTabChanged(new TabChangedEvent(previousPage, selectedPageId, null));

            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }

            // Updated last so that every step above still sees the previous index.
            selectedPosition = position;
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    private void setCurrentNavUri(Uri uri, @NonNull SectionsFragment fragment) {
        // A null uri is noted as a crash-report key but is still applied to the child and to
        // currentNavUri.
        if (uri == null) {
            Crashlytics.setString("EventListPagerFragment#setCurrentNavUri", "setCurrentNavUri is called with currentNavUri == null and fragment == " + fragment.toString());
        }
        fragment.setNavigationUri(uri);
        currentNavUri = uri;
    }

    private ZuSpannableStringBuilder getStyledPageTitle (int position, int currentTab, CharSequence tabText) {
        // Picks the selected or default string template, substitutes the tab text for tab_text,
        // and parses the result as HTML with the style and icon mappers. For example, position 1
        // with currentTab 1 uses nav_tab_text_selected.
        return (position == currentTab) ?
                        Html.fromHtml(
                                Phrase.from(getResources(), R.string.nav_tab_text_selected)
                                        .put("tab_text", tabText)
                                        .format().toString(),
                                new HtmlTagHandler(),
                                spannableCopyStyleMapHelper,
                                spannableCopyIconMapHelper) :
                        Html.fromHtml(
                                Phrase.from(getResources(), R.string.nav_tab_text_default)
                                        .put("tab_text", tabText)
                                        .format().toString(),
                                new HtmlTagHandler(),
                                spannableCopyStyleMapHelper,
                                spannableCopyIconMapHelper);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        try {
            // A DRAGGING state sets the flag, SETTLING keeps it, and IDLE resets it to false.
            wasDragged = (ViewPager.SCROLL_STATE_DRAGGING == state) || wasDragged;

            wasDragged = (ViewPager.SCROLL_STATE_IDLE == state) ? false : wasDragged;
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Nullable
    public Map<String, Object> getPageAnalyticsTags() {
        Map<String, Object> result = null;

        try {
            // Returns only the selected child's tags; the result is null before any selection or
            // after a failure.
            if (selectedPosition != -1) {
                result = pagerSectionsFragments[selectedPosition].getPageAnalyticsTags();
            }
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }

        return result;
    }

    public void regeneratePageViewId() {
        // Delegates only when a tab is selected.
        if (selectedPosition != -1) {
            pagerSectionsFragments[selectedPosition].regeneratePageViewId();
        }
    }
}
