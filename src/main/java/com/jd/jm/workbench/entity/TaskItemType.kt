/*
 * Maps each of the two task kinds to a fixed integer type code.
 */
package com.jd.jm.workbench.entity

enum class TaskItemType(val type: Int) {
    MAIN_SUB_TASK(0),
    PURE_TASK(1)
}
