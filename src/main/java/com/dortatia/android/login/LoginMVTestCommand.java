/*
 * Maps the login test command string from app settings to whether the login dialog is forced and
 * which design it uses.
 */
package com.dortatia.android.login;

import androidx.annotation.Nullable;

/**
 * Possible login MVT test commands received with the app settings.
 */

public enum LoginMVTestCommand {
    NONE("", false, false),
    SHOW_LOGIN_OLD_DESIGN("show_login_old_design", true, false),
    SHOW_LOGIN_NEW_DESIGN("show_login_new_design", true, true);

    public final String value;
    public final boolean forceShow;
    public final boolean newDesign;

    LoginMVTestCommand(String value, boolean forceShow, boolean newDesign) {
        this.value = value;
        this.forceShow = forceShow;
        this.newDesign = newDesign;
    }

    /**
     * Case-insensitive match on value; a null or unmatched string returns NONE, and
     * "Show_Login_Old_Design" gives SHOW_LOGIN_OLD_DESIGN.
     */
    public static LoginMVTestCommand fromString(@Nullable String string) {
        LoginMVTestCommand ret = NONE;
        for(LoginMVTestCommand command : values()) {
            if (command.value.equalsIgnoreCase(string)) {
                ret = command;
                break;
            }
        }
        return ret;
    }
}
