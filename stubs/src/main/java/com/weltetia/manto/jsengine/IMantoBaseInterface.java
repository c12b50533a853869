/*
 * Stand-in for the mini-program SDK (not in the tree and not rebuilt): a host type of it that the
 * host's implementations name; only the members that they use.
 */
package com.weltetia.manto.jsengine;

/** Marks an engine interface that a web view may hand out (getInterface). */
public interface IMantoBaseInterface {
}
