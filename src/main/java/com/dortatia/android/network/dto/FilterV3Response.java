/*
 * Wraps the payload, whose Response type simply reads as a FilterV3.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.sections.util.FilterV3;

public class FilterV3Response extends BaseResponse {

    public Response response;

    public static class Response extends FilterV3 {}
}
