/*
 * Lists every thread of the process with its stack, taken from one Thread.getAllStackTraces()
 * snapshot when the adapter is built. Threads started or ended later are not shown.
 */
package com.jm.performance.oom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jm.performance.R

class ThreadInfoAdapter : RecyclerView.Adapter<ThreadInfoHolder>() {
    private val threadStacks = Thread.getAllStackTraces();

    override fun onBindViewHolder(holder: ThreadInfoHolder, position: Int) {
        // Keys and values of the same unchanged map iterate in matching order, so each index pairs
        // a thread with its own stack.
        holder.bind(
            threadStacks.keys.toTypedArray()[position],
            threadStacks.values.toTypedArray()[position],
        )
    }

    override fun getItemCount(): Int {
        return threadStacks.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadInfoHolder {
        return ThreadInfoHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.performance_runtime_thread_item_layout,
                parent,
                false
            )
        )
    }
}
