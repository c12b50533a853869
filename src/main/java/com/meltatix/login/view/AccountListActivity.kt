/*
 * Shows the current account, its shop entry and the other cached accounts as an expandable list
 * where the user can add, delete, switch or edit accounts. refreshAccountList is requested on
 * create and on every resume, and the rows arrive through updateView, which flattens them into the
 * adapter's list. Loading, failure and role-switch results come back through the override
 * callbacks. initView makes two RxBus subscriptions and two NetworkStateMonitor registrations that
 * keep levels and visibility current, and onDestroy undoes all four. regetA2Entity links a regetA2
 * request made from an adapter callback to the later RXBUS_REGET_A2 result.
 */
package com.meltatix.login.view

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.sdk.login.R
import com.jm.sdk.login.databinding.ActivityAccountListBinding
import com.jm.ui.util.DensityUtils
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.entity.RxBusRegetA2
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.meltatix.account.AccountHelper
import com.meltatix.login.entity.AccountListViewEntity
import com.meltatix.login.presenter.AccountListPresenter
import com.meltatix.rxbus.RxBus2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import app.loading.LoadingView2
import dd.login.LoginNavigator
import app.lifecycle.AppStateListener
import app.lifecycle.NetworkStateListener
import app.lifecycle.NetworkStateMonitor
import tracking.DataTracker

@DorsaLiaUri(path = "/LoginModule/AccountListActivity")
class AccountListActivity : JmBaseActivity(), LoadingView2, NetworkStateListener, AppStateListener {
    private lateinit var binding: ActivityAccountListBinding

    /**
     * Built with this activity as its view; it supplies role info and delete dialogs and reports
     * back through the overrides below.
     */
    private val mPresenter: AccountListPresenter = AccountListPresenter(this)
    /**
     * Mirrors the title-bar toggle; true puts the adapter in select mode, where item taps are
     * ignored.
     */
    private var isEdit = false
    private var mAdapter: AccountListAdapter? = null

    /**
     * Row whose regetA2 was started most recently; it stays set so the RXBUS_REGET_A2 result can
     * be applied to it, and each new request overwrites it.
     */
    private var regetA2Entity: AccountListViewEntity? = null


