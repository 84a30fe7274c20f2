/*
 * Shows a list of section panels in a vertical RecyclerView whose adapter must be a
 * SectionsRecyclerAdapter and whose layout manager must extend LinearLayoutManager. After
 * inflation it installs a default adapter and layout manager when none is set, plus a span lookup
 * when the manager is a grid. setData wraps the caller's SectionContext in a proxy that turns
 * range-notify URIs into adapter notifications, initializes each panel with that proxy, restores
 * saved layout state, and hands the panels to the adapter unless the call is a page retry. onPause
 * and scrollToUri read the proxy's navigation URI, so setData has to run before them for their
 * cache keys to be built.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UiStateHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.impressions.ScrollingViewItemsManager;
import com.dortatia.android.view.SectionsRecyclerAdapter;
import com.dortatia.android.view.viewholder.ZuScrollGridLayoutManager;

import java.security.InvalidParameterException;
import java.util.Iterator;
import java.util.List;

/**
 * A {@link RecyclerView} implementing {@link SectionsHelper.SectionsRecyclerView} which binds
 * section panels through a {@link SectionsRecyclerAdapter} and forwards range change
 * interactions from {@link #setData} to the adapter.
 *
 * @see SectionsHelper
 */
public class SectionsRecyclerViewImpl extends RecyclerView implements SectionsHelper.SectionsRecyclerView {

    private static final String TAG = SectionsRecyclerViewImpl.class.getSimpleName();
    /**
     * Prefix for the cache key of saved layout manager state; getRecyclerStateKey appends a
     * compact form of the navigation URI to it.
     */
    public static final String ROTATION_CACHE_KEY__RECYCLER_MANAGER_STATE = TAG + ":RECYCLER_MANAGER_STATE:";
    /**
     * Prefix for a cached protocol URI to scroll to; scrollToUri appends the full navigation URI
     * string to it.
     */
    public static final String ROTATION_CACHE_KEY__SCROLL_TO_URI = TAG + ":SCROLL_TO_URI:";

    /**
     * Proxy around the last SectionContext given to setData, null until setData first runs;
     * getRecyclerStateKey and the cached branch of scrollToUri dereference it.
     */
    private SectionsHelper.SectionContext implSectionContext;

    /**
     * Adapter position last scrolled to by scrollToUri, or -1 (RecyclerView's NO_POSITION) when
     * there is none; that item's selection is cleared before the next scroll.
     */
    private int prevScrolledPosition = -1;
    /**
     * Created lazily by getScrollingViewItemsManager from whatever layout manager is present at
     * that first call.
     */
    private ScrollingViewItemsManager scrollingViewItemsManager;

    public SectionsRecyclerViewImpl(@NonNull Context context) {
        super(context);
    }

