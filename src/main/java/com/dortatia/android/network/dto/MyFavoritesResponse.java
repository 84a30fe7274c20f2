/*
 * Holds the favorites payload under response, on top of BaseResponse.
 */
package com.dortatia.android.network.dto;

public class MyFavoritesResponse extends BaseResponse {

    public MyFavorites response;
}
