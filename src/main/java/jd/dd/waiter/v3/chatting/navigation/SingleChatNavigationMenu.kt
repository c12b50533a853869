package jd.dd.waiter.v3.chatting.navigation

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import dd.ddui.R

import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow
import jd.dd.waiter.util.StringUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.flavors.UiFlavorsManager

/**
 * Holds views from the most recent initPopMenu call. Calling either setter before initPopMenu
 * throws UninitializedPropertyAccessException, because the fields are lateinit.
 */
class SingleChatNavigationMenu {

    private lateinit var addFriends: TextView
    private lateinit var blackList_divider: View
    private lateinit var blacklist: TextView
    private lateinit var removeContact: TextView
    private lateinit var removeContactDivider: View

    /**
     * 创建 PopWindow
     */
    fun initPopMenu(activity: Activity, listener: View.OnClickListener): OverflowPopWindow {
        val layoutInflater = LayoutInflater.from(activity)
        // Inflated with a null root, so the layout has no parent until the OverflowPopWindow takes
        // it. Root layout params from XML are not applied here.
        val layout = layoutInflater.inflate(R.layout.dd_popmenu_singlech, null, false)
        layout.findViewById<View>(R.id.more_popmenu_searchrecord).setOnClickListener(listener)
        layout.findViewById<View>(R.id.more_popmenu_delrecord).setOnClickListener(listener)
        layout.findViewById<View>(R.id.addBlackList).setOnClickListener(listener)
        layout.findViewById<View>(R.id.addFriends).setOnClickListener(listener)
        layout.findViewById<View>(R.id.remove_contact).setOnClickListener(listener)
        val window =
            OverflowPopWindow(activity, layout, R.style.popwindow_anim_style_defaultOverflow)
        // Each call rebinds these fields to the newly inflated layout. Earlier windows stop
        // receiving updates from the setters.
        addFriends = layout.findViewById(R.id.addFriends)
        removeContact = layout.findViewById(R.id.remove_contact)
        removeContactDivider = layout.findViewById(R.id.remove_contact_divider)
        blacklist = layout.findViewById(R.id.addBlackList)
        blackList_divider = layout.findViewById(R.id.addBlackList_divider)
        val searchRecord = layout.findViewById<TextView>(R.id.more_popmenu_searchrecord)
        val searchRecordDivider = layout.findViewById<View>(R.id.more_popmenu_searchrecord_divider)
        val delRecord = layout.findViewById<View>(R.id.more_popmenu_delrecord_divider)

        // JSL 隐藏菜单项
        if (UiFlavorsManager.getInstance().isJSLFlavor()) {
            ViewUtils.setViewsVisibility(
                View.GONE, addFriends, removeContact, searchRecord, blacklist,
                removeContactDivider, delRecord, blackList_divider, searchRecordDivider
            )
        }
        return window
    }

    /**
     * 修改 移出加入黑名单选项
     */
    fun setBlacklistItemContent(shouldShow: Boolean, isBlack: Boolean) {
        // The item and its divider always change together, so no orphan divider line remains.
        if (!shouldShow) {
            blacklist.visibility = View.GONE
            blackList_divider.visibility = View.GONE
        } else {
            blacklist.visibility = View.VISIBLE
            blackList_divider.visibility = View.VISIBLE
            if (isBlack) {
                blacklist.text = StringUtils.string(R.string.dd_single_chat_custmoer_manager_btn_4)
            } else {
                blacklist.text = StringUtils.string(R.string.dd_single_chat_custmoer_manager_btn_3)
            }
        }
    }

    /**
     * 修改 添加/删除 联系人
     */
    fun setContactItemContent(isFriend: Boolean) {
        // A friend gets the "add contact" text plus the remove option. A non-friend sees "add
        // friend", and remove is hidden together with its divider.
        if (isFriend) {
            addFriends.setText(R.string.dd_add_contact)
            removeContact.visibility = View.VISIBLE
            removeContactDivider.visibility = View.VISIBLE
        } else {
            addFriends.setText(R.string.dd_add_friend)
            removeContact.visibility = View.GONE
            removeContactDivider.visibility = View.GONE
        }
    }
}
