package com.dortatia.android.view;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

/**
 * This class overrides the LinearLayoutManager to give more control over the smoothScroller.
 */
public class ZuScrollLinearLayoutManager extends LinearLayoutManager {

  public ZuScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  /**
   * Each call builds a fresh scroller with a start snap, so the target lands at the top instead of
   * the nearest edge. The state argument is not used.
   */
  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                     int position) {
    try {
      SmoothScroller smoothScroller = new SmoothScroller(recyclerView.getContext());

      smoothScroller.setTargetPosition(position);
      startSmoothScroll(smoothScroller);
    } catch (HandledException e) {
      // do nothing
    } catch (Throwable e) {
      ErrorHelper.log(e);
    }
  }

  /**
   * Only the vertical snap preference changes; horizontal scrolling keeps the default.
   */
  private class SmoothScroller extends LinearSmoothScroller {

    public SmoothScroller(Context context) {
      super(context);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
      // Delegating lets the direction follow this manager's orientation and reverseLayout.
      return ZuScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
    }

    /**
     * Signals that the view targeted by this scroll operation should be scrolled as much as
     * possible so that the TOP of the target child view appears at the TOP of the parent
     * RecyclerView.
     */
    @Override
    protected int getVerticalSnapPreference() {
      return SNAP_TO_START;
    }
  }
}
