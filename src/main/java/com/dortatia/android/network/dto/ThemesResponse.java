/*
 * Maps the JSON response array to a Theme array, which getThemes returns as is, on top of
 * BaseResponse.
 */
package com.dortatia.android.network.dto;

public class ThemesResponse extends BaseResponse {
    Theme[] response;

    public Theme[] getThemes() { return response; }
}
