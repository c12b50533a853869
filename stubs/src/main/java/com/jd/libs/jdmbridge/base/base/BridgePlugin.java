/*
 * Stand-in for the web bridge library's plug-in type (com.jd.libs.jdmbridge, not in the tree and not
 * served): a native component of the JS bridge, registered under its name.
 */
package com.jd.libs.jdmbridge.base.base;

public interface BridgePlugin {
    String getName();
}
