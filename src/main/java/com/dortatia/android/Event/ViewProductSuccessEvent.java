package com.dortatia.android.Event;

/**
 * Event posted on a user viewing the details for a product.
 */
public class ViewProductSuccessEvent {

    public String id;
    public String name;
    public String activeEventId;
    /**
     * Boxed Float, so price may be null; unboxing it without a check would throw.
     */
    public Float price;

    public ViewProductSuccessEvent(String id, String name, String activeEventId, Float price) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.activeEventId = activeEventId;
    }

}
