// Stand-in for me.texy.treeview.base.BaseNodeViewFactory (treeview_lib, not served): makes the row binder for a
// tree level.
package me.texy.treeview.base;

import android.view.View;

public abstract class BaseNodeViewFactory {
    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
}
