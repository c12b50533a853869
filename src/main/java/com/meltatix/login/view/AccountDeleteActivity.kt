/*
 * Shows the signed-in accounts as a list in which each row can be deleted, and routes delete taps
 * to the presenter. initView sets up the nav bar, the list and its adapter, then asks the
 * presenter to refresh. The rows reach the screen through updateView, which keeps the user's own
 * account at index 0 and drops other accounts that lack cached info. The adapter relies on that
 * index to mark the current account. The presenter gets this activity as its view when it is built
 * and is unregistered in onDestroy.
 */
package com.meltatix.login.view

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.sdk.login.R
import com.jm.sdk.login.databinding.LoginAccountDeleteBinding
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.login.db.PinUserCache
import com.meltatix.login.entity.TreeEntityNode
import com.meltatix.login.presenter.AccountListPresenter

import app.loading.LoadingView2

@DorsaLiaUri(path = "/LoginModule/AccountListDeleteActivity")
class AccountDeleteActivity : JmBaseActivity(), LoadingView2 {

    private lateinit var binding: LoginAccountDeleteBinding
    private var mAdapter: AccountDeleteAdapter? = null
    /**
     * Built when the field is initialised, with this activity as its view, so it exists before
     * onCreate runs; onDestroy unregisters it.
     */
    private var mPresenter: AccountListPresenter = AccountListPresenter(this)

    private fun initView() {
        val textView = uiController.navBar.addRightTextView(
            R.id.login_textview_account_list_manage,
            getString(R.string.login_account_key),
            0
        )
        textView.setTextColor(Color.parseColor("#FF4D80F0"))
        // The right-hand nav text only closes the screen.
        textView.setOnClickListener { finish() }
        val manager = LinearLayoutManager(this)
        binding.accountList.setLayoutManager(manager)
        mAdapter = AccountDeleteAdapter(ArrayList(), object : StringCallback {
            override fun onResult(pin: String) {
                //判断是否为当前账号
                val isCurrentAccount = PinUserCache.getInstance().getCurrentUserPin() == pin
                mPresenter.showDeleteAccountDialog(this@AccountDeleteActivity, pin, isCurrentAccount)
            }
        })
        binding.accountList.setAdapter(mAdapter)
        // Runs after the adapter is assigned, so an updateView that follows finds mAdapter
        // non-null; otherwise the null check in updateView would drop the rows.
        mPresenter.refreshAccountList()
    }

    public override fun getLayoutId(): Int {
        return R.layout.login_account_delete
    }

    override fun getLayoutView(): View {
        // binding is lateinit and initView reads it, so this inflation must happen before onCreate
        // reaches initView.
        binding = LoginAccountDeleteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUiController(): JmUiController {
        val controller = JmUiController(this)
        controller.setNavListener(this)
        controller.setImmersiveStatusBar(false)
        controller.setNavBarColor(Color.WHITE)
        controller.setStatusBarColor(Color.WHITE)
        controller.setShowBackButton(true)
        return controller
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    public override fun getPageID(): String {
        return "AccountEdit"
    }

    override val activity: Activity get() = this

    override fun updateViewWhenDDStatusChange(isOpen: Boolean) {
    }

    /**
     * Builds a new list each time. For example, self A with others B (no extraCode) and C (with
     * extraCode) gives [A, C].
     */
    override fun updateView(self: TreeEntityNode?, mImAccounts: List<TreeEntityNode>?) {
        val accounts: MutableList<TreeEntityNode> = ArrayList()
        if (self != null) {
            accounts.add(0, self)
        }
        if (mImAccounts != null) {
            for (entity in mImAccounts) {
                val info = PinUserCache.getInstance()
                    .findUserInfo(entity.pin, true)
                // Others with no cached user info, or with an empty extraCode, are not shown.
                if (info == null || TextUtils.isEmpty(info.extraCode)) {
                    continue
                }
                accounts.add(entity)
            }
        }
        if (mAdapter != null) {
            // Replaces all adapter rows with the new list instead of appending.
            mAdapter!!.setNewInstance(accounts)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.unregisterListener()
    }

    override fun dismissLoading() {

    }

    override fun showLoading(msg: String?, cancelable: Boolean) {
        // Loading uses the controller's progress dialog; dismissLoading leaves it alone, and
        // onOperateComplete or onSwitchRoleInfoFailure closes it.
        uiController.showProgressDialog(msg, cancelable = cancelable)
    }

    override fun onOperateComplete() {
        uiController.dismissDialogs()
    }

    override fun onDeleteFailure() {
        ToastUtils2.showToastRes(this, R.string.login_request_failure)
    }

    override fun onSwitchRoleInfoSuccess() {

    }

    override fun onSwitchRoleInfoFailure(msg: String?) {
        uiController.dismissDialogs()
        // A null message closes the dialog without a toast.
        if (null != msg){
            ToastUtils2.showText(this,msg)
        }
    }

    override fun onChangeFailure(msg: String?){

    }

}
