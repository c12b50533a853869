/*
 * Shows the linked-account header above the chat list inside the given container, in one of two
 * styles picked from a stored preference: a two-column grid that folds to its first two accounts,
 * or a height-capped vertical list that shows two accounts until expanded. addAccount stores the
 * account list, builds the current style's layout on first use, attaches it if it has no parent
 * and rebinds it. changeAccountStyle swaps the attached layout, and removeAccount detaches both.
 * Both styles share one listener that opens the tapped account's chat list. The fold and expand
 * flags live on this helper, so they persist across data refreshes.
 */
package jd.dd.waiter.v2.gui.chatlist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jd.dd.monitor.KfBizStatistic
import jd.dd.waiter.AppPreference
import jd.dd.waiter.DDUniversalUI
import jd.dd.waiter.R
import com.obdanor.view.MaxHeightRecyclerView
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.StaticUtil
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.data.pojo.ChatListPojo
import jd.dd.waiter.v2.utils.DisplayUtils

/**
 * 会话列表 - 关联账号部分：帮助类
 */
class ConversationAccountHelper(
    private val context: Context,
    private val mainPin: String,
    private val accountLayout: FrameLayout
) {
    companion object {
        val TAG = ConversationAccountHelper::class.java.simpleName
        /**
         * Used both as the grid span count and as the number of accounts kept when folded. The
         * fold button appears only when there are more accounts than this.
         */
        const val MAX_COLUMN = 2              // 多账号最大列数
        const val FOLD_MODEL = 0              // 折叠样式
        const val UNFOLD_MODEL = 1            // 展开样式
        const val STYLE_NEW = 1               // 新样式
        const val STYLE_OLD = 2               // 旧样式
        /**
         * Preference key read by getConfigStyle, with STYLE_NEW as its default. This class never
         * writes it.
         */
        const val CONFIG_KEY_ATTACH_ACCOUNT_STYLE = "key_attach_account_style"
    }

    /**
     * 可折叠多账号相关布局
     */
    private var mMultiAccountLayout: View? = null
    private var mMultiAccountListView: RecyclerView? = null
    private var foldBtn: ImageView? = null
    private var mMultiAccountAdapter: ChatListMultiAccountAdapter? = null

    /**
     * 竖向布局样式
     */
    private var llVerticalList: View? = null
    private var rvVerticalList: MaxHeightRecyclerView? = null
    private var tvExpand: TextView? = null
    private var ivExpand: ImageView? = null
    private var rlExpand: RelativeLayout? = null
    private var verticalExpand = false
    private var verticalAdapter: VerticalAccountAdapter? = null

    /**
     * Starts empty. addAccount replaces the reference with the caller's list, and the adapters are
     * given either this list or its first two items.
     */
    private var mChatListPojos: List<ChatListPojo> = ArrayList()
    /**
     * A single instance is handed to both adapters, so taps in either style reach
     * onAccountItemClick.
     */
    private val mOnMultiAccountItemClick = OnAccountItemClickListener { pojo, position ->
        onAccountItemClick(pojo, position)
    }

    /**
     * Read once when the helper is constructed. After that only changeAccountStyle changes it.
     */
    private var mLocalStyle: Int = getConfigStyle()         // 记录当前关联样式
    private var mCurrentListFoldModel = FOLD_MODEL          // 当前多账号样式样式，默认折叠状态

    /**
     * With five accounts collapsed, the vertical adapter gets a subList view of indices 0 and 1;
     * expanded, or with two or fewer accounts, it gets the whole list.
     */
    private fun handleData() {
        if (!verticalExpand && mChatListPojos.size > 2) {
            verticalAdapter?.setData(mChatListPojos.subList(0, 2))
        } else {
            verticalAdapter?.setData(mChatListPojos)
        }
    }

    /**
     * 获取本地展示样式
     * 默认为新样式
     */
    private fun getConfigStyle(): Int {
        return AppPreference.getInt(
            context,
            CONFIG_KEY_ATTACH_ACCOUNT_STYLE,
            STYLE_NEW
        )
    }

    /**
     * 创建多账号Header布局
     */
    private fun createGridAccountLayout() {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated without a parent. addAccount or changeAccountStyle attaches it to
        // accountLayout.
        mMultiAccountLayout = layoutInflater.inflate(R.layout.dd_item_header_multi_account, null)
        foldBtn = mMultiAccountLayout?.findViewById(R.id.iv_fold)
        // Toggles between all accounts and the first MAX_COLUMN, records an expand or collapse
        // statistic and swaps the icon. It does nothing until the adapter exists.
        foldBtn?.setOnClickListener(View.OnClickListener {
            if (mMultiAccountAdapter == null) {
                return@OnClickListener
            }
            if (mCurrentListFoldModel == FOLD_MODEL) {
                StaticUtil.statClick("Dongdong_MultiWaiter_Expand", mainPin)
                mCurrentListFoldModel = UNFOLD_MODEL
                foldBtn?.setImageResource(R.drawable.dd_iv_open)
                mMultiAccountAdapter?.setData(mChatListPojos)
            } else {
                StaticUtil.statClick("Dongdong_MultiWaiter_Collapse", mainPin)
                mCurrentListFoldModel = FOLD_MODEL
                foldBtn?.setImageResource(R.drawable.dd_iv_fold)
                // foldAccountList also sets the mode back to FOLD_MODEL.
                mMultiAccountAdapter?.setData(foldAccountList())
            }
            mMultiAccountAdapter?.notifyDataSetChanged()
        })

        // 初始化多账号listView
        mMultiAccountListView = mMultiAccountLayout?.findViewById(R.id.rvMultiAccount)
        mMultiAccountAdapter = ChatListMultiAccountAdapter(context, mOnMultiAccountItemClick)
        mMultiAccountListView?.adapter = mMultiAccountAdapter
        val gridLayoutManager = GridLayoutManager(context, MAX_COLUMN)
        mMultiAccountListView?.layoutManager = gridLayoutManager
    }

    private fun createListAccountView() {
        llVerticalList = LayoutInflater.from(context).inflate(R.layout.dd_header_vertical_account, null)
        rvVerticalList = llVerticalList?.findViewById(R.id.rv_multi_account)
        rlExpand = llVerticalList?.findViewById(R.id.rl_expand)
        tvExpand = llVerticalList?.findViewById(R.id.tv_expand)
        ivExpand = llVerticalList?.findViewById(R.id.iv_arrow)
        verticalAdapter = VerticalAccountAdapter(context, mOnMultiAccountItemClick)
        rvVerticalList?.adapter = verticalAdapter
        val linearLayoutManager = LinearLayoutManager(context)
        rvVerticalList?.layoutManager = linearLayoutManager
        // Passes a 310dp limit to the list's setMaxHeight.
        rvVerticalList?.setMaxHeight(DisplayUtils.dp2px(310f))
        rlExpand?.setOnClickListener {
            if (verticalAdapter == null) {
                return@setOnClickListener
            }
            // The flag is flipped first because handleData and handleExpand both read it to choose
            // the rows, the label and the arrow.
            verticalExpand = !verticalExpand
            handleData()
            handleExpand()
        }
    }

    private fun handleExpand() {
        val drawable = if (verticalExpand) {
            ContextCompat.getDrawable(context, R.drawable.dd_ddicon_arrow_up_blue)
        } else {
            ContextCompat.getDrawable(context, R.drawable.dd_ddicon_arrow_down_blue)
        }
        if (verticalExpand) {
            ViewUtils.setText(tvExpand, "收起全部")
        } else {
            // With five accounts collapsed the label reads 展开全部（5个账号）.
            ViewUtils.setText(tvExpand, "展开全部（" + mChatListPojos.size + "个账号）")
        }
        ViewUtils.setImageDrawable(ivExpand, drawable)
    }

    /**
     * 多账号展开列表布局
     */
    private fun updateGridAccountLayout() {
        if (mMultiAccountAdapter == null) {
            return
        }
        if (mMultiAccountListView == null) {
            return
        }
        LogUtils.log(
            TAG, "=DDUI= 更新关联账号Header，dataSize:" + mChatListPojos.size + ",viewSize:"
                    + mMultiAccountAdapter?.itemCount
        )
        // With exactly two accounts the folded and full lists are the same, so the button is
        // hidden.
        if (MAX_COLUMN < mChatListPojos.size) {
            foldBtn?.visibility = View.VISIBLE
        } else {
            foldBtn?.visibility = View.GONE
        }
        // Keeps the user's fold choice across refreshes: folded reloads only the first two of the
        // new list, and unfolded reloads all of it.
        if (mCurrentListFoldModel == FOLD_MODEL) {
            mMultiAccountAdapter?.setData(foldAccountList())
        } else {
            mMultiAccountAdapter?.setData(mChatListPojos)
        }
        mMultiAccountAdapter?.notifyDataSetChanged()
    }

    private fun updateVerticalAccountView() {
        if (verticalAdapter == null) {
            return
        }
        if (llVerticalList == null) {
            return
        }
        LogUtils.log(
            TAG, "=DDUI= 更新关联账号Header，dataSize:" + mChatListPojos.size + ",viewSize:"
                    + verticalAdapter?.itemCount
        )
        // The expand row is shown only above two accounts, which is the same cutoff handleData
        // uses to trim the list.
        ViewUtils.setViewVisible(rlExpand, mChatListPojos.size > 2)
        handleData()
        handleExpand()
    }

    /**
     * 多账号折叠后列表
     * 折叠后显示前两个账号
     *
     * @return
     */
    private fun foldAccountList(): List<ChatListPojo> {
        // Because the mode is reset here, every caller of this method leaves the grid in the
        // folded state.
        mCurrentListFoldModel = FOLD_MODEL
        var maxShowNum = 0
        val foldList: MutableList<ChatListPojo> = ArrayList()
        for (chatListPojo in mChatListPojos) {
            // Copies at most MAX_COLUMN items in order. An empty list gives an empty result and
            // one account gives one item.
            if (maxShowNum >= MAX_COLUMN) {
                break
            }
            foldList.add(chatListPojo)
            maxShowNum++
        }
        return foldList
    }

    /**
     * 多账号Header item点击事件
     *
     * @param pin      item对应聊天人
     * @param position item所在位置
     */
    private fun onAccountItemClick(pin: ChatListPojo?, position: Int) {
        if (pin != null) {
            LogUtils.log(
                TAG,
                "=DDUI= 点击关联账号item  position=" + position + "--pin=" + pin.myPin
            )
            // The jump happens only for a non-empty myPin and an existing DDUniversalUI instance,
            // and it passes 0 as the third argument.
            if (!TextUtils.isEmpty(pin.myPin) && DDUniversalUI.getInstance() != null) {
                DDUniversalUI.getInstance().contextProvider.jumpOtherChatList(
                    context,
                    pin.myPin,
                    0
                )
            }
            // Recorded for every non-null item, even when no jump took place.
            KfBizStatistic.clickEvent("Dongdong_MultiWaiter_Click", mainPin)
        } else {
            LogUtils.e(TAG, "=DDUI= ERROR: pojo is null! 点击关联账号item position = $position")
        }
    }

    private fun removeAttachAccountView() {
        if (llVerticalList == null) {
            return
        }
        try {
            accountLayout.removeView(llVerticalList)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
        LogUtils.log("=DDUI= 关联账号Header removeVerticalHeader Succeed! ")
    }

    /**
     * 将关联账号Header从ViewContainer解绑
     */
    private fun removeMultiAccountLayout() {
        if (mMultiAccountLayout == null) {
            return
        }
        try {
            accountLayout.removeView(mMultiAccountLayout)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
        LogUtils.log("=DDUI= 关联账号Header removeHeader Succeed! ")
    }

    /**
     * 添加关联账号信息布局
     */
    fun addAccount(chatListPojos: List<ChatListPojo>) {
        // Assigned before the try block, so the new list is kept even if building or binding a
        // layout throws.
        mChatListPojos = chatListPojos
        try {
            // Each layout is built only once, and attached whenever it has no parent. Later calls
            // reuse it and rebind the data.
            if (mLocalStyle == STYLE_NEW) {
                if (mMultiAccountLayout == null) {
                    createGridAccountLayout()
                }
                // The parent check lets repeated calls, or a call after removeAccount, reattach
                // the layout without adding it twice.
                if (mMultiAccountLayout?.parent == null) {
                    accountLayout.addView(mMultiAccountLayout)
                }
                updateGridAccountLayout()
            } else {
                if (llVerticalList == null) {
                    createListAccountView()
                }
                if (llVerticalList?.parent == null) {
                    accountLayout.addView(llVerticalList)
                }
                updateVerticalAccountView()
            }
        } catch (t: Exception) {
            LogUtils.e(TAG, "addAccount failed " + t.message)
        }
    }

    /**
     * 更新关联账号展示样式
     */
    fun changeAccountStyle(mLocalStyle: Int) {
        // Stored before the views are swapped, so later addAccount calls follow the new style even
        // if the code below throws.
        this.mLocalStyle = mLocalStyle
        try {
            if (mLocalStyle == STYLE_NEW) {
                // The other style's layout is detached but kept, so switching back reuses it
                // instead of inflating it again.
                removeAttachAccountView()
                if (mMultiAccountLayout == null) {
                    createGridAccountLayout()
                }
                accountLayout.addView(mMultiAccountLayout)
                updateGridAccountLayout()
            } else {
                removeMultiAccountLayout()
                if (llVerticalList == null) {
                    createListAccountView()
                }
                accountLayout.addView(llVerticalList)
                updateVerticalAccountView()
            }
        } catch (t: Exception) {
            LogUtils.e(TAG, t.message)
        }
    }

    /**
     * Both layouts are only detached and keep their references, so a later addAccount with the
     * same style attaches them again and rebinds them.
     */
    fun removeAccount() {
        removeMultiAccountLayout()
        removeAttachAccountView()
    }
}
