// Stand-in for com.bazaarvoice.bvandroidsdk.ConversationsSubmissionException (the Bazaarvoice SDK is not
// served). A failed submission.
package com.bazaarvoice.bvandroidsdk;

public class ConversationsSubmissionException extends ConversationsException {
    public ConversationsSubmissionException(String message) {
        super(message);
    }
}
