/*
 * Carries one flag telling whether the navigation drawer is open.
 */
package com.dortatia.android.Event;

public class NavDrawerEvent {
    public boolean isDrawerOpen;

    public NavDrawerEvent(boolean inIsOpen) {
        isDrawerOpen = inIsOpen;
    }

}
