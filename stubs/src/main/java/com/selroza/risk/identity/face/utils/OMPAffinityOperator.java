package com.selroza.risk.identity.face.utils;

/**
 * Stand-in for the face module's OpenMP thread-affinity switch (a native library of the face
 * engine, not in the tree and not served): it pins or frees the engine's worker threads on the
 * device's cores. Here it only keeps whether the affinity is switched off.
 */
public class OMPAffinityOperator {

    private static volatile boolean affinityDisabled;

    public static void performSetDisableAffinity() {
        affinityDisabled = true;
    }

    public static void performUnsetAffinity() {
        affinityDisabled = false;
    }
}
