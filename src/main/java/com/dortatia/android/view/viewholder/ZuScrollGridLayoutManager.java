package com.dortatia.android.view.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

/**
 * GridLayoutManager whose smooth scroll brings the target to the top, like
 * ZuScrollLinearLayoutManager does for lists.
 */
public class ZuScrollGridLayoutManager extends GridLayoutManager {

  public ZuScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
    super(context, spanCount, orientation, reverseLayout);
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    try {
      // The scroller takes its direction from this manager, which is a ScrollVectorProvider.
      LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
        @Override
        protected int getVerticalSnapPreference() {
          return SNAP_TO_START;
        }
      };
      smoothScroller.setTargetPosition(position);
      startSmoothScroll(smoothScroller);
    } catch (HandledException e) {
      // do nothing
    } catch (Throwable e) {
      ErrorHelper.log(e);
    }
  }
}
