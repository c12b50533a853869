/*
 * Shows one row per thread from a single Thread.getAllStackTraces snapshot taken when the adapter
 * is created, so threads started or ended later are not reflected.
 */
package jd.dd.waiter.v3.zscript

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jd.dd.waiter.R

class ZScriptThreadInfoAdapter : RecyclerView.Adapter<ZScriptThreadInfoHolder>() {

  private val threads = Thread.getAllStackTraces()

  override fun getItemCount(): Int {
    return threads.size
  }

  override fun onBindViewHolder(holder: ZScriptThreadInfoHolder, position: Int) {
    // Keys and values of one map iterate in matching order, so the same index pairs each thread
    // with its own trace.
    val thread = threads.keys.toTypedArray()[position]
    val infos = threads.values.toTypedArray()[position]
    holder.bind(thread, infos)

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZScriptThreadInfoHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_thread_info, parent, false)
    return ZScriptThreadInfoHolder(view)
  }
}
