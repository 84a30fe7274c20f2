/*
 * Describes a configurable control by type, id, text, time, description and locations. All values
 * are kept as strings.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;

public class Widget implements Serializable {
    String controlType;
    String controlId;
    String enabled;
    String text;
    String time;
    String description;
    String[] locations;

    public String getControlType() {
        return controlType;
    }

    public String getControlId() {
        return controlId;
    }

    /**
     * enabled arrives as a string, and only exactly "1" gives true, so null, "0", "true" or " 1"
     * all give false.
     */
    public boolean getEnabled() {
        return ("1").equals(enabled);
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public String getDescription() {
        return description;
    }

    public String[] getLocations() {
        return locations;
    }
}
