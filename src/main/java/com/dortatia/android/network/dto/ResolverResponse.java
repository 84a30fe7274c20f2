/*
 * Reply that maps each key in result to an entry holding one full-width section model.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;

import java.util.Map;

public class ResolverResponse extends BaseResponse {
    public Response response;

    public static class Response {
        public Map<String, ResolveMapEntry> result;

        public static class ResolveMapEntry {
            public FullWidthModel section;
        }
    }
}
