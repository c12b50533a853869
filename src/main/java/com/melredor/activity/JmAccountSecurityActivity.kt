/*
 * Shows the account-and-security screen with a view-based list. onCreate wires the three fixed
 * entries. Only when the cached user may see shop info does it also attach the adapter,
 * swipe-to-refresh and an observer, and then ask the view model for the list. The first load and
 * every refresh go through requestAccountInfoList, and each emission of accountInfoList fills the
 * list and ends any spinner or loading dialog. Item buttons open routes through MutualRouter, and
 * the logout entry shows a sheet whose callbacks drive a loading dialog and an error toast.
 */
package com.melredor.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jm.memodule.R
import com.jm.memodule.databinding.JmMeAccountSecurityLayoutBinding
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter
import com.melredor.JmMeService
import com.melredor.adapter.AccountInfoAdapter
import com.melredor.entity.BelongUserInfoReq
import com.melredor.fragment.LogoutDialogFragment
import com.melredor.fragment.SheetCallback
import com.melredor.model.JmAccountSecurityModel
import com.jd.jmworkstation.jmview.ToastUtils2

class JmAccountSecurityActivity : JmBaseActivity() {
    private val viewModel by viewModels<JmAccountSecurityModel>()
    /**
     * Assigned only in getLayoutView, so every use in onCreate and the helpers relies on that call
     * having run first.
     */
    lateinit var binding: JmMeAccountSecurityLayoutBinding
    lateinit var accountInfoAdapter: AccountInfoAdapter

    /**
     * Read once when the activity is constructed, so a later change in the cache does not affect
     * this screen.
     */
    private val canAccess = PinUserCache.getInstance5().isShowShopInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clickListener()
        uiController.setTitle(titleRes = R.string.jmem_account_and_safety)

        // When access is off the adapter is never created, and nothing below may touch
        // accountInfoAdapter.
        if (canAccess) {
            accountInfoAdapter = AccountInfoAdapter(null)

            initAdapter()
            initRefresh()
            viewModel.accountInfoList.observe(this) {
                // A null or empty list hides the view instead of showing an empty adapter. In both
                // branches the refresh spinner and any loading dialog are cleared afterwards.
                if (null == it || it.isEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    accountInfoAdapter.setNewInstance(it.toMutableList())
                }
                binding.refreshLayout.isRefreshing = false
                uiController.dismissDialogs()
            }
            viewModel.requestAccountInfoList(BelongUserInfoReq())
        }
    }

    private fun initRefresh() {
        binding.refreshLayout.setColorSchemeResources(R.color.CP1)
        binding.refreshLayout.setOnRefreshListener {
            // The blocking loading dialog appears only when nothing is on screen yet. With
            // existing rows, the swipe spinner alone shows progress.
            if (accountInfoAdapter.itemCount <= 0) {
                uiController.showLoading(msgResId = 2131823066)
            }
            viewModel.requestAccountInfoList(BelongUserInfoReq())
        }
    }

    private fun initAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = accountInfoAdapter
        // Only the copy and bind buttons navigate, and only when the entity has a non-empty api.
        // The click is reported with the entity's mtaId and this page's id.
        accountInfoAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.copyBtn || view.id == R.id.btnBind) {
                val accountInfoEntity = accountInfoAdapter.getItem(position)
                if (null != accountInfoEntity && !TextUtils.isEmpty(accountInfoEntity.api)) {
                    var report =
                        MutualRecord.newBuilder().setClickId(accountInfoEntity.mtaId).setPageId(pageID).build()
                    MutualRouter.openWithParams(this, accountInfoEntity.api, accountInfoEntity.param, report)
                }
            }
        }
    }

    private fun clickListener() {
        binding.secondLayout.setOnClickListener {
            JmMeService.guideAccountModify(this)
        }

        binding.firstLayout.setOnClickListener {
            JmDeregisterComposeActivity.launch(this)
        }

        binding.container.setOnClickListener {
            LogoutDialogFragment.showLogoutDialog(
                this,
                listener = object : SheetCallback {
                    override fun onCancel() {
                    }

                    // onConfirm shows the loading dialog that onResult later dismisses. A failed
                    // result also shows a no-network toast, and success shows nothing here.
                    override fun onConfirm() {
                        uiController.showLoading(msgResId = 2131823581)
                    }

                    override fun onResult(success: Boolean, msg: String?) {
                        uiController.dismissDialogs()
                        if (!success) {
                            ToastUtils2.showToast(
                                this@JmAccountSecurityActivity,
                                R.drawable.me_jd_icon_toast_error_svg,
                                resources.getString(R.string.jmui_no_net)
                            )
                        }
                    }
                }
            )
        }
    }

    override fun getLayoutView(): View {
        binding = JmMeAccountSecurityLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUiController(): JmUiController {
        var uiController = super.initUiController()
        uiController.setStatusBarColor(Color.WHITE)
        return uiController
    }
}
