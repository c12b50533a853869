/*
 * Settings screen for one official account, showing its url, account name and top and shield
 * flags. Arguments supply the user key and account code. initViewModel builds the view model from
 * them and collects its uiState, and initData asks it to load. Switch changes come back through
 * the delegate listener and go to the view model as intents. Each new state repaints the whole
 * screen in updateUI.
 */
package com.jd.sdk.imui.officialAcct

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jd.sdk.imcore.utils.ToastUtils
import com.jd.sdk.imlogic.utils.AccountHelper
import com.jd.sdk.imui.R
import com.jd.sdk.imui.group.settings.widget.LoadingDialog
import com.jd.sdk.imui.officialAcct.ui.OfficialAccountSettingViewDelegate
import com.jd.sdk.imui.officialAcct.ui.OfficialAccountSettingViewDelegate.OnViewDelegateCallbackListener
import com.jd.sdk.imui.officialAcct.vm.OfficialAccountSettingIntent
import com.jd.sdk.imui.officialAcct.vm.OfficialAccountSettingUiState
import com.jd.sdk.imui.officialAcct.vm.OfficialAccountSettingViewModel
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment
import com.jd.sdk.libbase.toast.ToastFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfficialAccountSettingFragment : DDBaseVMFragment<OfficialAccountSettingViewDelegate>(),
    OnViewDelegateCallbackListener {

    private var mViewModel: OfficialAccountSettingViewModel? = null
    private var mMyKey: String? = null
    private var mOfficialAccountCode: String?  = null

    override fun onBackPress() {
        activity?.finish()
    }

    override fun getViewDelegate(): OfficialAccountSettingViewDelegate {
        val viewDelegate = OfficialAccountSettingViewDelegate()
        // The fragment registers itself so onChatTop and onChatShield receive the view's switch
        // changes.
        viewDelegate.setListener(this)
        return viewDelegate
    }

    override fun initArguments(bundle: Bundle?) {
        // A missing bundle or key leaves the field null, and it reaches the view model as null.
        mMyKey = bundle?.getString("extra:user_key")
        mOfficialAccountCode = bundle?.getString("official_account_code")
    }

    override fun initViewModel() {
        // The factory reads mMyKey and mOfficialAccountCode when it creates the model, so
        // initArguments must have set them first.
        mViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return OfficialAccountSettingViewModel(mMyKey, mOfficialAccountCode) as T
                }
            }
        ).get(OfficialAccountSettingViewModel::class.java)

        // Collection is tied to lifecycleScope and stops when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            mViewModel?.uiState?.collect {
                updateUI(it)
            }
        }
    }

    override fun initData() {
        //page start
        mViewModel?.sendIntent(OfficialAccountSettingIntent.FetchOnStart)
    }

    private fun updateUI(state: OfficialAccountSettingUiState){
        // Every state either shows or dismisses the dialog, so a state with showLoading false
        // closes one left open.
        if (state.showLoading){
            LoadingDialog.show(mActivity, true, 5000L)
        }else{
            LoadingDialog.dismiss()
        }

        if (!TextUtils.isEmpty(state.toast)){
            ToastFacade.show(mActivity, state.toast)
        }

        // Info and switches are set from every state, not only from fields that changed.
        mViewDelegate?.setInfo(state.url, state.accountName)
        mViewDelegate?.setStatus(state.isTop, state.isShield)
    }

    override fun onChatTop(top: Boolean) {
        mViewModel?.sendIntent(OfficialAccountSettingIntent.ChatTop(top))
    }

    override fun onChatShield(shield: Boolean) {
        // While the account is offline, a shield change is refused with a toast and no intent is
        // sent. The top switch has no such check.
        if (AccountHelper.isOfflineByPin(mMyKey)){
            ToastUtils.showToast(R.string.pub_im_id_status_offline)
            return
        }
        mViewModel?.sendIntent(OfficialAccountSettingIntent.ChatShield(shield))
    }
}
