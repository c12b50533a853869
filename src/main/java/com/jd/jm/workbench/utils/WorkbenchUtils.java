/*
 * Final class with no members, so it carries no behaviour.
 */
package com.jd.jm.workbench.utils;

public final class WorkbenchUtils {
}
