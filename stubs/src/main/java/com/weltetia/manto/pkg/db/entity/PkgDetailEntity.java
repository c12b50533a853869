/*
 * Stand-in for the mini-program SDK (not in the tree and not rebuilt): a host type of it that the
 * host's implementations name; only the members that they use.
 */
package com.weltetia.manto.pkg.db.entity;

import java.util.HashSet;
import java.util.Set;

/** A mini-program package's details as the package server gave them: its opened switches. */
public class PkgDetailEntity {
    public String appId;
    public String type;
    public final Set<Integer> openSwitches = new HashSet<>();

    public boolean isSwitchOpen(int which) {
        return openSwitches.contains(which);
    }
}
