/*
 * Carries the selected account option as a plain page-tag string, not as an AccountOptions value.
 */
package com.dortatia.android.Event;

public class AccountSectionOptionSelectedEvent{

    private String selected;

    public AccountSectionOptionSelectedEvent(String pageTag) {
        this.selected = pageTag;
    }

    public String getSelected() {
        return selected;
    }
}
