/*
 * Runs runtime permission requests from a FragmentActivity and decides whether to explain first,
 * request directly, send the user to settings, or report a denial without asking. A caller
 * configures a PermissionKit through its setters or the static helpers, then calls start,
 * requestOverlayPermission or requestWriteSettings, which all go through dispatchRequest. A
 * per-activity PermissionViewModel carries the result back to the callbacks. SharedPreferences
 * store, per joined permission key, whether a request was made and when the last denial happened.
 * Sensitive permissions are not re-explained within two days of a denial.
 */
package com.meltatix.permission

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jd.jmworkstation.helper.DialogHelper
import com.jm.performance.util.SharedPrefsHelper
import com.meltatix.utils.reflect.ReflectUtil
import logging.Logger2

/**
 * PermissionKit
 * 注意：如果用户点击了 Don't show again，shouldShowRationale 将永远返回 false
 * @param activity the target activity，this Class must extends FragmentActivity
 */
class PermissionKit(private val activity: FragmentActivity) {

    companion object {
        /**
         * Name of the preferences file that holds the request flags and the "_last" denial
         * timestamps.
         */
        const val PREFS_NAME = "JmPermissionKit"

        /**
         * Return true if the single/multiple permissions are all granted or below 6.0.
         */
        @JvmStatic
        fun hasPermissions(context: Context, vararg permissions: String): Boolean =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    true
                } else {
                    // Each permission must pass, so an empty vararg yields true.
                    permissions.all { isPermissionGranted(context, it) }
                }

        private fun isPermissionGranted(context: Context, permission: String): Boolean =
                try {
                    // Any RuntimeException from the check counts as not granted, so one failing
                    // entry makes hasPermissions false.
                    PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                } catch (re: RuntimeException) {
                    false
                }

        /**
         * Delegates to the overlay mode's own check, the same one dispatchRequest uses in overlay
         * mode.
         */
        @JvmStatic
        fun canDrawOverlays(context: Context): Boolean =
                PermissionType.OverlayType.isGranted(context)

        /**
         * 判断申请的权限是否都给过，给过则直接执行 granted
         * 否则判断是否勾选了“禁止后不再询问”，针对重复申请的权限
         * 如果勾选了不需要再申请，此时如果业务需要该权限时，则弹窗告知用户无法再次申请，必须去系统中心去开启
         * 否则第一次就弹窗
         * @param activity 目标 activity，必传
         * @param rationale 申请提示语，为空则不弹说明直接申请
         * @param granted 已有权限需要执行的动作，可空
         * @param denied 拒绝权限时需要执行的动作，可空
         * @param neverAskAgain 禁止再次询问时需要执行的动作，可空
         * @param skipRationale 已申请过时是否不受2天间隔限制，直接再次说明或申请
         * @param permission 要申请的权限
         */
        @JvmStatic
        fun requestWithRationale(activity: FragmentActivity, rationale: String?,
                                 granted: (() -> Unit)? = null,
                                 denied: (() -> Unit)? = null,
                                 neverAskAgain: (() -> Unit)? = null,
                                 skipRationale: Boolean,
                                 vararg permission: String) {
            // A null rationale becomes "", which showRationaleOrRequest treats as having no
            // rationale, so the system request is shown without an explanation dialog.
            PermissionKit(activity).apply {
                onPermissionGranted = granted
                onPermissionDenied = denied
                onNeverAskAgain = neverAskAgain
            }.withRationale(rationale ?: "")
                    .setSkipRationale(skipRationale)
                    .start(*permission)
        }

        /**
         * Leaves skipRationale null, so isNonSensitivePermission decides from the permission list
         * itself.
         */
        @JvmStatic
        fun requestWithCallbacks(activity: FragmentActivity, rationale: String?,
                                 granted: (() -> Unit)? = null,
                                 denied: (() -> Unit)? = null,
                                 neverAskAgain: (() -> Unit)? = null,
                                 vararg permission: String) {
            PermissionKit(activity).apply {
                onPermissionGranted = granted
                onPermissionDenied = denied
                onNeverAskAgain = neverAskAgain
            }.withRationale(rationale ?: "")
                    .start(*permission)
        }

