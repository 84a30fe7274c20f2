/*
 * Carries two final flags, set once in the constructor: whether the item is enabled and whether to
 * show the new Sbc icon.
 */
package com.dortatia.android.Event;

public class BrowseMenuItemEvent {
    public final boolean isEnabled;
    public final boolean showNewSbcIcon;

    public BrowseMenuItemEvent(final boolean inIsEnabled, final boolean inShowNewSbcIcon) {
        isEnabled = inIsEnabled;
        showNewSbcIcon = inShowNewSbcIcon;
    }
}
