/*
 * Renders a search box section in a sections list and, when the box gains focus or its search menu
 * item is tapped, opens a full-screen dialog with a second search view that fetches and shows
 * suggestions. The model carries the starting search term and a protocol URI used for its
 * analytics type. bindViewHolder gives the model to SearchBoxV1ViewHolder, which keeps the section
 * context for later interactions. Text typed in the overlay goes to SuggestionsDataProvider, whose
 * callback flattens the returned groups into KeywordSuggestion rows. The query is copied between
 * the inline and overlay views as the overlay opens and closes.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.dortatia.android.R;
import com.dortatia.android.network.SuggestionsDataProvider;
import com.dortatia.android.network.dto.SectionsResponse;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SpannableCopyIconMapHelper;
import com.dortatia.android.util.SpannableCopyStyleMapHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.view.KeywordSuggestion;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.Html;
import org.sufficientlysecure.htmltextview.HtmlTagHandler;

@Section(sectionKey = "internalOnlySearchV1")
public class InternalOnlySearchV1Model extends FullWidthModel {

    public String protocolUri;
    public String searchTerm;



    @Override
    protected @NonNull
    AnalyticsType initAnalyticsType() {
        // Analytics for this section is a tile tied to the section's protocolUri.
        return new AnalyticsType.Tile(protocolUri);
    }

    /**
     * Holds two FloatingSearchView instances: the inline one in the list row and an overlay one
     * inside a dialog that the constructor builds once and that is then reused. Each listener body
     * is wrapped so a HandledException is dropped silently and any other Throwable is logged
     * through ErrorHelper, so failures do not escape into the view callbacks.
     */
    public static class SearchBoxV1ViewHolder extends SectionsViewHolder implements FloatingSearchView.OnMenuItemClickListener {

        SectionsHelper.SectionContext mSectionContext;

        FloatingSearchView searchTerm;
        Context mContext;
        /**
         * Last text seen in the overlay; suggestion replies for any other non-empty query are
         * ignored, so only the latest request updates the list.
         */
        String mostRecentSearchQuery;
        InternalOnlySearchV1Model mSectionsSearch;
        private FloatingSearchView floatingSearchViewOverlay;
        /**
         * Created in the constructor and kept for the holder's lifetime; showOverlaySearch shows
         * it and the overlay focus listener dismisses it.
         */
        private Dialog dialog = null;
        View rootView;

        public SearchBoxV1ViewHolder(View v) {
            super(v);
            mContext = v.getContext();
            rootView = v;
            searchTerm = v.findViewById(R.id.floating_search_view);
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // Inflated without a parent because the dialog, not the list row, becomes its
            // container.
            View overlay = layoutInflater.inflate(R.layout.search_overlay, null, false);
            dialog = new Dialog(mContext, android.R.style.Theme_Light_NoTitleBar);
            dialog.setContentView(overlay);
            floatingSearchViewOverlay = overlay.findViewById(R.id.floating_search_view);
            searchTerm.setOnMenuItemClickListener(this);
            floatingSearchViewOverlay.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
                @Override
                public void onHomeClicked() {
                    try {
                    // The overlay's home action goes through the dialog's back handling, which
                    // cancels the dialog when it is cancelable, as dialogs are by default.
                    dialog.onBackPressed();
                    }catch(HandledException e){
                        //nothing
                    }catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });
            searchTerm.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
                @Override
                public void onFocus(@NonNull FloatingSearchView.FocusChangedEvent event) {
                    try {
                        // Focusing the inline box does not start editing in place; it hands the
                        // query over to the overlay instead.
                        showOverlaySearch();
                    }catch(HandledException e){
                        //nothing
                    }catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }

                @Override
                public void onFocusCleared(@NonNull FloatingSearchView.FocusChangedEvent event) {
                    try {
                        searchTerm.setLeftActionMode(4);
                    }catch(HandledException e){
                        //nothing
                    }catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });
            floatingSearchViewOverlay.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
                @Override
                public void onSearchTextChanged(String oldQuery, String newQuery) {

                    try {
                        // Recorded before the request so the callback can tell whether its reply
                        // is still current.
                        mostRecentSearchQuery = newQuery;
                        // Erasing the last character (old text non-empty, new text empty) only
                        // clears the list; every other change, including empty to empty, shows
                        // progress and requests suggestions. Example: "sh" to "" clears, "sh" to
                        // "sho" requests for "sho".
                        if(!oldQuery.equals("") && newQuery.equals("")){
                            floatingSearchViewOverlay.clearSuggestions();
                        }else{
                            floatingSearchViewOverlay.showProgress();
                            SuggestionsDataProvider.getSuggestionGroupsForSearchQuery(mostRecentSearchQuery, searchSuggestionCallback);
                        }
                    }catch(HandledException e){
                        //nothing
                    }catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });
            // Both map helpers are built once per holder and shared by every suggestion row the
            // overlay binds.
            SpannableCopyStyleMapHelper mySpannableCopyStyleMapHelper;
            mySpannableCopyStyleMapHelper = new SpannableCopyStyleMapHelper();
            SpannableCopyIconMapHelper mySpannableCopyIconMapHelper;
            mySpannableCopyIconMapHelper = new SpannableCopyIconMapHelper();
            floatingSearchViewOverlay.setOnBindSuggestionCallback(new SearchSuggestionsAdapter.OnBindSuggestionCallback() {
                @Override
                public void onBindSuggestion(View suggestionView, ImageView leftIcon, TextView textView, SearchSuggestion item, int itemPosition) {
                    try {
                        // Rows are cast to KeywordSuggestion, which is the type
                        // updateSearchSuggestions creates; their spannable HTML is rendered with
                        // the shared style and icon map helpers.
                        textView.setText(Html.fromHtml(((KeywordSuggestion) item).getSpannableSuggestion(), new HtmlTagHandler(),
                                mySpannableCopyStyleMapHelper, mySpannableCopyIconMapHelper));
                    }catch(HandledException e){
                        //nothing
                    }catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });

            floatingSearchViewOverlay.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
                @Override
                public void onSearchAction(String searchTerm) {
                    try {
                        if (!TextUtils.isEmpty(searchTerm)) {
                            // The parameter hides the field, so the field is reached through the
                            // outer instance. An empty term leaves the inline text unchanged, but
                            // the click is still reported with a search URI built from it.
                            SearchBoxV1ViewHolder.this.searchTerm.setSearchText(searchTerm);
                        }
                        AnalyticsHelper.performInteractionNoPosition(mSectionContext, AnalyticsHelper.DLRAction.CLICK,
                                UriHelper.Navigation.buildSearchIntentUri(searchTerm),
                                null,
                                null);
                    }catch(HandledException e){
                        //nothing
                    }catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
                @Override
                public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                    try {
                        KeywordSuggestion suggestion = (KeywordSuggestion) searchSuggestion;
                        // A suggestion that has its own protocol URI reports that URI; otherwise a
                        // search URI is built from the suggestion body, so a plain keyword such as
                        // "boots" is reported as a search for "boots".
                        if(suggestion.getProtocolUri() != null){
                                AnalyticsHelper.performInteractionNoPosition(mSectionContext, AnalyticsHelper.DLRAction.CLICK,
                                        Uri.parse(suggestion.getProtocolUri()),
                                        null,
                                        null);

                        }else {

                                AnalyticsHelper.performInteractionNoPosition(mSectionContext, AnalyticsHelper.DLRAction.CLICK,
                                        UriHelper.Navigation.buildSearchIntentUri(searchSuggestion.getBody()),
                                        null,
                                        null);

                        }
                    }catch(HandledException e){
                        //nothing
                    }catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });
        }

        /**
         * Swaps the inline box for the overlay. The inline view loses focus and becomes INVISIBLE,
         * so it keeps its space in the layout. The overlay gets its close listener, the dialog
         * window is made transparent and the current query is copied over. The overlay is focused
         * only after dialog.show(), so its view is already in a showing window.
         */
        private void showOverlaySearch() {
            searchTerm.clearFocus();
            searchTerm.setVisibility(View.INVISIBLE);
            floatingSearchViewOverlay.setOnFocusChangeListener(mOverlayOnFocusChangeListener);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            floatingSearchViewOverlay.setSearchText(searchTerm.getQuery());
            dialog.show();
            floatingSearchViewOverlay.setSearchFocused(true);
        }

        /**
         * Closing path of the overlay, the reverse of showOverlaySearch: losing focus hides the
         * dialog, hands the query back and shows the inline box again.
         */
        private FloatingSearchView.OnFocusChangeListener mOverlayOnFocusChangeListener = new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocusCleared(@NonNull FloatingSearchView.FocusChangedEvent event) {
                try {
                    // dismiss releases the window; the dialog object is kept and shown again the
                    // next time the overlay opens.
                    dialog.dismiss();
                    // Copies the overlay text back so the inline box shows what the user last
                    // typed, even if it was never submitted.
                    searchTerm.setSearchText(floatingSearchViewOverlay.getQuery());
                    searchTerm.setVisibility(View.VISIBLE);
                }catch(HandledException e){
                    //nothing
                }catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }

            @Override
            public void onFocus(@NonNull FloatingSearchView.FocusChangedEvent event) {

            }
        };

        SuggestionsDataProvider.SearchSuggestionCallback searchSuggestionCallback = new SuggestionsDataProvider.SearchSuggestionCallback() {
            @Override
            public void success(List<SectionsResponse.SectionsOverlayV1.OverlayGroup> list, String searchQuery) {
                try {
                    // Stale replies are dropped. If "sh" and then "sho" were requested, a late
                    // reply for "sh" is ignored and progress keeps showing until the "sho" reply
                    // arrives. Replies for the empty query are always applied.
                    if(mostRecentSearchQuery.equals(searchQuery) || searchQuery.equals("")) {
                        updateSearchSuggestions(list);
                        floatingSearchViewOverlay.hideProgress();
                    }
                }catch(HandledException e){
                    //nothing
                }catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };

        /**
         * Flattens the groups into one list in group order, then item order, dropping group
         * boundaries, and replaces the overlay's suggestions with it. Groups of 2 and 3 items give
         * 5 rows, and an empty list clears the suggestions.
         */
        private void updateSearchSuggestions(List<SectionsResponse.SectionsOverlayV1.OverlayGroup> _sectionsOverlay) {
            List<KeywordSuggestion> itemSuggestions = new ArrayList<>();
            for (SectionsResponse.SectionsOverlayV1.OverlayGroup item : _sectionsOverlay) {
                for (SectionsResponse.SectionsOverlayV1.OverlayGroup.OverlayItem overlayItem : item.items) {
                    itemSuggestions.add(new KeywordSuggestion(overlayItem.textSpan, overlayItem.rawText, overlayItem.protocolUri));
                }
            }
            floatingSearchViewOverlay.swapSuggestions(itemSuggestions);
        }

        /**
         * Stores the section context used by later analytics calls and shows the model's search
         * term in the inline box.
         */
        public void bindView(InternalOnlySearchV1Model model){
            try {
                mSectionContext = getSectionContext(model);
                mSectionsSearch = model;
                searchTerm.setSearchText(model.searchTerm);
                searchTerm.setLeftActionMode(4);

            }catch(HandledException e){
                //nothing
            }catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void onActionMenuItemSelected(MenuItem item) {
            try {
                // Only the search menu item opens the overlay; other items are ignored.
                if (item.getItemId() == R.id.menu_action_search) {
                    showOverlaySearch();
                }
            }catch(HandledException e){
                //nothing
            }catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchBoxV1ViewHolder viewHolder = (SearchBoxV1ViewHolder)holder;
        // contentPosition is taken from the holder's adapter position, not from the position
        // argument.
        contentPosition =  viewHolder.getAdapterPosition();
        viewHolder.bindView(this);
    }


    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.SEARCH_V1;
    }
}
