/*
 * Wraps a sections recycler view so that taps on placeholder rows load their real content.
 * Interactions whose URI doesn't match the placeholder code go straight to the wrapped section
 * context. For a placeholder, the page named by the URI's "path" query parameter is requested. On
 * success, the returned section is spliced into the shared sections list at the tapped adapter
 * position, and the adapter is told which rows were removed and inserted. On failure, the
 * placeholder is swapped for an empty merge and only its removal is notified. A response is
 * dropped if the fragment id has changed or the fragment is no longer added.
 */
package com.dortatia.android.sections.view;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.SectionsResponse;
import com.dortatia.android.sections.PlaceholderHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.MergeV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.PlaceholderV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.LayoutModel;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Decorator whose only override is setData: it passes the same sections and scroll flag through,
 * but with a proxied section context.
 */
public class PlaceHolderRecyclerView extends SectionsRecyclerViewDecorator {

    private static final String TAG = PlaceHolderRecyclerView.class.getSimpleName();

    public PlaceHolderRecyclerView(SectionsHelper.SectionsRecyclerView sectionsRecyclerView) {
        super(sectionsRecyclerView);
    }

    @Override
    public void setData(@NonNull List<? extends PanelModel> sections, SectionsHelper.SectionContext sectionContext, boolean smoothScrollToShowNewElements) {
        // The anonymous proxy changes only onFragmentInteraction; the original context is handed
        // to the proxy's constructor and is still used inside the callbacks.
        super.setData(sections, new SectionsHelper.SectionContextProxy(sectionContext){

            @Override
            public void onFragmentInteraction(final Uri uri, final int adapterPosition) {
                // Only URIs matching the placeholder code are handled here; any other URI is
                // forwarded unchanged, together with its adapter position.
                if(UriHelper.Navigation.fragmentUriMatcher.match(uri) != UriHelper.MatcherCodes.CODE_PLACEHOLDER ){
                    sectionContext.onFragmentInteraction(uri, adapterPosition);
                    return;
                }
                final String path = uri.getQueryParameter("path");
                // The fragment id is captured when the request is made, so the callback can tell
                // whether the same fragment is still showing when the response comes back.
                final String uriGuid = sectionContext.getFragmentId();
                // The request is asynchronous, so the callbacks change the sections list that was
                // passed to setData at some later time.
                DortatiaClient.getService().getPage(path, new Callback<SectionsResponse>() {
                    @Override
                    public void success(SectionsResponse sectionsResponse, Response response) {

                        try {
                            // A response section that isn't a PanelModel throws ClassCastException
                            // here, which the Throwable catch below logs.
                            PanelModel sectionModel = (PanelModel) sectionsResponse.getSection();

                            // toss out response if the fragment is shutting down
                            if (!sectionContext.getFragmentId().equals(uriGuid) || (sectionContext.isFragmentAdded() == false)) {
                                return;
                            }

                            // -1 is RecyclerView's no-position value; it is reported and nothing
                            // is replaced.
                            if(adapterPosition == -1){
                                ZuLog.e(TAG,"Attempting to replace placeholder at adapter position -1");
                                ErrorHelper.log(ErrorHelper.makeReport("Attempting to replace placeholder at adapter position -1").fillInStackTrace());
                                return;
                            }

                            // find the section at a specific position by tracking a virtual overall position across sections
                            int position = adapterPosition;
                            // Walks the sections, subtracting each size until the position fits.
                            // Example: section sizes 3, 5, 2 and adapterPosition 6 give 6 < 3
                            // false, so position becomes 3; then 3 < 5, so the second section
                            // holds it at local position 3. A position past the total size matches
                            // nothing and leaves the data unchanged.
                            for (PanelModel panelModel : sections) {
                                if (position < panelModel.size()) {
                                    // The position is inside the section found, we can stop looking

                                    // PlaceholderV1 support
                                    if (panelModel instanceof PlaceholderV1Model) {
                                        int replaceCount;

                                        // A merge response has its items replace the placeholder.
                                        // Each item is then initialised with the placeholder
                                        // panel's own section context. The helper takes the global
                                        // adapterPosition, not the local one.
                                        if (sectionModel instanceof MergeV1Model) {
                                            PlaceholderHelper placeholderHelper = new PlaceholderHelper();

                                            // Apply replacement
                                            replaceCount = placeholderHelper.replacePlaceholder(sectionModel, adapterPosition, sections);

                                            for (PanelModel model : ((MergeV1Model) sectionModel).items) {
                                                model.initSection(panelModel.getSectionContext());
                                            }
                                            // The removal and then the range insert at the same
                                            // position must match the rows the helper actually
                                            // replaced, or the adapter and the list drift apart.
                                            PlaceHolderRecyclerView.this.sectionsRecyclerView.getRecyclerViewAdapter().notifyItemRemoved(adapterPosition);
                                            PlaceHolderRecyclerView.this.sectionsRecyclerView.getRecyclerViewAdapter().notifyItemRangeInserted(adapterPosition, replaceCount);

                                        } else {
                                            // Any other response is cast to FullWidthModel, and a
                                            // non-full-width section fails here and is logged. It
                                            // is initialised with the setData context before being
                                            // spliced in.
                                            FullWidthModel placeholderData = (FullWidthModel)sectionModel;
                                            placeholderData.initSection(sectionContext);
                                            replaceCount = new PlaceholderHelper().replacePlaceholder(sectionModel, adapterPosition, sections);
                                            PlaceHolderRecyclerView.this.sectionsRecyclerView.getRecyclerViewAdapter().notifyItemRemoved(adapterPosition);
                                            PlaceHolderRecyclerView.this.sectionsRecyclerView.getRecyclerViewAdapter().notifyItemRangeInserted(adapterPosition, replaceCount);
                                        }
                                    }
                                    // Layout placeholder support
                                    else if(panelModel instanceof LayoutModel){
                                        // Layout sections replace the placeholder themselves,
                                        // using the position local to the layout; adapter
                                        // notifications still use the global position.
                                        LayoutModel layout = (LayoutModel) panelModel;
                                        int replaceCount = layout.replacePlaceholderAtPosition(sectionModel, position);
                                        PlaceHolderRecyclerView.this.sectionsRecyclerView.getRecyclerViewAdapter().notifyItemRemoved(adapterPosition);
                                        PlaceHolderRecyclerView.this.sectionsRecyclerView.getRecyclerViewAdapter().notifyItemRangeInserted(adapterPosition, replaceCount);
                                        ZuLog.d("COUNT", "replaceCount=" + replaceCount);
                                    }
                                    else{
                                        // Any other section type at that position is left
                                        // unchanged; the path and position are logged.
                                        ErrorHelper.log(new Exception(
                                                "Tried to insert placeholder data into non-layout section. " +
                                                        "Placeholder path: "+ path + " position: " + adapterPosition).fillInStackTrace());
                                    }
                                    // Stops after the first section that contains the position,
                                    // whichever branch ran.
                                    return;
                                } else {
                                    // Reduce virtual position for the next section
                                    position -= panelModel.size();
                                }
                            }

                        } catch (HandledException e) {
                            // Do NOT log HandledException, they have already been logged
                        } catch (Throwable err) {
                            ErrorHelper.log(err);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failure also touches the list only while the fragment is added; unlike
                        // success, it doesn't compare fragment ids.
                        try {
                            // toss out response if the fragment is shutting down
                            if (sectionContext.isFragmentAdded()) {
                                // If the request fails, the placeholder row is taken out of the
                                // data (an empty merge replaces it) and its removal notified, but
                                // only while the fragment is still added.
                                MergeV1Model nothing = new MergeV1Model();
                                // An empty items list makes the replacement insert no rows.
                                nothing.items = new ArrayList<>();
                                new PlaceholderHelper().replacePlaceholder(nothing, adapterPosition, sections);
                                // The count returned by replacePlaceholder isn't used; only the
                                // removal of the one placeholder row is notified.
                                PlaceHolderRecyclerView.this.getRecyclerViewAdapter().notifyItemRemoved(adapterPosition);
                            }

                        } catch (HandledException e) {
                            // Do NOT log HandledException, they have already been logged
                        } catch (Throwable err) {
                            ErrorHelper.log(err);
                        }
                    }
                });
            }

        }, smoothScrollToShowNewElements);
    }

}
