/*
 * Carries a template name and up to six optional layout sections, each mapped from a snake_case
 * JSON key. The class is Serializable so the event can be passed as a whole. edge_to_edge and
 * edge_to_edge_swipe share the Edge2edge type and differ only by key and getter. hasTreatmentEvent
 * reports whether any section was supplied.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TreatmentEvent implements Serializable {
    String template;
    @SerializedName("edge_to_edge")
    Edge2edge edge_to_edge;
    @SerializedName("event_with_products")
    EventWithProducts event_with_products;
    @SerializedName("event_hero")
    EventHero event_hero;
    @SerializedName("edge_to_edge_swipe")
    Edge2edge edge_to_edge_swipe;
    @SerializedName("button_stack")
    ButtonStack button_stack;
    @SerializedName("single_event_takeover")
    SingleEventTakeover single_event_takeover;

    public String getTemplate() { return template; }

    public Edge2edge getEdge2Edge() { return edge_to_edge; }

    public ButtonStack getButtonStack() { return button_stack; }

    public SingleEventTakeover getSingleEventTakeover() { return single_event_takeover; }

    public Edge2edge getEdge2EdgeSwipe() { return edge_to_edge_swipe; }

    public EventWithProducts getEventWithProducts() { return event_with_products; }

    public EventHero getEventHero() { return event_hero; }

    /**
     * @return true if edge to edge, edge to edge swipe, button stack, single event takeover, event with products or event hero is set
     */
    public boolean hasTreatmentEvent() {
        // The template string is not consulted. A section counts as present once its object
        // exists, even if all its fields are empty, so {"template":"x"} on its own yields false.
        return edge_to_edge != null ||
            edge_to_edge_swipe != null ||
            button_stack != null ||
            single_event_takeover != null ||
            event_with_products != null ||
            event_hero != null;
    }
}
