/*
 * Shows the homepage as tabs in a ViewPager2 with a TabLayout, and keeps the tab list, the
 * selected index and the selected tab's URI in the activity-scoped MainActivityVM. onCreateView
 * wires up the pager, adapter, page callback and mediator, then observes the tabs LiveData. Each
 * tabs emission rebuilds homepageTabFragments, reusing any fragment whose navigation URI matches a
 * tab's protocol URI. The adapter reads that same list, so the list is refilled before
 * notifyDataSetChanged. Page selection writes the new index back to the view model and restyles
 * the labels, and analytics, back handling and the navigation URI all follow the selected tab.
 */
package com.dortatia.android.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.squareup.otto.Subscribe;
import com.squareup.phrase.Phrase;
import com.dortatia.android.Event.DialogFragmentPopEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.activity.MainActivityVM;
import com.dortatia.android.fragment.listener.AnalyticsUriProvider;
import com.dortatia.android.network.dto.HomepageTab;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.SpannableCopyIconMapHelper;
import com.dortatia.android.util.SpannableCopyStyleMapHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuSpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.Html;
import org.sufficientlysecure.htmltextview.HtmlTagHandler;

public class HomepageFragment extends Fragment implements MainActivity.FragmentParentProvider, MainActivity.OnBackPressedListener, MainActivity.FragmentUriProvider, AnalyticsUriProvider, MainActivity.PageNameProvider {

    public static final String TAG = HomepageFragment.class.getSimpleName();

    private final SpannableCopyStyleMapHelper spannableCopyStyleMapHelper = new SpannableCopyStyleMapHelper();
    private final SpannableCopyIconMapHelper spannableCopyIconMapHelper = new SpannableCopyIconMapHelper();
    private HomepageTabPagerAdapter homepageTabPagerAdapter;
    private ViewPager2 homepageTabViewPager;
    private TabLayout homepageTabLayout;
    private TabLayoutMediator homepageTabLayoutMediator;
    private MainActivityVM viewModel;

    /**
     * The adapter's createFragment, getItemCount, getItemId and containsItem all read this list,
     * and the view model's selected index indexes into it. It is cleared and refilled in place and
     * never reassigned, so the adapter and getHomepageTabFragments callers always see its current
     * contents.
     */
    @NonNull
    private final List<HomepageTabFragment> homepageTabFragments = new ArrayList<>();

    private int getSelectedTabIndex() { return viewModel.getHomepageSelectedTabIndex(); }
    private boolean isSelectedTabThePrimaryTab() { return viewModel.isHomepageSelectedTabThePrimaryTab(); }
    private int getPrimaryTabIndex() { return viewModel.getHomepagePrimaryTabIndex(); }
    @NonNull private String getTabTitle(int position) { return viewModel.getHomepageTab(position).getTitle(); }
    private void setSelectedTabData(int position, @Nullable String homepageTabFragmentTitle, @NonNull List<HomepageTabFragment> homepageTabFragments) {
        viewModel.setHomepageSelectedTab(position, homepageTabFragmentTitle, homepageTabFragments);
    }
    @NonNull private Uri getSelectedTabUri() { return viewModel.getHomepageSelectedTabUri(); }
    /**
     * The view model's selected index must lie within the list; while the list is empty, as before
     * the first tabs emission, get throws.
     */
    @NonNull private HomepageTabFragment getSelectedTabFragment() { return homepageTabFragments.get(getSelectedTabIndex()); }

    public void setSelectedTabHasLoggedAnalyticsViewToFalse() {
        getSelectedTabFragment().setHasLoggedAnalyticsViewToFalse();
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);

        // The provider is scoped to the activity, so this fragment and every HomepageTabFragment
        // obtain the same MainActivityVM instance.
        SafetyHelper.tryCatch(() -> {
            viewModel = new ViewModelProvider(requireActivity()).get(MainActivityVM.class);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_homepage_viewpager, container, false);
        homepageTabViewPager = rootView.findViewById(R.id.content_pager);
        homepageTabLayout = rootView.findViewById(R.id.viewpager_tab_layout);

        // This must run before setObservers, because the observer calls notifyDataSetChanged on
        // the adapter and reads the pager's current item, both created here.
        updateContentFragment();
        setObservers();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The mediator is detached inside this check because onCreateView assigns the pager and
        // the mediator together. The view references are then cleared so nothing holds the
        // destroyed views.
        if (homepageTabViewPager != null) {
            homepageTabViewPager.setAdapter(null);
            homepageTabLayoutMediator.detach();
            homepageTabViewPager = null;
        }
        homepageTabLayout = null;
        homepageTabPagerAdapter = null;

        super.onDestroyView();
    }

