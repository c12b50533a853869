/*
 * Binds media-space items to RecyclerView rows in three layouts. A directory row shows only a
 * name. Image and video rows load a thumbnail, show the name, and reflect selection state; when
 * the attached adapter is in search mode, the name has the adapter's keyword colored without
 * regard to case. The adapter must be passed through bindAdapter before bind, or the plain name is
 * shown. A tap on the select box only calls MediaResourceSelector; the box and mask are redrawn on
 * a full bind or when update receives a "select_state" payload, which skips reloading the image.
 */
package com.jd.sdk.libmedia.space.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.imuiwidget.utils.setTextSafe
import com.jd.sdk.imuiwidget.utils.setViewBackgroundColor
import com.jd.sdk.imuiwidget.utils.setViewBackgroundRes
import com.jd.sdk.imuiwidget.utils.setVisible
import com.jd.sdk.libbase.imageloader.strategy.ImageLoader2
import com.jd.sdk.libbase.imageloader.strategy.ImageLoaderOptions
import com.jd.sdk.libmedia.R
import com.jd.sdk.libmedia.model.MediaSpaceModel
import com.jd.sdk.libmedia.selector.MediaResourceSelector
import java.util.Locale

abstract class MediaResourcesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Center-crop options shared by every thumbnail load in the subclasses, so image and video
     * covers fill their cells the same way.
     */
    protected val imageOptions: ImageLoaderOptions = ImageLoaderOptions().setCenterCrop(true)
    /**
     * Nullable, so the search check in bind is false until bindAdapter supplies an adapter.
     */
    protected var adapter: MediaResourcesAdapter? = null


    fun bindAdapter(adapter: MediaResourcesAdapter?) {
        this.adapter = adapter
    }

    abstract fun bind(item: MediaSpaceModel)

    /**
     * Partial rebind entry point: callers pass RecyclerView payloads here instead of calling bind,
     * so only the parts named by a payload are redrawn.
     */
    abstract fun update(item: MediaSpaceModel, payloads: MutableList<Any>)


    class Directory(itemView: View) : MediaResourcesHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.tv_media_space_directory_name)


        override fun bind(item: MediaSpaceModel) {
            name.setTextSafe(item.directoryName)
        }

        // A directory row has only a name, so payload updates leave it untouched.
        override fun update(item: MediaSpaceModel, payloads: MutableList<Any>) {

        }

    }


    class Image(itemView: View) : MediaResourcesHolder(itemView) {
        private val selectBox: TextView = itemView.findViewById(R.id.item_media_space_select_box)
        private val img: ImageView = itemView.findViewById(R.id.item_media_space_image)
        private val mask: View = itemView.findViewById(R.id.item_media_space_image_mask)
        private val imgName: TextView = itemView.findViewById(R.id.item_media_space_image_name)

        override fun bind(item: MediaSpaceModel) {
            val imgUrl = item.getFixImageUrl()
            ImageLoader2.getInstance().loadInto(imgUrl, img, imageOptions)
            // A null adapter makes this comparison false, falling back to the unhighlighted name.
            if (adapter?.let { it.isSearch() } == true) {
                val keyword = adapter?.keyword
                // If either the name or the keyword is null, highLightText returns an empty
                // string, so the row shows no name at all.
                val highLight = highLightText(item.imgName, keyword, Color.parseColor("#3768FA"));
                imgName.setTextSafe(highLight)
            } else {
                imgName.setTextSafe(item.imgName)
            }
            updateSelectState(item)
            updateMask(item)
            // The listener is replaced on every bind and captures the current item, so a recycled
            // row acts on the item it now shows rather than an earlier one.
            selectBox.setOnClickListener {
                if (item.isSelected()) {
                    MediaResourceSelector.unselect(item)
                } else {
                    MediaResourceSelector.select(item)
                }
            }
        }

        /**
         * Each payload is checked on its own: any value other than "select_state" is ignored, and
         * two "select_state" entries redraw twice.
         */
        override fun update(item: MediaSpaceModel, payloads: MutableList<Any>) {
            payloads.forEach {
                if (it == "select_state") {
                    updateSelectState(item)
                    updateMask(item)
                }
            }
        }

        /**
         * Selection is checked first, so an item that is both selected and disabled gets the
         * selected mask color.
         */
        private fun updateMask(model: MediaSpaceModel) {
            if (model.isSelected()) {
                mask.setVisible(true)
                mask.setViewBackgroundColor(color(R.color.media_selecte_mask_color))
            } else if (model.isDisable()) {
                mask.setVisible(true)
                mask.setViewBackgroundColor(color(R.color.media_disbale_mask_color))
            } else {
                mask.setVisible(false)
            }
        }

        private fun updateSelectState(model: MediaSpaceModel) {
            // An index of -1 clears the box text.
            if (model.selectedIndex != -1) {
                selectBox.setTextSafe(model.getSelectIndexText())
            } else {
                selectBox.setTextSafe("")
            }
            // The icon follows isSelected alone, separate from whether index text is shown above
            // it.
            val res = if (model.isSelected()) {
                R.drawable.icon_selected_img
            } else {
                R.drawable.icon_not_select_bg
            }
            selectBox.setViewBackgroundRes(res)
        }
    }


    class Video(itemView: View) : MediaResourcesHolder(itemView) {
        private val time: TextView = itemView.findViewById(R.id.item_media_space_video_time)
        private val selectBox: TextView = itemView.findViewById(R.id.item_media_space_select_box)
        private val img: ImageView = itemView.findViewById(R.id.item_media_space_video_cover)
        private val mask: View = itemView.findViewById(R.id.item_media_space_video_mask)
        private val videoName: TextView = itemView.findViewById(R.id.item_media_space_video_name)

        override fun bind(item: MediaSpaceModel) {
            ImageLoader2.getInstance().loadInto(item.getFixCoverUrl(), img, imageOptions)
            // A missing duration is shown as 00:00.
            val s = formatSeconds(item.videoTime ?: 0)
            time.setTextSafe(s)
            if (adapter?.let { it.isSearch() } == true) {
                val keyword = adapter?.keyword
                val highLight = highLightText(item.videoName, keyword, Color.parseColor("#3768FA"));
                videoName.setTextSafe(highLight)
            } else {
                videoName.setTextSafe(item.videoName)
            }
            updateSelectState(item)
            updateMask(item)
            selectBox.setOnClickListener {
                if (item.isSelected()) {
                    // do unselect
                    MediaResourceSelector.unselect(item)
                } else {
                    // do select
                    MediaResourceSelector.select(item)
                }
            }
        }

        override fun update(item: MediaSpaceModel, payloads: MutableList<Any>) {
            payloads.forEach {
                if (it == "select_state") {
                    updateSelectState(item)
                    updateMask(item)
                }
            }
        }

        private fun updateMask(model: MediaSpaceModel) {
            if (model.isSelected()) {
                mask.setVisible(true)
                mask.setViewBackgroundColor(color(R.color.media_selecte_mask_color))
            } else if (model.isDisable()) {
                mask.setVisible(true)
                mask.setViewBackgroundColor(color(R.color.media_disbale_mask_color))
            } else {
                mask.setVisible(false)
            }
        }

        private fun updateSelectState(model: MediaSpaceModel) {
            if (model.selectedIndex != -1) {
                selectBox.setTextSafe(model.getSelectIndexText())
            } else {
                selectBox.setTextSafe("")
            }
            val res = if (model.isSelected()) {
                R.drawable.icon_selected_img
            } else {
                R.drawable.icon_not_select_bg
            }
            selectBox.setViewBackgroundRes(res)
        }

        /**
         * Splits seconds into minutes and remainder with no hour field: 125 gives 2 and 5, shown
         * as "02:05", and 3725 shows as "62:05".
         */
        private fun formatSeconds(seconds: Int): String {
            val minutes = seconds / 60
            val remainingSeconds = seconds % 60
            // 使用 String.format 方法进行格式化
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, remainingSeconds)
        }
    }

    protected fun color(@ColorRes res: Int): Int = ContextCompat.getColor(itemView.context, res)

    /**
     * Colors each non-overlapping match of search inside originalTxt, comparing lowercase copies
     * made with the default locale. After each match, the scan resumes at that match's end. For
     * example, "Aaa" with search "aa" matches at 0 to 2, the next scan from 2 finds nothing, so
     * only the first two letters are colored. A null color adds no spans, so the text comes back
     * plain.
     */
    internal fun highLightText(
        originalTxt: String?,
        search: String?,
        color: Int?
    ): SpannableString {
        if (originalTxt == null || search == null) {
            return SpannableString("")
        }
        val lowerNeedle = originalTxt.lowercase(Locale.getDefault())
        val lowerSearch = search.lowercase(Locale.getDefault())

        // An empty name or an empty keyword returns the text with no spans; this also keeps the
        // loop below from matching an empty string forever.
        if (lowerNeedle.isEmpty() || lowerSearch.isEmpty()) {
            return SpannableString(originalTxt)
        }

        // 如果 lowerNeedle 中包含 lowerSearch，返回 SpannableString 并设置前景色
        if (lowerNeedle.contains(lowerSearch)) {
            val sString = SpannableString(originalTxt)
            var s = 0
            while (true) {
                val indexOf = lowerNeedle.indexOf(lowerSearch, s)
                if (indexOf == -1) {
                    break
                }
                val end = indexOf + lowerSearch.length

                color?.let {
                    sString.setSpan(ForegroundColorSpan(it), indexOf, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                s = end
            }
            return sString
        }

        // 如果不包含，返回原始的 SpannableString
        return SpannableString(originalTxt)

    }
}
