/*
 * Renders a magic card as a vertical list of emphatic entries, each with a title, an optional
 * subtitle and an emphatic text whose left and right parts are drawn smaller. fillView looks up
 * the RecyclerView, then loadData turns the card payload into typed entries and installs the
 * nested Adapter with a display cap. The Adapter shows at most that many entries. When the list is
 * longer, it appends one extra row whose click calls showMore, which packs the whole list into a
 * Bundle and sends it as a click message. Each entry's row type depends on which of its text
 * fields are present.
 */
package jd.dd.waiter.v2.adapters.chatting.template

import jd.dd.waiter.R
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.utils.CollectionUtils
import jd.dd.utils.StringUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.utils.DisplayUtils
import kotlin.math.min

class MagicCardEmphatic @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MagicCardBaseView(context, attrs, defStyleAttr) {

    /**
     * Set by initView. It stays null until fillView runs, and while it is null the null-checked
     * calls in loadData do nothing.
     */
    private var recyclerView: RecyclerView? = null

    private fun initView() {
        recyclerView = findViewById(R.id.rv_DDWaiterMagicCardEmphatic)
    }

    /**
     * cardData must be an ArrayList. Any other type throws ClassCastException inside the try,
     * which is only logged, so no list is shown. Each call installs a new layout manager and
     * adapter.
     */
    private fun loadData(cardData: Any, magicData: MagicCardData.Data) {
        try {
            val emphaticList = CollectionUtils.asListOfType(cardData as ArrayList<*>, MagicCardData.EmphaticData::class.java)
            recyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                // Non-positive strategies fall back to showing 4 items
                val showMoreSize = magicData.showMoreStrategy.takeIf { it > 0 } ?: 4
                // The callback captures the full entry list, not only the displayed slice, so
                // show-more sends every entry. It is copied into an ArrayList because showMore
                // stores it with putSerializable.
                adapter = Adapter(emphaticDataList = emphaticList, maxShowSize = showMoreSize, doShowMore = {
                    showMore(ArrayList(emphaticList))
                })
            }
            // Puts 12dp of spacing, converted to pixels for the current screen density, between
            // rows.
            recyclerView?.addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(context, 12f)))
        } catch (e: Exception) {
            LogUtils.e("MagicCardImage", "loadData error", e)
        }
    }

    /**
     * Called only from the show-more row's click. The list goes under the key
     * "bundle_key_emphatic_data" so the receiver of the click message can read it back.
     */
    private fun showMore(emphaticDataList: ArrayList<MagicCardData.EmphaticData>) {
        val bundle = Bundle().apply {
            putSerializable("bundle_key_emphatic_data", emphaticDataList)
        }
        // When no click handler is set, obtain is not called, clickMsg stays null and nothing is
        // sent.
        val clickMsg = adapter.chatClickHandler?.obtain(
            15, message, "CLICK_MAGIC_CARD_EMPHATIC_SHOW_MORE", bundle
        )
        clickMsg?.let { msg -> sendClickMessage(msg) }
    }

    override fun fillView(cardData: Any, magicData: MagicCardData.Data) {
        // When isToC() is true, it returns before initView, so no views are looked up and no data
        // is loaded.
        if (magicData.isToC()) return
        initView()
        loadData(cardData, magicData)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_global_magic_card_emphatic
    }

    /**
     * Displays up to maxShowSize entries plus an optional trailing show-more row. doShowMore is
     * invoked only from that row.
     */
    class Adapter(
        private val emphaticDataList: List<MagicCardData.EmphaticData>,
        private val maxShowSize: Int,
        private val doShowMore: (() -> Unit)?
    ) : RecyclerView.Adapter<Adapter.BaseViewHolder>() {
        companion object {
            private const val VIEW_TYPE_NO_SUBTITLE = 0
            private const val VIEW_TYPE_ONLY_TITLE = 1
            private const val VIEW_TYPE_NORMAL = 2
            private const val VIEW_TYPE_SHOW_MORE = 3
        }

        /**
         * Example: with 6 entries and a cap of 4, the count is 4 + 1 = 5 rows. With 3 entries it
         * is 3 rows and there is no show-more row.
         */
        override fun getItemCount(): Int {
            return if (showSeeMore()) {
                getDisplayCount() + 1
            } else {
                getDisplayCount()
            }
        }

        /**
         * The show-more check comes first so the trailing row is never classified from an entry.
         * onlyHasTitle is tested before the subtitle check, so an entry matching both gets
         * VIEW_TYPE_ONLY_TITLE.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                isShowMore(position) -> VIEW_TYPE_SHOW_MORE
                emphaticDataList[position].onlyHasTitle() -> VIEW_TYPE_ONLY_TITLE
                emphaticDataList[position].subTitle.isNullOrEmpty() -> VIEW_TYPE_NO_SUBTITLE
                else -> VIEW_TYPE_NORMAL
            }
        }

        /**
         * Shared holder type, so onBindViewHolder can bind every data row through one call.
         */
        abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            abstract fun bind(emphaticData: MagicCardData.EmphaticData)
        }

        /**
         * The show-more row is bound without an entry because it has no data item to display.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            if (getItemViewType(position) == VIEW_TYPE_SHOW_MORE) {
                (holder as ShowMoreViewHolder).bind()
            } else {
                holder.bind(emphaticDataList[position])
            }
        }

        /**
         * Any view type not matched above, which in practice is VIEW_TYPE_SHOW_MORE, inflates the
         * show-more layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                VIEW_TYPE_NO_SUBTITLE -> NoSubTitleViewHolder(
                    inflater.inflate(
                        R.layout.item_global_magic_card_emphatic_no_sub_title, parent, false
                    )
                )

                VIEW_TYPE_ONLY_TITLE -> OnlyTitleViewHolder(
                    inflater.inflate(
                        R.layout.item_global_magic_card_emphatic_only_title, parent, false
                    )
                )

                VIEW_TYPE_NORMAL -> NormalViewHolder(
                    inflater.inflate(R.layout.item_global_magic_card_emphatic_normal, parent, false)
                )

                else -> {
                    ShowMoreViewHolder(
                        inflater.inflate(R.layout.item_global_magic_card_emphatic_show_more, parent, false)
                    )
                }
            }
        }

        /**
         * With a cap of 4 and 6 entries, positions 0 to 3 are entries and position 4 is the
         * show-more row. With 4 or fewer entries, it is always false.
         */
        private fun isShowMore(position: Int): Boolean {
            return position >= getDisplayCount() && showSeeMore()
        }

        private fun showSeeMore(): Boolean {
            return emphaticDataList.size > maxShowSize
        }

        /**
         * Number of data rows shown, never more than the cap.
         */
        private fun getDisplayCount(): Int {
            return min(emphaticDataList.size, maxShowSize)
        }

        /**
         * Joins the non-empty left, middle and right parts, then sizes the left and right parts at
         * 14dp. Example: left "ab", middle "cde" and right "f" give "abcdef", with leftBound 2 and
         * rightBound 5. The spans then cover 0..2 and 5..6, and the middle keeps the TextView's
         * own size.
         */
        private fun getEmphaticText(emph: MagicCardData.EmphaticData): SpannableString {
            val sbEmphatic: StringBuilder = StringBuilder()
            if (!emph.emphaticContentLeft.isNullOrEmpty()) {
                sbEmphatic.append(emph.emphaticContentLeft)
            }
            if (!emph.emphaticContentMiddle.isNullOrEmpty()) {
                sbEmphatic.append(emph.emphaticContentMiddle)
            }
            if (!emph.emphaticContentRight.isNullOrEmpty()) {
                sbEmphatic.append(emph.emphaticContentRight)
            }
            // If setSpan throws, the same text is returned without spans, so the row still shows
            // its content.
            return try {
                val ss = SpannableString(sbEmphatic.toString())
                val leftBound = emph.emphaticContentLeft?.length ?: 0
                // The start of the right part. It equals ss.length when the right part is null or
                // empty, and then no right span is set.
                val rightBound = ss.length - (emph.emphaticContentRight?.length ?: 0)
                if (leftBound > 0) {
                    ss.setSpan(
                        AbsoluteSizeSpan(14, true), 0, leftBound, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (rightBound < ss.length) {
                    ss.setSpan(
                        AbsoluteSizeSpan(14, true), rightBound, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                ss
            } catch (ex: Exception) {
                LogUtils.e("MagicCardImage", "getEmphaticText: $ex")
                SpannableString(sbEmphatic.toString())
            }
        }

        /**
         * The abstract bind with an entry is left empty. The adapter calls the no-argument bind,
         * which attaches the click listener.
         */
        inner class ShowMoreViewHolder(itemView: View) : BaseViewHolder(itemView) {
            private val showMore: TextView = itemView.findViewById(R.id.tv_DDWaiterMGEShowMore)
            override fun bind(emphaticData: MagicCardData.EmphaticData) {
            }

            fun bind() {
                showMore.setOnClickListener { doShowMore?.invoke() }
            }
        }

        inner class OnlyTitleViewHolder(itemView: View) : BaseViewHolder(itemView) {
            private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

            /**
             * The title is made visible even when it is empty, because this row type exists only
             * to show it.
             */
            override fun bind(emphaticData: MagicCardData.EmphaticData) {
                ViewUtils.setText(tvTitle, emphaticData.title)
                ViewUtils.setViewVisible(tvTitle, true)
            }
        }

        inner class NormalViewHolder(itemView: View) : BaseViewHolder(itemView) {
            private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
            private val tvSubTitle: TextView = itemView.findViewById(R.id.tv_sub_title)
            private val tvEmphatic: TextView = itemView.findViewById(R.id.tv_emphatic_content)

            /**
             * Each view is hidden when its text is null or empty, so a recycled row never shows a
             * previous entry's text.
             */
            override fun bind(emphaticData: MagicCardData.EmphaticData) {
                ViewUtils.setText(tvTitle, emphaticData.title)
                ViewUtils.setViewVisible(tvTitle, StringUtils.isNotNullOrEmpty(emphaticData.title))
                ViewUtils.setText(tvSubTitle, emphaticData.subTitle)
                ViewUtils.setViewVisible(tvSubTitle, StringUtils.isNotNullOrEmpty(emphaticData.subTitle))
                val ss = getEmphaticText(emphaticData)
                ViewUtils.setText(tvEmphatic, ss)
                // Visibility follows the joined text, so the emphatic view hides only when all
                // three parts are empty.
                ViewUtils.setViewVisible(tvEmphatic, StringUtils.isNotNullOrEmpty(ss))
            }
        }

        /**
         * Used when the subtitle is null or empty, so the layout has no subtitle view.
         */
        inner class NoSubTitleViewHolder(itemView: View) : BaseViewHolder(itemView) {
            private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
            private val tvEmphatic: TextView = itemView.findViewById(R.id.tv_emphatic_content)

            override fun bind(emphaticData: MagicCardData.EmphaticData) {
                ViewUtils.setText(tvTitle, emphaticData.title)
                ViewUtils.setViewVisible(tvTitle, StringUtils.isNotNullOrEmpty(emphaticData.title))
                val ss = getEmphaticText(emphaticData)
                ViewUtils.setText(tvEmphatic, ss)
                ViewUtils.setViewVisible(tvEmphatic, StringUtils.isNotNullOrEmpty(ss))
            }
        }
    }
}
