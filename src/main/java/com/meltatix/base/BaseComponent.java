package com.meltatix.base;

/**
 * A piece of logic that works on behalf of a host (a page or module); the host may be null for a
 * component that stands alone.
 */
public abstract class BaseComponent {
    protected final ComponentHost host;

    protected BaseComponent(ComponentHost host) {
        this.host = host;
    }

    public ComponentHost getHost() {
        return host;
    }
}
