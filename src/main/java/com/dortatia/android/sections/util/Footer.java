/*
 * Holds a footer title, which is package-visible for setting and read through getTitle.
 */
package com.dortatia.android.sections.util;

public class Footer {
    String title;

    public String getTitle() {
        return title;
    }
}
