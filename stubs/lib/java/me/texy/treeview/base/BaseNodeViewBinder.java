// Stand-in for me.texy.treeview.base.BaseNodeViewBinder (treeview_lib, not served): the view holder of one tree
// row; getLayoutId() names the row layout that TreeView inflates for its level.
package me.texy.treeview.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import me.texy.treeview.TreeNode;

public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {
    public BaseNodeViewBinder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindView(TreeNode treeNode);

    public abstract int getLayoutId();
}
