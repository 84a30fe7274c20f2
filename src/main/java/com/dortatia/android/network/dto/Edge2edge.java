/*
 * Has the same button bar, template, button, background and dimension fields as Edge2EdgeSwipe,
 * but no linked events.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;
import java.util.List;

public class Edge2edge implements Serializable {
    public String button_bar_color;
    public String button_bar_opacity;
    public String template;
    public List<TreatmentButton> buttons;
    public TreatmentBackground background;
    public TreatmentDimensions dimensions;

}
