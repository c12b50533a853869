/*
 * Named group node that holds child nodes. addChild sets each child's parent to this group and
 * creates the list on the first add, while setChildren replaces the list without setting any
 * parents.
 */
package com.obdanor.mutual;

import java.util.ArrayList;
import java.util.List;

public class MutualNodeGroup extends MutualNode {
    String name2;
    List<MutualNode> children;

    public MutualNodeGroup(@MutualWarns.NotEmpty String name2) {
        this.name2 = name2;
    }

    public void addChild(MutualNode child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        child.setParent(this);
        children.add(child);
    }

    public String getName3() {
        return name2;
    }

    public List<MutualNode> getChildren() {
        return children;
    }

    public void setChildren(List<MutualNode> children) {
        this.children = children;
    }
}
