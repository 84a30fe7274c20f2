package com.dortatia.android.cache;

/**
 * Holds Express Checkout view state; makes no network calls.
 */
public class ExpressCheckoutDataCache {

    // whether the Express Checkout view has just been loaded
    private boolean isViewFreshlyLoaded;

    /**
     * Defaults to false until set; nothing in this class resets it.
     */
    public boolean isViewFreshlyLoaded() {
        return isViewFreshlyLoaded;
    }

    public void setViewFreshlyLoaded(boolean viewFreshlyLoaded) {
        isViewFreshlyLoaded = viewFreshlyLoaded;
    }
}
