/*
 * A tree node holding id, parent id, name and an expand flag, with parent and child links that
 * GroupAdapter sets. Level and visibility are computed on each call by walking up the parent
 * links.
 */
package com.renbevel.dangjianapp.ui.mine.adapter.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织树的节点：id、父节点id、名称；父子关系由 GroupAdapter 建立
 */
public class Node {
    private int id;
    private int pId;
    private String name;
    private boolean expand;
    private Node parent;
    private List<Node> children = new ArrayList<>();

    public Node(int id, int pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    /**
     * The leaf test depends only on linked children, not on pId. A node stays a leaf until another
     * node is attached under it.
     */
    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** 层级，根节点为0 */
    public int getLevel() {
        // Recomputed on every call. For example, root, then child, then grandchild gives the
        // grandchild level 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /** 所有上级节点都已展开时可见 */
    public boolean isVisible() {
        return parent == null || (parent.isExpand() && parent.isVisible());
    }
}
