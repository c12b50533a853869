package com.ixsatra.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixsatra.entity.IxsaTraImageEntity
import com.jm.feedback.R

/**
 * The feedback page's image row: each uploaded image with its delete button, and the add tile
 * (iconType 0). A tap on a tile's add or delete view goes to the child click listener with the
 * tile's position.
 */
class JMFBImagesAdapter(val data: MutableList<IxsaTraImageEntity>, private val context: Context) :
    RecyclerView.Adapter<JMFBImagesAdapter.Holder>() {

    fun interface OnItemChildClickListener {
        fun onItemChildClick(adapter: JMFBImagesAdapter, view: View, position: Int)
    }

    private var childClickListener: OnItemChildClickListener? = null

    /** The uploaded images, without the add tile. */
    val imageItems: MutableList<IxsaTraImageEntity>
        get() = data.filter { it.iconType != 0 }.toMutableList()

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        childClickListener = listener
    }

    fun getItem(position: Int): IxsaTraImageEntity? = data.getOrNull(position)

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.jm_fb_login_image_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        val isAdd = item.iconType == 0
        holder.add.visibility = if (isAdd) View.VISIBLE else View.GONE
        holder.image.visibility = if (isAdd) View.GONE else View.VISIBLE
        holder.delete.visibility = if (isAdd) View.GONE else View.VISIBLE
        if (!isAdd) {
            Glide.with(context).load(item.imageUrl).into(holder.image)
        }
        for (view in arrayOf(holder.add, holder.delete)) {
            view.setOnClickListener {
                val at = holder.bindingAdapterPosition
                if (at != RecyclerView.NO_POSITION) {
                    childClickListener?.onItemChildClick(this, it, at)
                }
            }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_image)
        val add: ImageView = view.findViewById(R.id.iv_add)
        val delete: ImageView = view.findViewById(R.id.iv_delete)
    }
}
