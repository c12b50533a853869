/*
 * Debug screen for hotfix patching. On setup it fills text views with the hotfix config flags and,
 * when Tinker is installed, its enabled and loaded state, this class's loader, and the app and
 * patch Tinker IDs. Buttons load a local patch after a permission request, ask Bugly Beta for a
 * patch download, clean the patch, send a broadcast and show or clear a running log. Every message
 * goes through showInfo, which appends to the shared info buffer and redraws tvInfo, so the log
 * builds up until cleared.
 */
package com.obdanor.hotfix

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.obdanor.R
import com.jd.jmworkstation.jmview.ToastUtils2
import com.meltatix.base.IPresenter
import com.meltatix.base.JMBaseActivity
import com.meltatix.db.MmkvStore
import com.meltatix.permission.PermissionKit
import com.tencent.bugly.beta.Beta
import com.tencent.tinker.lib.tinker.Tinker
import com.tencent.tinker.lib.tinker.TinkerInstaller
import logging.Logger2

class HotfixTestActivity : JMBaseActivity<IPresenter>() {

    companion object {
        const val HOTFIX_TAG = "HOTFIX_DEBUG"
    }

    override fun setPresenter(): IPresenter? = null

    override fun getLayoutID(): Int = R.layout.jm_activity_hotfix_layout

    /**
     * Holds every message shown in tvInfo for the life of the activity; only the clear button
     * empties it.
     */
    val info = StringBuilder()

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mNavigationBarDelegate.setTitle("热修复调试")
        try {
            val tvHotfixConfigEnable = findViewById<TextView>(R.id.tvHotfixConfigEnable)
            val isEnablePatch = if (HotfixManager.isHotfixEnabled()) "已开启" else "未开启"
            tvHotfixConfigEnable.text = isEnablePatch

            val tvHotfixConfigDeveloper = findViewById<TextView>(R.id.tvHotfixConfigDeveloper)
            val isDeveloper = if (HotfixManager.isDeveloperDevice()) "在开发设备名单中" else "不在开发设备名单中"
            tvHotfixConfigDeveloper.text = isDeveloper

            // Checked once here; every click handler captures this value, so the screen must be
            // recreated to see a later install.
            val tinkerIsInstalled = Tinker.isTinkerInstalled()
            var tinkerEnabled = false;
            if (tinkerIsInstalled) {
                findViewById<TextView>(R.id.tvTinkerInstalled).text = "Tinker已安装..."
                val tinker = Tinker.with(mSelf)
                tinkerEnabled = tinker.isTinkerEnabled
                Logger2.logDebug(HOTFIX_TAG, "tinkerEnabled: $tinkerEnabled");
                showInfo(if (tinkerEnabled) "Tinker已开启..." else "Tinker未开启...");

                findViewById<TextView>(R.id.tvTinkerSwitch).text = tinkerEnabled.toString();
                // Shows the loader that loaded this activity's class; the view is left unchanged
                // when it is null.
                val classLoader = HotfixTestActivity::class.java.classLoader
                if (classLoader != null) {
                    findViewById<TextView>(R.id.tvClassLoader).text = classLoader.toString()
                }

                findViewById<TextView>(R.id.tvTinkerLoaded).text = if (Tinker.with(applicationContext).isTinkerLoaded) "true" else "false";
                findViewById<TextView>(R.id.tvTinkerID).text = HotfixManager.getTinkerId(application);
                findViewById<TextView>(R.id.tvPatchTinkerID).text = HotfixManager.getPatchTinkerId(application);
            } else {
                showInfo("Tinker未安装...")
                showInfo("Tinker未开启...")
            }

            // The listener gets the same install snapshot as the lambdas below.
            findViewById<TextView>(R.id.tvLoadPatch).setOnClickListener (LoadPatchClickListener(this, tinkerIsInstalled))
            findViewById<TextView>(R.id.tvUserDownloadPatch).setOnClickListener{
                if (tinkerIsInstalled) {
                    Beta.downloadPatch();
                }else{
                    showInfo("请先安装Tinker！！！")
                }
            }
            //清除过去的补丁
            findViewById<TextView>(R.id.tvCleanPatch).setOnClickListener{
                if (tinkerIsInstalled) {
                    Tinker.with(mSelf).cleanPatch();
                } else {
                    showInfo("请先安装Tinker！！！")
                }
            }

            findViewById<TextView>(R.id.tvKillProcess).setOnClickListener{
                sendBroadcast(Intent(Intent("ACTION_JINGMAI_KILL_SELF")))
            }

            findViewById<TextView>(R.id.tvShowInfo).setOnClickListener{
               if (tinkerIsInstalled) {
                    //直接通过补丁是否加载过来判断补丁是否安装成功
                    val tinker = Tinker.with(applicationContext);
                    showInfo(if (tinker.isTinkerLoaded) "patch is loaded！" else "patch is not loaded！");

                   // Reads the string stored under this key, defaulting to empty; a blank value
                   // adds nothing to the log.
                   val buglyInfo = MmkvStore.getMmkv().decodeString("BUGLY_INFO_MMKV_KEY", "")
                   if (!buglyInfo.isBlank()) showInfo(buglyInfo)
                 }else{
                   showInfo("请先安装Tinker！！！")
                   showInfo("patch is not loaded！")
                }
            }

           findViewById<TextView>(R.id.tvClearInfo).setOnClickListener{
               info.clear()
               showInfo()
               // Also blanks the stored value, so the next show-info click does not bring the old
               // text back.
               MmkvStore.getMmkv().encode("BUGLY_INFO_MMKV_KEY", "")
               ToastUtils2.show(mSelf, "clear info success!")
            }
        } catch (e: Exception) {
            Logger2.logDebug(HOTFIX_TAG, "Exception: $e")
        }
    }

    /**
     * Blank input is not appended, but the view is still redrawn, so calling it with no argument
     * just syncs tvInfo with the buffer.
     */
    fun showInfo(str: String = "") {
        if (str.isNotBlank()) info.append(str).append("\n")
        val tView = findViewById<TextView>(R.id.tvInfo);
        tView.text = info.toString();
    }

    /**
     * Holds the activity to reach mSelf and showInfo, plus the install flag taken when the screen
     * was set up.
     */
    private class LoadPatchClickListener(
        private val awtiPatchActivity: HotfixTestActivity,
        private val isTinkerInstalled: Boolean
    ) : View.OnClickListener {
        override fun onClick(_view: View?) {
            val mSelf = awtiPatchActivity.mSelf
            // Passes the rationale text, the patch-loading block and READ_EXTERNAL_STORAGE to
            // PermissionKit.
            PermissionKit.requestWithGranted(
                    mSelf, "为了能够读取到热修复文件，请授予文件读取的权限",
                    {
                        if (isTinkerInstalled) {
                            //Get local patch path
                            val patchDirectory = Environment.getExternalStorageDirectory()
                            // Fixed file name in the external storage root; these hints are shown
                            // whether or not the file exists.
                            val sdcardPath = patchDirectory.absolutePath + "/patch_signed_7zip.apk"
                            awtiPatchActivity.showInfo( "本地补丁包地址：$sdcardPath");
                            awtiPatchActivity.showInfo( "请确保在指定的位置有指定名称的补丁包！");
                            awtiPatchActivity.showInfo( "请确保开启了文件读取权限！");

                            // Hands the path to Tinker's installer; its outcome is not reported on
                            // this screen.
                            TinkerInstaller.onReceiveUpgradePatch(awtiPatchActivity.mSelf, sdcardPath)
                        } else {
                            awtiPatchActivity.showInfo("请先安装Tinker！！！")
                        }
                    },
                    Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }
}
