/*
 * Wraps a single FilterV2, a FilterV1Model subtype that adds no fields or behaviour.
 */
package com.dortatia.android.sections.util;

import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model;

public class FilterObject {
    public FilterV2 filterV2;

    public static class FilterV2 extends FilterV1Model {

    }
}
