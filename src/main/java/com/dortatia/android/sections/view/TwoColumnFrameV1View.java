/*
 * Lays out a two-column page, a sidebar frame and a main-content frame, each built from its
 * FrameModel into its own container. bindSection splits the section's width between the columns
 * and creates a proxy section context for each. It then runs updateData, which binds both columns
 * and shows the content. A tap in the sidebar logs analytics, scrolls the sidebar to the tapped
 * page and fetches that page. The fetched frame replaces the main content, provided no newer tap
 * has started and the fragment is still added. Resume and pause are forwarded to both child views.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dortatia.android.R;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.SectionsResponse;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.model.frame.TwoColumnWireframeV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;

import java.util.List;
import java.util.UUID;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TwoColumnFrameV1View extends AbstractSectionView<TwoColumnWireframeV1Model> {
    private static final String TAG = TwoColumnFrameV1View.class.getSimpleName();

    /**
     * Query parameter removed from the navigation URI stored on the section after a sidebar load.
     */
    private static final String OMIT_SIDEBAR_PARAM = "omitSidebar";

    private FrameLayout mSidebarContainer;
    private FrameLayout mMainContentContainer;
    /**
     * Child views currently in the two containers; either may be null before binding, which
     * onResume and onPause check for.
     */
    private AbstractSectionView mSidebar;
    private AbstractSectionView mMainContent;

    private FrameModel mSidebarFrameSection;
    private FrameModel mMainFrameSection;

    /**
     * Frame type of the sidebar view that was last built; the sidebar view is rebuilt only when
     * the frame type changes.
     */
    private FrameModel.FrameType mSidebarFrameType;
    private FrameModel.FrameType mMainContentFrameType;

    private SectionsHelper.SectionContext mSidebarSectionContext;
    private SectionsHelper.SectionContext mMainContentSectionContext;

    private TwoColumnWireframeV1Model mSection;

    /**
     * Id of the latest sidebar tap; each page response compares its own copy against this to tell
     * whether it is still current.
     */
    private String mUriGuid = null;

    /**
     * Only logs the message of a paged-data load error.
     */
    ErrorDelegate errorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError error) {
            try {
                ZuLog.e(TAG, "error loading paged data:" + error.getMessage());
            } catch (HandledException ignore) {
                //already handled
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    };

    public TwoColumnFrameV1View(Context context) {
        super(context);
    }

    public TwoColumnFrameV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The progress state stays on until updateData calls showContent.
        showProgress();

        mSidebarContainer = (FrameLayout) findViewById(R.id.sidebar_container);
        mMainContentContainer = (FrameLayout) findViewById(R.id.main_content_container);
    }

    /**
     * Both proxy contexts are built before updateData, because binding each child frame passes
     * them in.
     */
    @Override
    public void bindSection(final TwoColumnWireframeV1Model section) {
        try {

            mSection = section;

            // Main width is what remains: a 600 dp section with a 200 dp sidebar leaves 400 dp for
            // the main column.
            int sidebarWidthDp = getSidebarWidthDp(section.sidebarWidthConfigs, mSection.getWidthDp());
            final int mainWidthDp = mSection.getWidthDp() - sidebarWidthDp;

            // The sidebar model's pixel width decides in getSidebarFrameSection whether the
            // sidebar is shown at all.
            mSection.sidebar.widthPx = DisplayUtil.convertDpToPx(sidebarWidthDp);

            // Main-column interactions are passed up to the section with NO_POSITION, and children
            // see only the main column's width.
            mMainContentSectionContext = new SectionsHelper.SectionContextProxy(mSection) {
                @Override
                public void onFragmentInteraction(Uri uri, int position) {
                    mSection.onFragmentInteraction(uri, SectionsHelper.NO_POSITION);
                }

                @Override
                public int getWidthDp() {
                    return mainWidthDp;
                }

                @Override
                public String getPageName() {
                    return mSection.getPageName();
                }
            };

            // Sidebar taps do not go through the section's own handler; they reload the main
            // column in place.
            mSidebarSectionContext = new SectionsHelper.SectionContextProxy(mSection) {
                @Override
                public void onFragmentInteraction(Uri uri, int position) {
                    // A fresh id per tap, captured in a local, lets older in-flight responses be
                    // dropped.
                    mUriGuid = UUID.randomUUID().toString();
                    final String uriGuid = mUriGuid;

                    Uri referrerUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                            getNavigationUri(),
                            AnalyticsHelper.ActionZip.TAP,
                            UriHelper.AnalyticsNew.buildReferrerActionObjectForAnalytics(getNavigationUri()),
                            uri);

                    AnalyticsHelper.INSTANCE.logZip(referrerUri);

                    // The analytics action path is stripped to get the page URI, and the referrer
                    // is appended to form the navigation URI kept for the response.
                    Uri pageUri = UriHelper.AnalyticsNew.removeAnalyticsActionPathFromUri(uri);
                    Uri.Builder builder = pageUri.buildUpon();

                    Uri navigationUri = UriHelper.Navigation.appendAnalyticsUri(builder, referrerUri).build();

                    if (mSidebar instanceof OneColumnFrameV1View) {
                        ((OneColumnFrameV1View) mSidebar).scrollToUri(pageUri);
                    }

                    // The request path keeps the page's encoded query: path "/a/b" with query
                    // "x=1" is requested as "/a/b?x=1", and a page without a query sends the path
                    // alone.
                    DortatiaClient.getService().getPage(
                            pageUri.getPath() + (pageUri.getEncodedQuery() != null ? "?" + pageUri.getEncodedQuery() : ""),
                            new Callback<SectionsResponse>() {
                                @Override
                                public void success(SectionsResponse sectionsResponse, Response response) {
                                    try {
                                        // ignore responses for taps that were superseded by a newer one
                                        if (mUriGuid.equals(uriGuid)) {
                                            // A response that arrives after the fragment has been
                                            // removed is ignored, so no views are rebuilt for a
                                            // detached page.
                                            if (mSection.isFragmentAdded()) {

                                                // Replaces the main column with the frame from the
                                                // response and updates the action bar title from
                                                // that same frame.
                                                getMainFrameSection((FrameModel) sectionsResponse.getSection());
                                                SectionsHelper.updateActionBarTitle((FrameModel) sectionsResponse.getSection());

                                                // The stored navigation URI drops both the analytics
                                                // action path and the omitSidebar parameter before
                                                // it is set on the section and logged as a view.
                                                Uri sectionNavigationUri = removeOmitSidebarParam(
                                                        UriHelper.AnalyticsNew.removeAnalyticsActionPathFromUri(navigationUri));

                                                mSection.setNavigationUri(sectionNavigationUri);

                                                // push analytics views here
                                                AnalyticsHelper.INSTANCE.logZipView(
                                                        UriHelper.AnalyticsNew.buildAnalyticsViewUri(sectionNavigationUri));
                                            }
                                        }
                                    } catch (HandledException ignore) {
                                        //already handled
                                    } catch (Throwable e) {
                                        ErrorHelper.log(e);
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    ErrorHelper.log(error);
                                }
                            });
                }

                @Override
                public int getWidthDp() {
                    return sidebarWidthDp;
                }

                @Override
                public Uri getNavigationUri() {
                    // Each sidebar navigation URI carries isSidebar=true on top of the section's
                    // URI.
                    Uri.Builder b = super.getNavigationUri().buildUpon();
                    b.appendQueryParameter("isSidebar", "true");
                    return b.build();
                }

                @Override
                public String getPageName() {
                    return mSection.getPageName();
                }
            };

            updateData();

        } catch (HandledException ignore) {
            //already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * A null URI is returned unchanged.
     */
    private static Uri removeOmitSidebarParam(Uri uri) {
        if (uri != null) {
            uri = UriHelper.stripUriParam(uri, OMIT_SIDEBAR_PARAM);
        }
        return uri;
    }

    @Override
    public void onResume() {
        if (mMainContent != null) {
            mMainContent.onResume();
        }

        if (mSidebar != null) {
            mSidebar.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mMainContent != null) {
            mMainContent.onPause();
        }

        if (mSidebar != null) {
            mSidebar.onPause();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void updateData()
    {
        // Sidebar first, then main content, then the progress state is replaced by the content.
        getSidebarFrameSection(mSection.sidebar);
        getMainFrameSection(mSection.mainContent);

        showContent();
    }

    /**
     * A width of zero or less hides the sidebar container and leaves the existing sidebar view and
     * its frame type unchanged.
     */
    private void getSidebarFrameSection(FrameModel frameSection)
    {
        mSidebarFrameSection = frameSection;

        if (frameSection.widthPx > 0)
        {
            mSidebarContainer.getLayoutParams().width = frameSection.widthPx;
            mSidebarContainer.setVisibility(View.VISIBLE);

            if ((mSidebarFrameSection != null) && (mSidebarContainer != null))
            {
                // The same frame type reuses the current view and only rebinds it; a different
                // type, or the first bind, clears the container and inflates a new view.
                boolean needsBind = (mSidebarFrameType != frameSection.getFrameType());

                if (needsBind)
                {
                    mSidebarFrameType = frameSection.getFrameType();

                    mSidebarContainer.removeAllViews();

                    mSidebar = mSidebarFrameSection.getSectionView(LayoutInflater.from(getContext()), mSidebarContainer);
                    mSidebarContainer.addView(mSidebar);
                }

                mSidebarFrameSection.bindSection(mSidebar, mSidebarSectionContext);

                // A one-column sidebar is scrolled to the entry for the section's current
                // navigation URI.
                if (mSidebar instanceof OneColumnFrameV1View)
                {
                    ((OneColumnFrameV1View) mSidebar).scrollToUri(mSection.getNavigationUri());
                }
            }
        }
        else
        {
            mSidebarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the sidebar, the main column is cleared and re-inflated on every call, including each
     * sidebar page load; a null frame leaves the old view in place.
     */
    private void getMainFrameSection(FrameModel frameSection)
    {
        mMainFrameSection = frameSection;

        if (mMainFrameSection != null)
        {
            mMainContentFrameType = frameSection.getFrameType();

            mMainContentContainer.removeAllViews();

            mMainContent = mMainFrameSection.getSectionView(LayoutInflater.from(getContext()), mMainContentContainer);
            mMainContentContainer.addView(mMainContent);

            mMainFrameSection.bindSection(mMainContent, mMainContentSectionContext);
        }
    }

    /**
     * Works in points: the screen width is converted from dp, a config is chosen by its minWidth,
     * and its width is converted back to dp.
     */
    private int getSidebarWidthDp(List<TwoColumnWireframeV1Model.SidebarWidthConfig> sidebarWidthConfigs, int screenWidthDp)
    {
        int screenWidthPt = DisplayUtil.convertDpToPt(screenWidthDp);

        int sidebarWidthPt = 0;

        if (sidebarWidthConfigs != null)
        {
            // The first config is always taken; a later one replaces it only if its minWidth is
            // below the screen width and above the current pick. For a screen of 800 pt and
            // configs with minWidth 0, 600 and 1000 and widths 200, 250 and 300, the result is 250
            // pt.
            int selectedMinWidth = -1;

            for (TwoColumnWireframeV1Model.SidebarWidthConfig config : sidebarWidthConfigs)
            {
                // find the config whose min width most closely matches the screen width
                if ((selectedMinWidth == -1) || ((config.minWidth < screenWidthPt) && (config.minWidth > selectedMinWidth)))
                {
                    selectedMinWidth = config.minWidth;
                    sidebarWidthPt = config.width;
                }
            }
        }

        // With a null list the result comes from converting 0 pt.
        return DisplayUtil.convertPtToDp(sidebarWidthPt);
    }
}