    override fun getLayoutView(): View {
        binding = ActivityAccountListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUiController(): JmUiController {
        val uiController = JmUiController(this)
        uiController.setNavListener(this)
        uiController.setNavBarColor(Color.WHITE)
        uiController.setStatusBarColor(Color.WHITE)
        uiController.setShowBackButton(true)
        return uiController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }

    private val pageID: String = "SwitchAccount"
    override fun getPageID(): String = pageID

    private fun initView() {
        // The Router lookup may yield null, in which case no login screen opens but the tracking
        // event is still sent.
        findViewById<View>(R.id.add_account_btn).setOnClickListener {
            val navigator = Router.getServiceByUri(
                LoginNavigator::class.java,
                "/jmLibjm/loginactivity"
            )
            navigator?.toLoginActivity(this, 3)
            DataTracker.trackEvent(this,"Workstation_Main_AddAccount")
        }
        // Paired with removeNetworkObserver in onDestroy.
        NetworkStateMonitor.getInstance().addNetworkObserver(this)
        uiController.setTitle(titleRes = R.string.jm_login_switch_account_hint)
        // switchEditStatus flips this label between 编辑 and 完成.
        val edit = uiController.navBar.addRightTextView(R.id.jm_title_right1, "编辑", 0)
        edit.setOnClickListener {
            switchEditStatus(edit)
            DataTracker.track(
                this,"Workstation_Main_Edit"
            )
        }

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        // Starts empty; updateView fills it through setList.
        mAdapter = AccountListAdapter(ArrayList(),mPresenter,object :AccountListAdapter.AccountActionListener{
            override fun onDeleteAccount(pin: String?) {
                pin?.let {
                    // The third argument tells the dialog whether the pin being deleted is the one
                    // currently logged in.
                    mPresenter.showDeleteAccountDialog(
                        this@AccountListActivity,
                        pin,
                        PinUserCache.getInstance5().currentUserPin == pin
                    )
                }
            }

            override fun onRegetA2(level: Int, entity: AccountListViewEntity?) {
                entity?.let {
                    // Stored before the request so the later bus event knows which row to update.
                    regetA2Entity = entity
                    AccountHelper.getLoginHelper()?.regetA2(this@AccountListActivity,entity.subtitle,level)
                }
            }
        })

        binding.recyclerView.adapter = mAdapter
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mAdapter?.apply {
                // In edit mode taps do nothing, so rows neither expand nor collapse there.
                if (selectMode) {
                    return@setOnItemClickListener
                }
                // Ignores positions past the end of the current data.
                if (adapter.data.size.minus(1) < position) {
                    return@setOnItemClickListener
                }

                val data:AccountListViewEntity = adapter.data[position] as AccountListViewEntity
                // Type 2 rows are the headers built in updateView and never expand.
                if (data.itemType == 2) return@setOnItemClickListener

                val node:BaseExpandNode = adapter.data[position] as AccountListViewEntity
                // updateView puts the current-account header first and the shop node second, so
                // position 1 is the shop; with a single role there is nothing to expand under it.
                if (position == 1) {
                    if (mPresenter.getRoleInfoList().size == 1) {
                        return@setOnItemClickListener
                    }
                    if (node.isExpanded) {
                        collapseItem(position, true)
                    } else {
                        toggleExpand(position, true)
                        // Expansion inserts the child right after the tapped row, so that is the
                        // row to bring into view.
                        showItem(position + 1) //展开后滚动显示展开的内容
                    }

                } else if (node.isExpanded) {
                    collapseItem(position, true)
                } else {
                    toggleExpand(position, true)
                    showItem(position + 1)
                }
            }

        }
        // Initial load; onResume requests it again each time the screen returns.
        mPresenter.refreshAccountList()

        //RxBus监听DD状态变更
        RxBus2.getInstance().subscribe(
            this,
            "RXBUG_TAG_DD_STATE",
            object : RxBus2.RxBusConsumer<String>(){
                // Recomputes each row's level from the cached user's ddStatus, using 0 when the
                // pin has no cached user, then redraws.
                override fun onEvent(ddState: String?) {
                    // When the adapter is null, the elvis branch shows a no-network toast instead.
                    mAdapter?.apply {
                        val list=data as List<AccountListViewEntity>
                        for (entity in list) {
                            when(entity.itemType){
                                0, 1->{
                                    var user: PinUserInfo? = PinUserCache.getInstance5().findUserInfo(entity.getSubtitle(), true)
                                    entity.setLevel(if (user != null) user.ddStatus else 0)
                                    // Types 0 and 1 hold their detail row as first child, so the
                                    // child gets the same level.
                                    if (entity.childNode != null && entity.childNode?.isEmpty() == false) {
                                        val item = entity.childNode?.getOrNull(0) as AccountListViewEntity
                                        item.setLevel(entity.getLevel())
                                    }
                                }
                                3 ->{
                                    val user: PinUserInfo? = PinUserCache.getInstance5().findUserInfo(entity.getSubtitle(), true)
                                    entity.setLevel(if (user != null) user.ddStatus else 0)
                                }
                                else ->{}
                            }

                        }
                    }?: ToastUtils2.showToast(
                        this@AccountListActivity,
                        R.drawable.icon_toast_error,
                        resources.getString(R.string.jmui_no_net)
                    )
                    // Runs even when the adapter is null; updateViewWhenDDStatusChange then has
                    // nothing to notify.
                    updateViewWhenDDStatusChange(false)
                }

            }
        )
        // Second registration, removed by removeObserverAsync in onDestroy.
        NetworkStateMonitor.getInstance().addObserver(this)

        //重新获取A2成功后监听通知
        RxBus2.getInstance().subscribe(
            this,
            "RXBUS_REGET_A2",
            object : RxBus2.RxBusConsumer<RxBusRegetA2?>() {
                override fun onEvent(event: RxBusRegetA2?) {
                    // Ignored unless the request succeeded and onRegetA2 recorded a row.
                    if (event?.success == true && regetA2Entity != null) {
                        mAdapter?.applyChange(event.ddStatus, regetA2Entity)
                    }
                }
            }
        )
    }

