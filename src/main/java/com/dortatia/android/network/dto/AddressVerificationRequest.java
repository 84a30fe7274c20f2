package com.dortatia.android.network.dto;

/**
 * Body of /v3.2/address/verify/. Only the address lines are set; unset fields are left out of the
 * JSON.
 */
public class AddressVerificationRequest extends CartAddress {
}
