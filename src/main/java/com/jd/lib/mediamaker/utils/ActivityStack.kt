/*
 * Keeps a stack of JdmmBaseActivity instances so a whole flow can be closed at once. Activities
 * join with addActivity and leave with removeActivity. finishWithResult sends a select-media event
 * from the bottom-most activity and sets RESULT_OK with an intent carrying the list. It then
 * finishes every registered activity from the top down.
 */
package com.jd.lib.mediamaker.utils

import android.app.Activity
import android.content.Intent
import com.jd.lib.mediamaker.JdmmBaseActivity
import com.jd.lib.mediamaker.picker.entity.LocalMedia
import java.util.Stack

/**
 * desc: Activity入栈，出栈操作
 */
object ActivityStack {

    /** The object itself, for Java callers that write ActivityStack.instance. */
    @JvmField
    val instance: ActivityStack = this

    /**
     * activity 栈
     *
     */
    private val activities: Stack<JdmmBaseActivity> = Stack()

    fun addActivity(activity: JdmmBaseActivity) {
        activities.push(activity)
    }

    fun removeActivity(activity: JdmmBaseActivity) {
        activities.remove(activity)
    }

    fun finishAll() {
        while (activities.isNotEmpty()) {
            val activity = activities.pop()
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    fun finishWithResult(list: ArrayList<LocalMedia>) {
        if (activities.isEmpty()) return
        // first() reads index 0, the earliest pushed activity still held, so the result goes to
        // the entry activity of the flow rather than the top one.
        val activity = activities.first()

        // 1 -> true, 0 -> false, anything else (including -1) -> null
        val isEditPage: Boolean? = when (PickerConfig.getInstance().selectionMode) {
            1 -> true
            0 -> false
            else -> null
        }
        activity.sendEvent(EventMapUtils.buildSelectMediaEvent(list, isEditPage))
        val intent = Intent()
        intent.putParcelableArrayListExtra("KEY_PARAM", list)
        activity.setResult(Activity.RESULT_OK, intent)
        finishAll()
    }
}