    /**
     * Waits 500 ms so the expansion can insert its rows, then on the main thread scrolls 100 dp
     * unless the row is already inside the visible window. Example with first visible 0 and last
     * visible 5: position 3 stays put, position 5 or 7 scrolls, and position 0 stays put because
     * it equals the first visible row.
     */
    @SuppressLint("CheckResult")
    private fun showItem(position: Int) {
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe {
                // Checked again after the delay because the list may have changed in the meantime.
                if (mAdapter == null || position < 0 || position >= (mAdapter?.data?.size ?: 0)) {
                    return@subscribe
                }
                val layoutManager: LinearLayoutManager? =
                    binding.recyclerView.layoutManager as LinearLayoutManager?
                //判断当前展开  是否可见  不可见则滚动显示
                val lastVisiableItemPosition:Int=layoutManager?.findLastVisibleItemPosition()?:0
                val firstVisiableItemPosition:Int=layoutManager?.findFirstVisibleItemPosition()?:0
                // Only rows strictly before the last visible one count as shown, because
                // findLastVisibleItemPosition includes a row that is only partly on screen.
                if (firstVisiableItemPosition + 1 <= position && position < lastVisiableItemPosition) return@subscribe
                if (position != firstVisiableItemPosition) {
                val dir = DecelerateInterpolator()
                binding.recyclerView.smoothScrollBy(
                    0,
                    DensityUtils.dp2px(this, 100f),
                    dir
                ) //smoothScrollBy有移动动画
                }
            }
    }

    /**
     * Each call flips the mode, relabels the button and collapses open rows before the adapter's
     * selectMode changes.
     */
    private fun switchEditStatus(textView: TextView) {
        isEdit = !isEdit
        textView.text = if (isEdit) "完成" else "编辑"
        mAdapter?.apply {
            collapseExpanded()
            selectMode = isEdit
        }

    }

    override fun dismissLoading() {
        uiController.dismissDialogs()
    }

    /**
     * Exposes this activity to the LoadingView2 contract.
     */
    override val activity: Activity get() = this

    override fun showLoading(msg: String?, cancelable: Boolean) {
        uiController.showLoading(msg, cancelable = cancelable)
    }

    override fun onOperateComplete() {
        dismissLoading()
    }

    /**
     * Falls back to a fixed failure message when none is given.
     */
    override fun onChangeFailure(errorMsg: String?) {
        dismissLoading()
        ToastUtils2.showToast(
            this,
            R.drawable.icon_toast_error,
            errorMsg ?: getString(R.string.login_module_change_account_failure)
        )
    }

    override fun onDeleteFailure() {
        ToastUtils2.showToast(
            this,
            R.drawable.icon_toast_error,
            getString(R.string.login_module_delete_account_faile)
        )
    }

    /**
     * Closes the screen once the role switch succeeds.
     */
    override fun onSwitchRoleInfoSuccess() {
        dismissLoading()

        finish()
    }

    /**
     * A null message closes the loading dialog without a toast.
     */
    override fun onSwitchRoleInfoFailure(errorMsg: String?) {
        dismissLoading()
        errorMsg?.let {
            ToastUtils2.showToast(
                this,
                R.drawable.icon_toast_error,
                errorMsg
            )
        }
    }

    /**
     * Reloads on every return and resets adapter state.
     */
    override fun onResume() {
       super.onResume()
        mPresenter.refreshAccountList()
        mAdapter?.reset()
    }

