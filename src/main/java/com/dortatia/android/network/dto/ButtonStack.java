/*
 * Serializable button bar settings: bar color and opacity as strings, a template, dimensions, a
 * background and the list of buttons.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Dto that represents a stack of treatment buttons.
 */
public class ButtonStack implements Serializable {

    public String button_bar_color;

    public String button_bar_opacity;

    public String template;

    public TreatmentDimensions dimensions;

    public TreatmentBackground background;

    public List<TreatmentButton> buttons;
}
