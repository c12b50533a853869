/*
 * Holds one shared constant: a title label wrapped in full-width brackets.
 */
package com.jd.jm.workbench.constants

object WorkbenchConstants {
    const val WORKBENCH_TITLE = "【工作台】"
}
