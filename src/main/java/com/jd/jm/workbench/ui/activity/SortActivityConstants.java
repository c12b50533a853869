package com.jd.jm.workbench.ui.activity;

/**
 * Holds no members and cannot be subclassed.
 */
public final class SortActivityConstants {
}
