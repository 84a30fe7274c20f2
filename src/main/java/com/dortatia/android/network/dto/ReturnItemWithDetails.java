package com.dortatia.android.network.dto;

/**
 * Encapsulates the data needed when a consumer initiates a return
 */
public class ReturnItemWithDetails extends ReturnItem {

    /**
     * Sent in the items array of ReturnFinalizeRequest.
     */
    public String reasonCode;
    public String comments;

}