    private void updateContentFragment() {
        homepageTabPagerAdapter = new HomepageTabPagerAdapter(this);
        homepageTabViewPager.setAdapter(homepageTabPagerAdapter);

        // Tabs are changed only through the tab layout, not by swiping the pager.
        homepageTabViewPager.setUserInputEnabled(false);

        // Fires on user tab taps and on programmatic setCurrentItem from the observer or
        // onBackPressed. getAnalyticsPageName() is evaluated before setSelectedTabData runs, so
        // the page name passed along is the previously selected tab's.
        homepageTabViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                setSelectedTabData(position, getAnalyticsPageName(), homepageTabFragments);
                setTabsTextAndStyles(position);
            }
        });

        // The mediator sets each label when it attaches and whenever the adapter changes, styling
        // against the view model's selected index. Selection changes after that are restyled by
        // setTabsTextAndStyles.
        homepageTabLayoutMediator = new TabLayoutMediator(homepageTabLayout, homepageTabViewPager, (tab, position) -> {
            tab.setText(getTabText(position));
        });

        homepageTabLayoutMediator.attach();
    }

    private void setObservers() {
        viewModel.getHomepageTabsLiveData().observe(getViewLifecycleOwner(), data -> {
            MainActivityVM.HomepageTabData.Companion companion = MainActivityVM.HomepageTabData.Companion;
            List<HomepageTabFragment> matchingFragmentsFromAdapter = new ArrayList<>();
            // Compares the positions and URIs of the incoming tabs with those of the current
            // fragments. If they are equal, the fragments and pager are left untouched; for
            // example, tabs [A, B] against fragments [A, B] returns here.
            if(companion.getTabsPositionAndUri(data).equals(companion.getTabsPositionAndUri(homepageTabFragments))) {
                return; // no updates to the tabs
            }
            // The tabs changed, so build a new list of fragments
            for (int i = 0; i < data.getTabs().size(); i++) {
                // Example: current fragments [A, B] and new tabs [B, C] yield [the existing B, a
                // new C], so B keeps its loaded content. If two tabs share a URI, both positions
                // get the same first-matching instance.
                HomepageTab tab = data.getTabs().get(i);

                // Look for a matching existing fragment to prevent reloading content
                HomepageTabFragment existingFragment = getExistingHomepageTabFragment(tab, homepageTabFragments);
                if ((existingFragment != null)) {
                    // Use the existing instead of creating a new instance for the backing model
                    matchingFragmentsFromAdapter.add(existingFragment);
                } else {
                    // A matching fragment wasn't found, create and add a new instance
                    matchingFragmentsFromAdapter.add(HomepageTabFragment.newInstance(tab.getProtocolURI()));
                }
            }
            // Update the tabs and fragments in the backing model
            homepageTabFragments.clear();
            // The same list object is refilled because the adapter holds no copy and reads this
            // field directly.
            homepageTabFragments.addAll(matchingFragmentsFromAdapter);

            // Let adapter know about change in size of data so it can re-render again
            homepageTabPagerAdapter.notifyDataSetChanged();

            // setCurrentItem with smoothScroll false jumps straight to the page. When the page
            // changes, onPageSelected records it in the view model; when it already matches, no
            // callback fires.
            int positionToSelect = data.getSelectedTab().getPosition();
            // If the desired tab is not already selected, switch to it without animation.
            if (homepageTabViewPager.getCurrentItem() != positionToSelect) {
                homepageTabViewPager.setCurrentItem(positionToSelect, false);
            }
        });
    }

    @Nullable
    private HomepageTabFragment getExistingHomepageTabFragment(@NonNull HomepageTab destinationTabData, @NonNull List<HomepageTabFragment> existingHomepageTabFragments) {
        // Search for an existing fragment that points to the same URI
        for(HomepageTabFragment existingHomepageTabFragment : existingHomepageTabFragments) {
            // Returns the first fragment with an equal URI. A null result makes the caller create
            // a new instance.
            if (existingHomepageTabFragment.getNavigationUri().equals(destinationTabData.getProtocolURI())) {
                return existingHomepageTabFragment;
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is registered on the Otto bus only between onResume and onPause, so
        // handleDialogFragmentPopEvent receives events only while resumed.
        SafetyHelper.tryCatch(() -> { EventBusProvider.getInstance().register(this); });
    }

    @Override
    public void onPause() {
        super.onPause();
        SafetyHelper.tryCatch(() -> { EventBusProvider.getInstance().unregister(this); });
    }

    @Override
    public Uri getAnalyticsUri(int position) { // position param is not used on homepageFragment
        // The result depends only on the selected tab's URI, whatever position is passed.
        return UriHelper.AnalyticsNew.buildLaunchReferrerUriForAnalytics(
                AnalyticsHelper.ActionZip.TAP,
                AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.CHROME),
                UriHelper.AnalyticsNew.findAnalyticsTargetUri(getSelectedTabUri())
        );
    }

    @Override
    public String getAnalyticsPageName() {
        return getSelectedTabFragment().getAnalyticsPageName();
    }

    @Subscribe
    public void handleDialogFragmentPopEvent(DialogFragmentPopEvent event) {
        SafetyHelper.tryCatch(() -> {
            // Logs a view of the selected tab's URI with an added analytics query parameter. That
            // parameter holds base params built around the analytics target URI, or null when none
            // is found.
            Uri uri = getNavigationUri();
            Uri targetUri = UriHelper.AnalyticsNew.findAnalyticsTargetUri(uri);
            AnalyticsHelper.INSTANCE.logZipView(
                    UriHelper.AnalyticsNew.buildAnalyticsViewUri(
                            uri.buildUpon().appendQueryParameter(
                                    "analytics",
                                    UriHelper.AnalyticsNew.appendBaseParamTargetUri(
                                            new Uri.Builder(),
                                            targetUri != null ? targetUri.toString() : null
                                    ).build().toString()
                            )
                                .build()
                        )
            );
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the activity do its default back handling. Otherwise the pager
        // moves to the primary tab, which fires onPageSelected, and true marks the press as
        // consumed.
        if(isSelectedTabThePrimaryTab()) {
            return false; // Do the default
        } else {
            homepageTabViewPager.setCurrentItem(getPrimaryTabIndex());
            return true; // Primary tab is selected
        }
    }

    @Override
    public Uri getNavigationUri() {
        return getSelectedTabUri();
    }

    // setTabsTextAndStyles() will be executed in the scenario when the user navigates to a different tab.
    private void setTabsTextAndStyles(int position) {
        SafetyHelper.tryCatch(() -> {
            // Every tab is restyled with position as the selected one. getTabTitle(i) reads the
            // view model's tab at i, so the view model's tabs must cover every tab in the layout.
            for (int i = 0; i < homepageTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = homepageTabLayout.getTabAt(i);
                if (tab != null) {
                    String title = getTabTitle(i);
                    tab.setText(getTabTextStyle(position, i, title));
                }
            }
        });
    }

    private CharSequence getTabText(int position) {
        // Uses the view model's current selected index, which onPageSelected keeps up to date.
        return getTabTextStyle(getSelectedTabIndex(), position, getTabTitle(position));
    }

    @Nullable
    private ZuSpannableStringBuilder getTabTextStyle(int selectedTabIndex, int tabPosition, CharSequence title) {
        String htmlString;

        // Example: with tab 1 selected among tabs 0 to 2, tab 1 uses nav_tab_text_selected and
        // tabs 0 and 2 use nav_tab_text_default. Phrase fills tab_text in either string, and the
        // result is parsed as HTML with the style and icon helpers.
        if(selectedTabIndex == tabPosition) {
            htmlString = Phrase.from(getResources(), R.string.nav_tab_text_selected)
                    .put("tab_text", title)
                    .format().toString();
        } else {
            htmlString = Phrase.from(getResources(), R.string.nav_tab_text_default)
                    .put("tab_text", title)
                    .format().toString();
        }

        return Html.fromHtml(htmlString, new HtmlTagHandler(), spannableCopyStyleMapHelper, spannableCopyIconMapHelper);
    }

    @Nullable
    public Map<String, Object> getPageAnalyticsTags() {
        return getSelectedTabFragment().getPageAnalyticsTags();
    }

    @NonNull
    public List<HomepageTabFragment> getHomepageTabFragments() { return homepageTabFragments; }

    @Override
    @Nullable
    public String getParentTag() {
        return null; // Homepage is at the top of the fragment hierarchy.
    }

    @Override
    @Nullable
    public Uri getParentUri() { return null; }

    /**
     * Returns instances from homepageTabFragments instead of creating new ones, so fragments
     * reused across rebuilds keep their state.
     */
    public class HomepageTabPagerAdapter extends FragmentStateAdapter {
        public HomepageTabPagerAdapter(@NonNull Fragment fragment) { super(fragment); }

        @NonNull
        @Override
        public Fragment createFragment(int position) { return homepageTabFragments.get(position); }

        @Override
        public int getItemCount() { return homepageTabFragments.size(); }

        /**
         * Ids come from the fragment's hashCode, so a reused instance keeps its id and a new
         * instance gets a new one. After notifyDataSetChanged, FragmentStateAdapter compares these
         * ids through containsItem to decide which fragments to keep.
         */
        @Override public long getItemId(int position) { return homepageTabFragments.get(position).hashCode(); }

        // Tells the framework whether a given item id still belongs to one of the current tab fragments
        @Override
        public boolean containsItem(long itemId) {
            // Linear scan; returns false when the list is empty.
            boolean hasItem = false;
            for (HomepageTabFragment fragment: homepageTabFragments) {
                if (fragment.hashCode() == itemId) {
                    hasItem = true;
                    break;
                }
            }
            return hasItem;
        }
    }
}
