// Stand-in for com.bazaarvoice.bvandroidsdk.Error (the Bazaarvoice SDK is not served). One error reported by a
// request.
package com.bazaarvoice.bvandroidsdk;

public final class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
