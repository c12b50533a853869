/*
 * Shows and changes whether offline status sync is on for the account whose pin arrives in the
 * launch intent. onCreate binds the views, registers this activity as the click listener for each
 * of them, then reads the pin and loads the current value through OfflineSyncRepo, which checks
 * one of the two radio buttons. Tapping a radio button writes the value for the current account
 * alone, while tapping tv_use or iv_sync writes the checked value for the other logged-in waiters.
 * isOpenSync holds the last value the server confirmed; it is used to skip repeated writes and to
 * restore the buttons after a failed one. Each request runs in lifecycleScope behind a progress
 * dialog that is dismissed in finally.
 */
package jd.dd.waiter.v3.setting

import jd.dd.waiter.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.jd.sdk.libbase.log.LogUtils2
import jd.dd.config.ConfigCenter
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.network.response.SetOfflineSyncResponse
import jd.dd.repository.OfflineSyncRepo
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.ui.base.AbstractActivity
import jd.dd.waiter.v3.utils.ToastUI
import kotlinx.coroutines.launch

/**
 * 全局登录下线同步设置
 */
class LoginStatusSettingActivity: AbstractActivity(), View.OnClickListener {
    /**
     * Set from the "key_mypin" extra in initData, falling back to an empty string when the extra
     * is absent.
     */
    private var myPin: String = ""
    private lateinit var ivClose: ImageView
    private lateinit var tvSettingInstruct: TextView

    private lateinit var tvOfflineSet: TextView

    private lateinit var rgSync: RadioGroup
    /**
     * Nullable, unlike the other views, so every access goes through a safe call.
     */
    private var rbSync: RadioButton? = null

    private var rbNotSync: RadioButton? = null

    private lateinit var tvUseInstruct: TextView

    private lateinit var tvUse: TextView

    private lateinit var ivSync: ImageView
    /**
     * Three states: true or false once the server has answered, and null while the value is
     * unknown, which makes revertOpenStatus clear both buttons.
     */
    private var isOpenSync: Boolean? = null

    companion object {
        fun startActivity(context: Context?, myPin: String?) {
            // A null context returns without starting anything.
            context?: return
            val intent = Intent(context, LoginStatusSettingActivity::class.java)
            intent.putExtra("key_mypin", myPin)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_login_status_set)
        // initView must run before initListener, because the lateinit views would throw if they
        // were read before assignment.
        initView()
        initListener()
        initData()
    }

    private fun initData() {
        // The pin is read before the first request so that getWaitersOfflineSync sends it.
        myPin = intent?.getStringExtra("key_mypin") ?: ""
        getWaitersOfflineSync()
    }

    private fun initListener() {
        ivClose.setOnClickListener(this)
        rbSync?.setOnClickListener(this)
        rbNotSync?.setOnClickListener(this)
        tvUse.setOnClickListener(this)
        ivSync.setOnClickListener(this)
    }

    private fun initView() {
        ivClose = findViewById(R.id.iv_close)
        tvSettingInstruct = findViewById(R.id.tv_setting_instruct)
        tvOfflineSet = findViewById(R.id.tv_offline_set)
        rgSync = findViewById(R.id.rg_sync)
        rbSync = findViewById(R.id.rb_sync)
        rbNotSync = findViewById(R.id.rb_not_sync)
        tvUseInstruct = findViewById(R.id.tv_use_instruct)
        tvUse = findViewById(R.id.tv_use)
        ivSync = findViewById(R.id.iv_sync)
    }

    /**
     * Builds the partial-failure message from the failure pins, dropping null pins; failures with
     * pins a and b give "账号：a、b 设置失败", and no pins give the generic text.
     */
    private fun getPartFailed(response: SetOfflineSyncResponse): String {
        val failPins = response.failures?.mapNotNull {
            it.pin
        } ?: emptyList()
        return if (failPins.isEmpty()) "设置失败"
        else "账号：${failPins.joinToString("、")} 设置失败"
    }

