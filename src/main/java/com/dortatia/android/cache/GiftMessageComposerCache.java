/*
 * Holds a composed gift message and a flag for whether a modal should be shown, with no network
 * calls.
 */
package com.dortatia.android.cache;

public class GiftMessageComposerCache {

    private String composedMsg;
    private boolean shouldModalBeDisplayed;

    public void setComposedMsg(String s) {
        composedMsg = s;
    }

    public void setShouldModalBeDisplayed(boolean displayOnReturn) {
        shouldModalBeDisplayed = displayOnReturn;
    }

    public boolean shouldModalBeDisplayed() {
        return shouldModalBeDisplayed;
    }

    public String getComposedMsg() {
        return composedMsg;
    }

    /**
     * Resets both fields, so getComposedMsg returns null and shouldModalBeDisplayed returns false.
     */
    public void clearCache() {
        composedMsg = null;
        shouldModalBeDisplayed = false;
    }
}
