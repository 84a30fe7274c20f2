/*
 * A search suggestion for the floating search view. It carries raw text as its body, a spannable
 * form, an optional protocol URI and a history flag, and it can be passed through a Parcel. The
 * constructor turns null texts into empty strings, while the URI may stay null.
 */
package com.dortatia.android.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public class KeywordSuggestion implements SearchSuggestion {

    private String rawSuggestion;
    private String spannableSuggestion;
    private String protocolUri;
    private boolean mIsHistory = false;


    /**
     * Parcelable uses this to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<KeywordSuggestion> CREATOR = new Parcelable.Creator<KeywordSuggestion>() {
        @Override
        public KeywordSuggestion createFromParcel(Parcel in) {
            return new KeywordSuggestion(in);
        }

        @Override
        public KeywordSuggestion[] newArray(int size) {
            return new KeywordSuggestion[size];
        }
    };

    /**
     * Null texts become empty strings here, so getBody and getSpannableSuggestion return null only
     * when a parcel supplied null. The URI is stored as given.
     */
    public KeywordSuggestion(String spannableSuggestion, String rawSuggestion, String protocolUri) {
        if (spannableSuggestion == null)
            spannableSuggestion = "";
        this.spannableSuggestion = spannableSuggestion;

        if (rawSuggestion == null)
            rawSuggestion = "";
        this.rawSuggestion = rawSuggestion;

        this.protocolUri = protocolUri;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: URI, raw text, spannable text, then
     * the flag as an int. Changing one side without the other mixes up the fields.
     */
    public KeywordSuggestion(Parcel source) {
        this.protocolUri = source.readString();
        this.rawSuggestion = source.readString();
        this.spannableSuggestion = source.readString();
        // Any non-zero int counts as true, which matches the 1 or 0 written below.
        this.mIsHistory = source.readInt() != 0;
    }

    public void setIsHistory(boolean isHistory) {
        mIsHistory = isHistory;
    }

    public boolean getIsHistory() {
        return mIsHistory;
    }

    public String getProtocolUri() {
        return protocolUri;
    }

    @Override
    public String getBody() {
        return rawSuggestion;
    }

    public String getSpannableSuggestion() {
        return spannableSuggestion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.protocolUri);
        dest.writeString(this.rawSuggestion);
        dest.writeString(this.spannableSuggestion);
        // The history flag travels as 1 for true and 0 for false.
        dest.writeInt(mIsHistory ? 1 : 0);
    }
}
