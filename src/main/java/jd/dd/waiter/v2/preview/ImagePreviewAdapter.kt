/*
 * Backs a paged image preview in which each Holder shows one ImagePreviewInfo. A Holder requests a
 * thumbnail and then the original from a local file, falling back to the remote url; GIFs go
 * straight to the url. Every load is posted to the main thread's handler, and the url load's
 * callbacks toggle the progress and error views. The adapter keeps its own copy of the items and
 * one listener, which holders read at event time for long presses and taps.
 */
package jd.dd.waiter.v2.preview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.libbase.imageloader.strategy.ImageTypes
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import com.jd.sdk.imuiwidget.photoview.PhotoView
import jd.dd.waiter.R
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.StringUtils

class ImagePreviewAdapter(private val mContext: Context) : RecyclerView.Adapter<ImagePreviewAdapter.Holder>() {
    class Holder(itemView: View, adapter: ImagePreviewAdapter) : RecyclerView.ViewHolder(itemView) {
        private val imageView: PhotoView = itemView.findViewById(R.id.image_preview_iv)
        private val errorView: ImageView = itemView.findViewById(R.id.image_preview_error_iv)
        private val progress: RelativeLayout = itemView.findViewById(R.id.image_preview_rl)
        private val originalBtn: TextView = itemView.findViewById(R.id.image_preview_original_btn)
        private val mAdapter: ImagePreviewAdapter = adapter
        /**
         * Loads are posted here, so a request made during bind runs after the current main-thread
         * message; the thumbnail and original requests keep their posting order.
         */
        private val mUIHandler: Handler = Handler(Looper.getMainLooper())

        private fun loadImage(path: String, listener: ImageTypes.RequestListener?) {
            mUIHandler.post {
                val options = RequestOptions()
                    .setSampleSize(1)
                if (null != listener) {
                    options.setListener(listener)
                }
                ImageLoader.getInstance().displayImage(imageView, path, options)
            }
        }

        private fun loadOriginal(item: ImagePreviewInfo) {
            if (!TextUtils.isEmpty(item.localPath)) {
                // If the local file fails to load, the remote url is tried instead; a successful
                // local load never touches the url.
                val localPath = item.localPath!!
                loadImage(localPath, object : ImageTypes.RequestListener {
                    override fun onLoadFailed(e: Exception?, model: Any?, isFirstResource: Boolean): Boolean {
                        loadUrl(item)
                        return false
                    }

                    override fun onResourceReady(model: Any?, resource: Any?, dataSource: Int, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
            } else {
                loadUrl(item)
            }
        }

        private fun loadThumbnail(info: ImagePreviewInfo) {
            if (!TextUtils.isEmpty(info.thumbnailPath)) {
                val thumbnailPath = info.thumbnailPath!!
                loadImage(thumbnailPath, null)
            }
        }

        private fun loadUrl(info: ImagePreviewInfo) {
            // Progress stays visible from here until a callback below or the null-url check hides
            // it.
            progress.visibility = View.VISIBLE
            // A null url shows the error view. Every path that has no local file, GIF path and
            // original-button path reaches it.
            val url = info.url
            if (url == null) {
                progress.visibility = View.GONE
                errorView.visibility = View.VISIBLE
                return
            }
            loadImage(url, object : ImageTypes.RequestListener {
                override fun onLoadFailed(e: Exception?, model: Any?, isFirstResource: Boolean): Boolean {
                    progress.visibility = View.GONE
                    errorView.visibility = View.VISIBLE
                    return false
                }

                override fun onResourceReady(model: Any?, resource: Any?, dataSource: Int, isFirstResource: Boolean): Boolean {
                    progress.visibility = View.GONE
                    errorView.visibility = View.GONE
                    return false
                }
            })
        }

        private fun toggleOriginalButton(info: ImagePreviewInfo) {
            val url = info.url
            val original = info.original
            val isOriginal = 1 == original
            // The button is offered only when there is no local file, no thumbnail, no GIF and
            // original is not 1; e.g. a plain url with original 0 shows it.
            if (!TextUtils.isEmpty(info.localPath)) {
                originalBtn.visibility = View.GONE
            } else if (!TextUtils.isEmpty(info.thumbnailPath)) {
                originalBtn.visibility = View.GONE
            } else if (StringUtils.isGif(url)) {
                originalBtn.visibility = View.GONE
            } else if (isOriginal) {
                originalBtn.visibility = View.GONE
            } else {
                originalBtn.visibility = View.VISIBLE
            }
        }

        fun bind(item: ImagePreviewInfo) {
            // Holders are recycled, so views left visible by a previous item are reset before the
            // new load.
            progress.visibility = View.GONE
            errorView.visibility = View.GONE
            displayImage(item)
            toggleOriginalButton(item)
            imageView.setOnLongClickListener {
                val listener = mAdapter.mListener
                // With no listener the long press returns false and stays unhandled.
                null != listener && listener.onLongClick(item)
            }
            imageView.setOnPhotoTapListener { _, _, _ ->
                val listener = mAdapter.mListener
                listener?.onTap()
            }
            // The button loads the remote url directly and skips the local path.
            originalBtn.setOnClickListener { loadUrl(item) }
        }

        fun displayImage(item: ImagePreviewInfo) {
            val url = item.url
            // GIF图加载原图
            if (StringUtils.isGif(url)) {
                loadUrl(item)
            } else {
                loadThumbnail(item)
                loadOriginal(item)
            }
        }

    }

    interface OnImagePreviewListener {
        /**
         * 长按图片
         * @param imageInfo 图片内容
         * @return true 已处理不再进行默认处理, false 未处理，下一步默认处理
         */
        fun onLongClick(imageInfo: ImagePreviewInfo): Boolean

        /**
         * 点击图片
         */
        fun onTap()
    }

    private val mItems = ArrayList<ImagePreviewInfo>()
    private var mListener: OnImagePreviewListener? = null
    fun getItem(position: Int): ImagePreviewInfo {
        // Positions at or past the end get a new empty ImagePreviewInfo instead of throwing.
        return if (position < mItems.size) mItems[position] else ImagePreviewInfo()
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    fun notifySetData(list: List<ImagePreviewInfo>) {
        // Items are copied into this adapter's own list, so later changes to the caller's list are
        // not seen until this is called again; notifyDataSetChanged then rebinds every page.
        mItems.clear()
        mItems.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnImagePreviewListener(listener: OnImagePreviewListener?) {
        mListener = listener
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Unlike getItem, this indexes mItems directly and relies on the position being below
        // getItemCount.
        holder.bind(mItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_imagepreview, parent, false)
        return Holder(view, this)
    }

}
