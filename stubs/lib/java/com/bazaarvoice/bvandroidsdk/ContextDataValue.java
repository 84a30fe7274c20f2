// Stand-in for com.bazaarvoice.bvandroidsdk.ContextDataValue (the Bazaarvoice SDK is not served). A reviewer's
// answer to one context question.
package com.bazaarvoice.bvandroidsdk;

public final class ContextDataValue {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
