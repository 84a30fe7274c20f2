/*
 * A product dashboard strip with a favorite (love) toggle and a share button. setData stores the
 * product and love state, then wraps the given section context in a proxy that handles favorite
 * and share navigation URIs itself and forwards every other URI to the wrapped context. The
 * favorite button is bound to that proxy. A tap on the share button logs analytics and opens the
 * system share sheet through the main activity. While attached, the view is registered on the
 * event bus and logs a page view when a dialog fragment pops. setData must run after inflation,
 * because it uses mLoveToggle.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.DialogFragmentPopEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.util.Love;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FavoriteHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.ShareHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.FavoriteButton;

public class ProductDashboardLoveShareView extends LinearLayoutInclude implements View.OnClickListener, FavoriteHelper.FavoriteFiller
{
    private static final String TAG = ProductDashboardLoveShareView.class.getSimpleName();
    /**
     * Bound in onFinishInflate; it receives the love state and the proxy context in setData, and
     * is updated through setFavoriteFilled.
     */
    private FavoriteButton mLoveToggle;
    /**
     * Supplies id, name, image and share for the share target URI. It stays null until setData, so
     * a share tap before that throws inside the try and is only logged.
     */
    private ProductV2 mProduct;
    private Love mLove;
    private ImageButton share;

    @Override
    public int getLayoutId() {
        return R.layout.section_product_dashboard_impl_love_share;
    }

    public ProductDashboardLoveShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductDashboardLoveShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Looks up the child views and wires the share click. A failure is swallowed or logged, which
     * leaves the fields null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            share = findViewById(R.id.dashboard_share);
            share.setOnClickListener(this);

            mLoveToggle = findViewById(R.id.dashboard_love);
        } catch (HandledException ignore) {
        } catch (Throwable t) { ErrorHelper.log(t); }
    }

    @Override
    protected void onAttachedToWindow() {
        // Registration is paired with the unregister in onDetachedFromWindow, so bus events reach
        // this view only while it is attached.
        SafetyHelper.tryCatch(() -> {
            super.onAttachedToWindow();
            EventBusProvider.getInstance().register(this);
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        SafetyHelper.tryCatch(() -> {
            super.onDetachedFromWindow();
            EventBusProvider.getInstance().unregister(this);
        });
    }

    /**
     * The original sectionContext is kept by the proxy closure for the default branch. The proxy
     * is stored in mSectionContext, so analytics and later clicks go through it.
     */
    public void setData(ProductV2 product, Love love, SectionsHelper.SectionContext sectionContext) {
        // Save for analytics.
        this.mProduct = product;
        this.mLove = love;

        // Proxy context for filter and re-fire.
        mSectionContext = new SectionsHelper.SectionContextProxy(sectionContext) {
            @Override
            public void onFragmentInteraction(Uri uri, int position) {
                try {
                    // The URI is matched once to a code, which picks one of three branches.
                    int navType = UriHelper.Navigation.fragmentUriMatcher.match(uri);
                    switch(navType) {
                        case UriHelper.MatcherCodes.CODE_FAVORITE_INTENT: {
                            // Passes this view as the FavoriteFiller, so the favorite request can
                            // call setFavoriteFilled back on the toggle.
                            FavoriteHelper.createFavoriteRequest(mLove, ProductDashboardLoveShareView.this, sectionContext);
                            break;
                        }
                        case UriHelper.MatcherCodes.CODE_SHARE_INTENT: {
                            createShareRequest(position);
                            break;
                        }
                        // Any URI that is neither favorite nor share goes unchanged to the wrapped
                        // context, not to the proxy, so it is not intercepted a second time.
                        default: {
                            sectionContext.onFragmentInteraction(uri, position);
                        }
                    }
                } catch (HandledException ignore) {
                } catch (Throwable t) { ErrorHelper.log(t); }
            }
        };

        // The toggle gets the proxy, not the raw context, so its favorite and share URIs are
        // handled by the switch above.
        mLoveToggle.setData(mLove, mSectionContext);
    }

    /**
     * Reports a click whose target is the product share URI, passing along the position the proxy
     * received. Errors are logged rather than thrown back to the caller.
     */
    private void createShareRequest(int position) {
        try {
            AnalyticsHelper.performInteraction(mSectionContext, AnalyticsHelper.DLRAction.CLICK,
                    UriHelper.Navigation.buildShareTargetUri(
                            ShareHelper.ShareType.PRODUCT, mProduct.id, mProduct.name, mProduct.image,mProduct.share),
                    null, null, -1, -1, position);
        } catch (HandledException ignore) {
        } catch (Throwable t) { ErrorHelper.log(t); }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the share button id is handled; taps from any other view do nothing.
            switch(v.getId()) {
                case R.id.dashboard_share:
                    final Uri contextUri = mSectionContext.getNavigationUri();
                    // The analytics URI is built from the current navigation URI and page name,
                    // with the system share modal as its target. It is then handed to the main
                    // activity together with the product share target.
                    final Uri analyticsUri = AnalyticsHelper.logHandledUserActionNoPosition(
                            contextUri, mSectionContext.getPageName(), AnalyticsHelper.DLRAction.CLICK, 
                            UriHelper.Analytics.buildSystemShareModalTargetUriForAnalytics(), null, null);

                    final Uri targetUri = UriHelper.Navigation.buildShareTargetUri(
                            ShareHelper.ShareType.PRODUCT, mProduct.id, mProduct.name, mProduct.image, mProduct.share);

                    ActivityHelper.I.getMainActivity().logAndOpenSystemShareModal(analyticsUri, targetUri, MainActivity.REQUEST_CODE_SHARE);
                    break;
            }
        } catch (HandledException ignore) {
        } catch (Throwable t) { ErrorHelper.log(t); }
    }

    @Override
    public void setFavoriteFilled(boolean loved) {
        mLoveToggle.setFavoriteFilled(loved);
    }

    @Subscribe
    public void handleDialogFragmentPopEvent(DialogFragmentPopEvent aEvent) {
        SafetyHelper.tryCatch(() -> {
            // Logs a page view only when the popped dialog supplied an analytics URI; a null event
            // or null URI is ignored.
            if ((aEvent != null) && (aEvent.analyticsUri != null)) {
                AnalyticsHelper.logPageView(aEvent.analyticsUri,
                        mSectionContext.getPageName());
            }
        });
    }
}
