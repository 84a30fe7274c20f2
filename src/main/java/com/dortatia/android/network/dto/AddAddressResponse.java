package com.dortatia.android.network.dto;

/**
 * Reply of the add and update address calls: {"response":{"address":{...}}}.
 */
public class AddAddressResponse extends BaseResponse {
    Response response;

    public AddedAddress getAddress() {
        return response.address;
    }

    public static class Response {
        AddedAddress address;
    }
}
