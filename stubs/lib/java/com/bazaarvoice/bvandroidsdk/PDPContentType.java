// Stand-in for com.bazaarvoice.bvandroidsdk.PDPContentType (the Bazaarvoice SDK is not served). Content a
// product display page request includes.
package com.bazaarvoice.bvandroidsdk;

public enum PDPContentType {
    Reviews
}
