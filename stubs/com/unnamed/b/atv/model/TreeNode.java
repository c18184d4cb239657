// Stand-in for the tree view library's TreeNode (not served by any registry here): a node with a value, children, selection and expansion state, and the holder that draws it.
package com.unnamed.b.atv.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TreeNode {
    private final Object value;
    private final List<TreeNode> children = new ArrayList<>();
    private TreeNode parent;
    private TreeNodeViewHolder viewHolder;
    private boolean selected;
    private boolean expanded;
    private boolean expandable = true;

    public TreeNode(Object value) {
        this.value = value;
    }

    /**
     * The stub only returns a node whose value is null. The tree view library's root() also marks
     * that node as not selectable, and this stub has no selectable flag at all.
     */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode withBinder(TreeNodeViewHolder holder) {
        this.viewHolder = holder;
        if (holder != null) {
            holder.node = this;
        }
        return this;
    }

    public TreeNodeViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * The stub only links the child to this node and appends it. The library's addChild also gives
     * the child a new id, and this stub keeps no node ids.
     */
    public TreeNode addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
        return this;
    }

    public List<TreeNode> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public TreeNode getParent() {
        return parent;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public Object getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }

    /** Draws one node: its own row above a container that holds the rows of its children. */
    public abstract static class TreeNodeViewHolder {
        protected final Context context;
        TreeNode node;
        private AndroidTreeView treeView;
        private View view;
        private LinearLayout nodeItemsContainer;

        public TreeNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, Object value);

        public void onExpandedChanged(boolean expanded) {
        }

        public AndroidTreeView getTreeView() {
            return treeView;
        }

        public void setTreeView(AndroidTreeView treeView) {
            this.treeView = treeView;
        }

        public ViewGroup getNodeItemsView() {
            return nodeItemsContainer;
        }

        /** Built once: the node's row followed by the (initially empty) children container. */
        public View getView(int containerStyle) {
            if (view == null) {
                LinearLayout wrapper = new LinearLayout(context);
                wrapper.setOrientation(LinearLayout.VERTICAL);
                wrapper.addView(createNodeView(node, node.getValue()));
                nodeItemsContainer = containerStyle != 0
                        ? new LinearLayout(new android.view.ContextThemeWrapper(context, containerStyle), null, 0, containerStyle)
                        : new LinearLayout(context);
                nodeItemsContainer.setOrientation(LinearLayout.VERTICAL);
                nodeItemsContainer.setVisibility(View.GONE);
                wrapper.addView(nodeItemsContainer);
                view = wrapper;
            }
            return view;
        }
    }
}
