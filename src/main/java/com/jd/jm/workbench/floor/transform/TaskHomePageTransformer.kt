/*
 * Converts a task home page response into its view bean in three levels: the page, each task item,
 * and each task's nodes. Every scalar field passes through checkField with a checker matching its
 * type (number, string or bool), keyed by the field's name. The outer transformer owns one
 * TaskItemTransformer, which owns one TaskNodeTransformer, so each level's converter is created
 * once and reused for every element. Lists flow down the same way: a null list becomes empty and
 * null entries are dropped before the next level converts them.
 */
package com.jd.jm.workbench.floor.transform

import com.jd.jm.workbench.floor.entity.TaskHomePageResponse
import com.jd.jm.workbench.floor.entity.TaskHomePageViewBean
import com.jd.jm.workbench.floor.entity.TaskItemVO
import com.jd.jm.workbench.floor.entity.TaskItemViewBean
import com.jd.jm.workbench.floor.entity.TaskNodeVO
import com.jd.jm.workbench.floor.entity.TaskNodeViewBean
import com.meltatix.transform.base.BaseTransformer

class TaskHomePageTransformer : BaseTransformer<TaskHomePageResponse, TaskHomePageViewBean>() {

    /**
     * Created together with this transformer and reused for every item of every response it
     * converts.
     */
    private val taskItemTransformer = TaskItemTransformer()

    override fun convert(response: TaskHomePageResponse): TaskHomePageViewBean {
        // pendingTotalCount goes through the number checker and the two link fields through the
        // string checker; the bean receives the checked values, not the raw response fields.
        val pendingTotalCount = checkField(numberChecker, response.pendingTotalCount, "pendingTotalCount")
        val mutualLinkId = checkField(stringChecker, response.mutualLinkId, "mutualLinkId")
        val appParam = checkField(stringChecker, response.appParam, "appParam")
        // A missing itemVOS list yields an empty items list, and null elements are dropped, so a
        // response with items [a, null, b] produces two item beans in the same order.
        val itemVOS = response.itemVOS?.filterNotNull()?.mapNotNull {
            taskItemTransformer.convert(it)
        } ?: emptyList()
        return TaskHomePageViewBean(
            pendingTotalCount = pendingTotalCount,
            items = itemVOS,
            mutualLinkId = mutualLinkId,
            appParam = appParam
        )
    }

    inner class TaskItemTransformer : BaseTransformer<TaskItemVO, TaskItemViewBean>() {

        /**
         * One node converter per item converter, shared by all the items it handles.
         */
        private val taskNodeTransformer = TaskNodeTransformer()

        override fun convert(response: TaskItemVO): TaskItemViewBean {
            val taskId = checkField(stringChecker, response.taskId, "taskId")
            val taskTitle = checkField(stringChecker, response.taskTitle, "taskTitle")
            val createTime = checkField(stringChecker, response.createTime, "createTime")
            val updateTime = checkField(stringChecker, response.updateTime, "updateTime")
            val statusText = checkField(stringChecker, response.statusText, "statusText")
            val stage = checkField(numberChecker, response.stage, "stage")
            val status = checkField(numberChecker, response.status, "status")
            val mutualLinkId = checkField(stringChecker, response.mutualLinkId, "mutualLinkId")
            val appParam = checkField(stringChecker, response.appParam, "appParam")
            val needHandle = checkField(boolChecker, response.needHandle, "needHandle")
            val currentNodeId = checkField(stringChecker, response.currentNodeId, "currentNodeId")
            val currentNodeName = checkField(stringChecker, response.currentNodeName, "currentNodeName")
            val taskImportance = checkField(stringChecker, response.taskImportance, "taskImportance")
            val deadLine = checkField(stringChecker, response.deadLine, "deadLine")
            val serverTime = checkField(stringChecker, response.serverTime, "serverTime")
            // Same rule as the page's items: a null nodes list gives no nodes, and null entries
            // are skipped while the order is kept.
            val nodes = response.nodes?.filterNotNull()?.mapNotNull {
                taskNodeTransformer.convert(it)
            } ?: emptyList()

            // The view bean's statusText gets the display text and status the numeric status;
            // swapping them changes what the view shows.
            return TaskItemViewBean(
                taskId = taskId,
                taskTitle = taskTitle,
                createTime = createTime,
                updateTime = updateTime,
                statusText = statusText,
                stage = stage,
                status = status,
                nodes = nodes,
                mutualLinkId = mutualLinkId,
                appParam = appParam,
                needHandle = needHandle,
                currentNodeId = currentNodeId,
                currentNodeName = currentNodeName,
                taskImportance = taskImportance,
                deadLine = deadLine,
                serverTime = serverTime
            )
        }
    }

    inner class TaskNodeTransformer : BaseTransformer<TaskNodeVO, TaskNodeViewBean>() {
        /**
         * Leaf level: checks the four node fields with their checkers, passing each field name,
         * and builds the node bean with no nested lists.
         */
        override fun convert(response: TaskNodeVO): TaskNodeViewBean {
            val nodeName = checkField(stringChecker, response.nodeName, "nodeName")
            val status = checkField(numberChecker, response.status, "status")
            val stage = checkField(numberChecker, response.stage, "stage")
            val taskId = checkField(numberChecker, response.taskId, "taskId")
            return TaskNodeViewBean(
                nodeName = nodeName,
                status = status,
                stage = stage,
                taskId = taskId
            )
        }
    }
}
