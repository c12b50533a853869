/*
 * Shows a message-options popup: a grid of options with an icon and text each, placed above or
 * below a screen point, with a small arrow aimed at that point. The constructor inflates the
 * layout and builds the grid. It also records the grid's pixel size in itemsWidth and itemsHeight,
 * which showAtLocation later uses to place the bubble, so that size is fixed at construction. A
 * global-layout listener on the activity's content view closes the popup when the soft keyboard
 * goes away, and the popup's dismiss listener unregisters it. Tapping an option dismisses the
 * popup first and then calls the click listener.
 */
package jd.dd.waiter.ui.widget.dialog.chatmenu

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jd.dd.utils.UiUtils
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.R
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils

import kotlin.math.max
import kotlin.math.min

/**
 * 消息选项弹窗
 */
class MsgOptionPopupWindow(
    private val activity: Activity?,
    private val items: List<OptionItem>,
    private val optionClickListener: OnOptionClickListener
) {
    val popupWindow: PopupWindow
    private val rvOption: RecyclerView
    private val ivTop: ImageView
    private val ivBottom: ImageView
    /**
     * Kept so the same listener instance registered on the content view can be removed on dismiss.
     * It stays null when there is no activity or content view.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Pixel size of the option grid. It is -1 until setupRecyclerView runs in init, and
     * showAtLocation reads it to place the bubble.
     */
    private var itemsWidth = -1
    private var itemsHeight = -1

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.popup_msg_option_new, null)
        rvOption = view.findViewById(R.id.rv_option)
        ivTop = view.findViewById(R.id.iv_arrow_top)
        ivBottom = view.findViewById(R.id.iv_arrow_bottom)
        setupRecyclerView()
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog)
        // Not focusable, so the popup does not take input focus from the window underneath, while
        // touches outside it are still delivered.
        popupWindow.setOutsideTouchable(true)
        popupWindow.setFocusable(false)
        // Runs last because the dismiss listener it installs needs popupWindow to exist already.
        setupKeyboardListenerNew()
    }

    /**
     * Used only by the fallback branch of showAtLocation. It places the arrow 52dp in from the
     * pointed-at x. With alignStart the left margin is x minus 52dp, e.g. x=300px and 52dp=156px
     * gives 144px. Otherwise the right margin is (screen width minus x) minus 52dp, and the
     * gravity is END.
     */
    @Deprecated("Since 2025/12/11 语音消息需求")
    private fun setArrowPosition(alignStart: Boolean, arrowIv: View, arrowXOnScreen: Int) {
        val arrowWidth = DisplayUtils.dp2px(this.activity, 52f)
        val targetMarginStart: Int
        if (alignStart) {
            targetMarginStart = arrowXOnScreen - arrowWidth
        } else {
            val mRight: Int = DisplayUtils.getScreenWidth(this.activity) - arrowXOnScreen
            targetMarginStart = mRight - arrowWidth
        }
        //设置箭头
        this.popupWindow.contentView.post(Runnable {
            val layoutParams: ViewGroup.LayoutParams? = arrowIv.getLayoutParams()
            val lp = layoutParams as LinearLayout.LayoutParams
            if (alignStart) {
                lp.leftMargin = targetMarginStart
            } else {
                lp.rightMargin = targetMarginStart
                lp.gravity = Gravity.END
            }
            arrowIv.setLayoutParams(lp)
        })
    }

    private fun setupKeyboardListenerNew() {
        try {
            val mContext = this.activity
            val window = if (mContext != null) mContext.findViewById<View>(android.R.id.content) else null
            // The listener captures this and updates it on each layout pass, so it holds the gap
            // measured on the previous pass.
            var lastKeyboardHeight = 0
            if (window != null) {
                globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                    try {
                        val r = Rect()
                        window.getWindowVisibleDisplayFrame(r)
                        val screenHeight = window.rootView.height
                        // The gap between the bottom of the root view and the bottom of the
                        // visible frame is taken as the keyboard height.
                        val heightDifference = screenHeight - r.bottom
                        // A gap above 15% of the root height counts as the keyboard being shown,
                        // e.g. more than 300px for a 2000px root.
                        if (heightDifference > screenHeight * 0.15) {
                            // 软键盘显示
                            LogUtils.d(TAG, "Keyboard is shown, height: " + heightDifference)
                        } else {
                            // 软键盘隐藏
                            if (lastKeyboardHeight != 0 && lastKeyboardHeight > heightDifference
                                && popupWindow.isShowing()
                            ) {
                                // Dismisses only when the gap shrank from a nonzero previous value
                                // while the popup is showing, e.g. 800px and then 100px. A pass
                                // that had no previous gap never dismisses.
                                popupWindow.dismiss()
                            }
                        }
                        lastKeyboardHeight = heightDifference
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "addOnGlobalLayoutListener error", e)
                    }
                }
            }
            window?.getViewTreeObserver()?.addOnGlobalLayoutListener(globalLayoutListener)
            // The listener is removed only if UiUtils.isActivityInvalid reports the activity as
            // still valid.
            popupWindow.setOnDismissListener(PopupWindow.OnDismissListener {
                if (UiUtils.isActivityInvalid(mContext)) {
                    return@OnDismissListener
                }
                window?.getViewTreeObserver()?.removeOnGlobalLayoutListener(globalLayoutListener)
            })
        } catch (e: Exception) {
            LogUtils.e(TAG, "setupKeyboardListenerNew error", e)
        }
    }

    private fun setupRecyclerView() {
        // Uses up to five columns, and fewer items get one column each. An empty list gives a span
        // count of 0, which GridLayoutManager rejects, so items must not be empty.
        val spanCount = if (items.size < 5) items.size else 5
        val manager = GridLayoutManager(this.activity, spanCount)
        rvOption.setLayoutManager(manager)
        rvOption.setAdapter(PopupNewAdapter(items))
        this.itemsWidth = spanCount * OPTION_ITEM_WIDTH
        // Ceiling division by five. For example, 7 items give span 5 and rows (7+4)/5=2, so width
        // is 5×62dp and height is 2×64dp. 3 items give span 3 and one row.
        val rowCount: Int = (items.size + 5 - 1) / 5
        this.itemsHeight = rowCount * OPTION_ITEM_HEIGHT
    }

    /**
     * Text-only rows with a divider between them. setupRecyclerView attaches PopupNewAdapter
     * instead.
     */
    inner class PopupAdapter(private val items: List<OptionItem>) :
        RecyclerView.Adapter<PopupAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_msg_option_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items.get(position)
            // The divider is hidden on the last row only.
            holder.divider.setVisibility(if (position == this.items.size - 1) View.GONE else View.VISIBLE)
            holder.tvOption.text = item.text
            // Closes the popup before the listener runs.
            holder.tvOption.setOnClickListener(View.OnClickListener { v ->
                dismiss()
                optionClickListener.onOptionClick(item, v)
            })
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvOption: TextView
            val divider: View

            init {
                tvOption = view.findViewById(R.id.tv_option)
                divider = view.findViewById(R.id.divider)
            }
        }
    }

    /**
     * Grid cells with text plus an icon chosen from the item's itemType.
     */
    inner class PopupNewAdapter(private val items: List<OptionItem>) :
        RecyclerView.Adapter<PopupNewAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_msg_option_item_new, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items.get(position)
            ViewUtils.setText(holder.tvOption, item.text)
            //设置图片
            val optionRes = getOptionRes(item.itemType)
            // Item types without an icon map to null, and the icon view's background is left as it
            // is.
            if (optionRes != null) {
                ViewUtils.setViewBackgroundDrawableRes(holder.ivImage, optionRes)
            }

            // The whole cell is clickable. A tap closes the popup and then reports the item and
            // the clicked view.
            holder.itemView.setOnClickListener(View.OnClickListener { v ->
                dismiss()
                optionClickListener.onOptionClick(item, v)
            })
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvOption: TextView
            val ivImage: View

            init {
                tvOption = view.findViewById(R.id.tv_option)
                ivImage = view.findViewById(R.id.iv_option)
            }
        }
    }

    /**
     * Gives callers access to the bottom arrow view.
     */
    val bottomArrow: View
        get() = this.ivBottom

    fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * Uses the caller's gravity and offsets as given. A null parent shows nothing.
     */
    fun showAtLocation(parent: View?, gravity: Int, xOffset: Int, yOffset: Int) {
        if (parent != null) {
            popupWindow.showAtLocation(parent, gravity, xOffset, yOffset)
        }
    }

    /// 计算箭头和弹窗位置
    fun showAtLocation(isIncoming: Boolean, showUp: Boolean, viewX: Int, viewY: Int) {
        // When FallbackSwitch.downgradeFixMessagePopupWindowPosition() returns true, the older
        // placement is used: a fixed 47dp offset from one screen edge, a 69dp lift when shown
        // above, and setArrowPosition. Otherwise the bubble is centred on viewX, clamped to the
        // screen edge, and the arrow margin is set relative to the bubble.
        try {
            if (FallbackSwitch.downgradeFixMessagePopupWindowPosition()) {
                //根据方向显示箭头
                val ivArrow: ImageView
                // When shown above, the bottom arrow points down at the point. Otherwise the top
                // arrow points up at it.
                if (showUp) {
                    ivBottom.visibility = View.VISIBLE
                    ivTop.visibility = View.GONE
                    ivArrow = ivBottom
                } else {
                    ivBottom.visibility = View.GONE
                    ivTop.visibility = View.VISIBLE
                    ivArrow = ivTop
                }
                val mNewY = if (showUp) viewY - DisplayUtils.dp2px(this.activity, 69f) else viewY
                val mX: Int = DisplayUtils.dp2px(this.activity, 47f)
                // For incoming messages mX is measured from the left edge, and for all others from
                // the right edge.
                val gravity = if (isIncoming) Gravity.START or Gravity.TOP else Gravity.END or Gravity.TOP

                val contentView = if (activity == null || activity.getWindow() == null ||
                    activity.getWindow().getDecorView() == null
                ) null
                else activity.getWindow().getDecorView().getRootView()
                // Nothing is shown if the activity is no longer valid.
                if (UiUtils.isActivityInvalid(this.activity)) {
                    return
                }
                popupWindow.showAtLocation(contentView, gravity, mX, mNewY)
                //设置箭头
                setArrowPosition(isIncoming, ivArrow, viewX)
                return
            }
            //根据方向显示箭头
            val ivArrow: ImageView
            if (showUp) {
                ivBottom.visibility = View.VISIBLE
                ivTop.visibility = View.GONE
                ivArrow = ivBottom
            } else {
                ivBottom.visibility = View.GONE
                ivTop.visibility = View.VISIBLE
                ivArrow = ivTop
            }

            val finalX: Int
            // Above the point, the bubble's top is viewY minus the arrow height minus the grid
            // height. Below it, the top is one arrow height under viewY.
            val finalY = if (showUp) viewY - ARROW_HEIGHT - itemsHeight else viewY + ARROW_HEIGHT
            // 计算气泡的最终X坐标（使箭头指向气泡中心）
            if (isIncoming) {
                // 以 viewX 为中心，左侧不超出屏幕
                val bubbleX = viewX - itemsWidth / 2
                // Clamps to the left edge. For example, viewX=100 and itemsWidth=310 give
                // bubbleX=-55, which becomes 0.
                finalX = max(bubbleX, 0)
            } else {
                // 以 viewX 为中心，右侧不超出屏幕
                val bubbleX = viewX + itemsWidth / 2
                val screenWidth: Int = DisplayUtils.getScreenWidth(this.activity)
                // Clamps the right edge to the screen width and then shifts left by the width. For
                // example, viewX=1000, width 310 and screen 1080 give 1155, then 1080, then 770.
                finalX = min(bubbleX, screenWidth) - itemsWidth
            }


            val contentView = if (activity == null || activity.getWindow() == null ||
                activity.getWindow().getDecorView() == null
            ) null
            else activity.getWindow().getDecorView().getRootView()
            if (UiUtils.isActivityInvalid(this.activity)) {
                return
            }
            popupWindow.showAtLocation(contentView, Gravity.START or Gravity.TOP, finalX, finalY)

            // 箭头x坐标减去箭头一半则在正中间
            val arrowXOnScreen = viewX - ARROW_WIDTH / 2
            // Posted so that the margin is applied after the popup is shown.
            popupWindow.contentView.post(Runnable {
                val layoutParams: ViewGroup.LayoutParams? = ivArrow.getLayoutParams()
                val lp = layoutParams as LinearLayout.LayoutParams
                // The margin is measured from the bubble's left edge. For example, viewX=1000 with
                // a 26px arrow gives 987, and 987 minus 770 is 217px.
                val targetMarginStart = arrowXOnScreen - finalX
                lp.setMarginStart(targetMarginStart)
                ivArrow.setLayoutParams(lp)
            })
        } catch (e: Exception) {
            // Failures are logged and not rethrown.
            LogUtils.e(TAG, "showAtLocation error", e)
        }
    }

    /**
     * Called after the popup is dismissed, with the chosen item and the view that was tapped.
     */
    fun interface OnOptionClickListener {
        fun onOptionClick(item: OptionItem, view: View)
    }

    /**
     * 一个选项
     */
    class OptionItem(val text: String, val itemType: Int)


    /**
     * Maps itemType 0 to 11 to option icons. Any other value gives null.
     */
    private fun getOptionRes(itemType: Int): Int? {
        return when (itemType) {
            0 -> R.drawable.im_popup_icon_copy
            1 -> R.drawable.im_popup_icon_forward
            2 -> R.drawable.im_popup_icon_save
            3 -> R.drawable.im_popup_icon_quote
            4 -> R.drawable.im_popup_icon_pick_backdisposal
            5 -> R.drawable.im_popup_icon_delete
            6 -> R.drawable.im_popup_icon_reback
            7 -> R.drawable.im_popup_icon_hidden_customerinfo
            8 -> R.drawable.im_popup_icon_choose
            9 -> R.drawable.im_popup_icon_copylink
            10 -> R.drawable.im_popup_icon_showall
            11 -> R.drawable.im_popup_icon_collect
            else -> null
        }
    }

    companion object {
        const val TAG = "MsgOptionPopupWindow"

        // 一个选项的固定宽度
        val OPTION_ITEM_WIDTH: Int = DisplayUtils.dp2px(62f)
        /**
         * The height of one grid row, used to compute itemsHeight.
         */
        val OPTION_ITEM_HEIGHT: Int = DisplayUtils.dp2px(64f)

        // 箭头尺寸
        val ARROW_WIDTH: Int = DisplayUtils.dp2px(9f)
        /**
         * The gap between the pointed-at y and the bubble edge in finalY.
         */
        val ARROW_HEIGHT: Int = DisplayUtils.dp2px(4f)

        const val ARROW_HALF_WIDTH = 5f // 箭头的一半宽度
        const val POP_WINDOW_HEIGHT = 43f
        const val POP_WINDOW_NEW_HEIGHT = 69f

        const val POP_WINDOW_MARGIN = 47f
    }
}
