/*
 * Holds a single widget type code, WIDGET_TYPE__TOGGLE, with the value "1".
 */
package com.dortatia.android.util;

public class WidgetHelper {

    public static final String WIDGET_TYPE__TOGGLE = "1";
}
