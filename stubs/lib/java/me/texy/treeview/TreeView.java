// Stand-in for me.texy.treeview.TreeView (treeview_lib, not served): an expandable tree shown as a RecyclerView.
// The visible rows are the root's children and, below each expanded node, its children. Tapping a row that has
// children expands or collapses it; the binder set by the factory may replace that click (leaf rows do).
package me.texy.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

public class TreeView {
    private final TreeNode root;
    private final BaseNodeViewFactory factory;
    private final RecyclerView recyclerView;
    private final Adapter adapter = new Adapter();
    private final List<TreeNode> visible = new ArrayList<>();

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory factory) {
        this.root = root;
        this.factory = factory;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setAdapter(adapter);
        collectVisible();
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public View getView() {
        return recyclerView;
    }

    public void expandNode(TreeNode node) {
        node.setExpanded(true);
    }

    public void refreshTreeView() {
        collectVisible();
        adapter.notifyDataSetChanged();
    }

    private void collectVisible() {
        visible.clear();
        addVisibleChildren(root);
    }

    private void addVisibleChildren(TreeNode node) {
        for (TreeNode child : node.getChildren()) {
            visible.add(child);
            if (child.isExpanded()) {
                addVisibleChildren(child);
            }
        }
    }

    private void toggle(TreeNode node) {
        int position = visible.indexOf(node);
        if (position < 0 || node.getChildren().isEmpty()) {
            return;
        }
        int before = visible.size();
        node.setExpanded(!node.isExpanded());
        collectVisible();
        int changed = Math.abs(visible.size() - before);
        if (node.isExpanded()) {
            adapter.notifyItemRangeInserted(position + 1, changed);
        } else {
            adapter.notifyItemRangeRemoved(position + 1, changed);
        }
    }

    private class Adapter extends RecyclerView.Adapter<BaseNodeViewBinder> {
        @Override
        public int getItemViewType(int position) {
            return visible.get(position).getLevel();
        }

        @NonNull
        @Override
        public BaseNodeViewBinder onCreateViewHolder(@NonNull ViewGroup parent, int level) {
            // The layout id comes from a binder, so a first binder is made on a bare view to ask for it.
            int layoutId = factory.getNodeViewBinder(new View(parent.getContext()), level).getLayoutId();
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return factory.getNodeViewBinder(view, level);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseNodeViewBinder holder, int position) {
            TreeNode node = visible.get(position);
            holder.itemView.setOnClickListener(v -> toggle(node));
            holder.bindView(node);
        }

        @Override
        public int getItemCount() {
            return visible.size();
        }
    }
}
