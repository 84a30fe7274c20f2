/*
 * A Destination with an extra delay field, which stays 0 when it is not set.
 */
package com.dortatia.android.sections.util;

public class DestinationModal extends Destination {
    public int delay = 0;
}