    /**
     * Builds the flat list in this order: the current-account header (type 2); the shop node (type
     * 0), with a type 4 detail child when role info exists; a switch-account header (type 2), only
     * if some account kept a child; then the accounts (type 1), each with a type 3 detail child.
     * Accounts with no cached user are dropped. Example: three accounts, one uncached, give
     * header, shop, title and two accounts, five items. A null accountNodes leaves the list empty
     * even when there is a shop node.
     */
    override fun updateView(shopNode: AccountListViewEntity?, accountNodes: List<AccountListViewEntity>?) {
        // Copied to a mutable list so rows can be removed and headers inserted.
        val accountNodes = accountNodes?.toMutableList()
        val currentNode = AccountListViewEntity()
        currentNode.setItemType(2)
        currentNode.setTitle("当前账号")
        shopNode?.setItemType(0)
        if (!mPresenter.getRoleInfoList().isEmpty()) {
            val detailNode = AccountListViewEntity()
            detailNode.setItemType(4)
            detailNode.setSubtitle(shopNode?.subtitle?:"")

            shopNode?.let {
                var childNodes: MutableList<AccountListViewEntity> = ArrayList()
                childNodes.add(detailNode)
                it.replaceChildren(childNodes)
            }
        }
        var isAnyChild = false
        if (accountNodes?.isNotEmpty() == true) {
            var i = 0
            while (i < accountNodes.size) {
                val node = accountNodes[i]
                val userInfo = PinUserCache.getInstance5().getUserInfoByPin(node.subtitle)
                node.setItemType(1)
                if (userInfo != null) { //显示二级商家详情
                    val detailNode = AccountListViewEntity()
                    detailNode.setItemType(3)
                    detailNode.subtitle = userInfo.pin
                    detailNode.level = userInfo.ddStatus
                    val childNodes: MutableList<AccountListViewEntity> = java.util.ArrayList()
                    childNodes.add(detailNode)
                    node.replaceChildren(childNodes)
                    node.level = userInfo.ddStatus
                    isAnyChild = true
                } else {
                    // The i-- cancels the ++i below, so the element that shifts into slot i is
                    // checked next.
                    accountNodes.removeAt(i)
                    i--
                }
                ++i
            }
            if (isAnyChild) { //如果含有二级商家则添加头部切换账号提示
                val titleNode = AccountListViewEntity()
                titleNode.setItemType(2)
                titleNode.title = getString(R.string.jm_login_switch_account_hint)
                accountNodes.add(0, titleNode)
            }
        }
        // Each insert goes to index 0, so the last one added ends up first: current header, shop,
        // then title.
        if (shopNode != null && accountNodes != null) {
            accountNodes.add(0, shopNode)
        }
        accountNodes?.add(0, currentNode) //总的集合

        val nodes: MutableList<AccountListViewEntity> = java.util.ArrayList()
        for (currentNode in accountNodes?.toList()?: emptyList()) {
            nodes.add(currentNode)
        }
        mAdapter?.setList(nodes)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateViewWhenDDStatusChange(isEventInit: Boolean) {
        // Runs on the UI thread whatever thread calls it, and does nothing once the activity is
        // destroyed.
        runOnUiThread {
            if(!isDestroyed){
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onNetworkStateChanged(isConnected: Boolean, type: Int) {
        if (!isConnected) {
            if ((mAdapter?.data?.size ?: 0) > 0) {
                val firstNode = mAdapter?.data?.getOrNull(0) as AccountListViewEntity
                if (firstNode.isVisible) {
                    firstNode.isVisible = false
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onLoginSuccess() {
    }

    /**
     * Releases both bus subscriptions and both monitor registrations made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
        RxBus2.getInstance().unsubscribe(this)
        NetworkStateMonitor.getInstance().removeNetworkObserver(this)
        NetworkStateMonitor.getInstance().removeObserverAsync(this)
    }

}
