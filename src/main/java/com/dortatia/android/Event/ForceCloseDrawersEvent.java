package com.dortatia.android.Event;

/**
 * This event will be sent when all side drawers that are open should be forcibly closed.
 */
public class ForceCloseDrawersEvent {
}
