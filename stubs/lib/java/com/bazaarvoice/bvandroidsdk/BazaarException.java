// Stand-in for com.bazaarvoice.bvandroidsdk.BazaarException (the Bazaarvoice SDK is not served).
package com.bazaarvoice.bvandroidsdk;

public class BazaarException extends Exception {
    public BazaarException(String message) {
        super(message);
    }
}
