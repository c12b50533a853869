/*
 * Base for routing tree entries, holding a name, an optional parent group and a processor.
 * setHandler and setName return this so that node definitions can be chained.
 */
package com.obdanor.mutual;

public abstract class MutualNode {
    private MutualNodeGroup parent;
    private MutualProcessor handler;
    private String name;

    public MutualNodeGroup getParent() {
        return parent;
    }

    public MutualProcessor getHandler() {
        return handler;
    }

    public String getName() {
        return name;
    }

    public void setParent(MutualNodeGroup parent) {
        this.parent = parent;
    }

    public MutualNode setHandler(MutualProcessor handler) {
        this.handler = handler;
        return this;
    }

    public MutualNode setName(String name) {
        this.name = name;
        return this;
    }
}
