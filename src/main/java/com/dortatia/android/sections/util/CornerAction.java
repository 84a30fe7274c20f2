/*
 * Groups the optional notify and smart cart corner actions; isEmpty is true only when both are
 * null.
 */
package com.dortatia.android.sections.util;

public class CornerAction {

    public Notify notify;
    public SmartCart smartCart;

    public boolean isEmpty() {
        return notify == null
                && smartCart == null;
    }
}
