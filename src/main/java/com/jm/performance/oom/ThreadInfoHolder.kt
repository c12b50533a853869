/*
 * Binds one thread's name, id, priority and liveness, plus the top of its stack trace, into a
 * row's two text views, which are looked up once per holder.
 */
package com.jm.performance.oom

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jm.performance.R

class ThreadInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.jmperformance_thread_title)
    private val stackView: TextView = itemView.findViewById(R.id.jmperformance_thread_stack)


    @SuppressLint("SetTextI18n")
    fun bind(thread:Thread, infos:Array<StackTraceElement>) {

        titleView.text = "线程：${thread.name},id:${thread.id},优先级:${thread.priority},活跃:${thread.isAlive}"

        // Keeps the innermost five frames; a shorter stack shows all of its frames, and an empty
        // one gives empty text.
        val five = infos.take(5)

        stackView.text = five.joinToString(separator = "\n") {
            it.toString()
        }
    }
}
