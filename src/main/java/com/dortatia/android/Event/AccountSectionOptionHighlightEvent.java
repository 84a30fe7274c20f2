/*
 * Carries the account option to highlight; the value, even null, is stored and returned unchanged.
 */
package com.dortatia.android.Event;

public class AccountSectionOptionHighlightEvent {

    AccountOptions selected;
    public AccountSectionOptionHighlightEvent(AccountOptions selected) {
        this.selected=selected;
    }

    public AccountOptions getSelected() {
        return selected;
    }
}
