/*
 * Stand-in for the mini-program SDK's engine core (not in the tree and not rebuilt): the running
 * mini program that render callbacks and modules are handed. No member is called by the code in
 * the build.
 */
package com.weltetia.manto;

public interface MantoCore {
}
