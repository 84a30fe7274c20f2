/*
 * Pairs each account-section option with the tag of the page that shows it and an analytics path,
 * both fixed per constant.
 */
package com.dortatia.android.Event;

import com.dortatia.android.fragment.AccountDetailsFragment;
import com.dortatia.android.fragment.AdminFragment;

public enum AccountOptions {
    ACCOUNT(AccountDetailsFragment.TAG, "account/config"),
    /**
     * ADMIN has no analytics path, so getAnalyticsPath returns null for it and callers must handle
     * that.
     */
    ADMIN(AdminFragment.TAG, null);

    private String pageTag;
    private String analyticsPath;

    AccountOptions(final String pageTag, final String analyticsPath) {
        this.pageTag = pageTag;
        this.analyticsPath = analyticsPath;
    }

    public String getPageTag() {
        return pageTag;
    }

    public String getAnalyticsPath() {
        return analyticsPath;
    }
}
