/*
 * A SectionsFragment shown as one homepage tab. It is created with its tab URI in its arguments
 * and answers visibility and index queries through the activity-scoped MainActivityVM. It counts
 * as visible only when the base check passes and the view model reports its original URI as the
 * selected tab.
 */
package com.dortatia.android.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dortatia.android.activity.MainActivityVM;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.TabbedFragment;

public class HomepageTabFragment extends SectionsFragment implements TabbedFragment {

    private static final String ORIGINAL_ARG_URI  = "original_uri";

    public static HomepageTabFragment newInstance(Uri uri) {
        HomepageTabFragment fragment = new HomepageTabFragment();
        Bundle args = new Bundle();
        // used fragment arguments with the uri passed for a tab.
        args.putParcelable(ORIGINAL_ARG_URI , uri);
        // The URI is stored twice. The ORIGINAL_ARG_URI copy is the one that tab lookups read.
        args.putParcelable("uri", uri);
        args.putSerializable("backstack", SectionsHelper.Backstack.MAIN);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isZuVisible() {
        return super.isZuVisible() && isPageSelected();
    }

    private boolean isPageSelected() {
        MainActivityVM viewModel = getViewModel(getActivity());
        // Whether this tab is the one currently selected on the homepage.
        return (viewModel != null) && (viewModel.isHomepageSelectedTab(getOriginalNavigationUri()));
    }

    @Override
    public int getTabIndex() {
        MainActivityVM viewModel = getViewModel(getActivity());
        // Returns -1 while no activity is attached.
        return (viewModel != null) ? viewModel.getHomepageTabIndex(getOriginalNavigationUri()) : -1;
    }

    @Nullable
    private MainActivityVM getViewModel(@Nullable FragmentActivity activity) {
        return (activity != null) ? new ViewModelProvider(activity).get(MainActivityVM.class) : null;
    }

    @NonNull
    public Uri getOriginalNavigationUri() {
        // requireArguments throws unless arguments were set, as newInstance does.
        return (Uri) requireArguments().getParcelable(ORIGINAL_ARG_URI);
    }
}
