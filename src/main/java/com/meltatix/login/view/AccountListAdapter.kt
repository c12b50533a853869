package com.meltatix.login.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.sdk.login.R
import com.meltatix.login.entity.AccountListViewEntity
import com.meltatix.login.presenter.AccountListPresenter

/**
 * The rows of the account list, by item type: 0 the account in use (its child, type 4, lists its
 * roles to switch to), 1 another signed-in account (its child, type 3, shows its DD state and
 * switches to it or signs it in again), 2 a header. In select mode the account rows show a delete
 * button and do not expand.
 */
class AccountListAdapter(
    data: MutableList<BaseNode>,
    private val presenter: AccountListPresenter,
    private val listener: AccountActionListener
) : BaseNodeAdapter(data) {

    interface AccountActionListener {
        fun onDeleteAccount(pin: String?)
        fun onRegetA2(level: Int, entity: AccountListViewEntity?)
    }

    var selectMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        addNodeProvider(Row(0, R.layout.login_account_list_item_account))
        addNodeProvider(Row(1, R.layout.login_account_list_item_account))
        addNodeProvider(Row(2, R.layout.login_account_list_item_title))
        addNodeProvider(Row(3, R.layout.login_account_list_item_detail))
        addNodeProvider(Row(4, R.layout.login_account_list_item_detail))
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int =
        (data[position] as AccountListViewEntity).itemType

    fun collapseItem(position: Int, animate: Boolean) {
        collapse(position, animate)
    }

    fun toggleExpand(position: Int, animate: Boolean) {
        expandOrCollapse(position, animate)
    }

    /** Collapses every open row, from the last so that positions above stay valid. */
    fun collapseExpanded() {
        for (position in data.indices.reversed()) {
            val node = data[position]
            if (node is BaseExpandNode && node.isExpanded) {
                collapse(position, false)
            }
        }
    }

    fun reset() {
        collapseExpanded()
    }

    /** A signed-in-again account takes its new DD state, and so does its detail row. */
    fun applyChange(ddStatus: Int, entity: AccountListViewEntity?) {
        entity ?: return
        entity.level = ddStatus
        (entity.childNode?.firstOrNull() as? AccountListViewEntity)?.level = ddStatus
        notifyDataSetChanged()
    }

    private fun parentOf(node: AccountListViewEntity): AccountListViewEntity? {
        val position = findParentNode(node)
        return if (position >= 0) data[position] as AccountListViewEntity else null
    }

    private fun stateText(level: Int): String {
        val states = context.resources.getStringArray(R.array.login_account_list_dd_states)
        return states[if (level in 0 until states.size) level else states.size - 1]
    }

    private inner class Row(override val itemViewType: Int, override val layoutId: Int) : BaseNodeProvider() {
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val node = item as AccountListViewEntity
            when (itemViewType) {
                2 -> helper.setText(R.id.account_list_item_title, node.title)
                0, 1 -> {
                    helper.setText(R.id.account_list_item_name, node.displayName)
                    helper.setText(
                        R.id.account_list_item_pin,
                        listOfNotNull(node.subtitle, node.tip).joinToString("  ")
                    )
                    val unread = node.unreadList?.any { it.pin == node.subtitle && it.unreadMark == true } == true
                    helper.setGone(R.id.account_list_item_unread, !unread)
                    helper.setGone(R.id.account_list_item_delete, !selectMode)
                    helper.getView<View>(R.id.account_list_item_delete).setOnClickListener {
                        listener.onDeleteAccount(node.subtitle)
                    }
                }
                3 -> {
                    helper.setText(R.id.account_list_item_state, stateText(node.level))
                    val offline = node.level == 2
                    helper.setText(
                        R.id.account_list_item_action,
                        if (offline) R.string.login_account_list_reget_a2 else R.string.login_account_list_switch
                    )
                    helper.getView<LinearLayout>(R.id.account_list_item_roles).removeAllViews()
                    helper.getView<View>(R.id.account_list_item_action).setOnClickListener {
                        val pin = node.subtitle ?: return@setOnClickListener
                        if (offline) listener.onRegetA2(node.level, parentOf(node))
                        else presenter.logoutAccount(pin)
                    }
                }
                4 -> {
                    helper.setText(R.id.account_list_item_state, stateText(parentOf(node)?.level ?: -1))
                    helper.setGone(R.id.account_list_item_action, true)
                    val roles = helper.getView<LinearLayout>(R.id.account_list_item_roles)
                    roles.removeAllViews()
                    for (role in presenter.getRoleInfoList()) {
                        val row = TextView(context)
                        row.text = role.belongTypeName ?: role.belongBizName ?: role.belongType
                        row.setPadding(0, 12, 0, 12)
                        row.setTextColor(context.getColor(R.color.login_account_list_action))
                        row.setOnClickListener { presenter.switchRole(role) }
                        roles.addView(row)
                    }
                }
            }
        }
    }
}
