/*
 * Response wrapper whose response field carries UIManagerV1Model data through an empty subclass.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.sections.model.panel.fullwidth.layout.UIManagerV1Model;

public class UIManagerV1Response extends BaseResponse
{
	public Response response;

	public static class Response extends UIManagerV1Model
	{
	}
}
