// Stand-in for com.bazaarvoice.bvandroidsdk.EqualityOperator (the Bazaarvoice SDK is not served).
package com.bazaarvoice.bvandroidsdk;

public enum EqualityOperator {
    EQ
}