        /**
         * Only the granted callback is set; the denial paths still record the "_last" timestamp
         * through the wrappers but call nothing else.
         */
        @JvmStatic
        fun requestWithGrantedAndFlag(activity: FragmentActivity, rationale: String?,
                             granted: (() -> Unit)? = null,
                             skipRationale: Boolean,
                             vararg permission: String) {
            PermissionKit(activity).apply {
                onPermissionGranted = granted
            }.withRationale(rationale ?: "")
                    .setSkipRationale(skipRationale)
                    .start(*permission)
        }

        /**
         * Same as requestWithGrantedAndFlag but without skipRationale, so the sensitive-permission
         * two-day rule applies by default.
         */
        @JvmStatic
        fun requestWithGranted(activity: FragmentActivity, rationale: String?,
                             granted: (() -> Unit)? = null,
                             vararg permission: String) {
            PermissionKit(activity).apply {
                onPermissionGranted = granted
            }.withRationale(rationale ?: "")
                    .start(*permission)
        }

        /**
         * 申请悬浮窗权限并回调
         */
        @JvmStatic
        fun requestOverlayWithCallbacks(
                activity: FragmentActivity,
                rationale: String,
                granted: (() -> Unit)?,
                denied: (() -> Unit)?
        ) {
            // Switches to overlay mode through requestOverlayPermission, so the check and the
            // request fragment come from PermissionType.OverlayType.
            PermissionKit(activity).apply {
                onPermissionGranted = granted
                onPermissionDenied = denied
            }.withRationale(rationale).requestOverlayPermission()
        }

        /**
         * 请求系统设置权限回调
         */
        @JvmStatic
        fun requestWriteSettingsWithCallback(
                activity: FragmentActivity,
                rationale: String,
                granted: (() -> Unit)?
        ) {
            // Routes through requestWriteSettings; denial has no user callback here, only the
            // timestamp recording.
            PermissionKit(activity).apply {
                onPermissionGranted = granted
            }.withRationale(rationale).requestWriteSettings()
        }

        /**
         * True if any one permission should show a rationale, so one such entry in a group is
         * enough to take the explain path.
         */
        @TargetApi(23)
        fun shouldShowRationale(
                activity: FragmentActivity,
                vararg permissions: String
        ): Boolean = permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

