/*
 * Holds one flag saying whether the previous orientation modal should be shown. It starts false
 * until a caller sets it.
 */
package com.dortatia.android.cache;

public class AgeVerificationModalCache {

  private boolean showPreviousOrientationModal;

  public void setShowPreviousOrientationModal(boolean showPreviousOrientationModal) {
    this.showPreviousOrientationModal = showPreviousOrientationModal;
  }

  public boolean shouldShowPreviousOrientationModal() {
    return showPreviousOrientationModal;
  }

}
