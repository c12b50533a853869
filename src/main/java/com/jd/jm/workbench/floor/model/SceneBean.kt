/*
 * Groups a scene's business nodes; showRedPoint is a var, so it can change after construction.
 */
package com.jd.jm.workbench.floor.model

data class SceneBean(val bizNodeList: List<BizNodeBean>, var showRedPoint:Boolean)
