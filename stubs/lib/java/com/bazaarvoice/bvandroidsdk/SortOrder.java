// Stand-in for com.bazaarvoice.bvandroidsdk.SortOrder (the Bazaarvoice SDK is not served).
package com.bazaarvoice.bvandroidsdk;

public enum SortOrder {
    ASC, DESC
}
