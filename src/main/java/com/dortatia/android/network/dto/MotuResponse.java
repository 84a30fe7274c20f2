/*
 * Carries a status, a message and a payload.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;

public class MotuResponse implements Serializable {
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_ERROR = "error";

    public String status;
    public String message;
    public String payload;

    public boolean isSuccess() {
        // Compares from the constant, so a null status gives false; only an exact, case-sensitive
        // "success" counts.
        return STATUS_SUCCESS.equals(status);
    }

}
