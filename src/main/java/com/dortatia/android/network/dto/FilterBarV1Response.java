/*
 * Wraps the payload, whose Response type adds nothing, so it reads as a FilterBarV1Model.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterBarV1Model;

public class FilterBarV1Response extends BaseResponse {

    public Response response;

    public static class Response extends FilterBarV1Model {}
}