    /**
     * 修改多接入配置
     */
    private fun modifyMultiSyncStatus() {
        lifecycleScope.launch {
            try {
                showRequestDialog("应用中")
                val waiters = WaiterManager.getInstance().waiters
                // The early return still reaches finally, so the dialog is dismissed.
                if (waiters == null || waiters.isEmpty()) {
                    LogUtils2.error(TAG, "modifyMultiSyncStatus error: waiters is empty")
                    return@launch
                }
                // The current account is excluded through comparePins, so only the other waiters
                // are sent, each tagged with the client app looked up for myPin rather than its
                // own.
                val waitersOfflineSyncList = waiters.values.filter {
                    !LogicUtils.comparePins(it.myPin, myPin)
                }.map {
                    OfflineSyncRepo.WaiterInfo(it.myPin, ConfigCenter.getClientApp(myPin), it.aid, "android")
                }
                // Uses the checked state at tap time; if neither button is checked, false is sent.
                val isOpen = rbSync?.isChecked?: false
                val result = OfflineSyncRepo.setWaitersOfflineSync(myPin, isOpen, waitersOfflineSyncList)
                if (result.isSuccess) {
                    val data = result.getOrNull() as SetOfflineSyncResponse
                    // Codes other than 1, 2 and 3 show no toast.
                    when(data.code) {
                        1 -> ToastUI.showSuccess("所有账号应用成功")
                        2 ->  ToastUI.showSuccess(getPartFailed(data))
                        3 -> ToastUI.showSuccess("所有账号设置失败")
                    }
                }
                result.exceptionOrNull()?.run {
                    ToastUI.showFailure("应用失败")
                }
            } catch (e: Exception) {
                LogUtils2.error(TAG, "modifyMultiSyncStatus error", e)
            } finally {
                dismissRequestDialog()
            }
        }
    }

    /**
     * 修改当前登录账号的多接入配置
     * 已设置则重复点击不会执行
     * @param isOpen
     */
    private fun modifySingleSyncStatus(isOpen: Boolean) {
        // Compares against the confirmed value, so a tap on the already-saved option does nothing,
        // and any tap proceeds while isOpenSync is null.
        if (isOpenSync == isOpen) return
        lifecycleScope.launch {
            try {
                showRequestDialog()
                val waiter = WaiterManager.getInstance().getWaiter(myPin)
                if (waiter == null){
                    LogUtils2.error(TAG, "modifySingleSyncStatus error: waiter is null")
                    return@launch
                }
                val waitersOfflineSyncList = listOf(
                    OfflineSyncRepo.WaiterInfo(myPin, ConfigCenter.getClientApp(myPin), waiter.aid, "android")
                )
                val result = OfflineSyncRepo.setWaitersOfflineSync(myPin, isOpen, waitersOfflineSyncList)
                if (result.isSuccess) {
                    // The field changes only after the server accepts the write.
                    isOpenSync = isOpen
                    LogUtils2.error(TAG, "modifySingleSyncStatus isOpenSync: $isOpen")
                    ToastUI.showToast("设置成功")
                }
                result.exceptionOrNull()?.run {
                    // The RadioGroup has already moved the check on tap, so a failed write puts
                    // the buttons back to the confirmed value.
                    revertOpenStatus()
                    ToastUI.showToast("设置失败")
                }
            } catch (e: Exception) {
                LogUtils2.error(TAG, "modifySingleSyncStatus error", e)
            } finally {
                dismissRequestDialog()
            }
        }
    }

    private fun revertOpenStatus() {
        when(isOpenSync) {
            true -> rbSync?.isChecked = true
            false -> rbNotSync?.isChecked = true
            else -> {
                rbSync?.isChecked = false
                rbNotSync?.isChecked = false
            }
        }
    }

    private fun getWaitersOfflineSync() {
        lifecycleScope.launch {
            try {
                showRequestDialog()
                val result = OfflineSyncRepo.getWaitersOfflineSync(myPin)
                if (result.isSuccess) {
                    // This local shadows the field; setCheckStatus stores it.
                    val isOpenSync = result.getOrNull()
                    LogUtils2.error(TAG, "getWaitersOfflineSync isOpenSync: $isOpenSync")
                    setCheckStatus(isOpenSync)
                }
                result.exceptionOrNull()?.run {
                    ToastUI.showToast("数据请求失败")
                }
            } catch (e: Exception) {
                LogUtils2.error(TAG, "getWaitersOfflineSync error", e)
            } finally {
                dismissRequestDialog()
            }
        }
    }

    private fun setCheckStatus(isOpenSync: Boolean?) {
        this.isOpenSync = isOpenSync
        // A null value updates the field but leaves both buttons unchanged.
        if (isOpenSync == true) {
            rbSync?.isChecked = true
        } else if (isOpenSync == false) {
            rbNotSync?.isChecked = true
        }
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.iv_close -> finish()
            R.id.rb_sync -> {
                modifySingleSyncStatus(true)
            }
            R.id.rb_not_sync -> {
                modifySingleSyncStatus(false)
            }
            // Both views trigger the same bulk write for the other accounts.
            R.id.tv_use, R.id.iv_sync -> {
                modifyMultiSyncStatus()
            }
        }
    }
}
