/*
 * Models the search frame: it inflates the search layout and, after the shared frame binding,
 * hands itself to the search view. Besides the cache flag from the server, it carries state that
 * is set at runtime: suggestion entries, a nested frame for results, a path and an ephemeral URI.
 */
package com.dortatia.android.sections.model.frame;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.network.dto.SearchSuggestionsDeprecatedResponse;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.SearchFrameV1View;

import java.util.List;

@Section(sectionKey = "search_frame_v1")
public class SearchFrameV1Model extends FrameModel {

    /**
     * Integer flag from the payload. bustCache() treats only the value 1 as true, so 0, any other
     * number, or an absent value (default 0) all give false.
     */
    private int bustCache;

    public List<SearchSuggestionsDeprecatedResponse.Suggestion> suggestions;
    public FrameModel resultsContent;
    public String path;
    public Uri ephemeralUri;

    public boolean bustCache() {
        return bustCache == 1;
    }

    @Override
    public AbstractSectionView getSectionView(LayoutInflater inflater, ViewGroup parent) {
        return (AbstractSectionView) inflater.inflate(R.layout.fragment_search_frame, parent, false);
    }

    @Override
    public void bindSection(AbstractSectionView view, SectionsHelper.SectionContext sectionContext) {
        super.bindSection(view, sectionContext);
        ((SearchFrameV1View) view).bindSection(this);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.SEARCH_FRAME_V1;
    }
}
