/*
 * Callback receiving a tapped tree node and its row position.
 */
package com.renbevel.dangjianapp.ui.mine.adapter.tree;

/**
 * 组织树节点点击回调
 */
public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
