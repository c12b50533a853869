/*
 * Converts the merchant task-list response into a TaskViewBean through nested transformers.
 * convert checks the title and hands each advice task to TaskItemTransformer. TaskItemTransformer
 * checks every field, splits the profit text, builds child items that carry the parent's task id,
 * and passes the optional share info to ShareTransformer. Each transformer is created once in a
 * property initializer and wrapped by getObjectCheck; the inner classes need an instance of the
 * enclosing class to exist.
 */
package com.jd.jm.workbench.floor.transform

import com.jd.jm.workbench.entity.JmHomePageAdviceTaskShare
import com.jd.jm.workbench.entity.MerchantTaskResp
import com.jd.jm.workbench.entity.TaskItem
import com.jd.jm.workbench.entity.TaskItemBean
import com.jd.jm.workbench.entity.TaskViewBean
import com.meltatix.transform.base.BaseTransformer
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.UrlNormalizer

/**
 * 首页任务清单数据转换
 *
 */
class MerchantTaskTransformer : BaseTransformer<MerchantTaskResp, TaskViewBean>() {

    private val taskItemTransformer = getObjectCheck(TaskItemTransformer())

    override fun convert(response: MerchantTaskResp): TaskViewBean {
        val taskAdviceTitle = checkField(stringChecker, response.taskAdviceTitle, "taskAdviceTitle")
        // Each list entry goes through taskItemTransformer. Entries that come back null are
        // dropped after the check, so the bean's list holds no nulls.
        val adviceTasks =
            checkField(listChecker(taskItemTransformer), response.adviceTasks, "adviceTasks")
                .filterNotNull()

        return TaskViewBean(taskAdviceTitle, adviceTasks)
    }

    /**
     * Maps the four share strings one to one after checking them. Only the icon is later
     * normalized, in TaskItemTransformer.
     */
    inner class ShareTransformer :
        BaseTransformer<JmHomePageAdviceTaskShare, AdviceTaskShareBean>() {
        override fun convert(response: JmHomePageAdviceTaskShare): AdviceTaskShareBean {

            val shareIcon = checkField(stringChecker, response.icon, "icon")
            val shareTitle = checkField(stringChecker, response.title, "title")
            val shareContent = checkField(stringChecker, response.content, "content")
            val shareUrl = checkField(stringChecker, response.url, "url")
            return AdviceTaskShareBean(shareIcon, shareTitle, shareContent, shareUrl)
        }
    }

    inner class TaskItemTransformer : BaseTransformer<TaskItem, TaskItemBean>() {

        private val shareTransformer = getObjectCheck(ShareTransformer())

        /**
         * 分拆任务完成可获得收益
         */
        private fun splitProfitDesc(taskProfitDesc: String?): Pair<String, String> {
            var profitDesc: String = ""
            var arrowDesc: String = ""
            taskProfitDesc
                ?.takeIf { !FormatUtils.isEmpty(it) }
                ?.let {
                    // Splits like splitProfitDesc_6: "a${upArrowPlaceholder}b" gives ("a", "b").
                    // Text without the placeholder stays whole in the first part, and the second
                    // part is empty.
                    if (it.contains("\${upArrowPlaceholder}")) {
                        it.split("\${upArrowPlaceholder}").apply {
                            profitDesc = getOrElse(0) { "" }
                            arrowDesc = getOrElse(1) { "" }
                        }
                    } else {
                        profitDesc = it
                    }
                }

            return Pair(profitDesc, arrowDesc)
        }

        private fun toChildTaskBean(child: TaskItem, mainTaskId: String?): TaskItemBean {
            // The parent's task id goes first. The child's css type is checked with 1 as its last
            // argument and then collapsed, so 0 stays 0 and any other value becomes 1. The button
            // type is checked with 0.
            return TaskItemBean(
                mainTaskId,
                checkField(stringChecker, child.taskName, "childTask.taskName"),
                checkField(stringChecker, child.taskDesc, "childTask.taskDesc"),
                checkField(stringChecker, child.opUrlName, "childTask.opUrlName"),
                checkField(
                    numberChecker, child.taskButtonCssType, "childTask.taskButtonCssType", 1
                ).toInt().let { if (it == 0) 0 else 1 },
                checkField(
                    numberChecker, child.taskButtonType, "childTask.taskButtonType", 0
                ).toInt(),
                checkField(stringChecker, child.opUrl, "childTask.opUrl")
            )
        }

        override fun convert(response: TaskItem): TaskItemBean {
            // taskId is read directly, without checkField, so it reaches this bean and every child
            // bean exactly as received.
            val taskId = response.taskId
            val imageUrl = checkField(stringChecker, response.imageUrl, "imageUrl")
            val taskName = checkField(stringChecker, response.taskName, "taskName")
            val taskDesc = checkField(stringChecker, response.taskDesc, "taskDesc")
            val opUrlName = checkField(stringChecker, response.opUrlName, "opUrlName")
            val taskBtnCssType = checkField(
                numberChecker, response.taskButtonCssType, "taskButtonCssType", 0
            )
            val taskButtonType = checkField(numberChecker, response.taskButtonType, "taskButtonType", 0)
            val opUrl = checkField(stringChecker, response.opUrl, "opUrl")
            val taskProfitDesc = checkField(stringChecker, response.taskProfitDesc, "taskProfitDesc")
            val taskTips = checkField(stringChecker, response.taskTips, "taskTips")

            val splitProfitDesc = splitProfitDesc(taskProfitDesc)
            // Null children are skipped. A missing childTasks list stays null rather than becoming
            // empty.
            val transformedChildTasks = response.childTasks?.mapNotNull { child ->
                child?.let { toChildTaskBean(it, taskId) }
            }
            // Share info is optional: a null taskShareInfo leaves each share field below as an
            // empty string.
            val taskShareInfoBean =
                checkFieldNullable(shareTransformer, response.taskShareInfo, "taskShareInfo")


            // Only the icon goes through UrlNormalizer here; the share URL is used as checked.
            val shareIcon: String = taskShareInfoBean?.shareIcon?.let {
                UrlNormalizer.normalize(it)
            } ?: ""
            val shareTitle: String = taskShareInfoBean?.shareTitle ?: ""
            val shareContent: String = taskShareInfoBean?.shareContent ?: ""
            val shareUrl: String = taskShareInfoBean?.shareUrl ?: ""

            // The arguments are positional, so their order must match TaskItemBean's constructor.
            // The profit parts go first part, then second part.
            return TaskItemBean(
                taskId, imageUrl, taskName, taskDesc, opUrlName, taskBtnCssType, taskButtonType, opUrl, splitProfitDesc.first, splitProfitDesc.second, transformedChildTasks, taskTips, shareIcon, shareTitle,
                shareContent,
                shareUrl
            )
        }
    }

}
