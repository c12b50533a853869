/*
 * Converts a task-list response into view beans, passing every field through the base
 * transformer's checkers under its field name. The outer convert hands each list entry to
 * TaskItemTransformer, which in turn hands each node to TaskNodeTransformer, so data flows list to
 * item to node and back up. Entries the object checkers turn into null are dropped at each list
 * level. An item's surviving nodes are then turned into Step objects for the UI.
 */
package com.jm.task.transform

import app.task.bean.TaskListInfoViewBean
import app.task.bean.JmTaskListItemViewBean
import app.task.bean.TaskNodeViewBean
import com.jm.task.entity.JmTaskListItemVO
import com.jm.task.entity.TaskListInfoVO
import com.jm.task.entity.TaskNodeVO
import com.jm.ui.view.Step
import com.meltatix.transform.base.BaseTransformer
import com.meltatix.transform.base.FieldChecker
import app.stat.StatMapper

class TaskListTransformer: BaseTransformer<TaskListInfoVO, TaskListInfoViewBean>() {

    /**
     * Built once and reused for every list entry; its output type is nullable, which is why
     * convert filters nulls afterwards.
     */
    private val itemTransformer: FieldChecker<JmTaskListItemVO, JmTaskListItemViewBean?> =
        getObjectCheck(TaskItemTransformer())

    override fun convert(response: TaskListInfoVO): TaskListInfoViewBean {
        return TaskListInfoViewBean(
            total = checkField(intChecker(), response.total, "total"),
            jmTaskListItems = checkField(listChecker(itemTransformer), response.jmTaskListItems, "jmTaskListItems")
                .filterNotNull()
                .toMutableList(),
        )
    }

    inner class TaskItemTransformer: BaseTransformer<JmTaskListItemVO, JmTaskListItemViewBean>() {

        private val nodeTransformer: FieldChecker<TaskNodeVO, TaskNodeViewBean?> =
            getObjectCheck(TaskNodeTransformer())

        override fun convert(response: JmTaskListItemVO): JmTaskListItemViewBean {
            return JmTaskListItemViewBean(
                taskTitle = checkField(getStringChecker(), response.taskTitle, "taskTitle"),
                createTime = checkField(getStringChecker(), response.createTime, "createTime"),
                updateTime = checkField(getStringChecker(), response.updateTime, "updateTime"),
                taskDesc = checkField(getStringChecker(), response.taskDesc, "taskDesc"),
                taskId = checkField(intChecker(), response.taskId, "taskId"),
                status = checkField(intChecker(), response.status, "status"),
                statusText = checkField(getStringChecker(), response.statusText, "statusText"),
                needHandle = checkField(getBoolChecker(), response.needHandle, "needHandle"),
                steps = checkField(listChecker(nodeTransformer), response.nodes, "nodes")
                    .filterNotNull()
                    .toSteps(),
                currentNodeId = checkField(getStringChecker(), response.currentNodeId, "currentNodeId"),
                currentNodeName = checkField(getStringChecker(), response.currentNodeName, "currentNodeName"),
                taskImportance = checkField(getStringChecker(), response.taskImportance, "taskImportance"),
                deadLine = checkField(getStringChecker(), response.deadLine, "deadLine"),
                serverTime = checkField(getStringChecker(), response.serverTime, "serverTime"),
            )
        }

        // A gap of more than one stage between consecutive nodes marks a branch
        private fun List<TaskNodeViewBean>.toSteps(): List<Step> {
            val list = mutableListOf<Step>()
            // Holds the previous node's stage and starts at 0, so a first node with a stage above
            // 1 is already dashed. Example: stages 1, 2, 4 give differences 1, 1, 2, so only the
            // third step is dashed; a stage lower than the previous one gives a negative
            // difference and is not dashed.
            var lastNodeStatus = 0
            this.forEachIndexed { index, taskNodeViewBean2 ->
                val hasBranch = taskNodeViewBean2.stage - lastNodeStatus > 1
                lastNodeStatus = taskNodeViewBean2.stage
                list += Step(
                    name = taskNodeViewBean2.nodeName,
                    state = with(StatMapper) { taskNodeViewBean2.status.toStat() },
                    isStart = index == 0,
                    isDash = hasBranch,
                    isCurrent = false,
                )
            }
            return list
        }
    }

    /**
     * Maps a single node; its stage and status are what toSteps reads.
     */
    inner class TaskNodeTransformer: BaseTransformer<TaskNodeVO, TaskNodeViewBean>() {
        override fun convert(response: TaskNodeVO): TaskNodeViewBean {
            return TaskNodeViewBean(
                status = checkField(intChecker(), response.status, "status"),
                nodeName = checkField(getStringChecker(), response.nodeName, "nodeName"),
                stage = checkField(intChecker(), response.stage, "stage"),
            )
        }
    }
}
