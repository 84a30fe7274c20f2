/*
 * Groups a background, dimensions and a template name for a single-event takeover.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;

public class SingleEventTakeover implements Serializable {
    public TreatmentBackground background;
    public TreatmentDimensions dimensions;
    public String template;
}
