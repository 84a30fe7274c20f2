/*
 * Holds the title, subtitle, navigation Uri and page name for an action bar update; all four
 * fields are final and set once in the constructor.
 */
package com.dortatia.android.Event;

import android.net.Uri;

import androidx.annotation.Nullable;

public class ActionBarTitleEvent {

    private final String newTitle;
    private final String newSubtitle;
    private final Uri navigationUri;
    private final String pageName;

    public ActionBarTitleEvent(final String newTitle,
                               final String newSubTitle,
                               final Uri navigationUri,
                               final String pageName) {
        this.newTitle = newTitle;
        this.newSubtitle = newSubTitle;
        this.navigationUri = navigationUri;
        this.pageName = pageName;
    }

    public ActionBarTitleEvent(final String newTitle) {
        // The title-only form fills the subtitle and page name with empty strings and the Uri with
        // null.
        this(newTitle, "", null, "");
    }

    public String getNewTitle() {
        return newTitle;
    }

    public String getNewSubtitle() {
        return newSubtitle;
    }

    /**
     * Null when the event is built through the title-only constructor.
     */
    @Nullable
    public Uri getNavigationUri() {
        return navigationUri;
    }

    @Nullable
    public String getPageName() { return pageName; }
}
