// Stand-in for the tree view library's AndroidTreeView (not served by any registry here): lays a TreeNode tree out as nested vertical rows that expand and collapse.
package com.unnamed.b.atv.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.unnamed.b.atv.model.TreeNode;

import java.lang.reflect.Constructor;

public class AndroidTreeView {
    private final Context context;
    private final TreeNode root;
    private int containerStyle;
    private boolean useAutoToggle = true;
    private boolean selectionModeEnabled;
    private boolean animation;
    private Class<? extends TreeNode.TreeNodeViewHolder> defaultViewHolderClass;
    private TreeNode.TreeNodeClickListener nodeClickListener;

    public AndroidTreeView(Context context, TreeNode root) {
        this.context = context;
        this.root = root;
    }

    /**
     * The flag is stored but nothing here reads it, so expandNode and collapseNode show and hide
     * children at once, unlike the library, which animates expanding and collapsing when default
     * animation is on.
     */
    public void setDefaultAnimation(boolean animation) {
        this.animation = animation;
    }

    public void setUseAutoToggle(boolean useAutoToggle) {
        this.useAutoToggle = useAutoToggle;
    }

    public void setDefaultContainerStyle(int style) {
        this.containerStyle = style;
    }

    /**
     * The flag is only stored: this stub has no selection mode, so nothing tracks or clears
     * selected nodes beyond the per-node flag in TreeNode.
     */
    public void setSelectionModeEnabled(boolean enabled) {
        this.selectionModeEnabled = enabled;
    }

    public void setDefaultViewHolder(Class<? extends TreeNode.TreeNodeViewHolder> viewHolderClass) {
        this.defaultViewHolderClass = viewHolderClass;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        this.nodeClickListener = listener;
    }

    /** The whole tree in a vertical scroll view; expanded nodes show their children. */
    public View getView() {
        LinearLayout rootContainer = new LinearLayout(context);
        rootContainer.setOrientation(LinearLayout.VERTICAL);
        for (TreeNode child : root.getChildren()) {
            addNode(rootContainer, child);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(rootContainer);
        return scrollView;
    }

    public void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node);
        }
    }

    public void expandNode(TreeNode node) {
        node.setExpanded(true);
        TreeNode.TreeNodeViewHolder holder = holderOf(node);
        ViewGroup container = holder.getNodeItemsView();
        container.removeAllViews();
        for (TreeNode child : node.getChildren()) {
            addNode(container, child);
        }
        container.setVisibility(View.VISIBLE);
        holder.onExpandedChanged(true);
    }

    public void collapseNode(TreeNode node) {
        node.setExpanded(false);
        TreeNode.TreeNodeViewHolder holder = holderOf(node);
        holder.getNodeItemsView().setVisibility(View.GONE);
        holder.onExpandedChanged(false);
    }

    private void addNode(ViewGroup container, final TreeNode node) {
        TreeNode.TreeNodeViewHolder holder = holderOf(node);
        View nodeView = holder.getView(containerStyle);
        if (nodeView.getParent() != null) {
            ((ViewGroup) nodeView.getParent()).removeView(nodeView);
        }
        container.addView(nodeView);
        View row = ((ViewGroup) nodeView).getChildAt(0);
        row.setOnClickListener(v -> {
            if (nodeClickListener != null) {
                nodeClickListener.onClick(node, node.getValue());
            }
            if (useAutoToggle) {
                toggleNode(node);
            }
        });
        if (node.isExpanded()) {
            expandNode(node);
        }
    }

    /**
     * With no default holder class set, getConstructor fails on null here, unlike the library,
     * which falls back to its own simple holder for nodes that have none.
     */
    private TreeNode.TreeNodeViewHolder holderOf(TreeNode node) {
        TreeNode.TreeNodeViewHolder holder = node.getViewHolder();
        if (holder == null) {
            try {
                Constructor<? extends TreeNode.TreeNodeViewHolder> constructor =
                        defaultViewHolderClass.getConstructor(Context.class);
                holder = constructor.newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create the default view holder", e);
            }
            node.withBinder(holder);
        }
        holder.setTreeView(this);
        return holder;
    }
}
