/*
 * Carries a signup result in public mutable fields: the Context, the customer response and the
 * customer's external id, the same shape as the analytics login event minus its fbUserId.
 */
package com.dortatia.android.Event;

import android.content.Context;

import com.dortatia.android.network.dto.CustomerResponse;

public class SignupSuccessEvent {

    public CustomerResponse customerResponse;
    public Context context;
    public String customerExternalId;


    public SignupSuccessEvent(Context context, CustomerResponse customerResponse, String customerExternalId) {
        this.context = context;
        this.customerResponse = customerResponse;
        this.customerExternalId = customerExternalId;
    }
}
