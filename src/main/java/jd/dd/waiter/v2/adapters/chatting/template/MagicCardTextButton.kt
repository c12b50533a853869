/*
 * Renders a magic card as a vertical list of text buttons with an optional trailing see-more row.
 * fillView skips ToC users, then finds the RecyclerView and hands a typed list to the nested
 * Adapter, which caps the visible buttons at the card's showMoreStrategy. Tapping the see-more row
 * calls showMore, which packs the full list and a dialog title into a Bundle and sends it as a
 * click message through the chat click handler. Each NormalViewHolder fills its texts and button
 * style and loads a remote icon and background, dropping image results that arrive after the
 * holder has been rebound.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import jd.dd.waiter.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.utils.CollectionUtils
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.OnImageLoadListener
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils
import kotlin.math.min

/**
 * 接待气泡 - magic气泡 - 纯文本按钮
 */
class MagicCardTextButton @JvmOverloads constructor(
        private val context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MagicCardBaseView(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int {
        return R.layout.dd_layout_magic_card_text_button
    }

    /**
     * Null until initView runs; later uses go through safe calls, so a layout without this id
     * renders no rows.
     */
    private var recyclerView: RecyclerView? = null

    private fun initView() {
        recyclerView = findViewById(R.id.recyclerView)
    }

    private fun loadData(cardData: Any?, magicData: MagicCardData.Data) {

        try {
            //解析list
            val list = CollectionUtils.asListOfType(cardData as ArrayList<*>, MagicCardData.TextBtnData::class.java)

            recyclerView?.let { rv ->
                rv.layoutManager = LinearLayoutManager(rv.context)
                // 未配置或配置不大于0时默认最多展示4条
                val maxShowSize = magicData.showMoreStrategy?.takeIf { it > 0 } ?: 4
                // The full list, not just the visible part, is copied into an ArrayList because
                // showMore stores it in the Bundle as a Serializable.
                rv.adapter = Adapter(rv.context, list, maxShowSize) { showMore(ArrayList(list), magicData.moreDialogTitle) }
            }

            recyclerView?.apply { addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(this@MagicCardTextButton.context, 12f))) }
        } catch (e: Exception) {
            LogUtils.e("MagicCardImage", "loadData error", e)
        }
    }

    /**
     * 发送查看更多点击消息
     */
    private fun showMore(dataList: ArrayList<MagicCardData.TextBtnData>, title: String?) {
        val bundle = Bundle()
        // A null moreDialogTitle falls back to the default label.
        bundle.putString("bundle_key_show_more_title", title ?: "查看更多")
        bundle.putSerializable("bundle_key_button_data", dataList)
        // If there is no chatClickHandler or obtain returns null, no message is sent.
        adapter.chatClickHandler
                ?.obtain(15, message, "CLICK_MAGIC_CARD_TEXT_BUTTON_SHOW_MORE", bundle)
                ?.let { sendClickMessage(it) }
    }

    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        // ToC用户身份不渲染此气泡
        if (magicData.isToC) {
            // Returns before initView, so nothing in the card is looked up or filled.
            return
        }

        // initView must run first because loadData reads recyclerView.
        initView()
        loadData(cardData, magicData)
    }

    class Adapter(private val context: Context, private val textButtonDataList: List<MagicCardData.TextBtnData>, private val maxShowSize: Int, private val doShowMore: (() -> Unit)?) : RecyclerView.Adapter<MagicCardTextButton.Adapter.BaseViewHolder>() {

        private fun getDisplayCount() = min(textButtonDataList.size, maxShowSize)

        /**
         * Only the single position just past the displayed buttons can match, since getItemCount
         * adds at most one extra row.
         */
        private fun isShowMore(position: Int) = (position >= getDisplayCount()) && showSeeMore()

        private fun showSeeMore() = textButtonDataList.size > maxShowSize

        /**
         * Example with maxShowSize 4: six items give 4 buttons plus a see-more row, so 5 rows;
         * three items give 3 rows and no see-more row; exactly four items give 4 rows.
         */
        override fun getItemCount(): Int = getDisplayCount() + (if (showSeeMore()) 1 else 0)

        override fun getItemViewType(position: Int): Int {
            return if (isShowMore(position)) VIEW_TYPE_SHOW_MORE else VIEW_TYPE_NORMAL
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            when (getItemViewType(position)) {
                VIEW_TYPE_SHOW_MORE -> (holder as ShowMoreViewHolder).bind()
                // Normal positions are always below getDisplayCount, so they index straight into
                // the data list.
                VIEW_TYPE_NORMAL -> holder.bind(textButtonDataList[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                // Any view type other than normal gets the see-more layout.
                VIEW_TYPE_NORMAL -> NormalViewHolder(layoutInflater.inflate(R.layout.dd_layout_magic_card_text_button_item, parent, false))
                else -> ShowMoreViewHolder(layoutInflater.inflate(R.layout.dd_layout_magic_card_text_button_seemore_item, parent, false))
            }
        }

        /**
         * 文字按钮
         */
        inner class NormalViewHolder(itemView: View) : BaseViewHolder(itemView) {

            private val tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
            private val tvSubTitle: TextView? = itemView.findViewById(R.id.tv_subtitle)
            private val tvButton: TextView? = itemView.findViewById(R.id.tv_button)
            private val tvInstruct: TextView? = itemView.findViewById(R.id.tv_instruct)
            private val rlContent: RelativeLayout? = itemView.findViewById(R.id.layout_item)
            /**
             * Defaults are captured from the freshly inflated layout, so a reused holder can be
             * restored before it shows another item.
             */
            private val defaultTitleDrawables = tvTitle?.compoundDrawables
            private val defaultContentBg = rlContent?.background
            private val defaultBtnTextColors = tvButton?.textColors
            private val defaultBtnBg = tvButton?.background
            /**
             * The URLs last bound to this holder; image callbacks compare against them to discard
             * bitmaps requested for an earlier item.
             */
            private var boundTitleIconUrl: String? = null
            private var boundBgImgUrl: String? = null

            private fun loadBitmapFromUrl(url: String, function: (Bitmap) -> Unit) {
                ImageLoader.getInstance().loadUrlDrawable(context, url, object : OnImageLoadListener<Bitmap>() {
                    override fun onImageLoad(bitmap: Bitmap?) {
                        // A failed load is ignored, leaving whatever drawable is currently set.
                        if (bitmap != null) {
                            function(bitmap)
                        }
                    }
                })
            }

            private fun setImageBg(textBtnData: MagicCardData.TextBtnData) {
                // A null url starts no load and leaves the default icon and background.
                boundTitleIconUrl = textBtnData.titleIconUrl
                boundBgImgUrl = textBtnData.bgImgUrl
                // Reset before any load starts, so a reused holder does not keep the previous
                // item's icon or background while the new image loads or if it never arrives.
                tvTitle?.setCompoundDrawables(defaultTitleDrawables?.get(0), defaultTitleDrawables?.get(1), defaultTitleDrawables?.get(2), defaultTitleDrawables?.get(3))
                rlContent?.background = defaultContentBg
                textBtnData.titleIconUrl?.let { url ->
                    loadBitmapFromUrl(url) { bitmap ->
                        if (url == boundTitleIconUrl) {
                            tvTitle?.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(context.resources, bitmap), null, null, null)
                        }
                    }
                }

                textBtnData.bgImgUrl?.let { url ->
                    loadBitmapFromUrl(url) { bitmap ->
                        if (url == boundBgImgUrl) {
                            rlContent?.background = BitmapDrawable(context.resources, bitmap)
                        }
                    }
                }
            }

            /**
             * 按钮的不同状态
             * 1 可点击   2不可点击  0正常状态
             */
            private fun updateButtonStyle(btnStyle: Int) {
                // 0 restores the layout's default text colour and background; any other value
                // leaves the button's current text colour and background untouched.
                when (btnStyle) {
                    // Restores the layout's default text colour and background.
                    0 -> {
                        defaultBtnTextColors?.let { tvButton?.setTextColor(it) }
                        tvButton?.background = defaultBtnBg
                    }
                    // Uses the clickable colour and background.
                    1 -> {
                        ViewUtils.setTextColor(tvButton, context.resources.getColor(R.color.feature_chat_text_mgc_btn_event))
                        tvButton?.setBackgroundResource(R.drawable.dd_bg_mgc_chat_text_btn_event)
                    }
                    // Uses the not-clickable colour and background.
                    2 -> {
                        ViewUtils.setTextColor(tvButton, context.resources.getColor(R.color.feature_chat_text_mgc_btn_no_event))
                        tvButton?.setBackgroundResource(R.drawable.dd_bg_mgc_chat_text_button_no_event)
                    }
                }
            }

            /**
             * 根据是否有副标题动态设置标题布局
             */
            private fun updateLayoutParams(view: TextView?, singleLine: Boolean) {
                // Only RelativeLayout parameters are adjusted; with any other parent type the
                // title is left as it is.
                val params = view?.layoutParams as? RelativeLayout.LayoutParams
                params?.let {
                    // Without a subtitle the title is centred vertically with no top margin; with
                    // one it drops the centring and gets an 8 dp top margin.
                    if (singleLine) {
                        it.addRule(RelativeLayout.CENTER_VERTICAL)
                        it.topMargin = 0
                    } else {
                        it.removeRule(RelativeLayout.CENTER_VERTICAL)
                        it.topMargin = DisplayUtils.dp2px(8F)
                    }
                }
            }

            private fun updateTextView(view: TextView?, content: String?) {
                view?.apply {
                    ViewUtils.setText(this, content)
                    // Null or empty content hides the view instead of leaving a blank line.
                    ViewUtils.setViewVisible(this, !(content.isNullOrEmpty()))
                }
            }

            override fun bind(data: MagicCardData.TextBtnData) {
                try {
                    // The title layout depends on the subtitle being empty, matching the
                    // visibility rule in updateTextView.
                    updateLayoutParams(tvTitle, data.subTitle.isNullOrEmpty())
                    updateTextView(tvTitle, data.title)
                    updateTextView(tvSubTitle, data.subTitle)
                    updateTextView(tvButton, data.btnText)
                    updateTextView(tvInstruct, data.guide)
                    setImageBg(data)
                    updateButtonStyle(data.btnStyle)
                } catch (e: Exception) {
                    // A failure part-way leaves the row partly filled and is only logged.
                    LogUtils.e("MagicCardImage", "NormalViewHolder bind error", e)
                }
            }

        }

        /**
         * 查看更多
         */
        inner class ShowMoreViewHolder(itemView: View) : BaseViewHolder(itemView) {

            private val showMore: TextView = itemView.findViewById(2131301366)

            fun bind() {
                // The listener is set again on every bind; with a null doShowMore a tap does
                // nothing.
                showMore.setOnClickListener {
                    doShowMore?.invoke()
                }
            }

            /**
             * Left empty because onBindViewHolder calls the parameterless bind for see-more rows.
             */
            override fun bind(data: MagicCardData.TextBtnData) {
            }

        }

        /**
         * Shared base so onBindViewHolder can pass button data to any holder without a cast.
         */
        abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            abstract fun bind(data: MagicCardData.TextBtnData)
        }

        companion object {
            private const val VIEW_TYPE_NORMAL = 0
            private const val VIEW_TYPE_SHOW_MORE = 1
        }
    }

}
