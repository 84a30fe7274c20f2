/*
 * Hosts a search results frame inside the search frame layout. bindSection wraps the model in a
 * section context that turns search-code URIs into click analytics. It then fills the shared
 * suggestions cache from the model, reads searchTerm from the navigation URI and passes it to
 * bindResultsSection. That method makes a one-column results frame start with a search section,
 * inflates a new results view only when the frame type changes, and binds the frame with the
 * wrapping context. onResume and onPause are forwarded to the current results view.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dortatia.android.R;
import com.dortatia.android.network.SuggestionsDataProvider;
import com.dortatia.android.network.dto.SearchSuggestionsDeprecatedResponse;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.sections.model.frame.SearchFrameV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.InternalOnlySearchV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

public class SearchFrameV1View extends AbstractSectionView<SearchFrameV1Model> {

    private static final String TAG = SearchFrameV1View.class.getSimpleName();
    /**
     * Holds the results view as its child at index 0.
     */
    private ViewGroup mRootView;
    /**
     * Frame type of the view now in mRootView; it is null until the first bind, so the first
     * non-null results frame always inflates a view.
     */
    private FrameModel.FrameType resultsFrameType;
    private SectionsHelper.SectionContext mSectionContext;
    private AbstractSectionView resultsContent;

    public SearchFrameV1View(Context context) {
        super(context);
    }

    public SearchFrameV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {

            mRootView = (ViewGroup) findViewById(R.id.section_search_frame_v1);

        } catch (HandledException e) {
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    @Override
    public void bindSection(final SearchFrameV1Model model) {
        try {
            // This proxy is later passed to the results frame's bindSection, so interactions from
            // the results reach onFragmentInteraction here before the model.
            mSectionContext =  new SectionsHelper.SectionContextProxy(model) {
                @Override
                public void onFragmentInteraction(Uri uri, int tag) {
                    try {

                        // URIs with the search code in the section object cache matcher are only
                        // recorded as click analytics and are not passed on to the model.
                        if (UriHelper.SectionObjectCache.sectionObjectCacheUriMatcher.match(uri) == UriHelper.MatcherCodes.CODE_VIEW_SEARCH) {
                            AnalyticsHelper.performInteractionNoPosition(model, AnalyticsHelper.DLRAction.CLICK, uri, null, null);
                            return;
                        }
                        model.onFragmentInteraction(uri, tag);

                    } catch (HandledException e) {
                    } catch (Throwable ex) {
                        ErrorHelper.log(ex);
                    }
                }
            };

            // Suggestions from this frame are added to the shared cache; any cache bust runs before
            // they are added, so they stay.
            if(model.bustCache()) {
                SuggestionsDataProvider.SuggestionsCache.bustCache();
            }

            for (SearchSuggestionsDeprecatedResponse.Suggestion suggestion : model.suggestions) {
                SuggestionsDataProvider.SuggestionsCache.addSuggestionToCache(suggestion);
            }

            // A missing searchTerm query parameter becomes an empty string, so the inserted search
            // section never gets null.
            String searchTerm = model.getNavigationUri().getQueryParameter("searchTerm");
            if(searchTerm == null) {
                searchTerm = "";
            }

            bindResultsSection(model.resultsContent, searchTerm);

        } catch (HandledException e) {
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }

    }

    /**
     * Binds the results frame under mRootView; a null frame goes straight to showContent.
     */
    private void bindResultsSection(FrameModel resultsContent, String searchTerm) {

        if (resultsContent != null) {

            if(resultsContent instanceof OneColumnFrameV1Model) {
                OneColumnFrameV1Model model = (OneColumnFrameV1Model)resultsContent;

                //Put a search section carrying the search term first, unless one is already there
                if(model.sections.get(0) == null || !(model.sections.get(0) instanceof InternalOnlySearchV1Model)) {
                    // Inserting at index 0 shifts the existing sections down by one. A frame
                    // already led by a search section is left as it is, so rebinding the same
                    // model does not stack search sections.
                    InternalOnlySearchV1Model searchModel = new InternalOnlySearchV1Model();
                    searchModel.searchTerm = searchTerm;
                    model.sections.add(0, searchModel);
                }
            }

            // Compares by frame type only: a new model of the same type reuses the existing view
            // and is only rebound.
            if (resultsFrameType != resultsContent.getFrameType()) {

                resultsFrameType = resultsContent.getFrameType();

                // The old view is removed before the new one is added at index 0, which keeps the
                // results view as the first child.
                mRootView.removeViewAt(0);

                this.resultsContent = resultsContent.getSectionView(LayoutInflater.from(getContext()), mRootView);
                mRootView.addView(this.resultsContent,0);
            }

            // Binding uses mSectionContext, so search-URI interception applies to the whole
            // results frame.
            resultsContent.bindSection(this.resultsContent, mSectionContext);
        }
        // showContent runs whether or not a results frame was given.
        showContent();
    }

    @Override
    public void onResume() {

        try {

            // The results view is null until a results frame has been bound.
            if(resultsContent != null) {
                resultsContent.onResume();
            }

        } catch (HandledException e) {
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    @Override
    public void onPause() {

        try {

            if(resultsContent != null) {
                resultsContent.onPause();
            }

        } catch (HandledException e) {
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * Back and up do nothing in this view and return false.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onUpPressed() {
        return false;
    }

}