    public SectionsRecyclerViewImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionsRecyclerViewImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout manager must exist before the span lookup is set up, because
        // setupSpanSizeLookup calls getSectionsLayoutManager, which throws when no
        // LinearLayoutManager is set. A HandledException is dropped silently; any other failure is
        // logged and inflation continues.
        try {
            // Set up adapter, layout manager and span size lookup
            setupAdapter();
            setupLayoutManager();
            setupSpanSizeLookup();
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Nothing to do on resume; saved layout state is restored in setData instead.
     */
    @Override
    public void onResume() {
    }

    /**
     * When pageRetry is true, the panels are still re-initialized and saved state is still
     * restored, but the adapter keeps its current data provider and gets no notification.
     */
    @Override
    public void setData(
            @NonNull final List<? extends PanelModel> sections,
            final SectionsHelper.SectionContext sectionContext,
            final boolean pageRetry
    ) {

        // Wrap incoming SectionContext so that range change interactions are forwarded to the adapter.
        if (implSectionContext == null || implSectionContext.getParentSectionContext() != sectionContext) {
            // The proxy is replaced only when the given context is not the same object as the
            // current proxy's parent, so repeated calls with one context reuse one proxy.
            implSectionContext = new SectionsHelper.SectionContextProxy(sectionContext) {
                @Override
                public void onFragmentInteraction(Uri uri, int position) {
                    // Range remove / insert / change URIs carry start and count as path segments 1 and 2;
                    // everything else goes to the parent SectionContext.
                    switch (UriHelper.Navigation.fragmentUriMatcher.match(uri)) {
                        case UriHelper.MatcherCodes.CODE_NOTIFY_DATA_SET_REMOVED:
                            List<String> removeSegments = uri.getPathSegments();
                            // Example: path segments [anything, "3", "2"] call
                            // notifyItemRangeRemoved(3, 2); segment 0 is never read. A missing or
                            // non-numeric segment throws from get or parseInt.
                            getRecyclerViewAdapter().notifyItemRangeRemoved(Integer.parseInt(removeSegments.get(1)), Integer.parseInt(removeSegments.get(2)));
                            break;
                        case UriHelper.MatcherCodes.CODE_NOTIFY_DATA_SET_ADDED:
                            List<String> addSegments = uri.getPathSegments();
                            getRecyclerViewAdapter().notifyItemRangeInserted(Integer.parseInt(addSegments.get(1)), Integer.parseInt(addSegments.get(2)));
                            break;
                        case UriHelper.MatcherCodes.CODE_NOTIFY_DATA_SET_CHANGED:
                            List<String> changedSegments = uri.getPathSegments();
                            getRecyclerViewAdapter().notifyItemRangeChanged(Integer.parseInt(changedSegments.get(1)), Integer.parseInt(changedSegments.get(2)));
                            break;
                        default:
                            // Unmatched URIs go to the captured sectionContext, which is the
                            // context this proxy wraps.
                            sectionContext.onFragmentInteraction(uri, position);
                            break;
                    }
                }
            };
        }

        // Initialize sections with their internal SectionContext
        for (PanelModel panel : sections) {
            // Each panel receives the proxy rather than the raw context, so its range
            // notifications reach this view's adapter.
            panel.initSection(implSectionContext);
        }

        // Restore through UiStateHelper instead of onSaveInstanceState in page code
        String key = getRecyclerStateKey();
        // Saved layout state is applied once and then removed, so later setData calls for the same
        // screen do not re-apply stale scroll state.
        if (UiStateHelper.CACHE.containsKey(key)) {
            Parcelable recyclerManagerState = UiStateHelper.CACHE.getParcelable(key);
            // LinearLayoutManager keeps restored state pending until its next layout pass, which
            // the notifyDataSetChanged below brings about on a non-retry call.
            getSectionsLayoutManager().onRestoreInstanceState(recyclerManagerState);
            UiStateHelper.CACHE.remove(key);
        }

        if (!pageRetry) {
            // Inflate views
            SectionsRecyclerAdapter.SectionsDataProvider sectionsDataProvider =
                    new SectionsRecyclerAdapter.SectionsDataProvider(sections);
            getRecyclerViewAdapter().setSectionsDataProvider(sectionsDataProvider);

            // A full refresh, because the whole panel list has just been replaced.
            getRecyclerViewAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        try {
            // Persist through UiStateHelper instead of onSaveInstanceState in page code
            if (implSectionContext != null) {
                Parcelable recyclerManagerState = getSectionsLayoutManager().onSaveInstanceState();
                UiStateHelper.CACHE.putParcelable(getRecyclerStateKey(), recyclerManagerState);
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Namespaced key for restoring {@link LinearLayoutManager} state for this screen.
     */
    @NonNull
    private String getRecyclerStateKey() {
        // The key is the state prefix followed by whatever appendCompactKeyFromNavigationUri
        // writes for the navigation URI after stripUriParam has been applied to it with
        // internal_bundle.
        StringBuilder recyclerStateKeyBuilder = new StringBuilder(ROTATION_CACHE_KEY__RECYCLER_MANAGER_STATE);
        UriHelper.appendCompactKeyFromNavigationUri(recyclerStateKeyBuilder,
                UriHelper.stripUriParam(this.implSectionContext.getNavigationUri(), "internal_bundle"));
        return recyclerStateKeyBuilder.toString();
    }

    /**
     * With a URI, looks up its adapter position, clears the previous selection, scrolls, and
     * selects the new item; a URI that maps to NO_POSITION changes nothing. Errors are logged,
     * never thrown.
     */
    @Override
    public void scrollToUri(Uri uri, boolean smooth) {
        try {
            if (uri != null) {
                // Scroll to the position of the given protocol URI and move the selection there
                int pos = getPositionByProtocolUri(uri);
                if (pos != NO_POSITION) {
                    // Deselect before prevScrolledPosition is overwritten; otherwise the old item
                    // would stay marked.
                    if (prevScrolledPosition != NO_POSITION) {
                        setSelection(false, prevScrolledPosition);
                    }

                    prevScrolledPosition = pos;
                    if (smooth) {
                        getRecyclerView().smoothScrollToPosition(pos);
                    } else {
                        // Offset 0 puts the item's top at the list's top, while
                        // smoothScrollToPosition leaves the final placement to the layout manager.
                        getSectionsLayoutManager().scrollToPositionWithOffset(pos, 0);
                    }
                    setSelection(true, pos);
                }
            } else {
                // Use a scrollToUri protocol URI saved in the cache for this navigation URI, if any.
                String key = ROTATION_CACHE_KEY__SCROLL_TO_URI;
                // This cache key is the prefix plus the full navigation URI string, not the
                // compact form used for layout state. The entry is removed on read, so it applies
                // once. This path clears any earlier selection but marks none.
                if (UiStateHelper.CACHE.containsKey(key + implSectionContext.getNavigationUri())) {
                    String protocolUri = UiStateHelper.CACHE.getString(key + implSectionContext.getNavigationUri());
                    UiStateHelper.CACHE.remove(key + implSectionContext.getNavigationUri());
                    // Scroll to restore position
                    if (!TextUtils.isEmpty(protocolUri)) {
                        int pos = getPositionByProtocolUri(Uri.parse(protocolUri));
                        if (pos != NO_POSITION) {
                            if (prevScrolledPosition != NO_POSITION) {
                                setSelection(false, prevScrolledPosition);
                            }
                            // The item reached here is not selected, but it is still recorded, so
                            // a later scrollToUri call deselects it before moving on.
                            prevScrolledPosition = pos;
                            if (smooth) {
                                getRecyclerView().smoothScrollToPosition(pos);
                            } else {
                                getSectionsLayoutManager().scrollToPositionWithOffset(pos, 0);
                            }
                        }
                    }
                }
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public LinearLayoutManager getSectionsLayoutManager() {
        // Throws ClassCastException when no manager is set or when it does not extend
        // LinearLayoutManager.
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return (LinearLayoutManager) lm;
        } else {
            throw new ClassCastException("LayoutManager either wasn't set, or wasn't set to a class that extends LinearLayoutManager: " + lm);
        }
    }

    @NonNull
    @Override
    public ScrollingViewItemsManager getScrollingViewItemsManager() {

        // Built only once; a later setLayoutManager call does not rebuild it.
        if (scrollingViewItemsManager == null) {
            scrollingViewItemsManager = new SectionsRecyclerViewItemsManager(getSectionsLayoutManager());
        }

        return scrollingViewItemsManager;
    }

    @NonNull
    @Override
    public RecyclerView getRecyclerView() {
        return this;
    }

    @NonNull
    @Override
    public SectionsRecyclerAdapter getRecyclerViewAdapter() {
        Adapter adapter = getAdapter();
        //NOTE: It's important that we can access the Adapter as a SectionsRecyclerAdapter so make
        //      this an assumption rather than checking for null.
        if (adapter instanceof SectionsRecyclerAdapter) {
            return (SectionsRecyclerAdapter) adapter;
        } else {
            throw new NullPointerException("Ensure that the Adapter is set before calling on it.");
        }
    }

    /**
     * Rejects null and any non-SectionsRecyclerAdapter with InvalidParameterException, so every
     * adapter passed in through here satisfies the cast in getRecyclerViewAdapter.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {

        //NOTE: It's important that we can access the Adapter as a SectionsRecyclerAdapter so make
        //      this an assumption rather than checking for null.
        if (adapter instanceof SectionsRecyclerAdapter) {
            super.setAdapter(adapter);
        } else {
            throw new InvalidParameterException("The adapter needs to be of type SectionsRecyclerAdapter, not type: "
                    + (adapter != null ? adapter.getClass() : "NULL")
            );
        }
    }

    /**
     * Maps a flat adapter position to a panel and its local index by walking the panels in order
     * and subtracting each one's size. Example: with panel sizes 2 and 5, position 4 skips the
     * first panel (4 ≥ 2, leaving 2) and returns the second panel's getSpanSize(2); a position
     * past the total returns 0.
     */
    private int getSpanSizeFromPosition(int position) {
        int currPos = position;
        for (PanelModel section : getRecyclerViewAdapter().getSectionsDataProvider().sections) {
            if (currPos < section.size()) {
                return section.getSpanSize(currPos);
            } else {
                currPos -= section.size();
            }
        }
        return 0;
    }

    private int getPositionByProtocolUri(Uri uri) {
        return getRecyclerViewAdapter().getSectionsDataProvider().getPositionByProtocolUri(uri);
    }

    /**
     * Uses the same walk as getSpanSizeFromPosition to mark the item in its owning panel, then
     * notifies the adapter at the flat position so it rebinds. The notification is sent even when
     * the position lies beyond every panel.
     */
    private void setSelection(boolean selected, int position) {
        int currPos = position;
        for (PanelModel section : getRecyclerViewAdapter().getSectionsDataProvider().sections) {
            if (currPos < section.size()) {
                section.setSelectedAtPosition(selected, currPos);
                break;
            } else {
                currPos -= section.size();
            }
        }
        getRecyclerViewAdapter().notifyItemChanged(position);
    }

    /**
     * Adds an adapter with an empty data provider only when none is set yet, keeping any adapter
     * assigned earlier.
     */
    private void setupAdapter() {
        if (getAdapter() == null) {
            setAdapter(new SectionsRecyclerAdapter(
                    getContext(),
                    new SectionsRecyclerAdapter.SectionsDataProvider()
            ));
        }
    }

    private void setupLayoutManager() {
        if (getLayoutManager() == null) {
            // The default is a vertical, non-reversed grid whose total span count comes from the
            // section_total_span_count integer resource.
            setLayoutManager(new ZuScrollGridLayoutManager(getContext(), getResources().getInteger(R.integer.section_total_span_count), RecyclerView.VERTICAL, false));
        }
    }

    private void setupSpanSizeLookup() {
        LinearLayoutManager lm = getSectionsLayoutManager();
        // The lookup is installed only for grid managers; a plain LinearLayoutManager has no
        // spans.
        if (lm instanceof GridLayoutManager) {
            ((GridLayoutManager) lm).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    try {
                        // Any failure while computing a span size is logged or dropped and falls
                        // through to return 0, instead of escaping into layout.
                        return getSpanSizeFromPosition(position);
                    } catch (HandledException ignored) {
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                    return 0;
                }
            });
        }
    }

}
