/*
 * Callback that delivers a payments response to its listener.
 */
package com.dortatia.android.fragment.listener;

import com.dortatia.android.network.dto.PaymentsResponse;

public interface PaymentsDataListener {
    public void deliverPaymentsData(final PaymentsResponse paymentsResponse);
}
