package com.dortatia.android.Event;

/**
 * Simple event for when an "Add Item" action is complete.
 */
public class AddItemActionComplete {
}
