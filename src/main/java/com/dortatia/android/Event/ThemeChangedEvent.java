/*
 * Carries the new Theme, stored as given and returned by getTheme.
 */
package com.dortatia.android.Event;

import com.dortatia.android.network.dto.Theme;

public class ThemeChangedEvent {

    Theme theme;

    public ThemeChangedEvent(Theme theme){
        this.theme=theme;
    }

    public Theme getTheme() {
        return theme;
    }
}
