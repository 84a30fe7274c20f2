// Stand-in for com.bazaarvoice.bvandroidsdk.ConversationsException (the Bazaarvoice SDK is not served). A failed
// request, with its errors.
package com.bazaarvoice.bvandroidsdk;

import java.util.Collections;
import java.util.List;

public class ConversationsException extends BazaarException {
    private final List<Error> errors;

    public ConversationsException(String message) {
        super(message);
        errors = Collections.singletonList(new Error(message));
    }

    public List<Error> getErrors() {
        return errors;
    }
}
