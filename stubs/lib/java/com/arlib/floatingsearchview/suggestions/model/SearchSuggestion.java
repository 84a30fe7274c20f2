// Stand-in for com.arlib.floatingsearchview.suggestions.model.SearchSuggestion (the app uses a fork of
// floatingsearchview whose API no registry serves). One row of FloatingSearchView's suggestion list.
package com.arlib.floatingsearchview.suggestions.model;

import android.os.Parcelable;

public interface SearchSuggestion extends Parcelable {
    String getBody();
}
