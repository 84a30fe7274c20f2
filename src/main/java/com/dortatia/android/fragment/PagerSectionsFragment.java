/*
 * Wraps a sections screen as one page of a view pager, tracking its page index and whether that
 * page is currently selected. The parent forwards page changes to onPageSelected, which sets the
 * selected flag and either calls logViewIfNecessary or clears the shared logged-view flag.
 * Position and selection are written to the saved-state bundle and read back in onActivityCreated.
 * Visibility, the tab index and the analytics view uri all depend on these two fields.
 */
package com.dortatia.android.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.dortatia.android.fragment.listener.AnalyticsUriProvider;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.TabbedFragment;
import com.dortatia.android.util.UriHelper;

/**
 * A {@link SectionsFragment} shown as one page of a pager. The parent forwards
 * {@link ViewPager.OnPageChangeListener#onPageSelected(int)} so this fragment knows
 * whether its page is the one currently shown.
 */
public class PagerSectionsFragment extends SectionsFragment implements ViewPager.OnPageChangeListener, com.dortatia.android.util.TabbedFragment {

    private static final String OUT_STATE__PAGE_POSITION = "pagePosition";
    private static final String OUT_STATE__PAGE_SELECTED = "pageSelected";

    /**
     * A value of -1 means no position is known; getAnalyticsViewUri then skips asking the parent,
     * and getTabIndex returns -1.
     */
    private int pagePosition = -1;
    private boolean isPageSelected = false;


    public static PagerSectionsFragment newInstance(final Uri navigationUri, final int pagePosition) {

        PagerSectionsFragment f = new PagerSectionsFragment();
        // The position is kept in a field, not in the arguments bundle, so it survives recreation
        // only through onSaveInstanceState.
        f.pagePosition = pagePosition;
        Bundle args = new Bundle();
        args.putParcelable("uri", navigationUri);
        args.putSerializable("backstack", SectionsHelper.Backstack.MAIN);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (savedInstanceState != null) {
                // Restoring here, after super, overwrites the -1 default that a recreated instance
                // starts with.
                pagePosition = savedInstanceState.getInt(OUT_STATE__PAGE_POSITION);
                isPageSelected = savedInstanceState.getBoolean(OUT_STATE__PAGE_SELECTED);
            }
        } catch (HandledException e) {// just leave it happily
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    protected Uri getAnalyticsViewUri() {
        AnalyticsUriProvider interfaceImplementedByParent = null;
        if (-1 != pagePosition) {
            // The cast requires the parent fragment to implement AnalyticsUriProvider whenever a
            // page position is set.
            interfaceImplementedByParent = (AnalyticsUriProvider) getParentFragment();
        }
        //we don't have the parent or it has no analytics uri for this page
        if (null == interfaceImplementedByParent || null == interfaceImplementedByParent.getAnalyticsUri(pagePosition)) {
            // Without a parent uri the analytics view uri is built from the navigation uri
            // unchanged.
            return UriHelper.AnalyticsNew.buildAnalyticsViewUri(getNavigationUri());
        } else {
            //before to return , we need the analytics string to be passed as param in navigation uri
            return UriHelper.AnalyticsNew.buildAnalyticsViewUri(getNavigationUri().buildUpon().appendQueryParameter("analytics", interfaceImplementedByParent.getAnalyticsUri(pagePosition).toString()).build());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putInt(OUT_STATE__PAGE_POSITION, pagePosition);
            outState.putBoolean(OUT_STATE__PAGE_SELECTED, isPageSelected);
        } catch (HandledException e) {// just leave it happily
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        try {
            if (pagePosition == position) {
                isPageSelected = true;
                logViewIfNecessary();
            } else {
                // The logged-view flag is cleared while another page is shown, so it does not stay
                // set from an earlier selection of this page.
                sectionsFragmentCommon.hasloggedAnalyticsView = false;
                isPageSelected = false;
            }
        } catch (HandledException e) {
            // just leave it happily
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public boolean isZuVisible() {
        // The fragment counts as visible only while its own page is selected. Neighbouring pages
        // that the pager keeps alive report false.
        return super.isZuVisible() && isPageSelected;
    }

    @Override
    public int getTabIndex() {
        return pagePosition;
    }
}
