/*
 * Exposes saved payment profiles, a delinquency flag, disallowed payment types, the
 * zucardApplyProtocolUri link and a new-form switch, with each getter reading straight through
 * response.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;
import java.util.List;

public class PaymentsResponse extends BaseResponse {

    Response response;

    public List<Cart.Profile> getProfiles() {
        return this.response.getProfiles();
    }

    public boolean isDelinquent() {
        return this.response.isDelinquent();
    }

    public List<String> getDisallowedPaymentTypes() {
        return this.response.disallowedPaymentTypes;
    }

    public String getZucardApplyProtocolUri() {
        return response.zucardApplyProtocolUri;
    }

    /**
     * False when the key is missing, because a boolean field defaults to false.
     */
    public boolean shouldUseNewForm() { return response.shouldUseNewForm; }

    public static class Response implements Serializable {

        List<Cart.Profile> profiles;

        int isDelinquent;

        List<String> disallowedPaymentTypes;

        String zucardApplyProtocolUri;

        boolean shouldUseNewForm;

        public List<Cart.Profile> getProfiles() {
            return this.profiles;
        }

        public boolean isDelinquent() {
            // Any nonzero value counts as delinquent, so 2 gives true just as 1 does; only 0 or a
            // missing key gives false.
            return this.isDelinquent != 0;
        }

    }


}
