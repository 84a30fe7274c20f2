package com.dortatia.android.network.dto;

/**
 * Captures API responses that carry no data structure of their own.
 * Extends the BaseResponse class.
 */
public class EmptyResponse extends BaseResponse {
}
