/*
 * Carries a login result for analytics: the Context, the customer response, the customer's
 * external id and an id stored as fbUserId, all in public mutable fields set by the constructor.
 */
package com.dortatia.android.Event;

import android.content.Context;

import com.dortatia.android.network.dto.CustomerResponse;

public class AnalyticsLoginSuccessEvent {

    public CustomerResponse customerResponse;
    public Context context;
    public String customerExternalId;
    public String fbUserId;

    public AnalyticsLoginSuccessEvent(Context context, CustomerResponse customerResponse, String customerExternalId, String fbUserId) {
        this.context = context;
        this.customerResponse = customerResponse;
        this.customerExternalId = customerExternalId;
        this.fbUserId = fbUserId;
    }
}
