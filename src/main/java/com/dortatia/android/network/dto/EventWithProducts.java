/*
 * Describes a template that shows an event's description beside a set of product links, each of
 * which is an image plus a protocol URI.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;
import java.util.List;

public class EventWithProducts implements Serializable {

    /**
     * Enum constant names match the JSON strings exactly, so the case and the underscores must be
     * kept.
     */
    public enum Variation { products_on_left, products_on_right };

    public String description;
    public int eventId;
    public int productId;
    public String template;
    public Variation variation;
    public String location;
    public List<Product> products;
    public String section;
    public int position;
    public int position_custom;
    public int audienceId;
    public TreatmentBackground background;
    public TreatmentDimensions dimensions;

    public static class Product {
        public String protocol_uri;
        public String image_url;
    }
}
