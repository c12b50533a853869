/*
 * Maps task node kinds to integer codes: NODE_ONE is 0, OTHER_NODE 1.
 */
package com.jd.jm.workbench.entity

enum class NewThreeStepTaskType6(val type: Int) {
    NODE_ONE(0),
    OTHER_NODE(1)
}
