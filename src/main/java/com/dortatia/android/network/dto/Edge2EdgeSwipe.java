/*
 * Holds layout data for a swipeable edge-to-edge display: button bar styling, template, buttons,
 * background, dimensions, and linked events that carry image URLs per device form.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;
import java.util.List;

public class Edge2EdgeSwipe implements Serializable {
    public String button_bar_color;
    public String button_bar_opacity;
    public String template;
    public List<LinkedEvent> linked_events;
    public List<TreatmentButton> buttons;
    public TreatmentBackground background;
    public TreatmentDimensions dimensions;

    /**
     * These are non-static inner classes, so each instance is tied to an enclosing Edge2EdgeSwipe.
     */
    public class ImageUrls implements Serializable {
        public String tablet_portrait;
        public String tablet_landscape;
        public String phone;
    }

    public class LinkedEvent implements Serializable {
        public String eventId;
        ImageUrls image_urls;
    }
}
