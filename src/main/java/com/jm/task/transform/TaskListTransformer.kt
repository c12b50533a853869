package com.jm.task.transform

import app.task.bean.TaskListInfoViewBean
import app.task.bean.TaskListItemViewBean
import app.task.bean.TaskNodeViewBean2
import com.jm.task.entity.JmTaskListItemVO
import com.jm.task.entity.TaskListInfoVO
import com.jm.task.entity.TaskNodeVO
import com.jm.ui.view.Step
import com.meltatix.transform.base.BaseTransformer
import com.meltatix.transform.base.FieldChecker
import app.stat.StatMapper

/**
 * Maps a task-list response to its view bean. Every field passes through checkField under its wire
 * name, and list entries that come out null are dropped.
 */
class TaskListTransformer: BaseTransformer<TaskListInfoVO, TaskListInfoViewBean>() {

    private val itemTransformer: FieldChecker<JmTaskListItemVO, TaskListItemViewBean> =
        checkerOf(TaskItemTransformer())

    override fun convert(response: TaskListInfoVO): TaskListInfoViewBean {
        // filterNotNull drops list entries the checker returned as null, so taskList can be
        // shorter than the raw jmTaskListItems.
        return TaskListInfoViewBean(
            total = checkField(intChecker(), response.total, "total"),
            taskList = checkField(listChecker(itemTransformer), response.jmTaskListItems, "jmTaskListItems")
                .filterNotNull()
                .toMutableList(),
        )
    }

    /**
     * Inner so it shares the enclosing transformer's checker helpers. Each task item gets its
     * nodes folded into UI steps.
     */
    inner class TaskItemTransformer: BaseTransformer<JmTaskListItemVO, TaskListItemViewBean>() {

        private val nodeTransformer: FieldChecker<TaskNodeVO, TaskNodeViewBean2> =
            checkerOf(TaskNodeTransformer())

        /**
         * Nodes pass through nodeTransformer first, and null results are dropped before toSteps,
         * so step indices follow the surviving nodes.
         */
        override fun convert(response: JmTaskListItemVO): TaskListItemViewBean {
            return TaskListItemViewBean(
                taskTitle = checkField(stringChecker(), response.taskTitle, "taskTitle"),
                createTime = checkField(stringChecker(), response.createTime, "createTime"),
                updateTime = checkField(stringChecker(), response.updateTime, "updateTime"),
                taskDesc = checkField(stringChecker(), response.taskDesc, "taskDesc"),
                taskId = checkField(intChecker(), response.taskId, "taskId"),
                status = checkField(intChecker(), response.status, "status"),
                statusText = checkField(stringChecker(), response.statusText, "statusText"),
                needHandle = checkField(booleanChecker(), response.needHandle, "needHandle"),
                steps = checkField(listChecker(nodeTransformer), response.nodes, "nodes")
                    .filterNotNull()
                    .toSteps(),
                currentNodeId = checkField(stringChecker(), response.currentNodeId, "currentNodeId"),
                currentNodeName = checkField(stringChecker(), response.currentNodeName, "currentNodeName"),
                taskImportance = checkField(stringChecker(), response.taskImportance, "taskImportance"),
                deadLine = checkField(stringChecker(), response.deadLine, "deadLine"),
                serverTime = checkField(stringChecker(), response.serverTime, "serverTime"),
            )
        }

        // A gap of more than one stage between consecutive nodes marks a branch
        private fun List<TaskNodeViewBean2>.toSteps(): List<Step> {
            val list = mutableListOf<Step>()
            // Starts at 0, so the first node gets a branch mark when its stage is above 1. Stages
            // 1,2,4 give hasBranch false,false,true.
            var lastNodeStatus = 0
            this.forEachIndexed { index, taskNodeViewBean2 ->
                val hasBranch = taskNodeViewBean2.stage - lastNodeStatus > 1
                // Compared only with the previous node's stage. A drop such as 4 then 2 gives a
                // negative gap and no branch.
                lastNodeStatus = taskNodeViewBean2.stage
                list += Step(
                    name = taskNodeViewBean2.nodeName,
                    status = StatMapper.instance.toStat(taskNodeViewBean2.status),
                    isFirst = index == 0,
                    hasBranch = hasBranch,
                    hasMergingBranch = false,
                )
            }
            return list
        }
    }

    /**
     * Converts a single node. stage drives the branch detection in toSteps.
     */
    inner class TaskNodeTransformer: BaseTransformer<TaskNodeVO, TaskNodeViewBean2>() {
        override fun convert(response: TaskNodeVO): TaskNodeViewBean2 {
            return TaskNodeViewBean2(
                status = checkField(intChecker(), response.status, "status"),
                nodeName = checkField(stringChecker(), response.nodeName, "nodeName"),
                stage = checkField(intChecker(), response.stage, "stage"),
            )
        }
    }
}
