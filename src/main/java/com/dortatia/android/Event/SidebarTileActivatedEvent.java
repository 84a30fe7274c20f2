/*
 * Carries the position of the activated sidebar tile as a public int.
 */
package com.dortatia.android.Event;

public class SidebarTileActivatedEvent {
    public int position;

    public SidebarTileActivatedEvent(int position) {
        this.position = position;
    }
}
