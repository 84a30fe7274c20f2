package com.dortatia.android.Event;

/**
 * Posted when the characteristics for an image step are invalid.
 */
public class ImageStepShowInvalidEvent {

    public int step;

    /**
     * The step number is stored unchecked; no range is enforced here.
     */
    public ImageStepShowInvalidEvent(int step) {
        this.step = step;
    }
}
