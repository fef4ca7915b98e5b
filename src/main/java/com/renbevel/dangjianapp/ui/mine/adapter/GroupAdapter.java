/*
 * Shows a flat list of Node objects as an indented tree that can be collapsed, in a RecyclerView.
 * addData links each node to the node whose id equals its pId. It then walks from each parentless
 * node in pre-order into allNodes, and expands a node when its level is below defaultExpandLevel.
 * refresh copies into visibleNodes only the nodes whose ancestors are all expanded, and rows bind
 * from that list. Toggling a node that has children flips its flag and rebuilds the visible list.
 */
package com.renbevel.dangjianapp.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.mine.adapter.tree.Node;
import com.renbevel.dangjianapp.ui.mine.adapter.tree.OnTreeNodeClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织机构树：点击箭头展开/收起，点击整行时展开/收起并回调
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {

    private Context context;
    /** 按先序排好的全部节点 */
    private List<Node> allNodes = new ArrayList<>();
    /** 当前可见的节点 */
    private List<Node> visibleNodes = new ArrayList<>();
    private int defaultExpandLevel;
    private int iconExpand;
    private int iconNoExpand;
    private OnTreeNodeClickListener listener;

    public GroupAdapter(RecyclerView tree, Context context, List<Node> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.context = context;
        this.defaultExpandLevel = defaultExpandLevel;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        addData(datas);
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.listener = listener;
    }

    /**
     * 用给出的节点重建整棵树（替换，不追加）
     */
    public void addData(List<Node> datas) {
        // Clearing first makes each call a full replacement, so nodes from an earlier call never
        // stay in the tree.
        allNodes.clear();
        // Nodes are keyed by id. With duplicate ids the later node wins, so children attach to the
        // last node carrying that id.
        Map<Integer, Node> map = new HashMap<>();
        for (Node node : datas) {
            // Links are reset before relinking, so Node objects reused from an earlier call do not
            // keep a stale parent or gather duplicate children.
            node.getChildren().clear();
            node.setParent(null);
            map.put(node.getId(), node);
        }
        for (Node node : datas) {
            Node parent = map.get(node.getpId());
            // A node whose pId equals its own id is not made its own child and stays a root.
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        // Nodes whose pId matches no id in the list become roots, in input order.
        for (Node node : datas) {
            if (node.getParent() == null) {
                addSorted(node);
            }
        }
        refresh();
    }

    private void addSorted(Node node) {
        allNodes.add(node);
        // Level comes from the parent links built above. With defaultExpandLevel 1, roots (level
        // 0) start expanded and their children (level 1) start collapsed, so roots and their
        // direct children are visible.
        node.setExpand(node.getLevel() < defaultExpandLevel);
        for (Node child : node.getChildren()) {
            addSorted(child);
        }
    }

    private void refresh() {
        visibleNodes.clear();
        // allNodes is in pre-order, so the filtered list keeps each child directly under its
        // parent.
        for (Node node : allNodes) {
            if (node.isVisible()) {
                visibleNodes.add(node);
            }
        }
        notifyDataSetChanged();
    }

    private void toggle(Node node) {
        // A leaf has nothing to show or hide, so it causes no refresh.
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            refresh();
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_group_tree, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final Node node = visibleNodes.get(position);
        float density = context.getResources().getDisplayMetrics().density;
        // The indent is 12dp plus 20dp per level, converted to pixels. For example, level 2 at
        // density 3 gives (12 + 40) * 3 = 156 px.
        holder.itemView.setPadding((int) ((12 + node.getLevel() * 20) * density), holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        if (node.isLeaf()) {
            // INVISIBLE rather than GONE keeps the icon's space, so leaf names line up with their
            // siblings' names.
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(node.isExpand() ? iconExpand : iconNoExpand);
        }
        holder.name.setText(node.getName());
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(node);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle runs before the callback. It only adds or removes descendants, which
                // sit after this row, so the bound position still points at this node when the
                // listener gets it.
                toggle(node);
                if (listener != null) {
                    listener.onClick(node, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }

    /**
     * Caches the arrow icon and the name view of one tree row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_tree_icon);
            name = itemView.findViewById(R.id.tv_tree_name);
        }
    }
}