        /**
         * The requestCode comes back through the activity's onActivityResult, not through
         * PermissionKit's callbacks.
         */
        @JvmStatic
        @TargetApi(23)
        fun openOverlaySettingsForResult(activity: Activity, requestCode: Int) {
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                data = Uri.parse("package:" + activity.packageName)
                activity.startActivityForResult(this, requestCode)
            }
        }

        /**
         * Opens this app's system details page; nothing here waits for a result.
         */
        @JvmStatic
        fun openAppDetailsSettings(activity: Activity) {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:" + activity.packageName)
                activity.startActivity(this)
            }
        }
    }

    /**
     * 申请类型，默认为普通权限
     */
    private var mode: PermissionType = PermissionType.StandardType
    /**
     * Set only by start, requestOverlayPermission or requestWriteSettings; the observers in init
     * check isInitialized to ignore events that arrive before a request.
     */
    private lateinit var permissions: Array<out String>
    private var rationale: String? = null
    private var permissionNames: Array<out String>? = null
    private var rationales: Array<out String>? = null
    private var onPermissionGranted: (() -> Unit)? = null
    private var onNeverAskAgain: (() -> Unit)? = null
    private var onPermissionDenied: (() -> Unit)? = null
    /**
     * Null means no caller choice, so isNonSensitivePermission falls back to the built-in list of
     * sensitive permissions.
     */
    private var skipRationale: Boolean? = null

    /**
     * Opened lazily on first use, which happens inside dispatchRequest or a wrapped callback.
     */
    private val prefsLazy = lazy {
        SharedPrefsHelper.getPrefs(activity, PREFS_NAME)
    }

    /**
     * Computed once, on the first prefKey read, from the permissions set at that time, and kept
     * for the rest of the instance's life. For example, ["CAMERA","RECORD_AUDIO"] gives
     * "CAMERA&RECORD_AUDIO".
     */
    private val prefKeyLazy = lazy {
        val builder = StringBuilder()
        if (permissions.isNotEmpty()) {
            val len = permissions.size
            for (i in 0 until len) {
                val current = permissions[i]
                if (!TextUtils.isEmpty(current)) {
                    builder.append(current)
                    if (len - 1 > i) {
                        builder.append("&")
                    }
                }
            }
        }
        builder.toString()
    }

    private val sharedPreferences: SharedPreferences
        get() = prefsLazy.value


    private val prefKey
        get() = prefKeyLazy.value

    /**
     * Observers are tied to the activity lifecycle. Each one reads the callback field when an
     * event fires, so they call the wrapped versions that dispatchRequest installs.
     */
    init {
        // 移除残留的 PermissionViewModel，使下面拿到的是新建的实例
        removeDefaultViewModelKey(activity)
        val model: PermissionViewModel = ViewModelProvider(activity).get(PermissionViewModel::class.java)
        model.grantedData.observe(activity, Observer {
            onPermissionGranted?.invoke()
        })

        // A rationale event means a plain denial and is routed to onPermissionDenied.
        model.rationaleData.observe(activity, Observer {
            //  尚未开始申请时不回调
            if (!this@PermissionKit::permissions.isInitialized) return@Observer
            onPermissionDenied?.invoke()
        })

        // A denied event means never-ask-again and is routed to onNeverAskAgain.
        model.deniedData.observe(activity, Observer {
            //  尚未开始申请时不回调
            if (!this@PermissionKit::permissions.isInitialized) return@Observer
            onNeverAskAgain?.invoke()
        })
    }

    /**
     * 通过反射从 ViewModelStore 中移除 PermissionViewModel 的默认 key，
     * key 值为 ViewModelProvider.DefaultKey + ":" + PermissionViewModel 的 canonicalName
     */
    private fun removeDefaultViewModelKey(activity: FragmentActivity) {
        // Every failure is swallowed. If removal fails, ViewModelProvider returns the existing
        // model, and earlier observers may still be attached.
        runCatching {
            // Tries the field "mMap" first and falls back to "map" when the first lookup throws.
            val mMap = try {
                ReflectUtil.wrap(activity.viewModelStore).getFieldValue("mMap") as java.util.HashMap<String, ViewModel>?
            } catch (e: Exception) {
                ReflectUtil.wrap(activity.viewModelStore).getFieldValue("map") as java.util.HashMap<String, ViewModel>?
            }
            val viewModelKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + PermissionViewModel::class.java.canonicalName
            mMap?.remove(viewModelKey)
        }
    }

    /**
     * 分发申请流程
     */
    private fun dispatchRequest() {
        // Kept unwrapped so the within-two-days branch below reports denial without refreshing the
        // "_last" timestamp, so the two-day window is not pushed back.
        val originalDenied = onPermissionDenied
        // Wraps both denial callbacks so every denial through the observers or the settings dialog
        // stores the current time first. Callbacks set after start are not wrapped.
        onPermissionDenied = wrapOnPermissionDenied(onPermissionDenied)
        onNeverAskAgain = wrapOnNeverAskAgain(onNeverAskAgain)
        // When the permission is already granted, observers are removed and the granted callback
        // runs directly, with no fragment and no preference writes.
        if (mode.isGranted(activity, *permissions)) {
            ViewModelProvider(activity).get(PermissionViewModel::class.java)?.removeAllObservers(activity)
            onPermissionGranted?.invoke()
        } else {
            // The flag defaults to false and is set to true only by showRequestFragment. So false
            // means this key has never reached the request step.
            val hasRequest = SharedPrefsHelper.getValueWithPrefs(activity, prefKey, false,
                    sharedPreferences) as Boolean
            if (hasRequest) {
                // For non-sensitive permissions, earlier requests do not hold back another
                // explanation or request.
                if (isNonSensitivePermission()) {
                    showRationaleOrRequest(hasRequest)
                } else {
                    //  上次失败超过2天才会再次弹窗说明
                    if (isRationaleExpired()) {
                        showRationaleOrRequest(hasRequest)
                    } else {
                        originalDenied?.invoke()
                    }
                }
            } else {
                showRationaleOrRequest(hasRequest)
            }
        }
    }

    /**
     * On confirm it requests with hasRequest false, the same as a first request.
     */
    private fun showRationaleDialog() {
        DialogHelper.showAlertDialog(activity, false,
                activity.getString(R.string.first_open_need_permission), rationale,
                activity.getString(R.string.confirm)) {
            showRequestFragment(false)
        }
    }

    /**
     * Stores the current time in milliseconds under "<prefKey>_last", which isRationaleExpired
     * later reads.
     */
    private fun wrapOnPermissionDenied(onPermissionDenied: (() -> Unit)?): (() -> Unit) = {
        Logger2.logDebug("Permission Denied when ask for:${permissions.contentToString()}")
        SharedPrefsHelper.putValueWithPrefs(activity, "${prefKey}_last",
                System.currentTimeMillis(), sharedPreferences)
        onPermissionDenied?.invoke()
    }

    /**
     * Writes the same "_last" key as the denial wrapper, so never-ask-again also starts the
     * two-day window.
     */
    private fun wrapOnNeverAskAgain(onNeverAskAgain: (() -> Unit)?): (() -> Unit) = {
        Logger2.logDebug("Permission never ask when ask for:${permissions.contentToString()}")
        SharedPrefsHelper.putValueWithPrefs(activity, "${prefKey}_last",
                System.currentTimeMillis(), sharedPreferences)
        onNeverAskAgain?.invoke()
    }

    /**
     * 判断是否要再次弹出说明，上次申请后2天内不再说明
     */
    private fun isRationaleExpired(): Boolean {
        // Defaults to 0L when nothing is stored, so a key with no recorded denial always counts as
        // expired.
        val lastRequest = SharedPrefsHelper.getValueWithPrefs(activity,
                "${prefKey}_last", 0L, sharedPreferences) as Long
        // The window is 24*3600*2*1000 = 172,800,000 ms. A denial stored 47 hours ago is not
        // expired, and one stored 49 hours ago is.
        return System.currentTimeMillis() - lastRequest > 24 * 3600 * 2 * 1000L
    }

    /**
     * 是否不是需要限制再次说明的敏感权限，可由 skipRationale 指定
     */
    private fun isNonSensitivePermission(): Boolean {
        // An explicit skipRationale overrides the list in both directions.
        return if (skipRationale != null) {
            skipRationale!!
        } else if (!::permissions.isInitialized) {
            true
        } else if (permissions.size == 1) {
            val p = permissions[0]
            val ret = mutableListOf(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION).contains(p)
            !ret
        } else {
            true
        }
    }

    /**
     * 需要说明时：有说明语则先弹窗说明再申请，否则直接申请
     * 不需要说明时：没有说明语则直接申请；已申请过则弹窗引导去设置，否则先弹窗说明再申请
     */
    private fun showRationaleOrRequest(hasRequest: Boolean) {
        // Uses the companion check, so one permission that still allows a rationale sends the
        // whole group down this branch.
        if (shouldShowRationale(activity, *permissions)) {
            if (rationale.isNullOrEmpty()) {
                showRequestFragment(false)
            } else {
                PermissionDialog.showExplainDialog(activity, rationale, permissionNames, rationales, permissions) {
                    showRequestFragment(false)
                }
            }
        } else {
            //勾选过了不再申请
            if (rationale.isNullOrEmpty()) {
                // Without a rationale the earlier-request flag goes straight to the fragment. With
                // a rationale it decides between the settings guide and the explain dialog.
                showRequestFragment(hasRequest)
            } else {
                if (hasRequest) {
                    //已申请过，弹窗引导去设置
                    PermissionDialog.showSettingsGuideDialog(activity, rationale, permissionNames, rationales, permissions, {
                        showRequestFragment(true)
                    }, {
                        // This calls the wrapped denial callback, so dismissing the guide records
                        // the "_last" timestamp.
                        onPermissionDenied?.invoke()
                    })
                } else {
                    PermissionDialog.showExplainDialog(activity, rationale, permissionNames, rationales, permissions) {
                        showRequestFragment(false)
                    }
                }
            }
        }
    }

    /**
     * Setting the rationale of each permission.
     */
    fun setRationales(vararg rationales: String): PermissionKit {
        // Passed unchanged to PermissionDialog together with the permission names. Nothing here
        // checks that the counts match the permissions.
        this.rationales = rationales
        return this
    }

    /**
     * 检查单个或多个普通权限并根据结果执行回调。
     */
    fun start(vararg permissions: String) {
        // Must come after all configuration. The callbacks are wrapped in dispatchRequest, and
        // prefKey is fixed on its first read there.
        this.mode = PermissionType.StandardType
        this.permissions = permissions
        dispatchRequest()
    }

    /**
     * Request overlay permission.
     */
    fun requestOverlayPermission() {
        this.mode = PermissionType.OverlayType
        // The settings action string stands in as the only permission entry, so it also becomes
        // this mode's preference key.
        this.permissions = arrayOf(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        dispatchRequest()
    }

    /**
     * 请求修改系统设置 写入权限
     */
    fun requestWriteSettings() {
        this.mode = PermissionType.WriteSettingsType
        // Like overlay mode, the settings action string is both the permission entry and the
        // preference key.
        this.permissions = arrayOf(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        dispatchRequest()
    }

    private fun showRequestFragment(hasRequest: Boolean) {
        // Marks the key as requested before the fragment is shown, so the next dispatchRequest
        // sees hasRequest true even if the user never answers.
        SharedPrefsHelper.putValueWithPrefs(activity, prefKey, true, sharedPreferences)
        // Replaces the content container with the mode's fragment. commitAllowingStateLoss lets
        // this commit after the activity state is saved, at the cost of possibly losing the
        // fragment on restore.
        activity.supportFragmentManager.beginTransaction()
                .replace(android.R.id.content,
                        mode.createFragment(mode, hasRequest, arrayOf(*permissions)))
                .commitAllowingStateLoss()
    }

    /**
     * 设置已申请过时是否不受2天间隔限制
     */
    fun setSkipRationale(skipRationale: Boolean): PermissionKit {
        // Stored as non-null, so isNonSensitivePermission returns this value and skips the
        // sensitive-permission list.
        this.skipRationale = skipRationale
        return this
    }

    /**
     * Must be set before start. If set afterwards, the callback is not wrapped and never-ask-again
     * will not record the timestamp.
     */
    fun withNeverAskAgainCallback(onNeverAskAgain: () -> Unit) = apply {
        this.onNeverAskAgain = onNeverAskAgain
    }

    /**
     * Also used, unwrapped, when a sensitive permission is still within two days of its last
     * denial.
     */
    fun withPermissionDeniedCallback(onPermissionDenied: () -> Unit) = apply {
        this.onPermissionDenied = onPermissionDenied
    }

    /**
     * Runs either directly from dispatchRequest or through the grantedData observer.
     */
    fun withPermissionGrantedCallback(onPermissionGranted: () -> Unit) = apply {
        this.onPermissionGranted = onPermissionGranted
    }

    /**
     * Shown by PermissionDialog next to rationales and the permission list.
     */
    fun withPermissionNames(vararg names: String) = apply {
        this.permissionNames = names
    }

    /**
     * Setting to the rationale of permissions with your words or one word.
     */
    fun withRationale(rationale: String) = apply {
        // An empty string counts as no rationale in showRationaleOrRequest.
        this.rationale = rationale
    }
}
