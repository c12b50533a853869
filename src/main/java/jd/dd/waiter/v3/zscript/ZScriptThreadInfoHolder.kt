/*
 * Fills one thread row with the thread's name, id, priority and liveness, followed by its top
 * stack frames.
 */
package jd.dd.waiter.v3.zscript

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jd.dd.waiter.R

class ZScriptThreadInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  private val name: TextView = itemView.findViewById(R.id.name)
  private val info: TextView = itemView.findViewById(R.id.info)

  @SuppressLint("SetTextI18n")
  fun bind(thread: Thread, infos: Array<StackTraceElement>) {
    name.text = "线程：${thread.name},id:${thread.id},优先级:${thread.priority},活跃:${thread.isAlive}"

    // Keeps at most the five innermost frames, one per line; a thread with no frames gets empty
    // text.
    val take = infos.take(5)
    val stackTraceString = take.joinToString("\n") { it.toString() }
    info.text = stackTraceString

  }

}
