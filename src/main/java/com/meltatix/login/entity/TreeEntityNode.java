/*
 * Node of an expandable tree list: itemType picks the row kind (root, parent, child, detail,
 * footer), and children holds the nodes shown under it. Every node starts collapsed. A parent node
 * with no children is given one detail placeholder the first time its children are read, so
 * expanding it always yields a row. getDisplayName and getTitle fill in missing values as they
 * read them, so reading can change the node's state.
 */
package com.meltatix.login.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obdanor.ability.multimessage.MultiStoreUnread;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 树形结构节点
 */
public class TreeEntityNode extends BaseExpandNode implements Cloneable, MultiItemEntity {
    private String title;//名称
    private String alias;//别名，为空时使用名称
    private String subtitle; //副标题
    private int level;
    private String tip;
    private int itemType;
    private boolean visible = true; //是否可见
    /**
     * Null until setUnreadList is called; the getter returns the stored reference as is.
     */
    private List<MultiStoreUnread> unreadList = null;
    /**
     * Created empty, so getChildNode and replaceChildren can add to it directly.
     */
    private List<BaseNode> children = new ArrayList<>();
    private int count;
    public static final int TYPE_ROOT = 0;
    public static final int TYPE_PARENT = 1;
    public static final int TYPE_CHILD = 2;
    public static final int TYPE_DETAIL = 3;
    public static final int TYPE_FOOTER = 4;

    public TreeEntityNode() {
        // Applies to every node, including detail placeholders that getChildNode creates.
        setExpanded(false);
    }

    @Override
    public TreeEntityNode clone() throws CloneNotSupportedException {
        return (TreeEntityNode) super.clone();
    }

    public int getLevel() {
        return level;
    }

    public String getTip() {
        return tip;
    }

    public List<MultiStoreUnread> getUnreadList() {
        return unreadList;
    }

    public String getAlias() {
        return alias;
    }

    /** The account's pin: the presenter puts it in the subtitle. */
    public String getPin() {
        return subtitle;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getCount() {
        return this.count;
    }

    public String getDisplayName() {
        // Copies the title into alias when alias is null or empty, so getAlias returns the title
        // afterwards; a title set later is not picked up once alias has been filled.
        if (TextUtils.isEmpty(alias)) {
            alias = this.title;
        }
        return alias;
    }


    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Only TYPE_PARENT nodes get the fallback. For example, a parent with no children returns
        // a list holding one new TYPE_DETAIL node, and later calls find that node there and add
        // nothing more.
        if (itemType == TYPE_PARENT) {
            if (this.children == null || this.children.size() == 0) {
                TreeEntityNode detailNode = new TreeEntityNode();
                detailNode.setItemType(TreeEntityNode.TYPE_DETAIL);
                this.children.add(detailNode);
            }
        }
        return this.children;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public String getTitle() {
        // Stores "" in place of null, so this getter never returns null.
        if (this.title == null) {
            this.title = "";
        }
        return this.title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void replaceChildren(List<TreeEntityNode> nodes) {
        // Existing children, including a detail placeholder added by getChildNode, are dropped;
        // the elements of nodes are copied in, not the list itself.
        children.clear();
        children.addAll(nodes);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setUnreadList(List<MultiStoreUnread> unreadList) {
        this.unreadList = unreadList;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
